/*
 * Stand-in for Glide's entry point, as VideoAdapter calls it: get(context) is the one instance,
 * getRequestManagerRetriever() hands out request managers, and mainHandler is the main-thread
 * handler that loads deliver their pictures on.
 */
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
    private static Glide instance;

    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }
}
