/*
 * Stand-in for Glide's bitmap transformations: transform(picture, width, height) gives the picture
 * for a target of that size.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
