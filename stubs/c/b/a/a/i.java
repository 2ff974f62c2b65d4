package c.b.a.a;

import java.util.List;

/** Stand-in for the Play Billing library's PurchasesResponseListener. */
public interface i {

    void a(g result, List<h> purchases);
}
