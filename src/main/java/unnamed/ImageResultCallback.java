package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Result of a background icon load for a list row. Kind 1: IconItemHolder's bind; the icon is
 * shown only if no later bind of the same holder started meanwhile (its number still matches).
 */
public final class ImageResultCallback implements Consumer2 {
    public final int kind;
    public final IconItemHolder holder;
    public final int requestId;
    public final ImageView imageView;

    public ImageResultCallback(IconItemHolder holder, int requestId, ImageView imageView, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.requestId = requestId;
        this.imageView = imageView;
    }

    @Override
    public final void accept(Object value) {
        if (this.holder.requestCount != this.requestId) {
            return;
        }
        if (value instanceof Drawable) {
            this.imageView.setImageDrawable((Drawable) value);
        } else if (value instanceof Bitmap) {
            this.imageView.setImageBitmap((Bitmap) value);
        } else {
            this.imageView.setImageDrawable(null);
        }
    }
}
