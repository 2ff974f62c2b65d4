package c.d.b.b.f.a;

/** Stand-in for the Google Mobile Ads mediation adapter factory. */
public class l60 {
}
