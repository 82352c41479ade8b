/*
 * Checks MyBilling against IabHelper's test inventory with a bare Activity as host. A purchase
 * made payable succeeds and is found again by a fresh MyBilling. An unpayable one shows an error
 * dialog and leaves ads on. After onDestroy, every activity result is reported as handled.
 */
package com.obrevia.sumzplus;

import static com.obrevia.sumzplus.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.obrevia.sumzplus.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyBillingTest {

    private Activity screen;

    @Before
    public void openScreen() {
        // A plain Activity, so only MyBilling's code does any billing.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPaidPurchaseDisablesAdsAndIsFoundAgainAtTheNextStart() {
        // Makes the remove-ads product buyable, so the purchase below completes.
        IabHelper.makePayable(app(), MyBilling.SKU_REMOVE_ADS);
        MyBilling billing = new MyBilling(screen);
        billing.onCreate();
        assertFalse(billing.isAdsDisabled);

        billing.purchaseRemoveAds();
        assertTrue(billing.isAdsDisabled);
        // The stored purchase carries MyBilling's developer payload.
        assertEquals("ANY_PAYLOAD_STRING",
                IabHelper.inventory(app()).getPurchase(MyBilling.SKU_REMOVE_ADS).getDeveloperPayload());
        // Only RC_REQUEST is reported as handled; other request codes return false, leaving them
        // to the activity.
        assertTrue(billing.onActivityResult(MyBilling.RC_REQUEST, Activity.RESULT_OK, null));
        assertFalse(billing.onActivityResult(1, Activity.RESULT_OK, null));

        // A fresh instance finds the stored purchase in onCreate, as it would on the next launch.
        MyBilling next = new MyBilling(screen);
        next.onCreate();
        assertTrue(next.isAdsDisabled);
    }

    @Test
    public void aFailedPurchaseShowsTheErrorAndKeepsAds() {
        // Nothing was made payable, so this purchase fails.
        MyBilling billing = new MyBilling(screen);
        billing.onCreate();
        billing.purchaseRemoveAds();
        assertFalse(billing.isAdsDisabled);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = org.robolectric.Shadows.shadowOf(alert).getMessage().toString();
        // Passing the message as the assert text shows the actual dialog text when the check
        // fails.
        assertTrue(message, message.startsWith("Error: Error purchasing: "));
    }

    @Test
    public void afterOnDestroyNoResultReachesTheHelper() {
        MyBilling billing = new MyBilling(screen);
        billing.onCreate();
        billing.onDestroy();
        // After onDestroy, even an unknown request code returns true.
        assertTrue(billing.onActivityResult(1, Activity.RESULT_OK, null));
    }
}
