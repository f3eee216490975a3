/*
 * Stand-in for Glide's request options, as VideoAdapter reads them: fields holds the flags that
 * isSet(fields, flag) tests (TRANSFORMATION: a transformation is set), isTransformationAllowed
 * allows transformations, isScaleOnlyOrNoTransform marks options that only scale.
 * transform(transformation) sets a transformation, optionalTransform(strategy, transformation) sets
 * one for a view's scale type; j() and e() are option steps that change nothing in this stand-in.
 */
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    public static final int TRANSFORMATION = 1 << 11;

    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnlyOrNoTransform;
    private BitmapTransformation transformation;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public T j() {
        return self();
    }

    public T e() {
        return self();
    }

    public T transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        fields |= TRANSFORMATION;
        isScaleOnlyOrNoTransform = false;
        return self();
    }

    public T optionalTransform(DownsampleStrategy strategy, BitmapTransformation transformation) {
        return transform(transformation);
    }

    /** The picture as these options change it for a target of width by height. */
    public Bitmap transformed(Bitmap bitmap, int width, int height) {
        return transformation == null || width <= 0 || height <= 0 ? bitmap : transformation.transform(bitmap, width, height);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
