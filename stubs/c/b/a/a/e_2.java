package c.b.a.a;

/** Stand-in for the Play Billing library's BillingClientStateListener: a() onBillingSetupFinished. */
public interface e_2 {

    void a(g result);
}
