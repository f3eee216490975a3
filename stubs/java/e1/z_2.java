/*
 * Stand-in for the AndroidX RecyclerView adapter, as its callers name it: a() the item count,
 * c(holder, position) binds, d(parent) creates a holder. It serves the stand-in RecyclerView as
 * the framework list adapter, reusing a recycled cell's holder; its field a tells the list that
 * all data changed (b) or that a range was appended (c), and either redraws the list.
 */
package e1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class z_2 extends BaseAdapter {
    public final Observable a = new Observable();

    public abstract int a();

    public abstract void c(Y_2 holder, int position);

    public abstract Y_2 d(ViewGroup parent);

    @Override
    public final int getCount() {
        return a();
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
        Y_2 holder = convertView == null ? d(parent) : (Y_2) convertView.getTag();
        holder.a.setTag(holder);
        c(holder, position);
        return holder.a;
    }

    public final class Observable {
        public void b() {
            notifyDataSetChanged();
        }

        public void c(int start, int count) {
            notifyDataSetChanged();
        }
    }
}
