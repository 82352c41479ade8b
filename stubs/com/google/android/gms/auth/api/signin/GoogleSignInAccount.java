// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services' GoogleSignInAccount (Play services cannot run here). */
public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }
}
