/*
 * Stand-in for Glide's centre inside: a picture that fits the target stays as it is, a larger one
 * is fitted inside it.
 */
package y1;

import android.graphics.Bitmap;

public class h_2 extends u_2 {
    @Override
    public Bitmap a(Bitmap bitmap, int width, int height) {
        return bitmap.getWidth() <= width && bitmap.getHeight() <= height ? bitmap : super.a(bitmap, width, height);
    }
}
