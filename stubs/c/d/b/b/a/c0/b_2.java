package c.d.b.b.a.c0;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the obfuscated native ad name, for its loaded listener b_3 only. */
public abstract class b_2 {

    public interface b_3 {
        void a(NativeAd ad);
    }
}
