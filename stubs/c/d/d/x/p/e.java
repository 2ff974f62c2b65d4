package c.d.d.x.p;

import c.d.b.b.j.h;

/** Stand-in for Firebase Remote Config's cache of the defaults: b() writes them. */
public class e {

    public k a;

    public h<k> b(k defaults) {
        a = defaults;
        return c.d.b.b.c.n.g.a(defaults);
    }
}
