/*
 * Stand-in for Glide's fit centre: the picture scaled to fit inside the target, keeping its shape.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class FitCenter extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
