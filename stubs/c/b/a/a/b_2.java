package c.b.a.a;

/** Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener. */
public interface b_2 {

    void a(g result);
}
