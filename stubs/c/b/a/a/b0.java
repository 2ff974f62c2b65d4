package c.b.a.a;

/** Stand-in for the Play Billing library's timeout of a SKU details query. */
public class b0 implements Runnable {

    private final l listener;

    public b0(l listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g(-3), null);
    }
}
