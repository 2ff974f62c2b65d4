package c.b.a.a;

import java.util.ArrayList;

/** Stand-in for the Play Billing library's BillingFlowParams: the SKU to buy. */
public class f {

    public final ArrayList<k> a;

    public f(ArrayList<k> skuDetails) {
        a = skuDetails;
    }

    /** Its builder: b is the SKU details list; a() builds. */
    public static class a_2 {

        public ArrayList<k> b;

        public f a() {
            if (b == null || b.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new f(b);
        }
    }
}
