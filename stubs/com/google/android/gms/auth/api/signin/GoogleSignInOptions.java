package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services' GoogleSignInOptions (Play services cannot run here). */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
