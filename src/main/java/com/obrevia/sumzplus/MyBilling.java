/*
 * Runs an in-app purchase for a single product that switches ads off, using IabHelper. onCreate
 * builds the helper and starts setup asynchronously. When setup succeeds it queries the inventory,
 * and the inventory listener sets isAdsDisabled if a purchase of SKU_REMOVE_ADS exists whose
 * developer payload matches. purchaseRemoveAds uses mHelper, so onCreate must run first, and the
 * host activity must forward its onActivityResult here so the helper can finish the flow and reach
 * mPurchaseFinishedListener. onDestroy disposes the helper and sets mHelper to null, and every
 * callback checks for that so late results are dropped.
 */
package com.obrevia.sumzplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.IabResult;
import com.obrevia.sumzplus.util.Inventory;
import com.obrevia.sumzplus.util.Purchase;

public class MyBilling {

    /**
     * Host activity: builds the helper, starts the purchase flow, runs work on the UI thread and
     * owns the alert dialogs.
     */
    Activity activity;
    public MyBilling(Activity launcher) {
        activity = launcher;
    }
    static final String TAG = "GatePuzzle";
    IabHelper mHelper;

    /**
     * Handed to the IabHelper constructor in onCreate.
     */
    String base64EncodedPublicKey ="YOUR_PUBLIC_KEY";
    /**
     * Written by the inventory listener, which can set it to false, and by removeAds, which only
     * sets it to true.
     */
    Boolean isAdsDisabled = false;
    /**
     * Sent with every purchase, then compared by verifyDeveloperPayload with the payload stored in
     * the returned purchase.
     */
    String payload = "ANY_PAYLOAD_STRING";
    static final String SKU_REMOVE_ADS ="YOUR_PRODUCT_ID";
    /**
     * Request code given to launchPurchaseFlow; handleActivityResult needs the same code back
     * through onActivityResult to claim the result.
     */
    static final int RC_REQUEST = 10111;
    public void onCreate() {
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(activity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        Log.d(TAG, "Starting setup.");

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // The null check covers onDestroy having run before setup finished. A failed setup
                // stops here, so no inventory is read and isAdsDisabled keeps its value.
                if (!result.isSuccess() || mHelper == null) {
                    return;
                }
                Log.d(TAG, "Setup successful. Querying inventory.");
                // If another async operation is already running, the exception is swallowed and no
                // inventory query runs.
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
                catch (IabHelper.IabAsyncInProgressException e) {
                }
            }
        });
    }
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (mHelper == null) {
                return;
            }
            if (result.isFailure()) {
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            Purchase removeAdsPurchase = inventory.getPurchase(SKU_REMOVE_ADS);
            // Both conditions must hold. A purchase whose payload differs from payload, or a null
            // payload, leaves ads enabled.
            isAdsDisabled = (removeAdsPurchase != null && verifyDeveloperPayload(removeAdsPurchase));

            if (isAdsDisabled) {
                removeAds();
            }

            Log.d(TAG, "User has "
                    + (isAdsDisabled ? "REMOVED ADS" : "NOT REMOVED ADS"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };


    public void purchaseRemoveAds() {
        // Posts the launch to the activity's UI thread, so this method returns before the purchase
        // flow starts.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mHelper.launchPurchaseFlow(activity, SKU_REMOVE_ADS,
                            RC_REQUEST, mPurchaseFinishedListener, payload);
                } catch (IabHelper.IabAsyncInProgressException e) {
                }
            }
        });
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null) {
                return;
            }
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            // A purchase that succeeded but carries a different payload is reported as an error
            // and ads stay on.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }
            Log.d(TAG, "Purchase successful.");

            // Only this product id switches ads off. Any other sku is accepted silently.
            if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
                removeAds();
            }
        }
    };

    /**
     * Returns true when the helper consumed the result or when the helper is already gone. False
     * means the request code was not the helper's, so the caller should handle the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
                + data);

        if (mHelper == null) {
            return true;

        }
        else if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            return false;
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
    }

    /**
     * Null purchase gives false. A null stored payload also gives false, because equals is called
     * on the local payload.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        if (p == null) {
            return false;
        }
        return payload.equals(p.getDeveloperPayload());
    }

    private void removeAds() {
        isAdsDisabled = true;
    }

    /**
     * Must run when the host activity is destroyed; nulling mHelper makes pending listeners return
     * early.
     */
    public  void onDestroy()
    {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            }
            catch (IabHelper.IabAsyncInProgressException e) {
            }
            mHelper = null;
        }
    }
    /**
     * Logs at error level and shows the same text to the user as a dialog.
     */
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }
    /**
     * Built on the UI thread because dialogs need the activity's thread; the OK button only
     * dismisses the dialog.
     */
    void alert(final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder bld = new AlertDialog.Builder(activity);
                bld.setMessage(message);
                bld.setNeutralButton("OK", null);
                Log.d(TAG, "Showing alert dialog: " + message);
                bld.create().show();
            }
        });
    }
}
