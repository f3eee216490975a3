/*
 * Shows a video's page from the site in a WebView: PageLoadClient drives its loads and scripts,
 * VideoChromeClient its progress and full screen, and PlayerJsBridge, as the page's "Android"
 * object, hands a video to the player. Pulling the page down reloads it.
 */
package com.cjsg;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.PageLoadClient;
import app.video.PlayerJsBridge;
import app.video.VideoChromeClient;

import web.WebHost;

public class BaseLoadProcessor extends Activity {
    // The ad hosts that the injected page scripts name too
    public final String[] blockedHosts = {"googleads", "doubleclick", "googlesyndication"};
    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_load_processor);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new VideoChromeClient(this));
        PlayerJsBridge bridge = new PlayerJsBridge();
        bridge.host = new WebHost(this);
        webView.addJavascriptInterface(bridge, "Android");
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Whether url is on one of the processor's ad hosts. */
    public static boolean isBlockedUrl(BaseLoadProcessor processor, String url) {
        String host = Uri.parse(url).getHost();
        if (host != null) {
            for (String blocked : processor.blockedHosts) {
                if (host.contains(blocked)) {
                    return true;
                }
            }
        }
        return false;
    }
}
