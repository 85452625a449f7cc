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
 * Frosted background that shows the part of the wallpaper behind its view. The source bitmap
 * covers the whole screen (sourceWidth x sourceHeight in screen pixels, the bitmap may be smaller)
 * and the offset is the view's position on screen, so the drawable paints the matching region
 * inside a rounded rectangle. Subclasses add their tint on top in drawOverlay.
 */
public abstract class IconBackground extends Drawable {
    // The wallpaper source.
    public Bitmap bitmap;
    public int sourceWidth;
    public int sourceHeight;
    public int offsetX;
    public int offsetY;
    // Parallax input from WallpaperLock; only parallax backgrounds get values other than 0.
    public float tilt;
    public float velocity;
    public float cornerRadius;
    public int color;
    public int alpha = 255;

    protected final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Matrix shaderMatrix = new Matrix();
    protected final RectF drawRect = new RectF();
    protected BitmapShader bitmapShader;

    /** Sets the wallpaper and the view's screen position; same as setSource. */
    public void draw(Bitmap source, int sourceWidth, int sourceHeight, int x, int y) {
        setSource(source, sourceWidth, sourceHeight, x, y);
    }

    public void setSource(Bitmap source, int sourceWidth, int sourceHeight, int x, int y) {
        if (source != this.bitmap) {
            this.bitmap = source;
            this.bitmapShader = source == null || source.isRecycled() ? null : new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setShader(this.bitmapShader);
        }
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.offsetX = x;
        this.offsetY = y;
        updateTransform();
        invalidateSelf();
    }

    /** Builds the paints again from the current state, before the first draw. */
    public void prepare() {
        bitmapPaint.setShader(bitmapShader);
        bitmapPaint.setAlpha(alpha);
        updateGeometry();
        updateTransform();
    }

    /** Moves the region to the view's new screen position; an unchanged offset does nothing. */
    public void setOffset(int x, int y) {
        if (x == offsetX && y == offsetY) return;
        offsetX = x;
        offsetY = y;
        updateTransform();
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        float r = Float.isNaN(radius) ? 0f : Math.max(0f, radius);
        if (r == cornerRadius) return;
        cornerRadius = r;
        invalidateSelf();
    }

    /** The float form takes the strength passed to the builders, which is the corner radius. */
    public void setAlpha(float strength) {
        setCornerRadius(strength);
    }

    public void setColor(int color) {
        if (this.color == color) return;
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    /**
     * Maps screen coordinates to the bitmap: the source is scaled from the screen size to the
     * bitmap size, then shifted by the view position and the parallax tilt.
     */
    public void updateTransform() {
        shaderMatrix.reset();
        Bitmap source = bitmap;
        if (source == null || source.isRecycled()) {
            return;
        }
        float sx = sourceWidth > 0 ? (float) sourceWidth / source.getWidth() : 1f;
        float sy = sourceHeight > 0 ? (float) sourceHeight / source.getHeight() : 1f;
        shaderMatrix.setScale(sx, sy);
        Rect bounds = getBounds();
        // A positive tilt moves the visible region right by up to a tenth of the view width.
        float shift = tilt * bounds.width() * 0.1f;
        shaderMatrix.postTranslate(-offsetX + bounds.left - shift, -offsetY + bounds.top);
        if (bitmapShader != null) {
            bitmapShader.setLocalMatrix(shaderMatrix);
        }
    }

    public void updateGeometry() {
        drawRect.set(getBounds());
    }

    /** Called after tilt and transform took a new velocity; the base has nothing to add. */
    public void onVelocityChanged() {
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateGeometry();
        updateTransform();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawRect.isEmpty()) {
            updateGeometry();
        }
        Bitmap source = bitmap;
        if (source != null && !source.isRecycled() && bitmapShader != null) {
            bitmapPaint.setAlpha(alpha);
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
        }
        drawOverlay(canvas, drawRect);
    }

    /** Paints the tint over the wallpaper region; the base paints color when it is set. */
    protected void drawOverlay(Canvas canvas, RectF rect) {
        if (color == 0) return;
        overlayPaint.setColor(color);
        overlayPaint.setAlpha(Math.round(((color >>> 24) / 255f) * alpha));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        if (a == this.alpha) return;
        this.alpha = a;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        overlayPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
