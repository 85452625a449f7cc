/*
 * Draws a bitmap inside a rounded rectangle, then a fill colour and an optional stroke over it,
 * all faded by the drawable's alpha. updateAlpha derives each paint's alpha. updateBitmapShader
 * and applyShaders keep the bitmap shader in step with the bitmap and its matrix, and
 * onBoundsChange supplies the rectangle that draw uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedBitmapDrawable extends PopupBackgroundDrawable {
    public int fillColor;
    public final float cornerRatio;
    public final Paint bitmapPaint = new Paint(3);
    public final Paint fillPaint;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public RoundedBitmapDrawable(int initialFillColor, float cornerRatioParam) {
        this.fillColor = initialFillColor;
        // Clamped to 0..0.35, and it only scales the stroke alpha in updateAlpha.
        this.cornerRatio = Math.max(0.0F, Math.min(0.35F, cornerRatioParam));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(initialFillColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.5F);
        this.strokePaint.setColor(-1);
        // Called last because setColor above replaces the paints' alpha.
        this.updateAlpha();
    }

    @Override
    public final void updateAlpha() {
        float alphaValue = (float) this.alpha;
        this.bitmapPaint.setAlpha(this.alpha);
        this.fillPaint.setColor(this.fillColor);
        Paint paint = this.fillPaint;
        // The fill colour's own alpha is scaled by the drawable alpha, so alpha 128 with fill
        // alpha 200 gives 100.
        int fillAlpha = (int) (alphaValue / 255.0F * (float) Color.alpha(this.fillColor));
        paint.setAlpha(fillAlpha);
        // The stroke alpha is alpha times cornerRatio, so 255 × 0.35 gives 89. A ratio of 0 gives
        // 0, and draw then skips the stroke.
        this.strokePaint.setAlpha((int) (alphaValue * this.cornerRatio));
    }

    @Override
    public final void updateBitmapShader() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(this.bitmapMatrix);
            this.bitmapPaint.setShader(shader);
        } else {
            // A null or recycled bitmap clears the shader, so draw skips the bitmap pass.
            this.bitmapPaint.setShader((Shader) null);
        }

    }

    @Override
    public final void applyShaders() {
        Paint paint = this.bitmapPaint;
        Shader shader = paint.getShader();
        if (shader == null) {
            this.updateBitmapShader();
        } else {
            shader.setLocalMatrix(this.bitmapMatrix);
        }

    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rect = this.bounds;
        if (!rect.isEmpty() && this.alpha > 0) {
            // The radius is capped at half the shorter side, so a 100×40 rect with cornerRadius 30
            // uses 20.
            float radius = Math.min(this.cornerRadius, Math.min(rect.width(), rect.height()) / 2.0F);
            Paint paint = this.bitmapPaint;
            if (paint.getShader() != null) {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

            canvas.drawRoundRect(rect, radius, radius, this.fillPaint);
            paint = this.strokePaint;
            if (paint.getAlpha() > 0) {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }

    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
    }
}
