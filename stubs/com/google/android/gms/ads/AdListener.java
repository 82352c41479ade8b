// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (the ad service cannot be had here). */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
