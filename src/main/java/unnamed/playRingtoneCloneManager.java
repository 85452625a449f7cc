package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Preview of the retro style (style 5) on the setup's style step: a feature phone lying on its
 * side, its screen with a title bar and a short menu list in the accent colour beside a keypad,
 * drawn in a 316 x 142 design space and scaled to fit.
 */
public final class playRingtoneCloneManager extends View {
    private static final float BASE_WIDTH = 316f;
    private static final float BASE_HEIGHT = 142f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final int accentColor;
    public final int bodyColor;
    public final int screenColor;
    public final int keyColor;

    public playRingtoneCloneManager(Context context) {
        super(context);
        boolean night = ThemeUtil.isNightMode(context);
        accentColor = ColorUtils3.getAccentColor(context);
        bodyColor = night ? 0xFF2A2A2A : 0xFFDADADA;
        screenColor = night ? 0xFF101010 : 0xFFF7F7F7;
        keyColor = night ? 0xFF474747 : 0xFFBDBDBD;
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
        // Body.
        paint.setColor(bodyColor);
        rect.set(8f, 8f, BASE_WIDTH - 8f, BASE_HEIGHT - 8f);
        canvas.drawRoundRect(rect, 22f, 22f, paint);
        // Screen: title bar and four menu rows, the first one selected.
        paint.setColor(screenColor);
        rect.set(24f, 20f, 172f, BASE_HEIGHT - 20f);
        canvas.drawRect(rect, paint);
        paint.setColor(accentColor);
        rect.set(24f, 20f, 172f, 36f);
        canvas.drawRect(rect, paint);
        for (int i = 0; i < 4; i++) {
            float top = 44f + i * 18f;
            paint.setAlpha(i == 0 ? 255 : 110);
            rect.set(32f, top, i == 0 ? 164f : 120f + i * 10f, top + 10f);
            canvas.drawRect(rect, paint);
        }
        paint.setAlpha(255);
        // Keypad: three columns of four keys.
        paint.setColor(keyColor);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                float x = 192f + col * 36f;
                float y = 22f + row * 26f;
                rect.set(x, y, x + 28f, y + 18f);
                canvas.drawRoundRect(rect, 6f, 6f, paint);
            }
        }
        canvas.restore();
    }
}
