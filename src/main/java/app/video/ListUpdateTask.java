/*
 * Applies fetched video items to the adapter on the UI thread: mode 0 appends a page and clears
 * the loading flag, and any other mode replaces the whole list and hides the progress view.
 */
package app.video;

import android.view.View;

import com.cjsg.CloudManager;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final CloudManager manager;
    public final List items;
    
    public ListUpdateTask(CloudManager manager, ArrayList items, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.items = items;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            default:
                CloudManager m = manager;
                VideoAdapter adapter = m.adapter;
                // The adapter takes this same list, so later mode 0 appends grow it.
                adapter.items = items;
                adapter.notifyDataSetChanged();
                m.progressView.setVisibility(View.GONE);
                break;
            case 0:
                CloudManager m2 = manager;
                VideoAdapter adapter2 = m2.adapter;
                // Start is the old size, so 20 existing plus 20 new items gives start 20 and count
                // 20.
                int start = adapter2.items.size();
                List current = adapter2.items;
                current.addAll(items);
                // Notify observers of the appended range
                adapter2.notifyItemRangeInserted(start, items.size());
                m2.loading = false;
                break;
        }
    }
}
