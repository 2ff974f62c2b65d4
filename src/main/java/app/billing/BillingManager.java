/*
 * Wraps a billing client for subscription purchases. initialize creates one shared instance.
 * Callers pass a BillingCallback to checkSubscriptionStatus, which connects to the billing service
 * if needed and then calls onSetupFinished or onSetupFailed. The callback classes then query SKUs,
 * launch a purchase or read existing subscriptions through the same billingClient. Purchase
 * results come back through the listener built in the constructor, which acknowledges new
 * purchases and reports to activityListener. Onboarding state and the last proposal time are read
 * from the SharedPreferences held in k.b_4, so initialize must run before canProposeNow or
 * launchActivity.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import c.b.a.a.b_2;
import c.b.a.a.c_2;
import c.b.a.a.d_2;
import c.b.a.a.e_2;
import c.b.a.a.g;
import c.b.a.a.h;
import c.b.a.a.j;
import c.b.a.a.r;
import c.d.b.b.f.g.a_2;
import c.d.b.c.f0.k;
import app.callback.ActivityListener;
import app.callback.ResultCallback;
import com.antihak.protection.R;

import com.sdk.billinglibrary.BillingActivity;
import com.sdk.billinglibrary.onboard.OnBoardActivity;

import java.util.List;
import java.util.concurrent.Future;

public class BillingManager {


    /**
     * Set by initialize on its first call and reused afterwards; the constructor does not assign
     * it.
     */
    public static BillingManager instance;
    public c_2 billingClient;
    /**
     * Must be a BillingActivity.PurchaseListener whenever it is non-null, because every place that
     * reports to it casts to that type.
     */
    public ActivityListener activityListener;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread the
     * billing result arrived on.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String pendingToken;

    /**
     * When true, requestSubscriptionStatus answers subscribed without querying the client.
     */
    public static boolean subscriptionsChecked = false;


    public BillingManager(Context context) {
        // Receives the results of purchase flows. A zero response with a purchase list marks each
        // non-pending purchase as bought and calls k.a(true). It acknowledges a purchase only if
        // the acknowledged field is present and false, since a missing field defaults to true. Any
        // code other than zero or one shows the failure toast and closes the activity.
        j purchasesUpdatedListener = (billingResult, purchases) -> {

            if (billingResult.a == 0 && purchases != null) {
                boolean purchased = false;
                for (h purchase : purchases) {
                    // a raw state of 4 means pending, every other state counts as purchased
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    switch (purchaseState) {
                        case 1:
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                acknowledgePurchase(purchase);
                            }
                            k.a(true);
                            purchased = true;
                            break;
                    }
                }

                // Without a listener the purchases have still been acknowledged above; only the
                // notification is skipped.
                if (activityListener == null) {
                    return;
                }
                if (purchased) {
                    ((BillingActivity.PurchaseListener) activityListener).onPurchased();
                } else {
                    // nothing to report without a purchase
                }
            } else if (billingResult.a == 1) {

                if (activityListener != null) {
                    // canceled by the user: nothing to report
                }
            } else {

                if (activityListener != null) {
                    BillingActivity.PurchaseListener billingActivity = (BillingActivity.PurchaseListener) activityListener;
                    Toast.makeText(billingActivity.activity.getApplicationContext(), StringResIds.purchase_fail, Toast.LENGTH_LONG).show();
                    billingActivity.activity.finish();
                    billingActivity.activity.overridePendingTransition(R.anim.from_right, R.anim.to_left);
                }
            }
        };
        // The listener above needs no context, so the check only has to come before the client is
        // built with it.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new d_2(null, true, context, purchasesUpdatedListener);
    }


    public interface BillingCallback {
        void onSetupFinished();

        void onSetupFailed(int responseCode);
    }


    /**
     * Both steps run only on the first call; later calls with another context change nothing. The
     * application context is kept rather than the caller's, so the instance does not hold on to an
     * activity.
     */
    public static void initialize(Context context) {
        if(k.b_4 == null) {
            k.b_4 = context.getSharedPreferences("ONBOARD", Context.MODE_PRIVATE);
        }
        if (instance == null) {
            instance = new BillingManager(context.getApplicationContext());
        }
    }

    public final void acknowledgePurchase(h purchase) {
        // Prefers the token field and falls back to purchaseToken.
        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        c.b.a.a.a_2 params = new c.b.a.a.a_2();
        params.a = purchaseToken;
        b_2 listener = billingResult -> {
            // the acknowledgement result is ignored
        };
        c_2 client = billingClient;
        d_2 clientImpl = (d_2) client;
        Future future = null;
        // The checks run in order and the first that fails ends the method: a client that is not
        // ready, an empty token, then a false m flag. The listener gets r.l, r.i or r.b
        // respectively.
        if (!clientImpl.a()) {
            listener.a(r.l);
        } else if (TextUtils.isEmpty(params.a)) {
            a_2.b("BillingClient", "Please provide a valid purchase token.");
            listener.a(r.i);
        } else if (!clientImpl.m) {
            listener.a(r.b);
        } else {
            // Submits the acknowledge task with a 30000 ms value and a c.b.a.a.v wrapping the same
            // listener; a null future means submission failed, and the listener gets
            // clientImpl.c() instead.
            future = (Future) clientImpl.a(new c.b.a.a.w(clientImpl, params, listener), 30000L, new c.b.a.a.v(listener), clientImpl.b());
            if (future == null) {
                listener.a(clientImpl.c());
            }
        }
    }

    // a proposal is allowed at most once a minute
    public static boolean canProposeNow() {
        // Example: a stored time of 0 returns true at once; a stored time 59999 ms ago returns
        // false, and one 60000 ms ago returns true.
        long lastProposed = k.b_4.getLong("last_proposed", 0);
        if (lastProposed == 0) {
            return true;
        } else {
            if (System.currentTimeMillis() - lastProposed >= 60000) {
                return true;
            }
        }
        return false;
    }


    // the onboarding comes first until it has been passed
    public void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        // A missing key counts as not passed, so OnBoardActivity is shown until the flag is
        // written.
        boolean passed = k.b_4.getBoolean("passed", false);
        if (passed) {
            Intent intent = new Intent(context, BillingActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OnBoardActivity.class);
            context.startActivity(intent);
        }
    }


    public void requestSubscriptionStatus(ResultCallback callback) {
        // Skips the query entirely and confirms on the caller's thread, not through mainHandler.
        if (subscriptionsChecked) {
            k.a(true);
            callback.onConfirmed(true);
            return;
        }
        // delivers the results on the main thread
        ResultCallback localCallback = new ResultCallback() {
            @Override
            public void onNotice(String message) {
                mainHandler.post(() -> callback.onNotice(message));
            }

            @Override
            public void onConfirmed(boolean subscribed) {
                mainHandler.post(() -> {
                    callback.onConfirmed(subscribed);
                });
            }
        };
        // The check callback calls this wrapper, so both onNotice and onConfirmed reach the caller
        // on the main thread; a setup failure produces only an onNotice.
        SubscriptionCheckCallback subscriptionCheckCallback = new SubscriptionCheckCallback(this, localCallback);
        checkSubscriptionStatus(subscriptionCheckCallback);
    }

    /**
     * Does not connect. A client that is not ready yields r.l; otherwise the h flag picks r.k or
     * r.h. Returns true only when the chosen result's code is zero.
     */
    public static boolean isSubscriptionSupported(BillingManager manager) {
        c_2 client = manager.billingClient;
        d_2 clientImpl = (d_2) client;
        g result;
        if (!clientImpl.a()) {
            result = r.l;
        } else {
            if (clientImpl.h) {
                result = r.k;
            } else {
                result = r.h;
            }
        }
        int responseCode = result.a;
        return responseCode == 0;
    }


    public final void checkSubscriptionStatus(BillingCallback callback) {
        // An already connected client skips the connection and calls onSetupFinished on the
        // caller's thread.
        if (billingClient.a()) {
            callback.onSetupFinished();
        } else {
            e_2 listener = new e_2() {
                @Override
                public void a(g billingResult) {
                    // Zero means setup finished; any other code is passed to onSetupFailed.
                    int responseCode = billingResult.a;
                    if (responseCode == 0) {
                        Log.d("MYTAG", "Billing setup finished!");
                        callback.onSetupFinished();
                    } else {
                        callback.onSetupFailed(responseCode);
                    }
                }
            };

            c_2 client = billingClient;
            d_2 clientImpl = (d_2) client;
            if (clientImpl.a()) {
                a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.a(r.k);
            } else if (clientImpl.a == 1) {
                a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.a(r.d);
            } else if (clientImpl.a == 3) {
                a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.a(r.l);
            } else {
                // Marks the client as connecting before binding, so concurrent calls take the
                // branch above.
                clientImpl.a = 1;

                c.b.a.a.u utils = clientImpl.d;
                c.b.a.a.t receiver = utils.b;
                Context context = utils.a;
                // The receiver flag keeps the purchases-updated receiver from being registered
                // twice when connection attempts repeat.
                if (!receiver.b) {
                    context.registerReceiver(receiver.c_4.b, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                    receiver.b = true;
                }
                a_2.a("BillingClient", "Starting in-app billing setup.");
                // The q connection holds the listener, so after a successful bind the setup result
                // is reported later from the service connection, not from this method.
                clientImpl.g = new c.b.a.a.q(clientImpl, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> intentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (intentServices != null && !intentServices.isEmpty()) {
                    // Only the first matching service is tried, and it must belong to
                    // com.android.vending.
                    ResolveInfo resolveInfo = intentServices.get(0);
                    if (resolveInfo.serviceInfo != null) {
                        String packageName = resolveInfo.serviceInfo.packageName;
                        String className = resolveInfo.serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(component);
                            serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // here and state 1 stays until the connection reports.
                            if (clientImpl.e.bindService(serviceIntent, clientImpl.g, 1)) {
                                a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            } else {
                                a_2.b("BillingClient", "Connection to Billing service is blocked.");
                            }
                        } else {
                            a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every failed path falls through to here. The state returns to 0 so a later call
                // can try again, and the listener gets r.c.
                clientImpl.a = 0;
                a_2.a("BillingClient", "Billing service unavailable on device.");
                listener.a(r.c);
            }
        }
    }
}
