/*
 * Stand-in for Glide's fit centre: the picture scaled to fit inside the target, keeping its shape.
 */
package y1;

import android.graphics.Bitmap;

public class u_2 extends m_2 {
    @Override
    public Bitmap a(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
