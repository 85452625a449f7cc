package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Frost made without a blurred wallpaper: the source (a soft gradient from the wallpaper colors)
 * is drawn over the region behind the view, the tint color over it, then a white wash of frost
 * (0 to 1) lightens it; all clipped to the corner radius. The same look as ColorBlurEffect, for
 * the views that take a PopupBackgroundDrawable (LargeFolderIconView's frost layer).
 */
public final class SyntheticFrostDrawable extends PopupBackgroundDrawable {
    public final int tintColor;
    public final float frost;
    /** 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG. */
    public final Paint bitmapPaint = new Paint(3);
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint washPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SyntheticFrostDrawable(int tintColor, float frost) {
        this.tintColor = tintColor;
        this.frost = Math.max(0f, Math.min(1f, frost));
        this.tintPaint.setStyle(Paint.Style.FILL);
        this.washPaint.setStyle(Paint.Style.FILL);
        this.washPaint.setColor(Color.WHITE);
        updateAlpha();
    }

    @Override
    public final void updateAlpha() {
        this.bitmapPaint.setAlpha(this.alpha);
        this.tintPaint.setColor(this.tintColor);
        // The tint keeps its own alpha, scaled by the drawable's.
        this.tintPaint.setAlpha(Math.round(Color.alpha(this.tintColor) * (this.alpha / 255f)));
        this.washPaint.setAlpha(Math.round(this.frost * this.alpha));
    }

    @Override
    public final void updateBitmapShader() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(this.bitmapMatrix);
            this.bitmapPaint.setShader(shader);
        } else {
            this.bitmapPaint.setShader(null);
        }
    }

    @Override
    public final void applyShaders() {
        Shader shader = this.bitmapPaint.getShader();
        if (shader == null) {
            updateBitmapShader();
        } else {
            shader.setLocalMatrix(this.bitmapMatrix);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rect = this.rect;
        if (rect.isEmpty() || this.alpha <= 0) {
            return;
        }
        float radius = Math.min(this.cornerRadius, Math.min(rect.width(), rect.height()) / 2f);
        this.bitmapPaint.setColorFilter(this.colorFilter);
        if (this.bitmapPaint.getShader() != null) {
            canvas.drawRoundRect(rect, radius, radius, this.bitmapPaint);
        }
        canvas.drawRoundRect(rect, radius, radius, this.tintPaint);
        if (this.washPaint.getAlpha() > 0) {
            canvas.drawRoundRect(rect, radius, radius, this.washPaint);
        }
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.rect.set(bounds);
    }
}
