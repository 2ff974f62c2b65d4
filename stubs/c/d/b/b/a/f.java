package c.d.b.b.a;

/** Stand-in for the Google Mobile Ads AdRequest and its builder a_2. */
public class f {

    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
