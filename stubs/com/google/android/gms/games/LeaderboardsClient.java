// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play games' leaderboards (Play services cannot run here): keeps the best
 * score of each leaderboard on this device, and its intent names the leaderboard and that score.
 */
public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    public static final String EXTRA_SCORE = "score";

    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("games_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Play Games sends each score to its servers; this stub only stores it on the device, and only
     * when it beats the stored score.
     */
    public void submitScore(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
            scores.edit().putLong(leaderboardId, score).commit();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        if (scores.contains(leaderboardId)) {
            intent.putExtra(EXTRA_SCORE, scores.getLong(leaderboardId, 0));
        }
        return new Task<>(intent, null);
    }
}
