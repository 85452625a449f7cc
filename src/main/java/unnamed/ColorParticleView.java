/*
 * Draws 18 small particles in four fixed colors, placed at spots that come from each particle's
 * index. Even indices are drawn as circles and odd ones as squares. As `progress` grows from 0
 * toward 1, the particles move upward, fade and rotate. `reset()` cancels any stored animator and
 * puts the particles back at rest. The view is created hidden.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ColorParticleView extends View {

    public static final int[] COLORS = {
        0xFF4BE3D2, 0xFFE1B90F, 0xFFFF9A8A, 0xFFFFFFFF
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public float progress;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // At progress 1 every particle sits 18% of the view height above its resting spot. On a
        // 500 px tall view that is 90 px.
        float rise = h * 0.18f * progress;
        int count = 18;
        for (int i = 0; i < count; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            // The fade leaves some opacity even at the end. At progress 1 this is round(0.65 ×
            // 255) = 166.
            int alpha = Math.round((1f - progress * 0.35f) * 255f);
            paint.setAlpha(alpha);
            // The horizontal spot is taken from (i × 37) mod 100 as a percentage of the width. For
            // i = 3 that is 111 mod 100 = 11, so x is 11% of the width.
            float x = ((i * 37) % 100) * w / 100f;
            float y = h * (0.18f + ((i * 19) % 70) / 100f) - rise;
            // Sizes cycle through 2.2, 3.2 and 4.2 dp by index, rounded to whole pixels. For
            // squares this value is half the side length.
            float radius = Math.round((2.2f + i % 3) * getResources().getDisplayMetrics().density);
            if (i % 2 == 0) canvas.drawCircle(x, y, radius, paint); else {
                canvas.save();
                canvas.rotate(45f + progress * 90f, x, y);
                canvas.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
                canvas.restore();
            }
        }
        // The paint is shared across draws, so its alpha is restored to full after the loop.
        paint.setAlpha(255);
    }

    /**
     * Clearing the field after `cancel()` lets a later caller tell that no animation is stored.
     */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
    }

    public ColorParticleView(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
