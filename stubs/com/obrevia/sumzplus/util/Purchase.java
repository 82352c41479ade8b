// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.obrevia.sumzplus.util;

/** Stand-in for the Play Store billing helper's Purchase (the Play Store cannot be had here). */
public class Purchase {

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
