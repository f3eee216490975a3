/*
 * Stand-in for Glide's request options, as VideoAdapter reads them: f holds the flags that
 * g(flags, flag) tests (2048: a transformation is set), s allows transformations, D marks options
 * that only scale. r(transformation) sets a transformation, h(strategy, transformation) sets one
 * for a view's scale type; j() and e() are option steps that change nothing in this stand-in.
 */
package G1;

import android.graphics.Bitmap;

import y1.m_2;

public class a_2 implements Cloneable {
    public int f;
    public boolean s = true;
    public boolean D;
    private m_2 transformation;

    public static boolean g(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public a_2 j() {
        return this;
    }

    public a_2 e() {
        return this;
    }

    public a_2 r(m_2 transformation) {
        this.transformation = transformation;
        f |= 2048;
        D = false;
        return this;
    }

    public a_2 h(m_2 strategy, m_2 transformation) {
        return r(transformation);
    }

    /** The picture as these options change it for a target of width by height. */
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        return transformation == null || width <= 0 || height <= 0 ? bitmap : transformation.a(bitmap, width, height);
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
