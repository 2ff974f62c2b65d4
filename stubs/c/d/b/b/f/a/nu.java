package c.d.b.b.f.a;

/** Stand-in for the Google Mobile Ads native ad listeners of a loader; none when empty. */
public class nu {

    public q90 a;
}
