package c.d.b.b.f.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads call that makes a native ad loader builder. */
public class cr {

    public cr(ir client, Context context, String adUnitId, l60 adapterFactory) {
    }

    public bs a(Context context, boolean remote) {
        return new bs();
    }
}
