package c.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's acknowledgement of a purchase: the store marks it acknowledged. */
public class w implements Callable<Void> {

    private final a_2 params;
    private final b_2 listener;

    public w(d_2 client, a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        for (JSONObject purchase : d_2.purchases) {
            if (params.a.equals(purchase.optString("purchaseToken"))) {
                purchase.put("acknowledged", true);
            }
        }
        listener.a(r.k);
        return null;
    }
}
