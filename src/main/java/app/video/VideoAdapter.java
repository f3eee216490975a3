/*
 * Binds video items to grid cells: onCreateViewHolder inflates a cell and caches its thumbnail,
 * title and meta views in a holder, and onBindViewHolder fills that holder from the item at a
 * position. A non-empty picture URL is loaded through Glide into the image view, with options
 * picked by the view's scale type, and cells without one lose any earlier picture and get a plain
 * dark background. Each bind also attaches a click listener for its item.
 */
package app.video;

import K1.q_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.k_2;
import com.bumptech.glide.m_2;
import com.cjsg.R;

import java.util.List;

import y1.u_2;

public final class VideoAdapter extends RecyclerView.Adapter {
    public List items;
    public L.d_2 itemDecor;
    
    @Override
    public final int getItemCount() {
        // Items must be set, as ListUpdateTask does, before the list asks for its size.
        return items.size();
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        VideoViewHolder holder = (VideoViewHolder) vh;
        VideoItem item = (VideoItem) items.get(pos);
        holder.title.setText(item.name);
        holder.meta.setText("");
        ImageView imageView = holder.thumb;
        String pic = item.pic;
        View itemView = holder.itemView;
        if (pic != null && !pic.isEmpty()) {
            Context context = itemView.getContext();
            K1.h_2.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            m_2 d = com.bumptech.glide.b_2.a(context).j.b(context);
            d.getClass();
            k_2 load = (k_2) ((k_2) new k_2(d.f, d, Drawable.class, d.g).y(pic).j()).e();
            load.getClass();
            y1.m_2 strategy = y1.m_2.d;
            k_2 k2 = (k_2) load.r(new y1.g_2());
            k2.getClass();
            q_2.a();
            K1.h_2.b(imageView);
            
            // Pick the transformation that matches the view's scale type
            G1.a_2 fullOptions = k2;
            // Scale-type options apply only when the flag test on k2.f with 2048 is false, k2.s is
            // set and the view has a scale type; each case replaces fullOptions with options built
            // from k2.clone(), and unmatched scale types keep k2.
            if (!G1.a_2.g(k2.f, 2048) && k2.s && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        fullOptions = k2.clone().h(strategy, new y1.g_2());
                        break;
                    case CENTER_INSIDE:
                        fullOptions = k2.clone().h(y1.m_2.c, new y1.h_2());
                        fullOptions.D = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        fullOptions = k2.clone().h(y1.m_2.b, new u_2());
                        fullOptions.D = true;
                        break;
                    case FIT_XY:
                        fullOptions = k2.clone().h(y1.m_2.c, new y1.h_2());
                        fullOptions.D = true;
                        break;
                    default:
                        break;
                }
            }
            k2.I.c.getClass();
            H1.b_2 target;
            // The target variant follows k2.H: 0 for exactly Bitmap, 1 for Drawable or any
            // subclass, and any other type throws.
            if (Bitmap.class.equals(k2.H)) {
                target = new H1.b_2(imageView, 0);
            } else if (Drawable.class.isAssignableFrom(k2.H)) {
                target = new H1.b_2(imageView, 1);
            } else {
                throw new IllegalArgumentException("Unhandled class: " + k2.H + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            k2.x((H1.b_2) target, fullOptions);
        } else {
            // Without a URL nothing is loaded: the cell's earlier picture and any load still
            // pending for it are cleared, and it gets a fixed dark background.
            Context context = itemView.getContext();
            com.bumptech.glide.b_2.a(context).j.b(context).clear(imageView);
            imageView.setBackgroundColor(0xFF333333);
        }
        // A new listener is made on every bind, so a recycled cell's listener always carries its
        // current item.
        itemView.setOnClickListener(new ItemClickListener(this, 2, item));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with attachToRoot false, and its views are looked up once here and
        // reused by onBindViewHolder on every bind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_cell, parent, false);
        VideoViewHolder vh = new VideoViewHolder(v);
        vh.thumb = (ImageView) v.findViewById(R.id.videoThumb);
        vh.title = (TextView) v.findViewById(R.id.videoTitle);
        vh.meta = (TextView) v.findViewById(R.id.videoMeta);
        return vh;
    }
}
