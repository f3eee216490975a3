/*
 * Holds a grid cell's views, looked up once by VideoAdapter.d and filled on every bind.
 */
package app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.Y_2;

public final class VideoViewHolder extends Y_2 {
    public ImageView thumb;
    public TextView title;
    public TextView meta;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
