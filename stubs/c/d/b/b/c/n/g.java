package c.d.b.b.c.n;

import android.content.Context;
import android.util.TypedValue;

import c.d.b.b.j.f0;
import c.d.b.b.j.h;

/**
 * Stand-in for small Google Play services helpers: a(Object) a completed task, a(Context, int, int)
 * a theme colour.
 */
public class g {

    public static <T> h<T> a(T result) {
        return new f0<>(result);
    }

    /** The colour of the theme attribute, or of the fallback attribute where the first is not set. */
    public static int a(Context context, int attr, int fallbackAttr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            context.getTheme().resolveAttribute(fallbackAttr, value, true);
        }
        return value.data;
    }
}
