/*
 * Stand-in for Glide's thread checks: a() throws off the main thread.
 */
package K1;

import android.os.Looper;

public final class q_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
