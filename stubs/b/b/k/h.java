package b.b.k;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for the obfuscated name of AndroidX AppCompatActivity. */
public class h extends b.m.d.p {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, null when there is none. */
    public a n() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a(bar);
    }
}
