package c.b.a.a;

import java.util.List;

/** Stand-in for the Play Billing library's SkuDetailsResponseListener. */
public interface l {

    void a(g result, List<k> skuDetails);
}
