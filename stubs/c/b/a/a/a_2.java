package c.b.a.a;

/** Stand-in for the Play Billing library's AcknowledgePurchaseParams: a is the purchase token. */
public class a_2 {

    public String a;
}
