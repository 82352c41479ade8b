// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Status (Play services cannot run here): how a call ended. */
public class Status {

    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /** The message of a failure; null or empty when there is none. */
    public String getStatusMessage() {
        return statusMessage;
    }
}
