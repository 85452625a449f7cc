package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Preview of Metro tiles with one tile backdrop ("solid", "window" or "glass"): the accent colour,
 * the tile opacity in percent and the theme ("dark", "light", "cream" or "follow") pick the
 * colours, as TileView.tintForState does on the home screen.
 */
public class WidgetView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = 0xFF1BA1E2;
    public int opacity = 66;
    public String theme = "dark";
    public String backdrop = "solid";

    public WidgetView(Context context) {
        super(context);
    }

    public final void configure(int color, int opacity, String theme, String backdrop) {
        this.color = color;
        this.opacity = opacity;
        this.theme = theme;
        this.backdrop = MetroSettings.normalizeBackdrop(backdrop);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPreview(canvas, getWidth(), getHeight(), ValueParser.fromContext(getContext(), color, theme), paint, backdrop, opacity);
    }

    /**
     * Draws a row of two square tiles and a wide one on the theme's background. A band of the
     * darker accent runs behind them, so that the see-through backdrops show as such.
     */
    public static void drawPreview(Canvas canvas, int width, int height, ValueParser colors, Paint paint, String backdrop, int opacity) {
        if (width <= 0 || height <= 0) {
            return;
        }
        canvas.drawColor(colors.getTextColor());
        int accent = colors.position | 0xFF000000;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colors.getDarkerColor() | 0xFF000000);
        canvas.drawRect(0f, height * 0.35f, width, height * 0.65f, paint);

        int tint;
        String mode = MetroSettings.normalizeBackdrop(backdrop);
        if ("window".equals(mode)) {
            tint = 0x24000000;
        } else if ("glass".equals(mode)) {
            tint = MetroSettings.opacityToAlpha(opacity) << 24 | (accent & 0xFFFFFF);
        } else {
            tint = accent;
        }

        float gap = Math.max(2f, width * 0.02f);
        float size = Math.min((width - gap * 5f) / 4f, height - gap * 2f);
        float top = (height - size) / 2f;
        float left = (width - (size * 4f + gap * 3f)) / 2f;
        RectF[] tiles = {
                new RectF(left, top, left + size, top + size),
                new RectF(left + size + gap, top, left + size * 2f + gap, top + size),
                new RectF(left + (size + gap) * 2f, top, left + size * 4f + gap * 3f, top + size),
        };
        paint.setTextSize(Math.max(8f, size * 0.14f));
        for (RectF tile : tiles) {
            paint.setColor(tint);
            canvas.drawRect(tile, paint);
            paint.setColor(colors.getShadowColor());
            canvas.drawRect(tile.left + gap, tile.bottom - gap - paint.getTextSize() * 0.3f,
                    tile.left + gap + tile.width() * 0.4f, tile.bottom - gap, paint);
        }
    }
}
