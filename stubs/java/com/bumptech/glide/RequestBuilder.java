/*
 * Stand-in for Glide's request builder: load(model) sets the picture URL, and into(target,
 * options) fetches it off the main thread, decodes it and hands it, changed by the options'
 * transformation, to the target on the main thread. transcodeClass is the class the picture is
 * delivered as.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private final Glide glide;
    public final Class transcodeClass;
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageViewTarget target, BaseRequestOptions<?> options) {
        String url = String.valueOf(model);
        ImageView view = target.view;
        // A recycled view takes only the picture of its latest load.
        view.setTag(url);
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("RequestBuilder", "Load failed: " + url, e);
                return;
            }
            if (bitmap == null) {
                Log.w("RequestBuilder", "Not a picture: " + url);
                return;
            }
            glide.mainHandler.post(() -> {
                if (url.equals(view.getTag())) {
                    target.setResource(options.transformed(bitmap, view.getWidth(), view.getHeight()));
                }
            });
        }).start();
    }
}
