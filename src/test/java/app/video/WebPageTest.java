/*
 * Robolectric tests of BaseLoadProcessor and of the LogManager player it opens. Before each test,
 * the activity is built with play_url for id "1" and a title, and the shadow of its WebView is
 * kept to read the loaded URL, the clients, the reload count and the "Android" interface. The
 * tests call the PageLoadClient and VideoChromeClient callbacks by hand, swap in a WebView that
 * records every script it is asked to evaluate, and pass hand-made requests to the ad filter.
 * Rhino compiles each injected script to prove that it parses.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cjsg.BaseLoadProcessor;
import com.cjsg.LogManager;
import com.cjsg.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private String url;
    private BaseLoadProcessor processor;
    private ShadowWebView web;

    @Before
    public void open() {
        url = RuntimeEnvironment.getApplication().getString(R.string.play_url, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseLoadProcessor.class)
                .putExtra("url", url).putExtra("title", "星际旅途");
        // setup() runs onCreate, so the clients, the bridge and the first loadUrl are already in
        // place.
        processor = Robolectric.buildActivity(BaseLoadProcessor.class, intent).setup().get();
        web = shadowOf(processor.webView);
    }

    /**
     * A fixed request: apart from its URL, it is a GET with no headers, not for the main frame,
     * not a redirect and made without a gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void pageLoadsWithItsClientsAndBridge() {
        // The loaded URL and the window title both come from the intent extras set in open().
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("星际旅途", processor.getTitle());
        assertTrue(processor.webView.getSettings().getJavaScriptEnabled());
        PageLoadClient client = (PageLoadClient) web.getWebViewClient();
        assertTrue(web.getWebChromeClient() instanceof VideoChromeClient);

        // onPageStarted shows the progress bar. onPageFinished hides it and also ends a
        // pull-to-refresh, which is switched on by hand here so that this can be seen.
        client.onPageStarted(processor.webView, url, null);
        assertEquals(View.VISIBLE, processor.progressBar.getVisibility());
        processor.swipeRefreshLayout.setRefreshing(true);
        client.onPageFinished(processor.webView, url);
        assertEquals(View.GONE, processor.progressBar.getVisibility());
        assertFalse(processor.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullingDownFromTheTopReloads() {
        long now = SystemClock.uptimeMillis();
        // A touch down at y 10 and a move to y 400 form a long pull from the top.
        // SwipeRefreshLayout starts refreshing, and its listener reloads the WebView exactly once.
        processor.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        processor.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertTrue(processor.swipeRefreshLayout.isRefreshing());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void scriptsAreInjectedOnFinishAndAtHalfTwoAndFiveSeconds() {
        List<String> sent = new ArrayList<>();
        WebView page = processor.webView;
        // The field is replaced after the page has loaded. The scripts still land in sent, even
        // though onPageFinished gets the old view, because the client evaluates them through
        // processor.webView.
        processor.webView = new WebView(processor) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                sent.add(script);
            }
        };
        web.getWebViewClient().onPageFinished(page, url);
        // Three scripts go out on finish: the first is kept as menuHider, and the third names
        // googleads.
        assertEquals(3, sent.size());
        String menuHider = sent.get(0);
        assertTrue(sent.get(2).contains("googleads"));

        // Time moves only on the paused main looper. At 500 ms three more scripts arrive: the
        // overscroll one, the MutationObserver one and the menu hider again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(6, sent.size());
        assertTrue(sent.get(3).contains("overscrollBehavior"));
        assertTrue(sent.get(4).contains("MutationObserver"));
        assertEquals(menuHider, sent.get(5));

        // At 2 s (500 + 1500 ms) one more menu hider runs, and at 5 s (2000 + 3000 ms) another, so
        // the menu hider runs four times in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of(menuHider), sent.subList(6, sent.size()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of(menuHider, menuHider), sent.subList(6, sent.size()));
        // Every script is valid JavaScript as sent, on one line.
        Context js = Context.enter();
        try {
            for (String script : sent) {
                // compileString only parses, with no scope run, so any syntax error throws and
                // fails the test.
                js.compileString(script, "page", 1, null);
            }
        } finally {
            Context.exit();
        }
    }

    @Test
    public void adRequestsAreAnsweredEmptyAndAdNavigationsCancelled() throws Exception {
        PageLoadClient client = (PageLoadClient) web.getWebViewClient();
        WebView view = processor.webView;
        // An ad host gets a response whose stream is empty, and the first read returns -1. The
        // page's own URL gets null, so the WebView loads it itself.
        assertEquals(-1, client.shouldInterceptRequest(view, request("https://googleads.g.doubleclick.net/ad.js")).getData().read());
        assertNull(client.shouldInterceptRequest(view, request(url)));
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://pagead2.googlesyndication.com/click")));
        // Only the host is matched, as in isBlockedUrl, so "doubleclick" in the query of a page
        // URL is not cancelled.
        assertFalse(client.shouldOverrideUrlLoading(view, request(url + "?from=doubleclick")));
    }

    @Test
    public void fullScreenShowsThePageVideoAndHidingRestoresThePage() {
        VideoChromeClient chrome = (VideoChromeClient) web.getWebChromeClient();
        ViewGroup content = processor.findViewById(android.R.id.content);
        // Counts how often the custom view callback is invoked.
        int[] hidden = {0};
        // A hide with nothing shown changes nothing: the WebView stays visible and the content
        // view keeps its single child.
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, processor.webView.getVisibility());
        assertEquals(1, content.getChildCount());

        View video = new View(processor);
        // Showing the video adds it as the content view's second child and hides the WebView.
        chrome.onShowCustomView(video, () -> hidden[0]++);
        assertSame(video, content.getChildAt(1));
        assertEquals(View.GONE, processor.webView.getVisibility());
        chrome.onHideCustomView();
        // The second hide does nothing, so the callback runs once in total.
        chrome.onHideCustomView();
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, processor.webView.getVisibility());
        assertEquals(1, hidden[0]);
    }

    @Test
    public void chromeShowsProgressSwallowsConsoleAndDeniesPermissions() {
        VideoChromeClient chrome = (VideoChromeClient) web.getWebChromeClient();
        // The page progress, here 40, goes straight into the progress bar.
        chrome.onProgressChanged(processor.webView, 40);
        assertEquals(40, processor.progressBar.getProgress());
        // Returns true, marking the message as handled, even for null.
        assertTrue(chrome.onConsoleMessage(null));
        boolean[] denied = {false};
        // A camera request from the page's own origin is still denied.
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(url);
            }

            public String[] getResources() {
                return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
            }

            public void deny() {
                denied[0] = true;
            }
        });
        assertTrue(denied[0]);
    }

    @Test
    public void playFromThePageOpensThePlayer() {
        // A bridge with no host set starts no activity.
        new PlayerJsBridge().play("http://127.0.0.1/a.mp4", "a");
        assertNull(shadowOf(processor).getNextStartedActivity());

        ((PlayerJsBridge) web.getJavascriptInterface("Android")).play(url + ".mp4", "星际旅途");
        Intent intent = shadowOf(processor).getNextStartedActivity();
        assertEquals(LogManager.class.getName(), intent.getComponent().getClassName());
        assertEquals(url + ".mp4", intent.getStringExtra("url"));
        assertEquals("星际旅途", intent.getStringExtra("title"));
    }

    @Test
    public void playerPlaysTheUrlUnderItsTitle() {
        Intent intent = new Intent(processor, LogManager.class).putExtra("url", url + ".mp4").putExtra("title", "星际旅途");
        // Builds the player with the same extras that play sends. The VideoView must hold that URI
        // and be in the started state.
        LogManager player = Robolectric.buildActivity(LogManager.class, intent).setup().get();
        assertEquals("星际旅途", ((TextView) player.findViewById(R.id.playerTitle)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.playerVideo));
        assertEquals(url + ".mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
