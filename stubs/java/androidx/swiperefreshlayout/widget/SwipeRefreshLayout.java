/*
 * Stand-in for the AndroidX SwipeRefreshLayout, which no registry serves as a jar: a container
 * around one scrolling child, where a downward drag that starts while the child is at its top
 * starts refreshing and calls the refresh listener.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragFromTop;
    private float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            dragFromTop = !refreshing && !getChildAt(0).canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragFromTop
                // The drag must go 64 dp down before it counts.
                && event.getY() - startY > 64 * getResources().getDisplayMetrics().density) {
            dragFromTop = false;
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
