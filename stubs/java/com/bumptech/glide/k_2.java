/*
 * Stand-in for Glide's request builder: y(model) sets the picture URL, and x(target, options)
 * fetches it off the main thread, decodes it and hands it, changed by the options' transformation,
 * to the target on the main thread. H is the class the picture is delivered as, I the Glide
 * instance.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import G1.a_2;
import H1.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class k_2 extends a_2 {
    public final com.bumptech.glide.b_2 I;
    public final Class H;
    private Object model;

    public k_2(com.bumptech.glide.b_2 glide, m_2 requestManager, Class transcodeClass, Context context) {
        this.I = glide;
        this.H = transcodeClass;
    }

    public k_2 y(Object model) {
        this.model = model;
        return this;
    }

    public void x(b_2 target, a_2 options) {
        String url = String.valueOf(model);
        ImageView view = target.view;
        // A recycled view takes only the picture of its latest load.
        view.setTag(url);
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("k_2", "Load failed: " + url, e);
                return;
            }
            if (bitmap == null) {
                Log.w("k_2", "Not a picture: " + url);
                return;
            }
            I.c.post(() -> {
                if (url.equals(view.getTag())) {
                    target.set(options.transform(bitmap, view.getWidth(), view.getHeight()));
                }
            });
        }).start();
    }
}
