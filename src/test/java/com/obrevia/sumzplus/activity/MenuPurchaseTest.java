/*
 * Robolectric tests of the menu's remove-ads and restore buttons, checked through the "remAds"
 * preference, the banner's visibility and toasts. Each test prepares the billing helper's store
 * through IabHelper.makePayable and launchPurchaseFlow before tapping. The helper ownRemoveAds is
 * shared with the play-services tests, where restore runs behind sign-in.
 */
package com.obrevia.sumzplus.activity;

import static com.obrevia.sumzplus.Device.app;
import static com.obrevia.sumzplus.Device.start;
import static com.obrevia.sumzplus.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.IabResult;
import com.obrevia.sumzplus.util.Purchase;
import com.obrevia.sumzplus.util.Shprefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Remove ads and restore purchases, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuPurchaseTest {

    /**
     * The banner is looked up by id as a TextView, so tests can read both its visibility and the
     * text it shows once an ad is loaded.
     */
    private static TextView banner(GameMenuActivity menu) {
        return menu.findViewById(R.id.adView);
    }

    /** The store records that this device bought remove ads, as after a reinstall. */
    static void ownRemoveAds() throws Exception {
        IabHelper.makePayable(app(), "sumz_remove_ads");
        new IabHelper(app(), null).launchPurchaseFlow(null, "sumz_remove_ads", 1,
                new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    }
                }, "");
    }

    @Test
    public void removeAdsUnpaidKeepsTheBanner() {
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        // Without makePayable the purchase does not go through: the menu shows this toast, keeps
        // the banner visible and leaves "remAds" at its default.
        tap(menu.findViewById(R.id.btnAds));
        assertEquals("Already Purchased Please press the restore button", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banner(menu).getVisibility());
        assertEquals("0", new Shprefrences(app()).getString("remAds", "0"));
    }

    @Test
    public void removeAdsPaidRemovesTheBannerForGood() {
        IabHelper.makePayable(app(), "sumz_remove_ads");
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        // A paid purchase writes "remove" to "remAds" and hides the banner at once.
        tap(menu.findViewById(R.id.btnAds));
        assertEquals("remove", new Shprefrences(app()).getString("remAds", "0"));
        assertEquals(View.GONE, banner(menu).getVisibility());

        // A menu started after the purchase reads "remAds" and loads no ad, so the banner's text
        // stays empty. This shows the removal lasts across starts.
        GameMenuActivity again = start(GameMenuActivity.class).get();
        assertEquals("", banner(again).getText().toString());
    }

    @Test
    public void restoreWhenSignedInRemovesAdsOnlyWhenOwned() throws Exception {
        new Shprefrences(app()).setString("sign", "yes");
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        // Signed in but owning nothing, restore changes nothing and shows no toast. After
        // ownRemoveAds the same tap finds the purchase, hides the banner and toasts "Restored".
        tap(menu.findViewById(R.id.btnRestore));
        assertEquals("0", new Shprefrences(app()).getString("remAds", "0"));
        assertEquals(View.VISIBLE, banner(menu).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        ownRemoveAds();
        tap(menu.findViewById(R.id.btnRestore));
        assertEquals("remove", new Shprefrences(app()).getString("remAds", "0"));
        assertEquals(View.GONE, banner(menu).getVisibility());
        assertEquals("Restored", ShadowToast.getTextOfLatestToast());
    }
}
