/*
 * Stand-in for Glide's preconditions: b and c throw on a null argument.
 */
package K1;

public final class h_2 {
    public static Object b(Object object) {
        return c(object, "Argument must not be null");
    }

    public static Object c(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
