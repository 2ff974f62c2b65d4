package c.b.a.a;

/** Stand-in for the Play Billing library's timeout of an acknowledgement. */
public class v implements Runnable {

    private final b_2 listener;

    public v(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g(-3));
    }
}
