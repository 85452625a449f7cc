/*
 * Draws a list of drawables as a grid inside its bounds. The row, column and slot layout is
 * recomputed on every draw by `LayoutUtils.updateGridState` from the stored grid state, the item
 * count and the pixel size. In "scroll_canvas" mode without a special slot, items are laid out in
 * row-major or column-major order and shifted by `scrollOffset`; one extra row or column is drawn
 * at the edge the content moves away from. Otherwise items fill fixed cells in order. The special
 * slot, when present, shows leftover items as a small grid or as stacked cards, or shows a circle
 * with a chevron when there are none to show. The fields `lastItemIndex` and `lastSlotIndex` name
 * one item and slot pair whose drawing is skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class ImageGridDrawable extends GridDrawable {

    /**
     * This grid state is the input that `updateGridState` turns into the per-draw layout. Its rows
     * and columns also go to the superclass.
     */
    public final GridState config;
    public final int totalCount;
    /**
     * This many drawables at the head of the list are passed over before visible items start. The
     * count is ignored while the layout has a special slot.
     */
    public int leadingCount;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect cellRect = new Rect();
    public final Rect clipRect = new Rect();

    /**
     * When a cell's item index and slot index both equal this pair, the item is not drawn there.
     * At -1 no real cell matches.
     */
    public int lastItemIndex = -1;
    public int lastSlotIndex = -1;
    /**
     * When true, the offset moves content on the Y axis and items fill rows left to right. When
     * false, the offset moves content on the X axis and items fill columns top to bottom.
     */
    public boolean rowMajor = true;
    public float scrollOffset;

    public ImageGridDrawable(
            ArrayList<Drawable> drawables,
            GridState config,
            int totalCount,
            int leadingCount,
            float gapRatio,
            float paddingRatio
    ) {
        super(drawables, config.rows, config.columns, gapRatio, paddingRatio, 0.6666667F);
        this.config = config;
        this.totalCount = Math.max(0, totalCount);
        this.leadingCount = Math.max(0, leadingCount);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(190, 255, 255, 255));

        strokePaint.setStyle(Paint.Style.STROKE);
        // Keeps the stroke at least 1 px even when 1.5 dp rounds down to 0.
        strokePaint.setStrokeWidth(Math.max(1, LauncherUtils.dpToPxInt(1.5f)));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.argb(210, 80, 80, 80));
    }

    /** Returns whether the offset or axis changed (the drawable is then invalidated); a vertical scroll runs row by row. */
    public final boolean setScrollOffset(float offset, boolean vertical) {
        if (offset == scrollOffset && vertical == rowMajor) {
            return false;
        }
        scrollOffset = offset;
        rowMajor = vertical;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save happens before any early return, so every exit path must call `restore()` to
        // leave the canvas balanced.
        canvas.save();
        canvas.scale(scale, scale);
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (width <= 0 || height <= 0) {
            canvas.restore();
            return;
        }

        // Cells are not meant to go below 48 dp; this limit is passed in so the layout can pick
        // how many cells fit.
        int minCellSizePx = LauncherUtils.dpToPxInt(48f);
        GridState layout = LayoutUtils.updateGridState(
                config,
                totalCount,
                width,
                height,
                minCellSizePx,
                gapRatio,
                paddingRatio
        );

        // The horizontal gap scales with the width and the vertical gap with the height, but the
        // padding uses the width on both axes. For example, a width of 300 with a ratio of 0.02
        // gives a 6 px gap.
        int gapPx = (int) (width * gapRatio);
        int gapPy = (int) (height * gapRatio);
        int paddingPx = (int) (width * paddingRatio);
        int columns = layout.columns;
        int rows = layout.rows;
        boolean featured = layout.hasSpecialSlot;

        // Integer division drops any leftover pixels. For width 300, padding 15, gap 6 and 3
        // columns: (300 − 30 − 12) / 3 = 86.
        int cellWidth = (width - paddingPx * 2 - gapPx * (columns - 1)) / columns;
        int cellHeight = (height - paddingPx * 2 - gapPy * (rows - 1)) / rows;
        if (cellWidth <= 0 || cellHeight <= 0) {
            canvas.restore();
            return;
        }

        ArrayList<Drawable> items = drawables;
        // With a special slot there is no leading skip, so visible items start at index 0.
        int effectiveLeadingCount = featured ? 0 : Math.min(leadingCount, items.size());
        int freeCount = Math.max(0, items.size() - effectiveLeadingCount);
        int maxTotalFree = Math.max(0, totalCount - effectiveLeadingCount);
        int limit = featured ? Math.min(layout.itemCount, layout.maxItems) : layout.itemCount;
        // The visible count is capped by the layout, by the items after the leading ones, and by
        // `totalCount` minus the leading ones. With 10 items, 2 leading, a `totalCount` of 9 and
        // an `itemCount` of 6, this is min(6, min(8, 7)) = 6.
        int maxVisibleItems = Math.min(limit, Math.min(freeCount, maxTotalFree));

        int cellCount = columns * rows;
        boolean scrollMode = "scroll_canvas".equals(layout.openMode) && !featured;
        if (scrollMode) {
            float scrollX = this.rowMajor ? 0.0f : this.scrollOffset;
            float scrollY = !this.rowMajor ? 0.0f : this.scrollOffset;
            int dimension = Math.max(1, this.rowMajor ? columns : rows);
            // A positive offset pulls in one extra row or column before index 0, reached through
            // negative `i`. A negative offset adds one after the end. With 4 columns in row-major
            // order and an offset of 20, `i` runs from -4, and those cells land in visual row -1.
            int startIndex = scrollOffset > 0.0f ? (-dimension) : 0;
            int endIndex = Math.min(maxVisibleItems, cellCount) + (scrollOffset < 0.0f ? dimension : 0);
            for (int i = startIndex; i < endIndex; i++) {
                int itemIndex = effectiveLeadingCount + i;
                // Negative `i` can point before the start of the list, so out-of-range indices are
                // skipped rather than read.
                if (itemIndex < 0 || itemIndex >= items.size()) continue;
                Drawable drawable = items.get(itemIndex);
                if (drawable == null) {
                    continue;
                }
                // The slot index uses row-major numbering in both orders. In column-major order,
                // `i % rows` is the row and `i / rows` is the column. For 3 rows, 4 columns and i
                // = 5, that gives row 2 and column 1, so slot 2 × 4 + 1 = 9. Cells past the last
                // column, negative `i` and `i` at or above `itemCount` keep -1, so they are never
                // skipped by the check below.
                int drawingSlotIndex = -1;
                if (i >= 0 && i < layout.itemCount) {
                    boolean rm = this.rowMajor;
                    if (i >= 0 && i < layout.itemCount) {
                        if (rm) {
                            drawingSlotIndex = i;
                        } else {
                            int vertCol = i % rows;
                            int vertRow = i / rows;
                            if (vertRow < columns) {
                                drawingSlotIndex = (vertCol * columns) + vertRow;
                            }
                        }
                    }
                }
                if (drawingSlotIndex >= 0 && lastItemIndex == itemIndex && lastSlotIndex == drawingSlotIndex) {
                    continue;
                }
                // `floorDiv` and `floorMod` map negative `i` onto the row or column before the
                // first. For i = -1 with 4 columns this gives row -1, column 3.
                int visualColumn;
                int visualRow;
                if (rowMajor) {
                    visualRow = Math.floorDiv(i, columns);
                    visualColumn = Math.floorMod(i, columns);
                } else {
                    visualRow = Math.floorMod(i, rows);
                    visualColumn = Math.floorDiv(i, rows);
                }
                // `cellStart` gives the pixel start of the cell along one axis from the cell size,
                // gap, index and padding. The results become the left and top edges.
                int left = LayoutMath.cellStart(cellWidth, gapPx, visualColumn, paddingPx);
                int paddingPx2 = LayoutMath.cellStart(cellHeight, gapPy, visualRow, paddingPx);
                cellRect.set(left, paddingPx2, left + cellWidth, paddingPx2 + cellHeight);
                if (scrollX != 0.0f || scrollY != 0.0f) {
                    // The scroll is rounded to whole pixels because `Rect` holds integers.
                    cellRect.offset(Math.round(scrollX), Math.round(scrollY));
                }
                // The drawable's bounds come from `clipRect` after it is filled from `cellRect`.
                // An empty result skips the drawable.
                LayoutUtils.copyRectTo(cellRect, clipRect);
                if (!clipRect.isEmpty()) {
                    drawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
                    drawable.setAlpha(alpha);
                    drawable.draw(canvas);
                }
            }
        } else {
            // This count advances for every item it consumes, even ones that are out of range or
            // null, so the items stay matched to cells in order.
            int drawnCount = 0;
            for (int logicalIndex = 0; logicalIndex < cellCount; logicalIndex++) {
                if (featured && logicalIndex == layout.specialIndex) {
                    int gridColumn = logicalIndex % columns;
                    int paddingPx3 = logicalIndex / columns;
                    int l = LayoutMath.cellStart(cellWidth, gapPx, gridColumn, paddingPx);
                    int gapPy2 = LayoutMath.cellStart(cellHeight, gapPy, paddingPx3, paddingPx);
                    cellRect.set(l, gapPy2, l + cellWidth, gapPy2 + cellHeight);
                    int minDim = Math.min(cellRect.width(), cellRect.height());
                    if (minDim > 0) {
                        int cx = cellRect.centerX();
                        int cy = cellRect.centerY();
                        // Leftover items are those past the visible count. Since the special slot
                        // implies no leading skip, they start at index `maxVisibleItems`. For 9
                        // items with 6 visible, 3 are available; showing none is forced when
                        // `showOverflow` is off.
                        int availableCount = Math.max(0, items.size() - maxVisibleItems);
                        if (!layout.showOverflow) availableCount = 0;
                        // The "four_grid" style places up to 4 leftovers at positions k of
                        // `number` inside the slot. If any are placed, the placeholder is skipped.
                        if ("four_grid".equals(layout.gridStyle)) {
                            int number = LayoutUtils.clamp(Math.max(0, availableCount), 0, 4);
                            for (int k = 0; k < number; k++) {
                                int extraIndex = maxVisibleItems + k;
                                Drawable extraDrawable = items.get(extraIndex);
                                if (extraDrawable != null) {
                                    LayoutUtils.computeGridCellRect(cellRect, k, number, clipRect);
                                    if (!clipRect.isEmpty()) {
                                        extraDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
                                        extraDrawable.setAlpha(alpha);
                                        extraDrawable.draw(canvas);
                                    }
                                }
                            }
                            if (number > 0) continue;
                        } else {
                            // Other styles stack up to 3 leftovers, drawn from the last down to k
                            // = 0 so the first card ends up on top. The placeholder is skipped
                            // whenever any exist.
                            int number = LayoutUtils.clamp(Math.max(0, availableCount), 0, 3);
                            if (number > 0) {
                                for (int k = number - 1; k >= 0; k--) {
                                    int extraIndex = maxVisibleItems + k;
                                    Drawable extraDrawable = items.get(extraIndex);
                                    if (extraDrawable != null) {
                                        LayoutUtils.computeStackedCardRect(cellRect, k, number, clipRect);
                                        if (!clipRect.isEmpty()) {
                                            extraDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
                                            extraDrawable.setAlpha(alpha);
                                            extraDrawable.draw(canvas);
                                        }
                                    }
                                }
                                continue;
                            }
                        }
                        // Placeholder: a circle with a radius of 42% of the shorter cell side,
                        // plus a right-pointing chevron whose arms reach 18% of that side. For a
                        // 100 px side this is a radius of 42 and arms spanning ±18 px around the
                        // center.
                        float radius = minDim * 0.42f;
                        float crossSize = minDim * 0.18f;
                        canvas.drawCircle(cx, cy, radius, fillPaint);
                        float lx = cx - crossSize;
                        float rx = cx + crossSize;
                        canvas.drawLine(lx, cy - crossSize, rx, cy, strokePaint);
                        canvas.drawLine(rx, cy, lx, cy + crossSize, strokePaint);
                    }
                } else if (drawnCount < maxVisibleItems) {
                    int itemIdx = effectiveLeadingCount + drawnCount;
                    drawnCount++;
                    if (itemIdx < 0 || itemIdx >= items.size()) {
                        continue;
                    }
                    Drawable drawable = items.get(itemIdx);
                    if (drawable == null) {
                        continue;
                    }

                    if (lastItemIndex != itemIdx || lastSlotIndex != logicalIndex) {
                        // Cells are numbered row by row. With 4 columns, index 6 is column 2 of
                        // row 1.
                        int gridColumn = logicalIndex % columns;
                        int paddingPx3 = logicalIndex / columns;
                        int l = LayoutMath.cellStart(cellWidth, gapPx, gridColumn, paddingPx);
                        int gapPy2 = LayoutMath.cellStart(cellHeight, gapPy, paddingPx3, paddingPx);
                        cellRect.set(l, gapPy2, l + cellWidth, gapPy2 + cellHeight);
                        LayoutUtils.copyRectTo(cellRect, clipRect);
                        if (!clipRect.isEmpty()) {
                            drawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
                            drawable.setAlpha(alpha);
                            drawable.draw(canvas);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        // The placeholder paints use partly transparent colors.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter reaches the placeholder paints too. It is not passed to the item drawables
        // here.
        super.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }
}
