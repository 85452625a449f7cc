package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of an open metro folder band (MetroTileLayout.createFolderLayout): a header of
 * 52dp plus topOffset with the folder's name, then the folder's tiles in the tile grid (one slot
 * per placement, in tile units of tileUnit with tileGap between them, from startX). Bounds are
 * {left, top, right, bottom} in the band's coordinates. Tiles at or below startIndex move down by
 * the band's height less baseOffset.
 */
public final class FolderLayout {
    public static final float HEADER_DP = 52f;
    public static final float PADDING_DP = 8f;

    public final float tileUnit;
    public final float tileGap;
    public final float startX;
    public final float contentWidth;
    public final int width;
    public final float density;
    public final int startIndex;
    public final int spanCount;
    public final int nameHeight;
    public final int topOffset;
    public final float baseOffset;
    public final List<int[]> slots = new ArrayList<>();
    private int rows;

    public FolderLayout(float tileUnit, float tileGap, float startX, float contentWidth, int width, float density,
            int startIndex, int spanCount, List placements, int nameHeight) {
        this.tileUnit = tileUnit;
        this.tileGap = tileGap;
        this.startX = startX;
        this.contentWidth = contentWidth;
        this.width = width;
        this.density = density;
        this.startIndex = startIndex;
        this.spanCount = spanCount;
        this.nameHeight = nameHeight;
        this.topOffset = dpToPx(PADDING_DP);
        // The gap above the band is already there in the grid.
        this.baseOffset = tileGap;
        int header = dpToPx(HEADER_DP) + topOffset;
        if (placements != null) {
            for (Object item : placements) {
                Placement placement = (Placement) item;
                int columns = placement.shape == null ? 1 : placement.shape.columns;
                int rowSpan = placement.shape == null ? 1 : placement.shape.rows;
                int left = Math.round(TileGeometry.cellStart(tileUnit, tileGap, placement.column, startX));
                int top = header + Math.round(TileGeometry.cellStart(tileUnit, tileGap, placement.row, 0f));
                int right = left + Math.round(columns * tileUnit + (columns - 1) * tileGap);
                int bottom = top + Math.round(rowSpan * tileUnit + (rowSpan - 1) * tileGap);
                slots.add(new int[]{left, top, right, bottom});
                rows = Math.max(rows, placement.row + rowSpan);
            }
        }
    }

    public final int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    public final int getWidth() {
        return width;
    }

    /** Header, the rows of tiles with their gaps, and a bottom padding. */
    public final int getFolderHeight() {
        float grid = rows == 0 ? 0f : rows * tileUnit + (rows - 1) * tileGap;
        return Math.round(dpToPx(HEADER_DP) + topOffset + grid + dpToPx(PADDING_DP) + tileGap);
    }

    /** The band's top in the tile layout: the start of grid row startIndex below contentOrigin. */
    public final int computeTop(int contentOrigin) {
        return Math.round(TileGeometry.cellStart(tileUnit, tileGap, startIndex, contentOrigin));
    }

    /** Slot i's bounds; past the last slot, the last one's (or an empty rect at the grid start). */
    public final int[] getSlotBounds(int index) {
        if (slots.isEmpty()) {
            int top = dpToPx(HEADER_DP) + topOffset;
            return new int[]{Math.round(startX), top, Math.round(startX), top};
        }
        int[] bounds = slots.get(Math.max(0, Math.min(index, slots.size() - 1)));
        return new int[]{bounds[0], bounds[1], bounds[2], bounds[3]};
    }

    /** The name as shown: vertically centred in the header. */
    public final int[] getDefaultBounds() {
        int top = topOffset + Math.max(0, (dpToPx(HEADER_DP) - nameHeight) / 2);
        return new int[]{Math.round(startX), top, Math.round(startX + contentWidth), top + nameHeight};
    }

    /** The name while it is edited: with room for the field's padding around the text. */
    public final int[] getEditingBounds() {
        int padding = dpToPx(PADDING_DP) / 2;
        int top = topOffset + Math.max(0, (dpToPx(HEADER_DP) - nameHeight) / 2) - padding;
        return new int[]{Math.round(startX), top, Math.round(startX + contentWidth), top + nameHeight + 2 * padding};
    }

    /** The band's backdrop: the full width and the folder's height. */
    public final int[] getFirstBackdropBounds() {
        return new int[]{0, 0, width, getFolderHeight()};
    }

    /** The underline of the name, from startX to the name field's right edge. */
    public final int[] getSecondBackdropBounds(int nameRight) {
        int[] name = getDefaultBounds();
        int line = Math.max(1, dpToPx(2f));
        return new int[]{Math.round(startX), name[3], Math.max(Math.round(startX), nameRight), name[3] + line};
    }
}
