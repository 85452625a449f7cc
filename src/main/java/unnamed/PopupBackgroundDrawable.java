package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Base of the blurred backgrounds that show the part of the wallpaper behind their view. The
 * source bitmap covers the whole screen (width x height in screen pixels, the bitmap may be
 * smaller) and paddingLeft/paddingTop are the view's position on screen; bitmapMatrix maps the
 * source onto the drawable. Subclasses paint it and are told through the hooks below what changed.
 */
public abstract class PopupBackgroundDrawable extends Drawable {
    // The wallpaper source; bitmap names the same bitmap unless a subclass keeps its own.
    public Bitmap bitmap;
    public Bitmap sourceBitmap;
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingTop;
    // Horizontal shift of the region, from the spring offset.
    public float paddingExtraX;
    public float cornerRadius;
    public int alpha = 255;
    // Motion passed to the shader, from the spring velocity.
    public float motion;
    // Effect strength in -1..1, set by the surface effects preview.
    public float intensity;
    // Spring input from SpringTransform; only BitmapRippleDrawable gets values other than 0.
    public float previousOffset;
    public float currentOffset;
    public ColorFilter colorFilter;
    public final Matrix bitmapMatrix = new Matrix();

    /** Clears the source and the spring state; the corner radius stays. */
    public void reset() {
        this.bitmap = null;
        this.sourceBitmap = null;
        this.previousOffset = 0f;
        this.currentOffset = 0f;
        this.paddingExtraX = 0f;
        this.motion = 0f;
        updateBitmapShader();
        applyTint();
        invalidateSelf();
    }

    public void setSource(Bitmap source, int width, int height, int x, int y) {
        boolean changed = source != this.sourceBitmap;
        this.bitmap = source;
        this.sourceBitmap = source;
        this.width = width;
        this.height = height;
        this.paddingLeft = x;
        this.paddingTop = y;
        updateMatrix();
        if (changed) {
            updateBitmapShader();
        } else {
            applyShaders();
        }
        invalidateSelf();
    }

    /** Moves the region to the view's new screen position; an unchanged position does nothing. */
    public void setScreenPosition(int x, int y) {
        if (x == this.paddingLeft && y == this.paddingTop) {
            return;
        }
        this.paddingLeft = x;
        this.paddingTop = y;
        updateMatrix();
        applyShaders();
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        float r = Float.isNaN(radius) ? 0f : Math.max(0f, radius);
        if (r == this.cornerRadius) {
            return;
        }
        this.cornerRadius = r;
        refresh();
        invalidateSelf();
    }

    /** Called after intensity changed. */
    public void refreshState() {
        refresh();
    }

    /** Moves the region by the spring offset (a tenth of the width at offset 1). */
    public void applyOffset() {
        this.paddingExtraX = this.previousOffset * getBounds().width() * 0.1f;
        updateMatrix();
        applyShaders();
    }

    public void prepareFrame() {
        refresh();
    }

    /** Called after applyOffset and prepareFrame when the spring velocity changed. */
    public void onOffsetChanged() {
        this.motion = this.currentOffset;
        applyTint();
    }

    /** Maps the source bitmap from screen space to the drawable, shifted by the view position. */
    public void updateMatrix() {
        Matrix matrix = this.bitmapMatrix;
        matrix.reset();
        Bitmap source = this.sourceBitmap;
        if (source == null || source.isRecycled()) {
            return;
        }
        float sx = this.width > 0 ? (float) this.width / Math.max(1, source.getWidth()) : 1f;
        float sy = this.height > 0 ? (float) this.height / Math.max(1, source.getHeight()) : 1f;
        matrix.setScale(sx, sy);
        SpringTransform.applyTo(matrix, this.width, this.height);
        matrix.postTranslate(-(this.paddingLeft + this.paddingExtraX), -this.paddingTop);
    }

    // Hooks for subclasses, called when the matching state changed.

    /** The source bitmap changed: build the shaders again. */
    public void updateBitmapShader() {
    }

    /** bitmapMatrix changed: hand it to the shaders. */
    public void applyShaders() {
    }

    /** Corner radius, bounds or intensity changed. */
    public void refresh() {
    }

    /** motion changed. */
    public void applyTint() {
    }

    /** alpha changed. */
    public void updateAlpha() {
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateMatrix();
        applyShaders();
    }

    @Override
    public void setAlpha(int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        if (a == this.alpha) {
            return;
        }
        this.alpha = a;
        updateAlpha();
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
