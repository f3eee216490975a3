/*
 * Switches the video list to a tapped category tab: it resets paging in the shared manager, shows
 * progress, fetches on a background thread and recolors the tabs.
 */
package app.video;

import android.view.View;
import android.widget.TextView;

import com.cjsg.CloudManager;

import tasks.CategoryTask;

public final class CategoryClickListener implements View.OnClickListener {
    public final CloudManager manager;
    public final int category;
    public final TextView tab;
    
    public CategoryClickListener(CloudManager manager, int category, TextView tab) {
        this.manager = manager;
        this.category = category;
        this.tab = tab;
    }
    
    @Override
    public final void onClick(View view) {
        CloudManager m = manager;
        // Page resets to 1 so later scroll loads continue within the new category.
        m.page = 1;
        m.categoryId = category;
        m.progressView.setVisibility(View.VISIBLE);
        new Thread(new CategoryTask(category, 2, m)).start();
        // Highlight the selected tab, reset the others to white
        for (int i = 0; i < m.tabBar.getChildCount(); i++) {
            // Every tab bar child is cast to TextView, so any other child type throws, and the
            // selected tab is found by reference.
            TextView child = (TextView) m.tabBar.getChildAt(i);
            child.setTextColor(child != tab ? 0xFFFFFFFF : 0xFF667EEA);
        }
    }
}
