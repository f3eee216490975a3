/*
 * Exposes play to page JavaScript through the WebView interface annotation and, when a host is
 * set, launches the LogManager activity with the given url and title.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.cjsg.BaseLoadProcessor;
import com.cjsg.LogManager;

import web.WebHost;

public final class PlayerJsBridge {
    public WebHost host;
    
    @JavascriptInterface
    public void play(String url, String title) {
        WebHost webHost = this.host;
        if (webHost != null) {
            webHost.getClass();
            // The host activity must be a BaseLoadProcessor, or this cast throws.
            Context ctx = (BaseLoadProcessor) webHost.activity;
            Intent intent = new Intent(ctx, LogManager.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            ctx.startActivity(intent);
        }
    }
}
