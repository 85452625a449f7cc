package unnamed;

import android.widget.ImageView;

/**
 * An image view waiting for an icon, with the tag of the request it waits for; a result for an
 * older tag is dropped.
 */
public final class IconHolder {
    public final ImageView view;
    public Object tag;

    public IconHolder(ImageView view, Object tag) {
        this.view = view;
        this.tag = tag;
    }
}
