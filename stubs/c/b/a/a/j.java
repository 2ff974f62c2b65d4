package c.b.a.a;

import java.util.List;

/** Stand-in for the Play Billing library's PurchasesUpdatedListener. */
public interface j {

    void a(g result, List<h> purchases);
}
