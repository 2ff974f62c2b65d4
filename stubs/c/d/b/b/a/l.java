package c.d.b.b.a;

/** Stand-in for the Google Mobile Ads FullScreenContentCallback. */
public class l {

    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad was shown. */
    public void c() {
    }
}
