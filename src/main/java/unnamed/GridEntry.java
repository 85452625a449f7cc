package unnamed;

import android.widget.ImageView;

/** One app of the start panel's recent or recommended grid: its key and the icon view showing it. */
public final class GridEntry {
    public final String key;
    public final ImageView icon;

    public GridEntry(String key, ImageView icon) {
        this.key = key;
        this.icon = icon;
    }
}
