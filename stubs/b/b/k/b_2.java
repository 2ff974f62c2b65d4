package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the obfuscated name of AndroidX ActionBarDrawerToggle: the real toggle, with the
 * fields that MainActivity reads kept beside it.
 */
public class b_2 extends ActionBarDrawerToggle {

    /** The activity's toggle delegate. */
    public final Delegate a;
    public final DrawerLayout b;
    /** The arrow drawable that the toggle draws. */
    public final b.b.m.a.d_2 c;
    /** Whether the drawer indicator is shown. */
    public boolean e = true;
    /** Open and close descriptions. */
    public final int f;
    public final int g;
    /** Set once the "NavigationIcon is not visible" warning has been logged. */
    public boolean h;

    public b_2(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        super(activity, drawerLayout, openDescription, closeDescription);
        a = new Delegate(((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate());
        b = drawerLayout;
        c = new b.b.m.a.d_2(activity);
        setDrawerArrowDrawable(c);
        f = openDescription;
        g = closeDescription;
    }

    /** setPosition: 0 the burger, 1 the arrow. */
    public void a(float position) {
        if (position == 1f) {
            c.setVerticalMirror(true);
        } else if (position == 0f) {
            c.setVerticalMirror(false);
        }
        c.setProgress(position);
    }

    public static class Delegate {

        public final ActionBarDrawerToggle.Delegate delegate;

        Delegate(ActionBarDrawerToggle.Delegate delegate) {
            this.delegate = delegate;
        }

        /** isNavigationVisible. */
        public boolean a() {
            return delegate.isNavigationVisible();
        }

        /** setActionBarUpIndicator. */
        public void a(Drawable upDrawable, int contentDescription) {
            delegate.setActionBarUpIndicator(upDrawable, contentDescription);
        }
    }
}
