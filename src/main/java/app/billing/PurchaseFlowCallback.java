/*
 * Starts a purchase of one subscription once the billing client is connected. The outcome arrives
 * later through the purchases listener in BillingManager, not through this class.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import c.b.a.a.f;
import c.b.a.a.k;

import com.sdk.billinglibrary.BillingActivity;

import java.util.ArrayList;

public class PurchaseFlowCallback implements BillingManager.BillingCallback {
    public final BillingManager manager;
    public final k skuDetails;
    public final Activity activity;

    public PurchaseFlowCallback(BillingManager manager, k skuDetails, Activity activity) {
        this.manager = manager;
        this.skuDetails = skuDetails;
        this.activity = activity;
    }

    @Override
    public void onSetupFinished() {
        // When subscriptions are unsupported, the user is treated as having purchased: k.a(true)
        // is called and onPurchased is reported, with no purchase flow.
        if (!BillingManager.isSubscriptionSupported(manager)) {
            Log.d("MYTAG", "Subscriptions are not supported!");
            c.d.b.c.f0.k.a(true);
            if (manager.activityListener != null) {
                ((BillingActivity.PurchaseListener) manager.activityListener).onPurchased();
            }
            return;
        }
        if (skuDetails == null) {
            return;
        }
        // The flow parameters hold a one-item list containing skuDetails; an
        // IllegalArgumentException while building or launching is reported as onPurchaseFailed.
        try {
            f.a_2 builder = new f.a_2();
            ArrayList<k> skuDetailsParamsList = new ArrayList<>();
            skuDetailsParamsList.add(skuDetails);
            builder.b = skuDetailsParamsList;
            f purchaseParams = builder.a();
            manager.billingClient.a(activity, purchaseParams);
        } catch (IllegalArgumentException e) {
            ((BillingActivity.PurchaseListener) manager.activityListener).onPurchaseFailed();
        }
    }

    @Override
    public void onSetupFailed(int responseCode) {
        // Every setup failure code is reported the same way.
        if (manager.activityListener != null) {
            ((BillingActivity.PurchaseListener) manager.activityListener).onPurchaseFailed();
        }
    }
}
