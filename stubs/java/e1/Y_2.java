/*
 * Stand-in for the AndroidX RecyclerView view holder: a is its item view.
 */
package e1;

import android.view.View;

public abstract class Y_2 {
    public final View a;

    public Y_2(View itemView) {
        this.a = itemView;
    }
}
