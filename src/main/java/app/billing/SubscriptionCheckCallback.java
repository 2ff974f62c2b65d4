/*
 * Reads the user's existing subscriptions once the client is connected and reports through
 * ResultCallback whether any is active. In practice that callback is the main-thread wrapper built
 * by requestSubscriptionStatus. Connection and query errors become onNotice messages rather than a
 * false confirmation.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import c.b.a.a.c_2;
import c.b.a.a.d_2;
import c.b.a.a.g;
import c.b.a.a.h;
import c.b.a.a.i;
import c.b.a.a.m;
import c.b.a.a.r;
import c.d.b.b.f.g.a_2;
import c.d.b.c.f0.k;
import app.callback.ResultCallback;

import java.util.concurrent.Future;

public class SubscriptionCheckCallback implements BillingManager.BillingCallback {
    public final BillingManager manager;
    public final ResultCallback callback;

    public SubscriptionCheckCallback(BillingManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSetupFinished() {
        // Unsupported subscriptions are treated as subscribed: k.a(true) and onConfirmed(true) are
        // called without a query.
        if (!BillingManager.isSubscriptionSupported(manager)) {
            Log.d("MYTAG", "Subscription are not supported!");
            k.a(true);
            callback.onConfirmed(true);
            return;
        }
        c_2 billingClient = manager.billingClient;
        i listener = (billingResult, purchases) -> {
            // A non-zero code only produces a notice, for example Error code: 2, and never calls
            // onConfirmed.
            if (billingResult.a != 0) {
                String errorMessage = "Error code: " + billingResult.a;
                callback.onNotice(errorMessage);
                return;
            }
            // Subscribed becomes true if at least one purchase is not pending, and an empty list
            // gives false. Unacknowledged active purchases are acknowledged on the way, and k.a
            // receives the final value.
            boolean subscribed = false;
            for (h purchase : purchases) {
                // a raw state of 4 means pending, every other state counts as purchased
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                switch (purchaseState) {
                    case 1:
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            manager.acknowledgePurchase(purchase);
                        }
                        subscribed = true;
                        break;
                }
            }
            k.a(subscribed);
            callback.onConfirmed(subscribed);
        };
        c_2 client = billingClient;
        d_2 clientImpl = (d_2) client;
        Future future = null;
        // Each early exit still calls the listener, so these paths also end in a notice or a
        // confirmation.
        if (!clientImpl.a()) {
            g result = r.l;
            listener.a(result, c.d.b.b.f.g.k.d());
        } else if (TextUtils.isEmpty("subs")) {
            a_2.b("BillingClient", "Please provide a valid SKU type.");
            listener.a(r.f, c.d.b.b.f.g.k.d());
        } else {
            // Queries purchases of type subs with a 30000 ms value and a c.b.a.a.a0 wrapping the
            // listener; a null future reports clientImpl.c().
            future = (Future) clientImpl.a(new m(clientImpl, "subs", listener), 30000L, new c.b.a.a.a0(listener), clientImpl.b());
            if (future == null) {
                g result = clientImpl.c();
                listener.a(result, c.d.b.b.f.g.k.d());
            }
        }
    }

    @Override
    public void onSetupFailed(int responseCode) {
        // For example, a failure code of 3 gives the notice Connection failed: 3.
        String errorMessage = "Connection failed: " + responseCode;
        callback.onNotice(errorMessage);
    }
}
