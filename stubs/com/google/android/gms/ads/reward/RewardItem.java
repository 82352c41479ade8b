// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' RewardItem (the ad service cannot be had here). */
public interface RewardItem {
}
