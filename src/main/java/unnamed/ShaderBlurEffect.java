package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

/**
 * Wallpaper glass drawn through a runtime shader (API 33 and above). A small, pre-blurred
 * thumbnail of the wallpaper set with setBitmap is preferred as the shader's image; without it the
 * full wallpaper is used. When the shader takes no image input, the plain frost of IconBackground
 * is drawn instead. The style gives the tint color and its strength.
 */
public final class ShaderBlurEffect extends IconBackground implements PreviewTarget {
    public final RuntimeShader shader;
    public final PopupStyle style;
    // The blurred thumbnail, or null to use the full wallpaper.
    public Bitmap thumbnail;
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shaderUsable = true;

    public ShaderBlurEffect(RuntimeShader shader, PopupStyle style) {
        this.shader = shader;
        this.style = style;
        this.color = style == null ? 0 : style.backgroundColor;
    }

    public void setBitmap(Bitmap thumbnail) {
        if (this.thumbnail == thumbnail) return;
        this.thumbnail = thumbnail;
        updateTransform();
        invalidateSelf();
    }

    /** Delivered on the main thread when a new thumbnail is ready. */
    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawRect.isEmpty()) {
            updateGeometry();
        }
        Bitmap image = thumbnail != null && !thumbnail.isRecycled() ? thumbnail : bitmap;
        if (image == null || image.isRecycled() || !shaderUsable) {
            super.draw(canvas);
            return;
        }
        BitmapShader imageShader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The thumbnail is scaled up to the screen like the full bitmap.
        android.graphics.Matrix m = new android.graphics.Matrix();
        float sx = sourceWidth > 0 ? (float) sourceWidth / image.getWidth() : 1f;
        float sy = sourceHeight > 0 ? (float) sourceHeight / image.getHeight() : 1f;
        m.setScale(sx, sy);
        float shift = tilt * drawRect.width() * 0.1f;
        m.postTranslate(-offsetX + getBounds().left - shift, -offsetY + getBounds().top);
        imageShader.setLocalMatrix(m);
        try {
            shader.setInputShader("image", imageShader);
            shaderPaint.setShader(shader);
        } catch (IllegalArgumentException e) {
            // The shader has no image input; the plain frost with the thumbnail is used from now on.
            shaderUsable = false;
            shaderPaint.setShader(imageShader);
        }
        shaderPaint.setAlpha(alpha);
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, shaderPaint);
        drawOverlay(canvas, drawRect);
    }

    @Override
    protected void drawOverlay(Canvas canvas, RectF rect) {
        if (style == null || color == 0) {
            super.drawOverlay(canvas, rect);
            return;
        }
        // The style's alpha (0 to 1) sets how strongly its color covers the glass.
        overlayPaint.setColor(color);
        overlayPaint.setAlpha(Math.round(Math.max(0f, Math.min(1f, style.alpha)) * alpha));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
    }
}
