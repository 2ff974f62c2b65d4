package c.b.a.a;

/** Stand-in for the Play Billing library's timeout of a purchase query. */
public class a0 implements Runnable {

    private final i listener;

    public a0(i listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g(-3), null);
    }
}
