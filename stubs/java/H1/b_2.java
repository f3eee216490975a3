/*
 * Stand-in for Glide's image view targets: variant 0 sets the picture on the view as a bitmap,
 * variant 1 as a drawable.
 */
package H1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class b_2 {
    public final ImageView view;
    private final int variant;

    public b_2(ImageView view, int variant) {
        this.view = view;
        this.variant = variant;
    }

    public void set(Bitmap bitmap) {
        if (variant == 0) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
