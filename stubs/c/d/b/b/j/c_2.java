package c.d.b.b.j;

/** Stand-in for Firebase's OnCompleteListener. */
public interface c_2 {

    void a(h<?> task);
}
