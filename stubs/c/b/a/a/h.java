package c.b.a.a;

import org.json.JSONObject;

/** Stand-in for the Play Billing library's Purchase: c is its raw JSON. */
public class h {

    public final JSONObject c;

    public h(JSONObject json) {
        c = json;
    }
}
