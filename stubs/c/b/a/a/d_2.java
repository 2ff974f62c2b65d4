package c.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the Play Billing library's client, which BillingManager drives field by field.
 * a: 0 disconnected, 1 connecting, 2 connected, 3 closed; the connection q connects it when the
 * store's billing service is bound. The store's products are the data file
 * stubs/c/b/a/a/store.json (see y); its purchases are only those a test records with
 * recordPurchase (see m). A purchase flow never completes here: it ends as cancelled by the user.
 */
public class d_2 extends c_2 {

    /** The purchases the store holds (raw purchase JSON), none unless a test records one. */
    public static final List<JSONObject> purchases = new ArrayList<>();

    /**
     * For tests only: records a purchase of the product in the store, as the store does once the
     * user has paid. Nothing in the app calls it.
     */
    public static void recordPurchase(String productId) {
        try {
            purchases.add(new JSONObject().put("productId", productId).put("purchaseToken", "token-" + productId)
                    .put("purchaseState", 0).put("acknowledged", false));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int a;
    public final String b;
    public final u d;
    public final Context e;
    public q g;
    /** Whether the store supports subscriptions (h) and acknowledgements (m); set on connection. */
    public boolean h, m;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(String version, boolean enablePendingPurchases, Context context, j listener) {
        b = version;
        e = context.getApplicationContext();
        d = new u(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    @Override
    public g a(Activity activity, f params) {
        // there is no store screen to pay on: the store reports the flow as cancelled by the user
        e.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(e.getPackageName()).putExtra("RESPONSE_CODE", 1));
        return r.k;
    }

    /** The handler the requests run on. */
    public Handler b() {
        return handler;
    }

    /** The result of a request that could not be started. */
    public g c() {
        return r.l;
    }

    /** Runs the request on the handler; onTimeout runs instead if it has not finished in time. */
    public Future<?> a(Callable<?> request, long timeoutMs, Runnable onTimeout, Handler handler) {
        // Unlike the Play Billing library, which runs a request on a background executor, this
        // runs it on the given handler, so the request blocks that handler's looper, and the
        // timeout below can only win if the request has not yet run.
        FutureTask<?> future = new FutureTask<>(request);
        handler.post(future);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }
}
