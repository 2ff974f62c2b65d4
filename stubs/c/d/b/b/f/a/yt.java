package c.d.b.b.f.a;

/** Stand-in for the Google Mobile Ads ad request built from xt. */
public class yt {

    public yt(xt builder) {
    }
}
