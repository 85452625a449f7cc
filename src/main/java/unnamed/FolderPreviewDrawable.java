package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;

/**
 * The folder icon's preview grid: the item drawables laid out row by row in rows x columns
 * cells. sizeRatio is the gap between cells and spacingRatio the outer padding, both as a
 * fraction of the bounds (the same cell arithmetic LargeFolderIcon uses for its cell rects).
 */
public class FolderPreviewDrawable extends Drawable {
    public final ArrayList drawables;
    public final int rows;
    public final int columns;
    public final float sizeRatio;
    public final float spacingRatio;
    // Sixth value the callers pass (0.6666667f); this version's drawing does not read it.
    public final float extraRatio;
    protected int alpha = 255;

    public FolderPreviewDrawable(ArrayList drawables, int rows, int columns, float sizeRatio, float spacingRatio, float extraRatio) {
        this.drawables = drawables;
        this.rows = rows;
        this.columns = columns;
        this.sizeRatio = sizeRatio;
        this.spacingRatio = spacingRatio;
        this.extraRatio = extraRatio;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (drawables == null || drawables.isEmpty() || rows <= 0 || columns <= 0) return;
        int width = bounds.width();
        int height = bounds.height();
        if (width <= 0 || height <= 0) return;
        int gapX = (int) (width * sizeRatio);
        int gapY = (int) (height * sizeRatio);
        int pad = (int) (width * spacingRatio);
        int cellW = (width - (columns - 1) * gapX - 2 * pad) / columns;
        int cellH = (height - (rows - 1) * gapY - 2 * pad) / rows;
        if (cellW <= 0 || cellH <= 0) return;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                int index = row * columns + col;
                if (index >= drawables.size()) return;
                Drawable item = (Drawable) drawables.get(index);
                if (item == null) continue;
                int left = bounds.left + pad + col * (cellW + gapX);
                int top = bounds.top + pad + row * (cellH + gapY);
                item.setBounds(left, top, left + cellW, top + cellH);
                item.setAlpha(alpha);
                item.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawables == null) return;
        for (Object item : drawables) {
            if (item != null) ((Drawable) item).setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    /** A loaded item icon: it takes its cell and the grid is redrawn. */
    public void onIconLoaded(Drawable icon, Integer index) {
        drawables.set(index, icon);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
