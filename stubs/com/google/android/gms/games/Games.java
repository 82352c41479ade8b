// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Stand-in for Google Play games (Play services cannot run here): hands out the leaderboards. */
public final class Games {

    private Games() {
    }

    /**
     * Ignores the account, unlike Play games, which bind the client to it.
     */
    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context);
    }
}
