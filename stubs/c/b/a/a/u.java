package c.b.a.a;

import android.content.Context;

/** Stand-in for the Play Billing library's holder of the client's context (a) and purchase receiver (b). */
public class u {

    public final Context a;
    public final t b;

    public u(Context context, j listener) {
        a = context;
        b = new t(this, listener);
    }
}
