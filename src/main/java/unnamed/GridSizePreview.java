package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

/**
 * Shows a grid of columns by rows cells for the grid-size picker. restore goes back to the size
 * saved with save; markChanged remembers which setting keys the shown size changed.
 */
public final class GridSizePreview extends View {
    public int columns = 4;
    public int rows = 5;
    public int savedColumns = 4;
    public int savedRows = 5;
    public final HashSet<String> changedKeys = new HashSet<>();
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cell = new RectF();

    public GridSizePreview(Context context) {
        super(context);
        cellPaint.setColor(Color.argb(96, 255, 255, 255));
    }

    public void save() {
        savedColumns = columns;
        savedRows = rows;
    }

    public void restore() {
        columns = savedColumns;
        rows = savedRows;
        changedKeys.clear();
    }

    public void clearChanges() {
        changedKeys.clear();
    }

    public void markChanged(String key) {
        if (key != null) {
            changedKeys.add(key);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cols = Math.max(1, columns);
        int rowCount = Math.max(1, rows);
        float cellWidth = (float) getWidth() / cols;
        float cellHeight = (float) getHeight() / rowCount;
        float inset = Math.min(cellWidth, cellHeight) * 0.15f;
        float radius = Math.min(cellWidth, cellHeight) * 0.25f;
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < cols; c++) {
                cell.set(c * cellWidth + inset, r * cellHeight + inset, (c + 1) * cellWidth - inset, (r + 1) * cellHeight - inset);
                canvas.drawRoundRect(cell, radius, radius, cellPaint);
            }
        }
    }
}
