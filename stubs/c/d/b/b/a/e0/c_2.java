package c.d.b.b.a.e0;

/** Stand-in for the Google Mobile Ads query info callback: one signal or an error. */
public abstract class c_2 {

    public abstract void a(b_2 signal);

    public abstract void a(String error);
}
