/*
 * Stand-in for the AndroidX RecyclerView scroll listener: b(recyclerView, dx, dy) after a scroll.
 */
package e1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class K_2 {
    public void b(RecyclerView recyclerView, int dx, int dy) {
    }
}
