/*
 * Helpers for a launcher grid layout: they normalize string settings to fixed keys, clamp
 * requested sizes and compute rectangles into Rect objects that the caller supplies.
 * createGridState turns requested sizes and modes into a GridState. updateGridState later narrows
 * the column count of that state to fit a measured width. The rectangle helpers clear their output
 * with clearRect and return early on empty or out-of-range input, so callers get an all-zero Rect
 * on failure. The string normalizers go through normalizeKey and fall back to a default for
 * unknown values.
 */
package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class LayoutUtils {
    /**
     * Six fixed size pairs, each value between 1 and 3, held in an unmodifiable list.
     */
    public static final List gridSizes;

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Dimensions(1, 2));
        arrayList.add(new Dimensions(2, 1));
        arrayList.add(new Dimensions(2, 2));
        arrayList.add(new Dimensions(2, 3));
        arrayList.add(new Dimensions(3, 2));
        arrayList.add(new Dimensions(3, 3));
        gridSizes = Collections.unmodifiableList(arrayList);
    }

    /**
     * The upper bound is applied first and the lower bound last, so the result is min whenever min
     * > max; clamp(50, 8, 30) gives 30.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void clearRect(Rect target) {
        target.left = 0;
        target.top = 0;
        target.right = 0;
        target.bottom = 0;
    }

    public static String normalizeOpenTarget(String raw, boolean isTV) {
        String normalizeOpenMode = normalizeOpenMode(raw);
        // scroll_canvas is kept only when isTV is true; on other devices it becomes open_target.
        return ("scroll_canvas".equals(normalizeOpenMode) && !isTV) ? "open_target" : normalizeOpenMode;
    }

    public static boolean isSpecialEvent(LauncherItemEntity itemInfo) {
        // Null items are rejected, and both itemType and containerType must match the fixed codes.
        return itemInfo != null && itemInfo.itemType == 2000 && itemInfo.containerType == 1000;
    }

    public static boolean isMultiCellEvent(LauncherItemEntity itemInfo) {
        if (!isSpecialEvent(itemInfo)) {
            return false;
        }
        // Because of computeGridSize's argument order, spanH is clamped to 1..4 and spanV to 1..5,
        // so only a 1×1 span counts as single-cell.
        Dimensions computeGridSize = computeGridSize(((int) itemInfo.spanH), ((int) itemInfo.spanV), 5, 4);
        return isMultiCell(computeGridSize.width, computeGridSize.height);
    }

    public static boolean isMultiCell(int width, int height) {
        // Zero or negative sizes are never multi-cell; (1, 1) is false, while (2, 1) and (1, 3)
        // are true.
        return width >= 1 && height >= 1 && (width > 1 || height > 1);
    }

    public static String normalizeGridStyle(String raw) {
        // Null, empty or unknown styles map to stacked.
        return "four_grid".equals(normalizeKey(raw)) ? "four_grid" : "stacked";
    }

    public static String normalizeOpenMode(String raw) {
        return "scroll_canvas".equals(normalizeKey(raw)) ? "scroll_canvas" : "open_target";
    }

    /**
     * After toPositiveInt, the first value is bounded by maxRows and the second by maxWidth. For
     * example, computeGridSize(7.9f, 0f, 5, 4) gives Dimensions(4, 1). Limits below 1 are raised
     * to 1.
     */
    public static Dimensions computeGridSize(float max, float minItems, int maxWidth, int maxRows) {
        int max2 = Math.max(1, maxWidth);
        return new Dimensions(clamp(toPositiveInt(max), 1, Math.max(1, maxRows) ), clamp(toPositiveInt(minItems), 1, max2));
    }

    public static String normalizeOrientation(String raw) {
        String normalizeKey = normalizeKey(raw);
        // vertical_continuous_scroll collapses to vertical; anything else, including null, becomes
        // horizontal.
        return ("vertical".equals(normalizeKey) || "vertical_continuous_scroll".equals(normalizeKey)) ? "vertical" : "horizontal";
    }

    public static String normalizeKey(String raw) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * This is not a plain copy: the result is the centred square of source, so (0, 0, 100, 60)
     * becomes (20, 0, 80, 60).
     */
    public static Rect copyRect(Rect source) {
        Rect rect = new Rect();
        copyRectTo(source, rect);
        return rect;
    }

    // Largest square centered inside the given bounds.
    public static void fitSquareRect(int left, int top, int right, int bottom, Rect target) {
        // Inverted or zero-size bounds leave target all zero. An odd leftover puts the extra pixel
        // on the right or bottom: a width of 101 and height of 60 gives left = 20 and right = 80.
        clearRect(target);
        int max = Math.max(0, right - left);
        int max2 = Math.max(0, bottom - top);
        int min = Math.min(max, max2);
        if (min <= 0) {
            return;
        }
        int i = ((max - min) / 2) + left;
        int i2 = ((max2 - min) / 2) + top;
        target.left = i;
        target.top = i2;
        target.right = i + min;
        target.bottom = i2 + min;
    }

    public static void copyRectTo(Rect source, Rect target) {
        clearRect(target);
        // A null source yields an all-zero target.
        if (source == null) {
            return;
        }
        fitSquareRect(source.left, source.top, source.right, source.bottom, target);
    }

    public static float getInverseSpacing(int spacing) {
        // The result lies between 1/30 and 1/8.
        return 1.0f / ((float) clamp(spacing, 8, 30));
    }

    public static GridState createGridState(int requestedWidth, int requestedHeight, String openMode, int maxRows, int maxEntries, int itemCount, String gridStyle) {
        // Because of computeGridSize's argument order, requestedWidth is bounded by maxEntries and
        // requestedHeight by maxRows.
        Dimensions computeGridSize = computeGridSize(requestedWidth, requestedHeight, maxRows, maxEntries);
        int max = Math.max(1, computeGridSize.width);
        int max2 = Math.max(1, computeGridSize.height);
        int max3 = max * max2;
        String normalizeOpenMode = normalizeOpenMode(openMode);
        String normalizeGridStyle = normalizeGridStyle(gridStyle);
        boolean equals = "open_target".equals(normalizeOpenMode);
        // In open_target mode the last cell is reserved for the open button.
        int i = equals ? max3 - 1 : -1;
        int max4 = equals ? Math.max(0, max3 - 1) : max3;
        // Example: a 3 × 2 grid in open_target mode has 6 cells, the button at index 5 and room
        // for 5 items. 7 items set the overflow flag, and the item limit is
        // min(maxRows·maxEntries, 30, 5). Outside open_target the button index is −1 and every
        // cell can hold an item.
        return new GridState(computeGridSize.width, computeGridSize.height, max, max2, max4, equals, i, equals && itemCount > max4, Math.min(Math.min(Math.max(1, maxRows) * Math.max(1, maxEntries), 30), max4), normalizeOpenMode, normalizeGridStyle);
    }

    public static GridState updateGridState(GridState gridState, int itemCount, int availableWidth, int baseCellHeight, int borderWidth, float spacingRatio, float previewGap) {
        // Non-positive measurements return the input object unchanged.
        if (availableWidth <= 0 || baseCellHeight <= 0 || borderWidth <= 0) {
            return gridState;
        }
        // NaN, infinite or non-positive ratios fall back to fixed defaults.
        float f = Float.isNaN(spacingRatio) || Float.isInfinite(spacingRatio) || spacingRatio <= 0.0f ? 0.028571429f : spacingRatio;
        float f2 = Float.isNaN(previewGap) || Float.isInfinite(previewGap) || previewGap <= 0.0f ? 0.06666667f : previewGap;
        // Drop columns until each column is at least borderWidth wide.
        int max = Math.max(1, gridState.columns);
        while (max > 1) {
            int max2 = Math.max(1, max);
            float f3 = availableWidth;
            // Each gap is (int)(spacingRatio·width) and each side margin is
            // (int)(width·previewGap). With a width of 1000, the default ratios and a borderWidth
            // of 200, 4 columns give (1000 − 84 − 132)/4 = 196, which is too small. 3 columns then
            // give 812/3 = 270, and the loop stops. The count never drops below 1.
            if ((availableWidth - ((max2 - 1) * ((int) (f * f3))) - ((int) (f3 * f2) * 2)) / max2 >= borderWidth) {
                break;
            } else {
                max--;
            }
        }
        // Rows stay as they are, at least 1; only the column count is recomputed.
        int max3 = Math.max(1, gridState.rows);
        // When the column count is unchanged, no new GridState is built.
        if (max == gridState.columns && max3 == gridState.rows) {
            return gridState;
        }
        int max4 = Math.max(1, max * max3);
        boolean equals = "open_target".equals(gridState.openMode);
        int i = equals ? max4 - 1 : -1;
        int max5 = Math.max(0, max4 - (equals ? 1 : 0));
        // The item limit never exceeds the previous maxItems.
        return new GridState(gridState.requestedWidth, gridState.requestedHeight, max, max3, max5, equals, i, equals && itemCount > max5, Math.min(gridState.maxItems, max5), gridState.openMode, gridState.gridStyle);
    }

    public static float getInverseStride(int stride) {
        // The result lies between 1/80 and 1/20.
        return 1.0f / ((float) clamp(stride, 20, 80));
    }

    public static void computeGridCellRect(Rect container, int childIndex, int childCount, Rect result) {
        clearRect(result);
        if (container == null) {
            return;
        }
        // Cells are laid out in the centred square of container, not in the full container.
        Rect copyRect = copyRect(container);
        int min = Math.min(Math.max(0, copyRect.right - copyRect.left), Math.max(0, copyRect.bottom - copyRect.top));
        // At most four children are placed; any index outside 0..min(childCount, 4) − 1 gives an
        // all-zero result.
        int clamp = clamp(Math.max(0, childCount), 0, 4);
        if (min <= 0 || childIndex < 0 || childIndex >= clamp) {
            return;
        }
        int scaleFraction = ArgbUtils.scaleAtLeast(min, 0.06f, 1);
        // Two cells and one gap fill the side. index / 2 picks the row and index % 2 the column,
        // so indices 0 and 1 are the top pair and 2 and 3 the bottom pair.
        int max = Math.max(1, (min - scaleFraction) / 2);
        int i = childIndex / 2;
        int i2 = childIndex % 2;
        int i3 = copyRect.left + (i2 * (max + scaleFraction));
        int i4 = copyRect.top + (i * (max + scaleFraction));
        result.left = i3;
        result.top = i4;
        result.right = i3 + max;
        result.bottom = i4 + max;
    }

    /**
     * Here spacing acts as the card index and gridHeight as the card count, capped at 3; any other
     * index leaves cellRects all zero.
     */
    public static void computeStackedCardRect(Rect gridBounds, int spacing, int gridHeight, Rect cellRects) {
        Rect rect = gridBounds;
        int i = spacing;
        clearRect(cellRects);
        if (rect == null) {
            return;
        }
        int i2 = rect.left;
        int i3 = rect.top;
        int i4 = rect.right;
        int i5 = rect.bottom;
        clearRect(cellRects);
        int clamp = clamp(Math.max(0, gridHeight), 0, 3);
        int max = Math.max(0, i4 - i2);
        int max2 = Math.max(0, i5 - i3);
        if (max <= 0 || max2 <= 0 || i < 0 || i >= clamp) {
            return;
        }
        fitSquareRect(i2, i3, i4, i5, cellRects);
        int min = Math.min(Math.max(0, cellRects.right - cellRects.left), Math.max(0, cellRects.bottom - cellRects.top));
        if (min <= 0) {
            clearRect(cellRects);
            return;
        }
        int scaleFraction = ArgbUtils.scaleAtLeast(min, 0.82f, 1);
        int max3 = Math.max(0, min - scaleFraction);
        // Cards are spread evenly along the diagonal of the fitted square, with index 0 in the
        // bottom-right corner and the last index in the top-left. With a square side of 100, a
        // card side c and three cards, the offsets are 0, round((100 − c)/2) and 100 − c.
        int round = clamp == 1 ? 0 : Math.round((float) i / (clamp - 1) * max3);
        int i6 = cellRects.right - scaleFraction;
        int i7 = cellRects.bottom - scaleFraction;
        int i8 = i6 - round;
        int i9 = i7 - round;
        cellRects.left = i8;
        cellRects.top = i9;
        cellRects.right = i8 + scaleFraction;
        cellRects.bottom = i9 + scaleFraction;
    }

    public static int toPositiveInt(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 1;
        }
        // NaN, infinity and anything below 1 become 1; other values are floored, so 2.9 gives 2.
        return value < 1.0f ? 1 : Math.max(1, (int) Math.floor(value));
    }
}
