package c.d.b.b.f.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads converter of an ad request into its sent form. */
public class iq {

    public static final iq a = new iq();

    public yt a(Context context, yt request) {
        return request;
    }
}
