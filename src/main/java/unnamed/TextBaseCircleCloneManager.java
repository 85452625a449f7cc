package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Preview of the metro style (style 4) on the setup's style step: a tile board in the accent
 * colour, one large tile, a wide one and square ones of varied strength, drawn in a 316 x 142
 * design space and scaled to fit.
 */
public final class TextBaseCircleCloneManager extends View {
    private static final float BASE_WIDTH = 316f;
    private static final float BASE_HEIGHT = 142f;
    /** Tiles as column, row, column span, row span and fill alpha, on a 6 x 3 board. */
    private static final int[][] TILES = {
            {0, 0, 2, 2, 255}, {2, 0, 1, 1, 200}, {3, 0, 1, 1, 150}, {4, 0, 2, 1, 220},
            {2, 1, 2, 1, 120}, {4, 1, 1, 1, 180}, {5, 1, 1, 1, 90}, {0, 2, 1, 1, 140},
            {1, 2, 1, 1, 210}, {2, 2, 1, 1, 100}, {3, 2, 2, 1, 170}, {5, 2, 1, 1, 230}};

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final int accentColor;
    public final int surfaceColor;

    public TextBaseCircleCloneManager(Context context) {
        super(context);
        accentColor = ColorUtils3.getAccentColor(context);
        surfaceColor = ThemeUtil.isNightMode(context) ? 0xFF1E1E1E : 0xFFF1F1F1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = Math.min(getWidth() / BASE_WIDTH, getHeight() / BASE_HEIGHT);
        if (scale <= 0f) {
            return;
        }
        canvas.save();
        canvas.translate((getWidth() - BASE_WIDTH * scale) / 2f, (getHeight() - BASE_HEIGHT * scale) / 2f);
        canvas.scale(scale, scale);
        paint.setColor(surfaceColor);
        rect.set(0f, 0f, BASE_WIDTH, BASE_HEIGHT);
        canvas.drawRoundRect(rect, 12f, 12f, paint);
        float gap = 4f;
        float cell = (BASE_HEIGHT - 2 * 12f - 2 * gap) / 3f;
        float left = (BASE_WIDTH - (6 * cell + 5 * gap)) / 2f;
        for (int[] tile : TILES) {
            float x = left + tile[0] * (cell + gap);
            float y = 12f + tile[1] * (cell + gap);
            rect.set(x, y, x + tile[2] * cell + (tile[2] - 1) * gap, y + tile[3] * cell + (tile[3] - 1) * gap);
            paint.setColor(accentColor);
            paint.setAlpha(tile[4]);
            canvas.drawRect(rect, paint);
        }
        canvas.restore();
    }
}
