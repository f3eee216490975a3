/*
 * Stand-in for Glide's request manager: f is the Glide instance and g the context that requests
 * built from it load for; b(context) gives the manager for a context, and clear(view) cancels the
 * view's pending load and takes its picture away.
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class m_2 {
    public final b_2 f;
    public final Context g;

    m_2(b_2 glide, Context context) {
        this.f = glide;
        this.g = context;
    }

    public m_2 b(Context context) {
        return new m_2(f, context);
    }

    public void clear(ImageView view) {
        view.setTag(null);
        view.setImageDrawable(null);
    }
}
