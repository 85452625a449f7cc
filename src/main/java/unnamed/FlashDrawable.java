package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The background a container shows while it flashes: the screen-sized bitmap (the wallpaper
 * behind it) drawn through a shader that is shifted by the container's position on screen, so
 * the part behind the container shows, tinted and with rounded corners. Without a bitmap only the
 * tint is drawn.
 */
public final class FlashDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();
    public int tint;
    public float radius;
    public Bitmap bitmap;
    public int screenWidth;
    public int screenHeight;
    public int offsetX;
    public int offsetY;

    public FlashDrawable(int tint, float radius) {
        this.tint = tint;
        this.radius = radius;
        rebuildShader();
    }

    public final void setRadius(float newRadius) {
        if (radius != newRadius) {
            radius = newRadius;
            invalidateSelf();
        }
    }

    public final void setOffset(int x, int y) {
        if (offsetX != x || offsetY != y) {
            offsetX = x;
            offsetY = y;
            updateMatrix();
            invalidateSelf();
        }
    }

    public final void setBitmap(Bitmap newBitmap, int width, int height, int x, int y) {
        bitmap = newBitmap;
        screenWidth = width;
        screenHeight = height;
        offsetX = x;
        offsetY = y;
        rebuildShader();
        invalidateSelf();
    }

    /**
     * Remakes the bitmap shader and the tint after either changed.
     */
    public final void rebuildShader() {
        tintPaint.setColor(tint);
        if (bitmap != null && !bitmap.isRecycled()) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));
            updateMatrix();
        } else {
            paint.setShader(null);
        }
    }

    public final void updateMatrix() {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || paint.getShader() == null) {
            return;
        }
        matrix.reset();
        matrix.setScale(screenWidth / (float) bitmap.getWidth(), screenHeight / (float) bitmap.getHeight());
        matrix.postTranslate(-offsetX, -offsetY);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public final void draw(Canvas canvas) {
        bounds.set(getBounds());
        if (paint.getShader() != null) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else {
            canvas.drawRoundRect(bounds, radius, radius, tintPaint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        tintPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
