package c.d.b.b.f.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the Google Mobile Ads native ad: a test ad that says so; c_4 is its icon. */
public class o90 extends NativeAd {

    public iu c_4 = new iu(new ColorDrawable(Color.GRAY));
    public iu media = new iu(new ColorDrawable(Color.LTGRAY));

    @Override
    public String a() {
        return "This is a test ad";
    }

    @Override
    public String b() {
        return "Test ad";
    }

    @Override
    public String c() {
        return "Test ad";
    }

    @Override
    public iu d() {
        return media;
    }
}
