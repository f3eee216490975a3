/*
 * Fills the manager's tab bar on the UI thread: a first tab for all videos (category 0), then one
 * tab per class of the site, each switching the list to its category when tapped.
 */
package ui;

import android.util.TypedValue;
import android.widget.TextView;

import app.video.CategoryClickListener;

import com.cjsg.CloudManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClassListTask implements Runnable {
    public final CloudManager manager;
    public final int mode;
    public final JSONArray classes;

    public ClassListTask(CloudManager manager, int mode, JSONArray classes) {
        this.manager = manager;
        this.mode = mode;
        this.classes = classes;
    }

    @Override
    public final void run() {
        addTab("全部", 0);
        for (int i = 0; i < classes.length(); i++) {
            JSONObject obj = classes.optJSONObject(i);
            addTab(obj.optString("type_name"), obj.optInt("type_id"));
        }
    }

    private void addTab(String name, int category) {
        CloudManager m = manager;
        TextView tab = new TextView(m);
        tab.setText(name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * m.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        // The first tab, all videos, starts selected.
        tab.setTextColor(m.tabBar.getChildCount() == 0 ? 0xFF667EEA : 0xFFFFFFFF);
        tab.setOnClickListener(new CategoryClickListener(m, category, tab));
        m.tabBar.addView(tab);
    }
}
