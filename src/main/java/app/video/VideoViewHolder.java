/*
 * Holds a grid cell's views, looked up once by VideoAdapter.onCreateViewHolder and filled on
 * every bind.
 */
package app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;
    public TextView title;
    public TextView meta;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
