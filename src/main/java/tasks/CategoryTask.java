/*
 * Fetches page 1 of a category on a background thread and posts it to the manager's UI thread to
 * replace the list; a failed fetch only hides the progress view.
 */
package tasks;

import app.video.ListUpdateTask;
import app.video.LoadTask;
import app.video.VideoItem;

import com.cjsg.CloudManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryTask implements Runnable {
    public final int category;
    public final int mode;
    public final CloudManager manager;

    public CategoryTask(int category, int mode, CloudManager manager) {
        this.category = category;
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        CloudManager m = manager;
        try {
            // The same query as LoadTask's page loads, on page 1; category 0 leaves out t.
            String url = category == 0
                    ? m.apiUrl() + "?ac=list&pg=1&limit=20"
                    : m.apiUrl() + "?ac=list&t=" + category + "&pg=1&limit=20";
            JSONArray ja = new JSONObject(m.fetch(url)).getJSONArray("list");
            ArrayList items = new ArrayList();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject obj = ja.getJSONObject(i);
                items.add(new VideoItem(String.valueOf(obj.getInt("vod_id")), obj.optString("vod_name", "未命名"), obj.optString("vod_pic")));
            }
            m.runOnUiThread(new ListUpdateTask(m, items, 1));
        } catch (Exception e) {
            e.printStackTrace();
            m.runOnUiThread(new LoadTask(m, 3));
        }
    }
}
