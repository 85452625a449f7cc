package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A large folder's preview: its item icons in the cells of the folder layout (GridState), from
 * firstIndex on, laid out as ClassicHomeLargeFolderPreviewView lays out its tiles. In open_target
 * mode the special cell shows the next items small (four_grid: up to 4 in a 2x2 grid, otherwise
 * up to 3 stacked cards). In scroll_canvas mode scrollOffset moves the grid along the scroll axis
 * (horizontal layouts fill column by column) and the line moving in is drawn too. The item being
 * launched (highlightIndex, highlightSub inside the special cell) is left out while the launch
 * shows it elsewhere (highlightSub is its cell within an open cell, as LargeFolderIcon sets it).
 */
public class CanvasPreviewDrawable extends FolderPreviewDrawable {
    public final GridState layout;
    public final float scale;
    public int firstIndex;
    public float scrollOffset;
    public boolean vertical;
    public int highlightIndex = -1;
    public int highlightSub = -1;
    private final Rect cell = new Rect();
    private final Rect card = new Rect();
    private final Rect open = new Rect();

    /** itemCount is the number of icons handed in; the layout's own counts decide what shows. */
    public CanvasPreviewDrawable(ArrayList drawables, GridState layout, int itemCount, int firstIndex,
                                 float gapRatio, float paddingRatio, float scale) {
        super(drawables, layout.rows, layout.columns, gapRatio, paddingRatio, scale);
        this.layout = layout;
        this.firstIndex = Math.max(0, firstIndex);
        this.scale = scale;
    }

    /** Returns whether the offset or axis changed (the drawable is then invalidated). */
    public final boolean setScrollOffset(float offset, boolean vertical) {
        if (offset == scrollOffset && vertical == this.vertical) {
            return false;
        }
        scrollOffset = offset;
        this.vertical = vertical;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int cols = Math.max(1, layout.columns);
        int rows = Math.max(1, layout.rows);
        if (drawables == null || b.width() <= 0 || b.height() <= 0) return;
        int gapX = (int) (b.width() * sizeRatio);
        int gapY = (int) (b.height() * sizeRatio);
        int pad = (int) (b.width() * spacingRatio);
        int cellW = (b.width() - (cols - 1) * gapX - 2 * pad) / cols;
        int cellH = (b.height() - (rows - 1) * gapY - 2 * pad) / rows;
        if (cellW <= 0 || cellH <= 0) return;
        int remaining = Math.max(0, drawables.size() - firstIndex);
        boolean scrolls = "scroll_canvas".equals(layout.openMode);
        int save = canvas.save();
        canvas.clipRect(b);
        if (scrolls) {
            canvas.translate(vertical ? 0 : -scrollOffset, vertical ? -scrollOffset : 0);
        }
        // The item cells (capped at maxItems beside an open cell), no more than there are items;
        // a scrolling grid also draws the next line.
        int visible = scrolls ? Math.min(cols * rows + (vertical ? cols : rows), remaining)
                : Math.min(layout.hasSpecialSlot ? Math.min(layout.itemCount, layout.maxItems) : layout.itemCount, remaining);
        for (int i = 0; i < visible; i++) {
            int col;
            int row;
            if (scrolls && !vertical) {
                col = i / rows;
                row = i % rows;
            } else {
                col = i % cols;
                row = i / cols;
            }
            if (firstIndex + i == highlightIndex) continue;
            setCell(b, pad, col, row, cellW, cellH, gapX, gapY);
            drawItem(canvas, firstIndex + i, cell);
        }
        if (layout.hasSpecialSlot && !scrolls) {
            setCell(b, pad, layout.specialIndex % cols, layout.specialIndex / cols, cellW, cellH, gapX, gapY);
            open.set(cell);
            boolean grid = "four_grid".equals(layout.gridStyle);
            int count = Math.min(remaining - visible, grid ? 4 : 3);
            // Stacked cards are drawn in reverse, so card 0 ends up on top.
            for (int k = grid ? 0 : count - 1; grid ? k < count : k >= 0; k += grid ? 1 : -1) {
                if (firstIndex + visible + k == highlightIndex) continue;
                if (grid) {
                    LayoutUtils.computeGridCellRect(open, k, count, card);
                } else {
                    LayoutUtils.computeStackedCardRect(open, k, count, card);
                }
                drawItem(canvas, firstIndex + visible + k, card);
            }
        }
        canvas.restoreToCount(save);
    }

    private void setCell(Rect b, int pad, int col, int row, int cellW, int cellH, int gapX, int gapY) {
        int left = b.left + pad + col * (cellW + gapX);
        int top = b.top + pad + row * (cellH + gapY);
        cell.set(left, top, left + cellW, top + cellH);
    }

    private void drawItem(Canvas canvas, int index, Rect bounds) {
        Drawable item = index < drawables.size() ? (Drawable) drawables.get(index) : null;
        if (item == null || bounds.isEmpty()) return;
        item.setBounds(bounds);
        item.setAlpha(alpha);
        item.draw(canvas);
    }
}
