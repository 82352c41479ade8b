// Stand-in (see README, "Stand-ins"): not the real library, which cannot be had here.
package com.android.vending.billing;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's billing service (the Play Store cannot be had here). The Play
 * Store hands a Stub to bindService; it answers from the billing helper stand-in's store.
 */
public interface IInAppBillingService extends IInterface {

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        private final Context context;

        public Stub(Context context) {
            this.context = context;
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                                   String continuationToken) throws RemoteException {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            // Here only "inapp" lists purchases, RESPONSE_CODE is always OK, and apiVersion and
            // continuationToken are ignored. The Play Store's service checks the API version and
            // can answer with error codes.
            if ("inapp".equals(type)) {
                for (Purchase purchase : IabHelper.inventory(context).getAllPurchases()) {
                    try {
                        data.add(new JSONObject().put("packageName", packageName)
                                .put("productId", purchase.getSku())
                                .put("developerPayload", purchase.getDeveloperPayload()).toString());
                    } catch (JSONException e) {
                        throw new RemoteException(e.getMessage());
                    }
                    skus.add(purchase.getSku());
                    signatures.add("");
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", IabHelper.BILLING_RESPONSE_RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }
    }
}
