// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (the ad service cannot be had here). */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
