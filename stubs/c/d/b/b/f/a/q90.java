package c.d.b.b.f.a;

import c.d.b.b.a.c0.b_2;

/** Stand-in for the Google Mobile Ads native ad listener wrapper. */
public class q90 {

    public final b_2.b_3 callback;

    public q90(b_2.b_3 callback) {
        this.callback = callback;
    }

    public void a(o90 ad) {
        callback.a(ad);
    }
}
