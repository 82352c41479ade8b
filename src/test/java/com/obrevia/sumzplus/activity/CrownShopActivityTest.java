/*
 * Checks that buying a crown pack adds its crowns to the saved CROWN count and to the shop's
 * display, consumes the purchase and shows a toast. It also checks that an unpaid pack or a lost
 * connection changes nothing. Robolectric gives each test a fresh application, so the counts start
 * at zero.
 */
package com.obrevia.sumzplus.activity;

import static com.obrevia.sumzplus.Device.app;
import static com.obrevia.sumzplus.Device.start;
import static com.obrevia.sumzplus.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obrevia.sumzplus.Device;
import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.Shprefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrownShopActivityTest {

    /**
     * Paired by index with SIZES: button i buys the product crownshop_ plus SIZES[i], so click1
     * buys the pack of 50.
     */
    private static final int[] PACKS = {R.id.click1, R.id.click125, R.id.click350, R.id.click850,
            R.id.click2000, R.id.click6200};
    private static final int[] SIZES = {50, 125, 350, 850, 2000, 6200};

    private static String crownsShown(CrownShopActivity shop) {
        return ((TextView) shop.findViewById(R.id.crownNumber)).getText().toString();
    }

    @Test
    public void eachPaidPackIsConsumedAndAddsItsCrowns() {
        CrownShopActivity shop = start(CrownShopActivity.class).get();
        int crowns = 0;
        for (int i = 0; i < PACKS.length; i++) {
            IabHelper.makePayable(app(), "crownshop_" + SIZES[i]);
            tap(shop.findViewById(PACKS[i]));
            // The running total goes 50, 175, 525, 1375, 3375, 9575.
            crowns += SIZES[i];
            assertEquals(crowns, new Shprefrences(app()).getInt("CROWN", 0));
            assertEquals("" + crowns, crownsShown(shop));
            assertEquals("succes", ShadowToast.getTextOfLatestToast());
            // An empty inventory means each pack was consumed and can be bought again.
            assertTrue(IabHelper.inventory(app()).getAllPurchases().isEmpty());
        }

        // A new menu reads the same saved total.
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        assertEquals("" + crowns, ((TextView) menu.findViewById(R.id.menuCrownText)).getText().toString());
    }

    @Test
    public void anUnpaidPackAddsNoCrowns() {
        new Shprefrences(app()).setInt("CROWN", 3);
        CrownShopActivity shop = start(CrownShopActivity.class).get();
        tap(shop.findViewById(R.id.click350));
        assertEquals(3, new Shprefrences(app()).getInt("CROWN", 0));
        assertEquals("3", crownsShown(shop));
        // A pack that was not paid shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineNoPurchaseStarts() {
        IabHelper.makePayable(app(), "crownshop_50");
        CrownShopActivity shop = start(CrownShopActivity.class).get();
        // Offline is set after the shop has started, so only the tap meets the missing connection.
        Device.offline();
        tap(shop.findViewById(R.id.click1));
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Shprefrences(app()).getInt("CROWN", 0));
        assertTrue(IabHelper.inventory(app()).getAllPurchases().isEmpty());
    }
}
