package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A square badge drawn over a view once its drawable has loaded.
 */
public final class IconBadge {
    public final View view;
    public final int size;
    public Drawable drawable;

    public IconBadge(View view, int size) {
        this.view = view;
        this.size = size;
    }
}
