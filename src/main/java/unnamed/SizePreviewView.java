package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A small picture of a grid size: columns x rows (a home grid option) or spanX x spanY (a folder
 * size) rounded cells, centred in the view. A selected preview draws its cells in the accent
 * colour.
 */
public final class SizePreviewView extends View {
    private static final int CELL_COLOR = 0x99FFFFFF;
    private static final int SELECTED_COLOR = 0xFF4C8DFF;

    public int columns;
    public int rows;
    public int spanX;
    public int spanY;
    public boolean selected;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public SizePreviewView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cols = Math.max(1, columns > 0 ? columns : spanX);
        int rowCount = Math.max(1, rows > 0 ? rows : spanY);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = getResources().getDisplayMetrics().density * 2;
        // Square cells as large as both sides allow.
        float size = Math.min((width - gap * (cols - 1)) / cols, (height - gap * (rowCount - 1)) / rowCount);
        if (size <= 0) {
            return;
        }
        float gridWidth = size * cols + gap * (cols - 1);
        float gridHeight = size * rowCount + gap * (rowCount - 1);
        float left = getPaddingLeft() + (width - gridWidth) / 2f;
        float top = getPaddingTop() + (height - gridHeight) / 2f;
        float radius = size / 4f;
        paint.setColor(selected ? SELECTED_COLOR : CELL_COLOR);
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < cols; c++) {
                float x = left + c * (size + gap);
                float y = top + r * (size + gap);
                cell.set(x, y, x + size, y + size);
                canvas.drawRoundRect(cell, radius, radius, paint);
            }
        }
    }
}
