/*
 * Stand-in for Glide's bitmap target: the picture goes on the view as a bitmap.
 */
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
