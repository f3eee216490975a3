/*
 * Opens a tapped cell's video: its page on the site in BaseLoadProcessor, titled with its name.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cjsg.BaseLoadProcessor;
import com.cjsg.R;

/**
 * Listener for one grid cell; onClick reads only the stored item to build the page request.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int mode;
    public final VideoItem item;

    public ItemClickListener(VideoAdapter adapter, int mode, VideoItem item) {
        this.adapter = adapter;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = view.getContext();
        Intent intent = new Intent(ctx, BaseLoadProcessor.class);
        // The page address is the play_url string resource formatted with the item's id, so the
        // second video, id "2", opens play_url filled with "2".
        intent.putExtra("url", ctx.getString(R.string.play_url, item.id));
        intent.putExtra("title", item.name);
        // The activity is started from the tapped view's own context; BaseLoadProcessor reads the
        // "url" and "title" extras in its onCreate.
        ctx.startActivity(intent);
    }
}
