package b.w;

/** Stand-in for the obfuscated null check of AndroidX's support code. */
public class t {

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
