package c.d.b.b.f.g;

import android.util.Log;

/** Stand-in for the Play Billing library's logger: a() verbose, b() warning. */
public class a_2 {

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
