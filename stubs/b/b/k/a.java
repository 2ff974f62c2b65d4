package b.b.k;

import androidx.appcompat.app.ActionBar;

/** Stand-in for the obfuscated name of AndroidX ActionBar. */
public class a {

    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled. */
    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled. */
    public void e(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }
}
