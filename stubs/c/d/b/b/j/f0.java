package c.d.b.b.j;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's task implementation: with no server every task is complete at once. */
public class f0<TResult> extends h<TResult> {

    public final TResult result;

    public f0(TResult result) {
        this.result = result;
    }

    @Override
    public <R> h<R> a(g<TResult, R> continuation) {
        // The continuation runs at once on the caller's thread, where Firebase's onSuccessTask
        // runs it later on the main thread.
        return continuation.a(result);
    }

    /** addOnCompleteListener: the listener runs on the executor. */
    public f0<TResult> a(Executor executor, c_2 listener) {
        executor.execute(() -> listener.a(this));
        return this;
    }
}
