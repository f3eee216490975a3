/*
 * The activity that page JavaScript acts from: PlayerJsBridge starts the player from it.
 */
package web;

import android.app.Activity;

public final class WebHost {
    public final Activity activity;

    public WebHost(Activity activity) {
        this.activity = activity;
    }
}
