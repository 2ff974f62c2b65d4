package c.d.b.b.a.e0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads QueryInfo (a signal): every request is answered at once,
 * on the main thread, with a test signal made from its format. a.a is the query string.
 */
public class b_2 {

    public final a_2 a;

    public b_2(String query) {
        this.a = new a_2(query);
    }

    public static void a(Context context, c.d.b.b.a.b_2 format, AdRequest request, c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new b_2("test-signal-" + format.name().toLowerCase())));
    }

    public static class a_2 {
        public final String a;

        public a_2(String query) {
            this.a = query;
        }
    }
}
