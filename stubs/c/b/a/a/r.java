package c.b.a.a;

/** Stand-in for the Play Billing library's fixed results. */
public class r {

    /** Acknowledgement not supported. */
    public static final g b = new g(-2);
    /** Billing unavailable: no store on the device. */
    public static final g c = new g(3);
    /** The client is already connecting. */
    public static final g d = new g(5);
    /** No SKU type given. */
    public static final g f = new g(5);
    /** Subscriptions not supported. */
    public static final g h = new g(-2);
    /** No purchase token given. */
    public static final g i = new g(5);
    public static final g k = new g(0);
    /** Not connected. */
    public static final g l = new g(-1);
}
