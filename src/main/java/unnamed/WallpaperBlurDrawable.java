package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws the part of the (blurred) wallpaper thumbnail that lies behind the view, with rounded
 * corners and a tint on top. The thumbnail is scaled up to the screen size, and the view's
 * screen offset picks the part that shows.
 */
public final class WallpaperBlurDrawable extends Drawable {
    public int tintColor;
    public float cornerRadius;
    public Bitmap bitmap;
    public int screenWidth = 1;
    public int screenHeight = 1;
    public int offsetX;
    public int offsetY;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final RectF rect = new RectF();

    public WallpaperBlurDrawable(int tintColor, float cornerRadius) {
        this.tintColor = tintColor;
        this.cornerRadius = cornerRadius;
        updatePaint();
    }

    public final void updatePaint() {
        tintPaint.setColor(tintColor);
    }

    public final void setCornerRadius(float radius) {
        if (cornerRadius != radius) {
            cornerRadius = radius;
            invalidateSelf();
        }
    }

    public final void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    public final void setScreenOffset(int x, int y) {
        if (offsetX != x || offsetY != y) {
            offsetX = x;
            offsetY = y;
            updateShader();
            invalidateSelf();
        }
    }

    public final void setBitmap(Bitmap bitmap, int screenWidth, int screenHeight, int x, int y) {
        this.bitmap = bitmap;
        this.screenWidth = Math.max(1, screenWidth);
        this.screenHeight = Math.max(1, screenHeight);
        this.offsetX = x;
        this.offsetY = y;
        bitmapPaint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        updateShader();
        invalidateSelf();
    }

    /** Maps the thumbnail onto the whole screen, then moves it so the view's part is at 0,0. */
    public final void updateShader() {
        Shader shader = bitmapPaint.getShader();
        if (shader == null || bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        matrix.setScale(screenWidth / (float) bitmap.getWidth(), screenHeight / (float) bitmap.getHeight());
        matrix.postTranslate(bounds.left - offsetX, bounds.top - offsetY);
        shader.setLocalMatrix(matrix);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShader();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (bitmap != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bitmapPaint);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tintPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        tintPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
