/*
 * Stand-in for the AndroidX RecyclerView, which no registry serves as a jar: the framework's
 * GridView lays out, scrolls and reuses the cells of an e1.z_2 adapter, in as many columns as the
 * GridLayoutManager's span count, and each added e1.K_2 hears of every scroll that moved the list.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import e1.K_2;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView implements AbsListView.OnScrollListener {
    private final List<K_2> scrollListeners = new ArrayList<>();
    private int lastFirst;
    private int lastTop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.view = this;
        setNumColumns(layoutManager.spanCount);
    }

    public void addOnScrollListener(K_2 listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
        View firstChild = getChildAt(0);
        int top = firstChild == null ? 0 : firstChild.getTop();
        if (first == lastFirst && top == lastTop) {
            return; // a layout that moved nothing
        }
        int rowHeight = firstChild == null ? 0 : firstChild.getHeight();
        int dy = (first - lastFirst) / getNumColumns() * rowHeight + lastTop - top;
        lastFirst = first;
        lastTop = top;
        for (K_2 listener : new ArrayList<>(scrollListeners)) {
            listener.b(this, 0, dy);
        }
    }
}
