package c.d.b.b.a;

/** Stand-in for the Google Mobile Ads banner listener (AdListener). */
public class d {

    /** The ad has loaded. */
    public void a() {
    }
}
