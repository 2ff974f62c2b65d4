package c.d.b.b.j;

/** Stand-in for Firebase's Task: a(g) onSuccessTask. */
public abstract class h<TResult> {

    public abstract <R> h<R> a(g<TResult, R> continuation);
}
