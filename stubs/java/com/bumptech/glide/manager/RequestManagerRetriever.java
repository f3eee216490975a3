/*
 * Stand-in for Glide's request manager retriever: get(context) gives the request manager for a
 * context.
 */
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return new RequestManager(glide, context);
    }
}
