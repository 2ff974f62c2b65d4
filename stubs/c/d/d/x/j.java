package c.d.d.x;

import c.d.b.b.j.h;
import c.d.d.x.p.e;
import c.d.d.x.p.k;

/**
 * Stand-in for Firebase's FirebaseRemoteConfig. There is no server to fetch from, so the active
 * values are the defaults the app sets (e).
 */
public class j {

    public final e e = new e();

    /** Activates the written defaults. */
    public static h<Void> a(k defaults) {
        return c.d.b.b.c.n.g.a((Void) null);
    }

    /** getString: the value of the key, "" where none is set. */
    public String b(String key) {
        return e.a == null ? "" : e.a.a.optString(key);
    }
}
