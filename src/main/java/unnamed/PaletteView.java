package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Preview of a colour scheme: its background, a card on it with two text lines, and a row of
 * swatches (primary, then the icon tints).
 */
public class PaletteView extends View {
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorScheme palette;

    public PaletteView(Context context) {
        super(context);
        palette = getColors(context);
    }

    public final void setPalette(ColorScheme scheme) {
        this.palette = scheme;
        invalidate();
    }

    /** The scheme of the system theme and the launcher's accent. */
    public static ColorScheme getColors(Context context) {
        return ColorScheme.createWith("system", ThemeColors.isDarkMode(context), ColorUtils3.resolveAccent(context), BackdropType.ACRYLIC, BackgroundStyle.DEFAULT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPalette(canvas, getWidth(), getHeight(), palette);
    }

    public static void drawPalette(Canvas canvas, int width, int height, ColorScheme scheme) {
        if (width <= 0 || height <= 0 || scheme == null) {
            return;
        }
        synchronized (paint) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawColor(scheme.backgroundColor);
            float margin = Math.min(width, height) * 0.08f;
            float radius = margin;
            paint.setColor(scheme.surface);
            canvas.drawRoundRect(margin, margin, width - margin, height - margin, radius, radius, paint);

            // two text lines
            float lineHeight = (height - margin * 2f) * 0.1f;
            float x = margin * 2f;
            float y = margin * 2f;
            paint.setColor(scheme.textPrimary | 0xFF000000);
            canvas.drawRoundRect(x, y, x + (width - margin * 4f) * 0.6f, y + lineHeight, lineHeight / 2f, lineHeight / 2f, paint);
            y += lineHeight * 1.6f;
            paint.setColor(scheme.textSecondary | 0xFF000000);
            canvas.drawRoundRect(x, y, x + (width - margin * 4f) * 0.4f, y + lineHeight, lineHeight / 2f, lineHeight / 2f, paint);

            // swatches
            int[] tints = scheme.iconTints == null ? new int[0] : scheme.iconTints;
            int count = 1 + tints.length;
            float slot = (width - margin * 4f) / count;
            float r = Math.min(slot * 0.4f, (height - margin * 2f) * 0.15f);
            float cy = height - margin * 2f - r;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == 0 ? scheme.primary : tints[i - 1]);
                canvas.drawCircle(x + slot * i + slot / 2f, cy, r, paint);
            }
        }
    }
}
