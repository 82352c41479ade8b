/*
 * Robolectric tests that start the game menu, tap its buttons and check the outcome through shared
 * preferences, toasts, dialogs and the activities the menu starts for a result. Sign-in state
 * lives in two places that tests seed or read: the "sign" preference, which the menu sets to "yes"
 * once signed in, and the account the sign-in API remembers when getSignInResultFromIntent parses
 * a success. No sign-in screen really runs. A test takes the intent the menu started and hands
 * back an answer with receiveResult, so the menu's result handling runs as if the screen had
 * replied.
 */
package com.obrevia.sumzplus.activity;

import static com.obrevia.sumzplus.Device.app;
import static com.obrevia.sumzplus.Device.start;
import static com.obrevia.sumzplus.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.obrevia.sumzplus.Device;
import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.Shprefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, the leaderboard, the rewarded video and the banner, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuPlayServicesTest {

    /**
     * Builds a new Shprefrences over the test application on each call. Tests use it both to seed
     * the menu's state before start and to read what the menu wrote afterwards.
     */
    private static Shprefrences prefs() {
        return new Shprefrences(app());
    }

    /** The sign-in screen's answer: an account, or none with an optional message. */
    private static Intent answer(String extra, String value) {
        // An intent with one string extra: EXTRA_ACCOUNT to stand for a success, or
        // EXTRA_STATUS_MESSAGE to stand for a failure with a message. getSignInResultFromIntent
        // reads no other extra.
        return new Intent().putExtra(extra, value);
    }

    /**
     * Takes the next activity the menu started for a result and fails unless it is the sign-in
     * screen. The returned record is what receiveResult needs to route an answer back to the menu,
     * and taking it removes it, so a later assertLeaderboardShown sees the entry after it.
     */
    private static ShadowActivity.IntentForResult signInScreen(GameMenuActivity menu) {
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.getAction());
        return started;
    }

    /**
     * Removes the next started activity and checks that it is the leaderboard screen for the app's
     * leaderboard_id string. Each call removes one entry, so checks must follow the order in which
     * the menu started its activities.
     */
    private static void assertLeaderboardShown(GameMenuActivity menu) {
        ShadowActivity.IntentForResult shown = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
        assertEquals(menu.getString(R.string.leaderboard_id),
                shown.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void scoresWhenSignedInShowsTheLeaderboard() {
        // With "sign" already "yes" the menu treats the player as signed in, so the first tap must
        // start the leaderboard and no sign-in screen before it.
        prefs().setString("sign", "yes");
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.button));
        assertLeaderboardShown(menu);
    }

    @Test
    public void scoresSignsInSilentlyWithTheDevicesAccount() {
        // Parsing an answer that names an account records it as the device's last account, so the
        // menu's silent sign-in finds it and no sign-in screen comes first. The parsed result
        // itself is thrown away.
        Auth.GoogleSignInApi.getSignInResultFromIntent(answer(GoogleSignInApi.EXTRA_ACCOUNT, "player@example.com"));
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.button));
        assertEquals("yes", prefs().getString("sign", "0"));
        assertLeaderboardShown(menu);
    }

    @Test
    public void scoresWithoutAnAccountAsksTheSignInScreen() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.button));
        // An OK answer naming an account completes sign-in: the menu sets "sign" to "yes", toasts
        // "success" and then opens the leaderboard the tap asked for.
        shadowOf(menu).receiveResult(signInScreen(menu).intent, Activity.RESULT_OK,
                answer(GoogleSignInApi.EXTRA_ACCOUNT, "player@example.com"));
        assertEquals("yes", prefs().getString("sign", "0"));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertLeaderboardShown(menu);
    }

    @Test
    public void aFailedSignInShowsItsMessageOrError() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.button));
        // A failure that carries a message must show exactly that message in a dialog.
        shadowOf(menu).receiveResult(signInScreen(menu).intent, Activity.RESULT_CANCELED,
                answer(GoogleSignInApi.EXTRA_STATUS_MESSAGE, "Network error"));
        assertEquals("Network error",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        tap(menu.findViewById(R.id.button));
        // A null answer gives neither an account nor a message, which is the case where the dialog
        // falls back to the text "error".
        shadowOf(menu).receiveResult(signInScreen(menu).intent, Activity.RESULT_CANCELED, null);
        assertEquals("error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither failure marks the player as signed in, so "sign" keeps its default "0".
        assertEquals("0", prefs().getString("sign", "0"));
    }

    @Test
    public void scoresOfflineSaysSo() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        // The connection goes down only after the menu has started, so the tap itself must notice
        // it: it shows the toast and starts nothing, which is why the next started activity is
        // null.
        Device.offline();
        tap(menu.findViewById(R.id.button));
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
    }

    @Test
    public void restoreSignsInFirstThenRestores() throws Exception {
        // The store holds a remove-ads purchase but no account is remembered yet, so restore has
        // to pass through the sign-in screen before it restores.
        MenuPurchaseTest.ownRemoveAds();
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.btnRestore));
        shadowOf(menu).receiveResult(signInScreen(menu).intent, Activity.RESULT_OK,
                answer(GoogleSignInApi.EXTRA_ACCOUNT, "player@example.com"));
        assertEquals("remove", prefs().getString("remAds", "0"));
        assertEquals("Restored", ShadowToast.getTextOfLatestToast());

        // Both keys are cleared for a second round. The account remembered from the first sign-in
        // lets restore sign in again with no sign-in screen answered, so "sign" returns to "yes"
        // and the purchase is restored again.
        prefs().setString("sign", "0");
        prefs().setString("remAds", "0");
        tap(menu.findViewById(R.id.btnRestore));
        assertEquals("yes", prefs().getString("sign", "0"));
        assertEquals("remove", prefs().getString("remAds", "0"));
        assertEquals("Restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheMenuSubmitsTheBestScore() {
        prefs().setString("sign", "yes");
        ActivityController<GameMenuActivity> menu = start(GameMenuActivity.class);
        // The best score is written after the menu started, so the pause and resume cycle is what
        // lets the menu see 120 before the tap. The leaderboard intent must then carry 120 as
        // EXTRA_SCORE; -1 would mean the extra is missing.
        prefs().setInt("TOPSCORE", 120);
        menu.pause().resume();
        tap(menu.get().findViewById(R.id.button));
        Intent leaderboard = shadowOf(menu.get()).getNextStartedActivityForResult().intent;
        assertEquals(120, leaderboard.getLongExtra(LeaderboardsClient.EXTRA_SCORE, -1));
    }

    @Test
    public void theVideoRewardsFiveCrownsAndAnotherAdLoads() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        TextView crowns = menu.findViewById(R.id.menuCrownText);
        // Each tap plays the video through to its reward and adds 5 to both "CROWN" and the label:
        // 0 to 5, then 5 to 10. The second rise shows that a fresh ad was loaded after the first
        // one was used up.
        tap(menu.findViewById(R.id.btnVid));
        assertEquals(5, prefs().getInt("CROWN", 0));
        assertEquals("5", crowns.getText().toString());
        tap(menu.findViewById(R.id.btnVid));
        assertEquals("10", crowns.getText().toString());

        // Offline, the third tap toasts and grants nothing, so the count stays at 10.
        Device.offline();
        tap(menu.findViewById(R.id.btnVid));
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs().getInt("CROWN", 0));
    }
}
