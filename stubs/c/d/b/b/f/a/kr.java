package c.d.b.b.f.a;

/** Stand-in for the Google Mobile Ads client registry: f is the instance, b its ad client. */
public class kr {

    public static final kr f = new kr();

    public final ir b = new ir();
}
