package c.d.d.x.p;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for Firebase Remote Config's container of values (a); fetch time and experiments are not kept. */
public class k {

    public final JSONObject a;

    public k(JSONObject values, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        a = values;
    }

    public static b_2 a() {
        return new b_2();
    }

    /** Its builder. */
    public static class b_2 {

        public JSONObject a = new JSONObject();
        public Date b = new Date(0);
        public JSONArray c_4 = new JSONArray();
        public JSONObject d = new JSONObject();
    }
}
