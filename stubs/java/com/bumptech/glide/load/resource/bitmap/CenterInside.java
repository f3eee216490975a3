/*
 * Stand-in for Glide's centre inside: a picture that fits the target stays as it is, a larger one
 * is fitted inside it.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterInside extends FitCenter {
    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        return bitmap.getWidth() <= width && bitmap.getHeight() <= height ? bitmap : super.transform(bitmap, width, height);
    }
}
