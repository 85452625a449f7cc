/*
 * Draws a grid of white rounded squares, rows by columns, centred in the view and scaled so the
 * grid fits inside two thirds of the view's width and height. Nothing is drawn until both counts
 * and both view dimensions are positive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class DotGridView extends View {
    public final Paint fillPaint;
    public final RectF rect;
    /**
     * Grid size, read afresh on every draw; a zero or negative value in either field suppresses
     * drawing entirely.
     */
    public int rows;
    public int columns;

    public DotGridView(Context context) {
        super(context);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows <= 0 || columns <= 0 || getWidth() <= 0 || getHeight() <= 0) return;

        float gap = AppUtils5.dipToPx(2f);
        // Each cell gets an equal share of two thirds of the width after the gaps; for example,
        // width 300 px, 3 columns and a 4 px gap give (200 - 8) / 3 = 64 px.
        float maxCellW = (getWidth() * 0.6666667f - (columns - 1) * gap) / columns;
        float maxCellH = (getHeight() * 0.6666667f - (rows - 1) * gap) / rows;

        float cellSize = Math.min(maxCellW, maxCellH);
        float minSize = AppUtils5.dipToPx(2f);
        // Cells stay square by taking the smaller share, with a floor of 2 dp; at that floor a
        // dense grid can be wider than the view and startX becomes negative.
        cellSize = Math.max(minSize, cellSize);

        float totalW = columns * cellSize + (columns - 1) * gap;
        float totalH = rows * cellSize + (rows - 1) * gap;
        float startX = (getWidth() - totalW) / 2f;
        float startY = (getHeight() - totalH) / 2f;

        // Corner radius is 35% of the cell side, so a 64 px cell has 22.4 px corners.
        float corner = cellSize * 0.35f;

        Paint paint = fillPaint;
        // Alpha 230 of 255 is set on each draw, so every cell is slightly translucent.
        paint.setAlpha(230);

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                float left = startX + col * (cellSize + gap);
                float top = startY + row * (cellSize + gap);

                rect.set(left, top, left + cellSize, top + cellSize);
                canvas.drawRoundRect(rect, corner, corner, paint);
            }
        }
    }
}
