/*
 * Handles WebView chrome events for the shared processor. Progress updates feed its progress bar,
 * console messages are swallowed, and every web permission request is denied. HTML5 full screen
 * places the page's video view over the activity content and hides the WebView. onHideCustomView
 * undoes this using the customView and customViewCallback that onShowCustomView stored on the
 * processor, so show must precede hide.
 */
package app.video;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cjsg.BaseLoadProcessor;

public final class VideoChromeClient extends WebChromeClient {
    public final BaseLoadProcessor processor;

    public VideoChromeClient(BaseLoadProcessor baseLoadProcessor) {
        this.processor = baseLoadProcessor;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return this.processor.progressBar;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every console message as handled, so none reaches the default log
        // output.
        return true;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        BaseLoadProcessor baseLoadProcessor = this.processor;
        // The null check makes a hide without a prior show, or a second hide, do nothing.
        View view = baseLoadProcessor.customView;
        if (view != null) {
            ((ViewGroup) baseLoadProcessor.findViewById(android.R.id.content)).removeView(view);
            baseLoadProcessor.webView.setVisibility(0);
            baseLoadProcessor.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            baseLoadProcessor.customView = null;
            WebChromeClient.CustomViewCallback customViewCallback = baseLoadProcessor.customViewCallback;
            if (customViewCallback != null) {
                // Tells the WebView the full-screen view is gone; clearing the callback ensures it
                // is called only once.
                customViewCallback.onCustomViewHidden();
                baseLoadProcessor.customViewCallback = null;
            }
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        permissionRequest.deny();
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        this.processor.progressBar.setProgress(progress);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        BaseLoadProcessor baseLoadProcessor = this.processor;
        // Immersive full screen for the video view
        baseLoadProcessor.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ((ViewGroup) baseLoadProcessor.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(-1, -1));
        baseLoadProcessor.webView.setVisibility(8);
        baseLoadProcessor.progressBar.setVisibility(8);
        baseLoadProcessor.customView = view;
        baseLoadProcessor.customViewCallback = customViewCallback;
    }
}
