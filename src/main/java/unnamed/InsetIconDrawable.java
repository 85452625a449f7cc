package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon inset by a quarter of the bounds on every side, as InsetDrawable(icon, 0.25f)
 * does from API 26: the pre-O path of the app icon built on a white background.
 */
public final class InsetIconDrawable extends Drawable {
    public static final float INSET_FRACTION = 0.25F;
    public final Drawable icon;

    public InsetIconDrawable(Drawable icon) {
        this.icon = icon;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (icon == null) {
            return;
        }
        int insetX = Math.round(bounds.width() * INSET_FRACTION);
        int insetY = Math.round(bounds.height() * INSET_FRACTION);
        icon.setBounds(bounds.left + insetX, bounds.top + insetY, bounds.right - insetX, bounds.bottom - insetY);
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The icon fills half the width, so the whole drawable is twice its size.
        return icon == null || icon.getIntrinsicWidth() <= 0 ? -1 : icon.getIntrinsicWidth() * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return icon == null || icon.getIntrinsicHeight() <= 0 ? -1 : icon.getIntrinsicHeight() * 2;
    }
}
