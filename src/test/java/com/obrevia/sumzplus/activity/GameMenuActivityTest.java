/*
 * Drives the menu through taps and checks where each button leads. A fresh start shows zero
 * scores, a visible banner and sound off. The sound button switches both the sound flag and its
 * icon and saves the choice under ISENABLED. Rate, crown and info start the store page, the shop
 * and the how-to screen. Robolectric records started activities instead of opening them, so each
 * test reads the intent with nextStarted and starts the next screen itself.
 */
package com.obrevia.sumzplus.activity;

import static com.obrevia.sumzplus.Device.nextStarted;
import static com.obrevia.sumzplus.Device.start;
import static com.obrevia.sumzplus.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrevia.sumzplus.Device;
import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.AudioPlayer;
import com.obrevia.sumzplus.util.Shprefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMenuActivityTest {

    private static int backgroundOf(View view) {
        // The resource id the background drawable was loaded from, which tells which icon the
        // button shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheMenuWithScoresCrownsBannerAndSoundOff() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();

        assertEquals("Best: 0", ((TextView) menu.findViewById(R.id.txtTopScore)).getText().toString());
        assertEquals("0", ((TextView) menu.findViewById(R.id.menuCrownText)).getText().toString());
        // The banner view is a TextView here, checked for its text Ad.
        TextView banner = menu.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        // Sound stays off until the user turns it on.
        assertFalse(AudioPlayer.isSoundEnabled);
        assertEquals(R.drawable.soundoff, backgroundOf(menu.findViewById(R.id.btnSound)));
    }

    @Test
    public void soundButtonTurnsSoundOnAndOffAndTheChoiceSurvivesARestart() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.btnSound));
        assertTrue(AudioPlayer.isSoundEnabled);
        assertEquals(R.drawable.soundon, backgroundOf(menu.findViewById(R.id.btnSound)));

        // A new menu reads the saved choice and shows the on icon.
        GameMenuActivity again = start(GameMenuActivity.class).get();
        assertTrue(new Shprefrences(again).getBoolean("ISENABLED", false));
        assertEquals(R.drawable.soundon, backgroundOf(again.findViewById(R.id.btnSound)));
        // Clearing the record first means only the next tap's sounds are checked.
        shadowOf(AudioPlayer.sp).clearPlayed();
        tap(again.findViewById(R.id.btnRate));
        // With sound on, the rate button plays boop1.
        assertTrue(shadowOf(AudioPlayer.sp).wasResourcePlayed(R.raw.boop1));

        tap(again.findViewById(R.id.btnSound));
        assertFalse(AudioPlayer.isSoundEnabled);
        assertEquals(R.drawable.soundoff, backgroundOf(again.findViewById(R.id.btnSound)));
        shadowOf(AudioPlayer.sp).clearPlayed();
        tap(again.findViewById(R.id.btnRate));
        // With sound off, the same tap plays nothing.
        assertFalse(shadowOf(AudioPlayer.sp).wasResourcePlayed(R.raw.boop1));
    }

    @Test
    public void rateOpensTheStorePageOnlyWhenOnline() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.btnRate));
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened through the market URI for this package.
        assertEquals("market://details?id=com.obrevia.sumzplus", store.getDataString());

        Device.offline();
        tap(menu.findViewById(R.id.btnRate));
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, rate only shows a toast and starts nothing.
        assertNull(nextStarted(menu));
    }

    @Test
    public void crownButtonOpensTheShopWhoseBackReturnsToTheMenu() {
        new Shprefrences(Device.app()).setInt("CROWN", 7);
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.crown));
        Intent opened = nextStarted(menu);
        assertEquals(CrownShopActivity.class.getName(), opened.getComponent().getClassName());

        // Started directly, since the recorded intent opens nothing by itself.
        CrownShopActivity shop = start(CrownShopActivity.class).get();
        assertEquals("7", ((TextView) shop.findViewById(R.id.crownNumber)).getText().toString());
        tap(shop.findViewById(R.id.bback));
        // The shop's back button finishes it, which returns to the menu beneath.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void infoOpensHowToPlayWhoseBackReturnsToTheMenu() {
        ActivityController<GameMenuActivity> menu = start(GameMenuActivity.class);
        tap(menu.get().findViewById(R.id.btnAbout));
        assertEquals(GamePlayInfoActivity.class.getName(),
                nextStarted(menu.get()).getComponent().getClassName());
        // The menu finishes itself when it opens the info screen.
        assertTrue(menu.get().isFinishing());

        GamePlayInfoActivity info = start(GamePlayInfoActivity.class).get();
        // performClick fires the listener without going through touch events.
        info.findViewById(R.id.btnBack).performClick();
        // Back from info starts the menu again before finishing.
        assertEquals(GameMenuActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void pressedButtonsKeepTheirOwnSizeAndPlace() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        View sound = menu.findViewById(R.id.btnSound);
        View info = menu.findViewById(R.id.btnAbout);
        int soundWidth = sound.getWidth();
        int infoLeft = info.getLeft();
        int infoTop = info.getTop();
        // After the tap on R.id.button, a new layout pass must not change the sound button's
        // width.
        tap(menu.findViewById(R.id.button));
        sound.requestLayout();
        Device.idle();
        assertEquals(soundWidth, sound.getWidth());

        // A finger dragged off the info button before lifting must not click it, so the menu stays
        // open, and the button must not move.
        Device.dragOff(info);
        assertFalse(menu.isFinishing());
        assertEquals(infoLeft, info.getLeft());
        assertEquals(infoTop, info.getTop());
    }
}
