/*
 * Stand-in for Glide's scaling rules and the transformations that apply them: a(picture, width,
 * height) gives the picture for a target of that size. b fits it centred, c centres it inside
 * (never enlarging), d crops it to fill from the centre.
 */
package y1;

import android.graphics.Bitmap;

public abstract class m_2 {
    public static final m_2 b = new u_2();
    public static final m_2 c = new h_2();
    public static final m_2 d = new g_2();

    public abstract Bitmap a(Bitmap bitmap, int width, int height);
}
