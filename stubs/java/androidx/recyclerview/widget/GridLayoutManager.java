/*
 * Stand-in for the AndroidX GridLayoutManager: the span count that its RecyclerView takes as its
 * number of columns, and the adapter position of the last visible item.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;
    RecyclerView view;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int findLastVisibleItemPosition() {
        return view.getLastVisiblePosition();
    }
}
