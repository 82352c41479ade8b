// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Play services' GoogleSignIn (Play services cannot run here): remembers the
 * account last signed in on this device.
 */
public final class GoogleSignIn {

    static final String LAST_ACCOUNT = "lastSignedInAccount";

    private GoogleSignIn() {
    }

    static SharedPreferences device(Context context) {
        return context.getSharedPreferences("signin_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * The options are ignored here, unlike Play services, whose client signs in with the options
     * given.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account last signed in on this device, or null when there is none. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = device(context).getString(LAST_ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }
}
