package c.d.b.b.f.a;

/** Stand-in for the Google Mobile Ads client that builds ad loaders. */
public class ir {
}
