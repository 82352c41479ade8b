// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.auth.api.signin;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' sign-in API (Play services cannot run here). The sign-in
 * screen answers with an intent that names the account in EXTRA_ACCOUNT, or, when sign-in
 * failed, none and perhaps a message in EXTRA_STATUS_MESSAGE.
 */
public class GoogleSignInApi {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_STATUS_MESSAGE = "statusMessage";

    /** A success makes its account the one last signed in on this device. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            String message = data == null ? null : data.getStringExtra(EXTRA_STATUS_MESSAGE);
            return new GoogleSignInResult(null, new Status(message));
        }
        GoogleSignIn.device(ActivityThread.currentApplication()).edit()
                .putString(GoogleSignIn.LAST_ACCOUNT, email).commit();
        return new GoogleSignInResult(new GoogleSignInAccount(email), new Status(null));
    }
}
