// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.obrevia.sumzplus.util;

/** Stand-in for the Play Store billing helper's IabResult (the Play Store cannot be had here). */
public class IabResult {

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
