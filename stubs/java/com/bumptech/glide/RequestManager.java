/*
 * Stand-in for Glide's request manager: glide and context are what requests built from it load
 * with, and clear(view) cancels the view's pending load and takes its picture away.
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public void clear(ImageView view) {
        view.setTag(null);
        view.setImageDrawable(null);
    }
}
