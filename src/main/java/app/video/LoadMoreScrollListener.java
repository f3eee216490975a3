/*
 * Triggers the next page load while the list scrolls, using the manager's loading flag to allow
 * only one page request at a time.
 */
package app.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjsg.CloudManager;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final CloudManager manager;
    public final GridLayoutManager layoutManager;
    
    public LoadMoreScrollListener(CloudManager manager, GridLayoutManager layoutManager) {
        this.manager = manager;
        this.layoutManager = layoutManager;
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CloudManager m = manager;
        // Load the next page once the last few items come into view
        if (!m.loading && layoutManager.findLastVisibleItemPosition() >= m.adapter.items.size() - 4 && !m.loading) {
            m.loading = true;
            m.page++;
            new Thread(new LoadTask(m, 0)).start();
        }
    }
}
