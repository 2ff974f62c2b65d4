/*
 * Fetches the details of two subscription SKUs once the client is connected and hands them to a
 * PurchaseInfoPresenter. The listener must be of that type, since every result path casts to it.
 * sku1 becomes the trial offer and sku2 the premium offer; both are stored on the presenter's
 * activity, and the prices are updated on the UI thread. Any failure, whether in setup, in the
 * query or from an incomplete answer, ends in showError.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import c.b.a.a.c_2;
import c.b.a.a.d_2;
import c.b.a.a.g;
import c.b.a.a.k;
import c.b.a.a.l;
import c.b.a.a.r;
import c.b.a.a.s;
import c.d.b.b.f.g.a_2;
import app.callback.ActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class SkuFetchCallback implements BillingManager.BillingCallback {
    public final BillingManager manager;
    public final String sku1;
    public final String sku2;
    public final ActionListener listener;

    public SkuFetchCallback(BillingManager manager, String sku1, String sku2, ActionListener listener) {
        this.manager = manager;
        this.sku1 = sku1;
        this.sku2 = sku2;
        this.listener = listener;
    }

    @Override
    public void onSetupFinished() {
        List<String> skuList = new ArrayList<>();

        skuList.add(sku1);
        skuList.add(sku2);
        // The query is built from a copy of the two-item list, so both SKUs are always requested
        // together.
        List<String> skus = new ArrayList<>(skuList);
        c_2 billingClient = manager.billingClient;
        l skuDetailsResponseListener = (billingResult, skuDetailsList) -> {
            if (billingResult.a == 0) {
                if (skuDetailsList == null) {
                    ((PurchaseInfoPresenter)listener).showError();
                    return;
                }
                // Exactly two results are required; one or three results show the error.
                if (skuDetailsList.size() != 2) {
                    Log.d("MYTAG", "Fetched too few SKUs, should be 2!");
                    ((PurchaseInfoPresenter)listener).showError();
                } else {
                    k trialOffer = null;
                    k premiumOffer = null;
                    // Matching is by SKU id, so the order of results does not matter: with sku1 =
                    // A and sku2 = B, results [B, A] still give trial A and premium B. If sku1
                    // equals sku2, both results match the first branch, premiumOffer stays null
                    // and the error is shown.
                    for (k skuDetails : skuDetailsList) {
                        if (skuDetails.c().equals(sku1)) {
                            trialOffer = skuDetails;
                        } else if (skuDetails.c().equals(sku2)) {
                            premiumOffer = skuDetails;
                        }
                    }
                    if (trialOffer == null || premiumOffer == null) {
                        ((PurchaseInfoPresenter)listener).showError();
                    } else {
                        ((PurchaseInfoPresenter)listener).activity.trialOffer = trialOffer;
                        ((PurchaseInfoPresenter)listener).activity.premiumOffer = premiumOffer;

                        // The lambda for runOnUiThread can only capture effectively final
                        // variables, and the two offers above are reassigned in the loop.
                        k finalTrialOffer = trialOffer;
                        k finalPremiumOffer = premiumOffer;
                        ((PurchaseInfoPresenter)listener).activity.runOnUiThread(() -> ((PurchaseInfoPresenter)listener).updatePrices(finalTrialOffer, finalPremiumOffer));
                    }
                }
            } else {
                ((PurchaseInfoPresenter)listener).showError();
            }
        };
        c_2 client = billingClient;
        d_2 clientImpl = (d_2) client;
        // The early exits pass a null list, which ends in showError whatever the code is, because
        // both the zero-code branch and the else branch show the error.
        if (!clientImpl.a()) {
            g result = r.l;
            skuDetailsResponseListener.a(result, null);
        } else if (TextUtils.isEmpty("subs")) {
            a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            skuDetailsResponseListener.a(r.f, null);
        } else {
            ArrayList<s> skusList = new ArrayList<>();
            // An empty SKU throws IllegalArgumentException on the thread that called
            // onSetupFinished, instead of reaching showError.
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skusList.add(new s(sku));
            }
            // Runs the subs query with a 30000 ms value and a c.b.a.a.b0 wrapping the same
            // response listener; a null future sends clientImpl.c() with no list.
            Future future = (Future) clientImpl.a(new c.b.a.a.y(clientImpl, "subs", skusList, skuDetailsResponseListener), 30000L, new c.b.a.a.b0(skuDetailsResponseListener), clientImpl.b());
            if (future == null) {
                g result = clientImpl.c();
                skuDetailsResponseListener.a(result, null);
            }
        }
    }

    @Override
    public void onSetupFailed(int responseCode) {
        ((PurchaseInfoPresenter)listener).showError();
    }
}
