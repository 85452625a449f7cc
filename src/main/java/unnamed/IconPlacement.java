package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Where an icon and its label sit in a preview cell (icon size, centre, label size and baseline,
 * badge or label width); and, made by {@link #from}, the card metrics of the launcher mode
 * selector: four cards a row between two side margins and three gaps.
 */
public final class IconPlacement {
    public float iconSize;
    public float labelSize;
    public float centerX;
    public float centerY;
    public float labelY;
    public float badgeSize;

    public int widthPixels;
    public float sideMargin;
    public float gap;
    // The same gap, under the name the mode selector layout reads.
    public float spacing;
    public float rowGap;
    public float topPadding;
    public float itemWidth;
    // Width over height of a card's screen preview.
    public float aspectRatio;

    public static IconPlacement from(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        IconPlacement placement = new IconPlacement();
        float density = metrics.density;
        placement.widthPixels = metrics.widthPixels;
        placement.sideMargin = 16f * density;
        placement.gap = 8f * density;
        placement.spacing = placement.gap;
        placement.rowGap = 12f * density;
        placement.topPadding = 28f * density;
        float available = Math.max(0f, metrics.widthPixels - 2f * placement.sideMargin - 3f * placement.gap);
        placement.itemWidth = Math.max(1, Math.round(available / 4f));
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        placement.aspectRatio = longSide > 0 && shortSide > 0 ? (float) shortSide / longSide : 0.5f;
        return placement;
    }
}
