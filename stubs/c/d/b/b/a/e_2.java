package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.f.a.iq;
import c.d.b.b.f.a.mu;

/** Stand-in for the Google Mobile Ads AdLoader: its context, loader and request converter. */
public class e_2 {

    public final iq a;
    public final Context b_4;
    public final mu c_4;

    public e_2(Context context, mu loader, iq converter) {
        this.b_4 = context;
        this.c_4 = loader;
        this.a = converter;
    }
}
