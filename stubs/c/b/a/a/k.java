package c.b.a.a;

import org.json.JSONObject;

/** Stand-in for the Play Billing library's SkuDetails: b is its raw JSON (as in store.json). */
public class k {

    public final JSONObject b;

    public k(JSONObject json) {
        b = json;
    }

    /** The price in micros. */
    public long a() {
        return b.optLong("price_amount_micros");
    }

    /** The price's currency code. */
    public String b() {
        return b.optString("price_currency_code");
    }

    /** The product id. */
    public String c() {
        return b.optString("productId");
    }
}
