/*
 * Robolectric tests of the list screen, run against a VideoSite that is started on the api_url
 * address before each test and stopped after it. Each test begins with a CloudManager whose tab
 * bar is built and whose first page of all videos is loaded. The await helper polls, sleeping and
 * then draining the main looper, so that work the background loads post with runOnUiThread gets
 * run. The tests cover the tabs, category switching, paging on scroll, rollback after failed
 * loads, JSON defaults, cell pictures and the tap that opens a page.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cjsg.BaseLoadProcessor;
import com.cjsg.CloudManager;
import com.cjsg.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    private VideoSite site;
    private CloudManager manager;
    private GridView grid;

    @Before
    public void start() throws Exception {
        // The site is created before the activity, so the two threads that CloudManager.onCreate
        // starts find it already listening.
        site = new VideoSite(RuntimeEnvironment.getApplication().getString(R.string.api_url));
        manager = Robolectric.buildActivity(CloudManager.class).setup().get();
        grid = manager.findViewById(R.id.videoList);
        // Waits for both visible ends of start-up: tabs in the bar and the progress view gone.
        await(() -> manager.tabBar.getChildCount() > 0 && manager.progressView.getVisibility() == View.GONE);
    }

    @After
    public void stop() {
        site.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 seconds; each idle runs whatever the background
        // threads have posted to the main looper by then.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Makes a timeout fail here, instead of letting later asserts read a half-loaded screen.
        assertTrue(done.getAsBoolean());
    }

    private String tabText(int index) {
        return ((TextView) manager.tabBar.getChildAt(index)).getText().toString();
    }

    private int tabColor(int index) {
        return ((TextView) manager.tabBar.getChildAt(index)).getCurrentTextColor();
    }

    private VideoItem item(int index) {
        // The adapter keeps a raw ArrayList, so each element needs a cast back to VideoItem.
        return (VideoItem) manager.adapter.items.get(index);
    }

    @Test
    public void startShowsTabsAndFirstPageOfAll() {
        // Four tabs: the all-videos tab first, then three classes from the site. Only tab 0 starts
        // highlighted.
        assertEquals(4, manager.tabBar.getChildCount());
        assertEquals("全部", tabText(0));
        assertEquals("动漫", tabText(3));
        assertEquals(0xFF667EEA, tabColor(0));
        assertEquals(0xFFFFFFFF, tabColor(1));
        // Category 0 asks without t: page 1 holds the first 20 videos of every category.
        assertEquals(20, manager.adapter.items.size());
        assertEquals("星际旅途", item(0).name);
        assertEquals("山河故人", item(1).name);
        // The grid is the RecyclerView, so its first child is the cell bound to item 0.
        assertEquals("星际旅途", ((TextView) grid.getChildAt(0).findViewById(R.id.videoTitle)).getText().toString());
    }

    @Test
    public void tabShowsItsCategoryAndIsHighlighted() throws Exception {
        // A tap shows the progress view at once, before the background load has answered.
        manager.tabBar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, manager.progressView.getVisibility());
        await(() -> manager.progressView.getVisibility() == View.GONE);
        // t=2 gives only the 17 series, from the first.
        assertEquals(17, manager.adapter.items.size());
        assertEquals("山河故人", item(0).name);
        assertEquals("繁花似锦", item(1).name);
        // Both categoryId and the highlight follow the tapped tab, and tab 0 goes back to white.
        assertEquals(2, manager.categoryId);
        assertEquals(0xFF667EEA, tabColor(2));
        assertEquals(0xFFFFFFFF, tabColor(0));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        // Selecting position 19, the last loaded item, scrolls the grid; that scroll is expected
        // to load page 2 and append it, giving 20 + 20 = 40 items.
        grid.setSelection(19);
        await(() -> manager.adapter.items.size() == 40);
        assertFalse(manager.loading);
        assertEquals(2, manager.page);
        assertEquals(40, grid.getAdapter().getCount());
        // Item 20 is the first of page 2, the 21st video. Only the path is compared, so the site's
        // host and port don't matter.
        assertEquals("/pic/21.png", URI.create(item(20).pic).getPath());
    }

    @Test
    public void failuresRollBackThePageAndHideProgress() throws Exception {
        // With the site stopped, every fetch fails. LoadTask runs here on the test thread, after
        // page and loading are set as they would be before a load of page 2.
        site.stop();
        manager.page = 2;
        manager.loading = true;
        new LoadTask(manager, 0).run();
        // The failed load takes page back from 2 to 1, clears loading and leaves the 20 items in
        // place.
        assertEquals(1, manager.page);
        assertFalse(manager.loading);
        assertEquals(20, manager.adapter.items.size());

        // A category tap while the site is down still hides the progress view, and the list keeps
        // page 1 of all videos.
        manager.tabBar.getChildAt(1).performClick();
        await(() -> manager.progressView.getVisibility() == View.GONE);
        assertEquals("星际旅途", item(0).name);
        assertEquals(20, manager.adapter.items.size());
    }

    @Test
    public void aPageWithoutAnIdFailsWhileAMissingNameTakesTheDefault() throws Exception {
        site.stop();
        URI api = URI.create(manager.apiUrl());
        String[] body = {"{\"list\":[{\"vod_id\":51}]}"};
        // A JDK HttpServer takes the site's host and port and answers every request under the API
        // path with body[0]. The one-element array lets each load below get a different body from
        // the same handler.
        HttpServer server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        server.createContext(api.getPath(), exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            manager.page = 2;
            manager.loading = true;
            new LoadTask(manager, 0).run();
            // vod_id 51 becomes the string "51"; the missing vod_name falls back to the default
            // name and the missing vod_pic to an empty string.
            assertEquals("51", item(20).id);
            assertEquals("未命名", item(20).name);
            assertEquals("", item(20).pic);

            // The second object has no vod_id, so reading it throws and the whole page is refused:
            // even vod_id 52 is not added, the items stay at 21, page goes back from 3 to 2 and
            // loading is cleared.
            body[0] = "{\"list\":[{\"vod_id\":52},{\"vod_name\":\"无编号\"}]}";
            manager.page = 3;
            manager.loading = true;
            new LoadTask(manager, 0).run();
            assertEquals(21, manager.adapter.items.size());
            assertEquals(2, manager.page);
            assertFalse(manager.loading);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cellsShowTheirPictureOrADarkBackground() throws Exception {
        // The holder is created and bound directly, the way the grid's adapter calls do it.
        VideoViewHolder holder = (VideoViewHolder) manager.adapter.onCreateViewHolder(grid, 0);
        manager.adapter.onBindViewHolder(holder, 0);
        assertEquals("星际旅途", holder.title.getText().toString());
        // The picture arrives asynchronously, so the test waits until a bitmap is set.
        await(() -> holder.thumb.getDrawable() != null);
        assertTrue(holder.thumb.getDrawable() instanceof BitmapDrawable);
        // Recycled for an item without a picture, the cell loses its picture and the load still pending.
        manager.adapter.onBindViewHolder(holder, 1);
        manager.adapter.onBindViewHolder(holder, 6);
        assertNull(holder.thumb.getDrawable());
        // Waiting 300 ms and then idling gives position 1's picture time to arrive. The drawable
        // stays null, so it was not applied to the holder that was rebound to position 6.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(holder.thumb.getDrawable());

        VideoViewHolder plain = (VideoViewHolder) manager.adapter.onCreateViewHolder(grid, 0);
        // Video 7 has no picture.
        manager.adapter.onBindViewHolder(plain, 6);
        // With no picture, the cell shows a 0xFF333333 background colour and no image.
        assertEquals(0xFF333333, ((ColorDrawable) plain.thumb.getBackground()).getColor());
        assertNull(plain.thumb.getDrawable());
    }

    @Test
    public void tappingACellOpensItsPage() {
        // Cell 1 is item index 1, id "2". Its click must start BaseLoadProcessor with play_url
        // filled with "2" and the item's name as title.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(BaseLoadProcessor.class.getName(), intent.getComponent().getClassName());
        assertEquals(manager.getString(R.string.play_url, "2"), intent.getStringExtra("url"));
        assertEquals("山河故人", intent.getStringExtra("title"));
    }
}
