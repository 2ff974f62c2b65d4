package c.b.a.a;

/**
 * Stand-in for the Play Billing library's BillingResult. a is the response code: 0 OK, 1 cancelled
 * by the user, 3 billing unavailable, 5 developer error, 6 error, -1 service disconnected,
 * -2 feature not supported, -3 service timeout.
 */
public class g {

    public final int a;

    public g(int responseCode) {
        a = responseCode;
    }
}
