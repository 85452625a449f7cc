package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Preview of the desk style (style 6) on the setup's style step: a desktop with a column of
 * icons and an open window, above a taskbar with the start button, pinned apps and the clock,
 * drawn in a 316 x 142 design space and scaled to fit.
 */
public final class TextBaseMotionLock extends View {
    private static final float BASE_WIDTH = 316f;
    private static final float BASE_HEIGHT = 142f;
    private static final float TASKBAR_HEIGHT = 20f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final int accentColor;
    public final int desktopColor;
    public final int barColor;
    public final int windowColor;

    public TextBaseMotionLock(Context context) {
        super(context);
        boolean night = ThemeUtil.isNightMode(context);
        accentColor = ColorUtils3.getAccentColor(context);
        desktopColor = night ? 0xFF1B2430 : 0xFFDCE6F2;
        barColor = night ? 0xFF0E0E0E : 0xFF2E2E2E;
        windowColor = night ? 0xFF2C2C2C : 0xFFFFFFFF;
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
        paint.setColor(desktopColor);
        rect.set(0f, 0f, BASE_WIDTH, BASE_HEIGHT);
        canvas.drawRect(rect, paint);
        // Desktop icons down the left edge.
        paint.setColor(accentColor);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(255 - i * 60);
            rect.set(10f, 10f + i * 30f, 30f, 30f + i * 30f);
            canvas.drawRoundRect(rect, 4f, 4f, paint);
        }
        paint.setAlpha(255);
        // An open window with its title bar.
        paint.setColor(windowColor);
        rect.set(70f, 16f, 250f, 100f);
        canvas.drawRect(rect, paint);
        paint.setColor(accentColor);
        rect.set(70f, 16f, 250f, 28f);
        canvas.drawRect(rect, paint);
        // Taskbar: start button, pinned apps and the clock at the end.
        float barTop = BASE_HEIGHT - TASKBAR_HEIGHT;
        paint.setColor(barColor);
        rect.set(0f, barTop, BASE_WIDTH, BASE_HEIGHT);
        canvas.drawRect(rect, paint);
        paint.setColor(accentColor);
        rect.set(4f, barTop + 4f, 16f, BASE_HEIGHT - 4f);
        canvas.drawRect(rect, paint);
        paint.setAlpha(160);
        for (int i = 0; i < 3; i++) {
            rect.set(26f + i * 18f, barTop + 5f, 38f + i * 18f, BASE_HEIGHT - 5f);
            canvas.drawRect(rect, paint);
        }
        rect.set(BASE_WIDTH - 40f, barTop + 7f, BASE_WIDTH - 6f, BASE_HEIGHT - 7f);
        canvas.drawRect(rect, paint);
        paint.setAlpha(255);
        canvas.restore();
    }
}
