// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.obrevia.sumzplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in for the Play Store billing helper (the Play Store cannot be had here). One store on
 * this device answers unpaid: every purchase fails with "not paid" unless a test's own call to
 * makePayable has made that product payable; a paid purchase is owned until it is consumed.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String OWNED = "owned:";
    private static final String PAYABLE = "payable:";

    private final SharedPreferences store;
    private int purchaseRequestCode = -1;

    /**
     * The key is ignored. The billing sample checks purchase signatures with it, but this stub
     * never checks them.
     */
    public IabHelper(Context context, String base64PublicKey) {
        store = store(context);
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    /** For tests only: the store takes payment for this product from now on. */
    public static void makePayable(Context context, String sku) {
        store(context).edit().putBoolean(PAYABLE + sku, true).commit();
    }

    /** What this device owns. */
    public static Inventory inventory(Context context) {
        return inventory(store(context));
    }

    private static Inventory inventory(SharedPreferences store) {
        Inventory inventory = new Inventory();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith(OWNED)) {
                inventory.addPurchase(new Purchase(entry.getKey().substring(OWNED.length()),
                        (String) entry.getValue()));
            }
        }
        return inventory;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // The listener runs before this method returns. The billing sample queries on a background
        // thread and answers later.
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                inventory(store));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        purchaseRequestCode = requestCode;
        if (!store.getBoolean(PAYABLE + sku, false)) {
            listener.onIabPurchaseFinished(
                    new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "not paid"), null);
            return;
        }
        store.edit().putString(OWNED + sku, extraData).commit();
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                new Purchase(sku, extraData));
    }

    /** Whether the result belongs to this helper's purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // As in the billing sample, this matches on the request code, but resultCode and data are
        // ignored because launchPurchaseFlow already called the purchase listener.
        return requestCode == purchaseRequestCode;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        String key = OWNED + purchase.getSku();
        if (store.contains(key)) {
            store.edit().remove(key).commit();
            listener.onConsumeFinished(purchase,
                    new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume"));
        } else {
            listener.onConsumeFinished(purchase,
                    new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
        }
    }

    public void dispose() throws IabAsyncInProgressException {
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
