/*
 * Runs a loading step chosen by mode against the shared manager: mode 0 fetches a page of videos
 * and posts an append to the UI thread, mode 1 fetches the category list, mode 2 undoes a failed
 * page load, and any other mode hides the progress view.
 */
package app.video;

import android.view.View;

import com.cjsg.CloudManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.ClassListTask;

public final class LoadTask implements Runnable {
    public final int mode;
    public final CloudManager manager;
    
    public LoadTask(CloudManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        CloudManager m = manager;
        switch (mode) {
            case 0:
                int i = CloudManager.counter;
                m.getClass();
                try {
                    String str;
                    // Category 0 omits the t parameter, while category 5 on page 3 gives the query
                    // ?ac=list&t=5&pg=3&limit=20.
                    if (m.categoryId == 0) {
                        str = m.apiUrl() + "?ac=list&pg=" + m.page + "&limit=20";
                    } else {
                        str = m.apiUrl() + "?ac=list&t=" + m.categoryId + "&pg=" + m.page + "&limit=20";
                    }
                    JSONArray ja = new JSONObject(m.fetch(str)).getJSONArray("list");
                    ArrayList items = new ArrayList();
                    for (int i2 = 0; i2 < ja.length(); i2++) {
                        JSONObject obj = ja.getJSONObject(i2);
                        // A missing or non-integer vod_id throws and fails the whole page, while a
                        // missing name falls back to a default and a missing pic becomes an empty
                        // string.
                        items.add(new VideoItem(String.valueOf(obj.getInt("vod_id")), obj.optString("vod_name", "未命名"), obj.optString("vod_pic")));
                    }
                    m.runOnUiThread(new ListUpdateTask(m, items, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The rollback runs on the UI thread, so page 4 drops back to 3 and loading
                    // clears, letting the next scroll retry page 4.
                    m.runOnUiThread(new LoadTask(m, 2));
                }
                break;
            case 1:
                int j = CloudManager.counter;
                m.getClass();
                try {
                    // Only the class array of a one-item first page is read, and failures are just
                    // logged.
                    String resp = m.fetch(m.apiUrl().concat("?ac=list&pg=1&limit=1"));
                    JSONArray ja2 = new JSONObject(resp).getJSONArray("class");
                    m.runOnUiThread(new ClassListTask(m, 9, ja2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Roll back the page after a failed load
                m.page--;
                m.loading = false;
                break;
            default:
                m.progressView.setVisibility(View.GONE);
                break;
        }
    }
}
