/*
 * Binds video items to grid cells: onCreateViewHolder inflates a cell, keeps its thumbnail, title
 * and meta views in a holder; onBindViewHolder fills it from an item. A non-empty picture URL
 * is loaded through Glide into the image view, with options picked by the view's scale type, and
 * cells without one get a plain dark background. Each bind also attaches a click listener for its
 * item.
 * A cell without a picture first loses any earlier one.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.cjsg.R;

import java.util.List;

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
            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
            RequestBuilder load = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(pic).j().e();
            DownsampleStrategy strategy = DownsampleStrategy.CENTER_OUTSIDE;
            RequestBuilder builder = load.transform(new CenterCrop());
            Util.assertMainThread();
            Preconditions.checkNotNull(imageView);
            
            // Pick the transformation that matches the view's scale type
            BaseRequestOptions<?> fullOptions = builder;
            // Scale-type options apply when no transformation is set, isTransformationAllowed is
            // set and the view has a scale type; each case replaces fullOptions with options built
            // from builder.clone(), and unmatched scale types keep the builder.
            if (!BaseRequestOptions.isSet(builder.fields, BaseRequestOptions.TRANSFORMATION) && builder.isTransformationAllowed && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        fullOptions = builder.clone().optionalTransform(strategy, new CenterCrop());
                        break;
                    case CENTER_INSIDE:
                        fullOptions = builder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        fullOptions.isScaleOnlyOrNoTransform = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        fullOptions = builder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                        fullOptions.isScaleOnlyOrNoTransform = true;
                        break;
                    case FIT_XY:
                        fullOptions = builder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        fullOptions.isScaleOnlyOrNoTransform = true;
                        break;
                    default:
                        break;
                }
            }
            ImageViewTarget target;
            // Bitmap targets for exactly Bitmap transcodes, drawable targets for Drawable or any
            // subclass, and any other type throws.
            if (Bitmap.class.equals(builder.transcodeClass)) {
                target = new BitmapImageViewTarget(imageView);
            } else if (Drawable.class.isAssignableFrom(builder.transcodeClass)) {
                target = new DrawableImageViewTarget(imageView);
            } else {
                throw new IllegalArgumentException("Unhandled class: " + builder.transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            builder.into(target, fullOptions);
        } else {
            // Without a URL nothing is loaded: the cell's earlier picture and any load still
            // pending for it are cleared, and it gets a fixed dark background.
            Context context = itemView.getContext();
            Glide.get(context).getRequestManagerRetriever().get(context).clear(imageView);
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
