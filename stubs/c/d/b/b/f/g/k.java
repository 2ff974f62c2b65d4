package c.d.b.b.f.g;

import java.util.Collections;
import java.util.List;

/** Stand-in for the immutable list of the Play Billing library: d() is the empty one. */
public class k {

    public static <E> List<E> d() {
        return Collections.emptyList();
    }
}
