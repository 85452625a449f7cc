/*
 * View holder whose container and icon views are not set by the constructor; callers assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends ViewHolderBase {
    public View container;
    public ImageView icon;

    public ImageViewHolder(View rootView) {
        super(rootView);
    }
}
