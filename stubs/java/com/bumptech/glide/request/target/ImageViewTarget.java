/*
 * Stand-in for Glide's image view targets: view is the image view that setResource puts the
 * loaded picture on.
 */
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class ImageViewTarget {
    public final ImageView view;

    protected ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public abstract void setResource(Bitmap bitmap);
}
