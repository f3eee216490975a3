/*
 * Drives the WebView's page lifecycle for the shared processor. When a load starts it shows the
 * progress bar. When a load finishes it hides the bar, ends the refresh indicator and injects page
 * scripts. The scripts are sent once immediately and then again through three InjectionRunnable
 * passes at 0.5, 2 and 5 seconds, so players built after load are still handled. Both request
 * hooks consult the processor's isBlockedUrl: blocked sub-resource requests get an empty body, and
 * blocked navigations are cancelled.
 */
package app.video;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cjsg.BaseLoadProcessor;

import java.io.ByteArrayInputStream;

public final class PageLoadClient extends WebViewClient {
    /**
     * Shared state holder: its webView, progressBar and swipeRefreshLayout are driven from here,
     * and InjectionRunnable reads it through this field.
     */
    public final BaseLoadProcessor processor;

    public PageLoadClient(BaseLoadProcessor baseLoadProcessor) {
        this.processor = baseLoadProcessor;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        BaseLoadProcessor baseLoadProcessor = this.processor;
        baseLoadProcessor.progressBar.setVisibility(8);
        // Ends the swipe-refresh spinner, so a refresh gesture's indicator stops once the reloaded
        // page is done.
        baseLoadProcessor.swipeRefreshLayout.setRefreshing(false);
        String hideMenuScript = "javascript:(function() {    try {        console.log('隐藏视频播放器菜单...');                /* 添加CSS样式隐藏各种播放器菜单 */        var style = document.createElement('style');        style.innerHTML = '            /* 隐藏DPlayer菜单 */            .dplayer-menu, .dplayer-contextmenu, .dplayer-setting-box { display: none !important; }            /* 隐藏Video.js菜单 */            .video-js .vjs-menu, .vjs-contextmenu-ui-menu { display: none !important; }            /* 隐藏Plyr菜单 */            .plyr__menu, .plyr__menu__container { display: none !important; }            /* 隐藏通用上下文菜单 */            .context-menu, .contextmenu, .right-click-menu { display: none !important; }            [class*=\"context\"][class*=\"menu\"] { display: none !important; }            [class*=\"right-click\"] { display: none !important; }            /* 隐藏播放器设置菜单 */            [class*=\"setting\"][class*=\"menu\"], [class*=\"option\"][class*=\"menu\"] { display: none !important; }            /* 禁用用户选择 */            video, .dplayer, .video-js, [class*=\"player\"] {                -webkit-user-select: none !important;                -moz-user-select: none !important;                -ms-user-select: none !important;                user-select: none !important;                -webkit-touch-callout: none !important;            }        ';        document.head.appendChild(style);                /* 定期检查并隐藏菜单 */        setInterval(function() {            var menus = document.querySelectorAll('.dplayer-menu, .dplayer-contextmenu, .context-menu, .contextmenu, [class*=\"menu\"][class*=\"video\"], [class*=\"menu\"][class*=\"player\"]');            menus.forEach(function(menu) {                menu.style.display = 'none';                menu.style.visibility = 'hidden';                menu.style.opacity = '0';                menu.style.pointerEvents = 'none';            });        }, 100);                console.log('视频播放器菜单隐藏完成');    } catch(e) {        console.error('隐藏视频播放器菜单失败: ', e);    }})()";
        // First copy of the same menu-hiding script that InjectionRunnable sends, applied as soon
        // as the page reports finished.
        baseLoadProcessor.webView.evaluateJavascript(hideMenuScript, null);
        // Adds layout CSS: full-width images and videos, and player and fullscreen controls forced
        // visible and clickable. It then sets controls and sizes on videos, at once when the
        // document has loaded, else on DOMContentLoaded.
        baseLoadProcessor.webView.evaluateJavascript("javascript:(function() {var style = document.createElement('style');style.innerHTML = '/* PC端样式优化 */body { font-size: 14px !important; line-height: 1.4 !important; }.container { max-width: 100% !important; }img { max-width: 100% !important; height: auto !important; }/* 视频播放器优化 */video { width: 100% !important; height: auto !important; }.video-player, .player-container { width: 100% !important; }/* 确保视频播放器和控件可见 */.video-container, .player, [class*=\"video\"], [class*=\"player\"] {   display: block !important; visibility: visible !important; }/* 确保视频控制按钮可见和可点击 */.video-controls, .player-controls, [class*=\"control\"], .fullscreen-btn, [class*=\"fullscreen\"], [title*=\"全屏\"], [title*=\"fullscreen\"] {   display: block !important; visibility: visible !important;   pointer-events: auto !important; opacity: 1 !important; }/* 视频播放器hover效果 */video:hover + .video-controls, .video-player:hover .player-controls {   opacity: 1 !important; }';document.head.appendChild(style);/* 确保视频全屏功能正常 */var fitVideos = function() {  var videos = document.querySelectorAll('video');  videos.forEach(function(video) {    video.setAttribute('controls', 'controls');    video.setAttribute('controlsList', 'nodownload');    video.style.width = '100%';    video.style.height = 'auto';  });};if (document.readyState === 'loading') {  document.addEventListener('DOMContentLoaded', fitVideos);} else {  fitVideos();}})()", null);
        // Hides elements that load from listed ad hosts, along with permission and notification
        // dialogs matched by class. It replaces Notification.requestPermission and
        // permissions.query so both report denied, and makes getCurrentPosition call the error
        // callback with code 1. It wraps window.open to return null for URLs containing one ad
        // host and to pass all others through. Unlike the other scripts, this one has no
        // try/catch.
        baseLoadProcessor.webView.evaluateJavascript("javascript:(function() {/* 轻量级广告拦截和权限阻止 */var style = document.createElement('style');style.innerHTML = '/* 拦截广告 */iframe[src*=\"googleads\"], iframe[src*=\"doubleclick\"], [src*=\"googlesyndication\"] { display: none !important; }/* 隐藏权限请求弹窗 */.permission-dialog, .notification-dialog, [class*=\"permission\"], [class*=\"notification\"], .modal[data-type=\"permission\"] { display: none !important; }';document.head.appendChild(style);/* 阻止权限请求 */if (window.Notification) {  window.Notification.requestPermission = function() {    return Promise.resolve('denied');  };}/* 阻止其他权限API */if (navigator.permissions) {  navigator.permissions.query = function() {    return Promise.resolve({ state: 'denied' });  };}/* 阻止地理位置权限 */if (navigator.geolocation) {  navigator.geolocation.getCurrentPosition = function(success, error) {    if (error) error({ code: 1, message: 'Permission denied' });  };}/* 保留原生弹窗功能，只拦截广告弹窗 */var originalOpen = window.open;window.open = function(url, name, features) {  if (url && url.includes('googleads')) {    return null;  }  return originalOpen.call(window, url, name, features);};})()", null);
        // Re-inject scripts after the page has had time to build its player
        webView.postDelayed(new InjectionRunnable(this, 0), 500L);
        // Later passes: mode 1 at 2000 ms and mode 2 at 5000 ms both send only the menu hider.
        webView.postDelayed(new InjectionRunnable(this, 1), 2000L);
        webView.postDelayed(new InjectionRunnable(this, 2), 5000L);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.processor.progressBar.setVisibility(0);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        BaseLoadProcessor baseLoadProcessor = this.processor;
        // Blocked requests get an empty response
        if (BaseLoadProcessor.isBlockedUrl(baseLoadProcessor, uri)) {
            // A blocked resource gets an empty text body, so the page receives no content for it
            // and the request never goes to the network.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        BaseLoadProcessor baseLoadProcessor = this.processor;
        if (BaseLoadProcessor.isBlockedUrl(baseLoadProcessor, uri)) {
            return true;
        }
        if (!uri.contains("/play/") && !uri.contains("video")) {
            uri.contains("player");
            return false;
        }
        return false;
    }
}
