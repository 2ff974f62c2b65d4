package c.d.b.b.f.a;

import android.graphics.drawable.Drawable;

/** Stand-in for the Google Mobile Ads native image and media content: b the drawable. */
public class iu {

    public final Drawable b;

    public iu(Drawable drawable) {
        this.b = drawable;
    }

    /** Whether it is video: never, for the test ad. */
    public boolean a() {
        return false;
    }
}
