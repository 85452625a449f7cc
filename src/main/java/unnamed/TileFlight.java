package unnamed;

import android.graphics.RectF;

/**
 * One frame of a tile flying into or out of a folder, relative to the tile's own top-left: the
 * tile's bounds, its icon's area and its label's alpha.
 */
public final class TileFlight {
    public final RectF bounds;
    public final RectF iconArea;
    public final float labelAlpha;

    public TileFlight(RectF bounds, RectF iconArea, float labelAlpha) {
        this.bounds = bounds;
        this.iconArea = iconArea;
        this.labelAlpha = labelAlpha;
    }
}
