/*
 * Every leave that brings the count to zero or below runs onComplete, even a leave with no
 * matching enter; onComplete runs while the lock is held.
 */
package ads.gmascar.common;

/** Counts the requests still open; onComplete runs when the last entered one leaves. */
public class SignalBatch {

    public int pending;
    public Runnable onComplete;

    public synchronized void enter() {
        pending++;
    }

    public synchronized void leave() {
        pending--;
        if (pending <= 0 && onComplete != null) {
            onComplete.run();
        }
    }
}
