package c.d.b.b.j;

/** Stand-in for Firebase's SuccessContinuation. */
public interface g<TResult, R> {

    h<R> a(TResult result);
}
