package c.d.b.b.a;

/** Stand-in for the Google Mobile Ads AdSize; h is the standard banner. */
public class g {

    public static final g h = new g();
}
