/*
 * Wraps a platform background-blur drawable so it can be used as an ordinary Drawable. Bounds,
 * alpha and color filter go down to the inner drawable, and the inner drawable's invalidate and
 * schedule requests come back out through this drawable's own callback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

public final class BlurBackgroundDrawable extends Drawable implements Drawable.Callback {
    public final BackgroundBlurDrawable blurDrawable;

    public BlurBackgroundDrawable(BackgroundBlurDrawable backgroundBlurDrawable) {
        this.blurDrawable = backgroundBlurDrawable;
        // Registering as the inner drawable's callback lets its invalidations reach the view
        // hosting this wrapper; without it, blur changes would not cause a redraw.
        backgroundBlurDrawable.setCallback(this);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Below API level S, or on a software canvas, nothing is drawn and the area stays
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canvas.isHardwareAccelerated()) {
            try {
                this.blurDrawable.draw(canvas);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                // Only an IllegalArgumentException whose message mentions drawRenderNode is
                // swallowed, which skips that frame; one with a null or different message is
                // rethrown.
                if (message == null || !message.contains("drawRenderNode")) {
                    throw e;
                }
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the blurred area is never treated as opaque.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        this.blurDrawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.blurDrawable.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.blurDrawable.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
