package c.d.b.b.f.a;

import android.os.Bundle;

import java.util.HashSet;

/** Stand-in for the Google Mobile Ads request builder: b network extras, d test devices. */
public class xt {

    public final Bundle b = new Bundle();
    public final HashSet<String> d = new HashSet<>();
}
