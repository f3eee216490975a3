/*
 * Stand-in for the AndroidX RecyclerView, which no registry serves as a jar: the framework's
 * GridView lays out, scrolls and reuses the cells of an Adapter, in as many columns as the
 * GridLayoutManager's span count, and each added OnScrollListener hears of every scroll that moved
 * the list.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView implements AbsListView.OnScrollListener {
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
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

    public void addOnScrollListener(OnScrollListener listener) {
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
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, dy);
        }
    }

    /** The list's cells: it serves the GridView as its adapter, reusing a recycled cell's holder. */
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** Redraws the list, as a change of all data does. */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return getItemCount();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
