/*
 * Stand-in for Glide's entry point, as VideoAdapter calls it: a(context) is the one instance, j
 * hands out request managers, and c is the main-thread handler that loads deliver their pictures
 * on.
 */
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b_2 {
    private static b_2 instance;

    public final m_2 j = new m_2(this, null);
    public final Handler c = new Handler(Looper.getMainLooper());

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
