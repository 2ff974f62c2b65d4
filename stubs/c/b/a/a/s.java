package c.b.a.a;

/** Stand-in for the Play Billing library's product id of a SKU details query. */
public class s {

    public final String a;

    public s(String sku) {
        a = sku;
    }
}
