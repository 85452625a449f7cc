package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One tile of a preview: its key (a tile's label), its type (0: a quick tile), its bounds and the
 * icon to fall back on. TileGridView cuts them from a folder preview for PrivateSpaceHeader's
 * burst; PreviewRenderer lists the action center's quick tiles so.
 */
public final class PreviewItem {
    public String key = "";
    public int type;
    public RectF bounds = new RectF();
    public Bitmap fallbackIcon;

    public PreviewItem() {
    }

    /** A labelled tile cut from a preview: its label as key, its bitmap and its screen bounds. */
    public PreviewItem(String label, Bitmap fallbackIcon, RectF bounds) {
        this.key = label;
        this.fallbackIcon = fallbackIcon;
        this.bounds = bounds;
    }
}
