/*
 * Draws a rounded rectangle whose fill is a RuntimeShader fed with the superclass's sourceBitmap
 * as sharp content and an optional second bitmap, given to setBitmap, as blur content. Style
 * values from PopupStyle are clamped into fixed ranges and pushed as shader uniforms, while a 3x3
 * luminance sample of the source sets the automatic tint level. Bounds changes drive the flow:
 * they store the rectangle, set the shader's origin and size, resample brightness and then reapply
 * the uniforms, because the refraction values depend on the shorter side. On a canvas without
 * hardware acceleration a plain bitmap shader is drawn instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

public final class BitmapRippleDrawable extends PopupBackgroundDrawable {

    public static final int INITIAL_STATE = 0;

    /**
     * Flags 5 are ANTI_ALIAS_FLAG plus DITHER_FLAG; this paint gets the runtime shader once a
     * source bitmap exists.
     */
    public final Paint fillPaint = new Paint(5);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints a plain bitmap shader on canvases that are not hardware accelerated; same flags as
     * fillPaint.
     */
    public final Paint shadePaint = new Paint(5);

    public Bitmap bitmap;

    /**
     * Wraps sourceBitmap; while it is null, draw paints nothing.
     */
    public BitmapShader bitmapShader;
    /**
     * Wraps the bitmap from setBitmap and feeds the shader's blur input; rebuilt after each
     * setBitmap.
     */
    public BitmapShader scaledShader;

    public final RectF bounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final PopupStyle settings;
    public final RuntimeShader runtimeShader;
    /**
     * Automatic tint level: 1 when no sample is possible, otherwise kept between 0.78 and 1.26 by
     * updateBrightness.
     */
    public float brightnessFactor = 1f;

    public BitmapRippleDrawable(RuntimeShader runtimeShader, PopupStyle settings) {
        this.runtimeShader = runtimeShader;
        this.settings = settings;

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.5f);
        this.strokePaint.setColor(Color.WHITE);

        updateUniforms();
    }

    /**
     * Pushes the uniforms from the current bounds, settings, motion and brightnessFactor;
     * constants also pass through clamp, so a literal such as 0.045 stays inside its range. Call
     * it again after bounds or settings change.
     */
    public final void updateUniforms() {
        GlassShaderUtils.disableEdgeClamp(this.runtimeShader);
        CompatUtils2.setCornerRadius(this.runtimeShader, Math.max(0.0f, this.cornerRadius));
        // Refraction scales with the shorter side, so a 300x120 rectangle passes 120.
        float min = Math.min(this.bounds.width(), this.bounds.height());
        float computeRefractionSize = settings.computeRefractionSize(min);
        float computeRefractionAmount = settings.computeRefractionAmount(min);
        CompatUtils2.setRefractionSize(this.runtimeShader, computeRefractionSize);
        CompatUtils2.setRefractionAmount(this.runtimeShader, computeRefractionAmount);
        float clamp = PopupStyle.clamp(0.045f, 0.0f, 0.08f);
        CompatUtils2.setLensStrength(this.runtimeShader, clamp);
        CompatUtils2.setDispersion(this.runtimeShader, PopupStyle.clamp(settings.dispersion, 0.0f, 1.0f));
        CompatUtils2.setRefractionDepth(this.runtimeShader, PopupStyle.clamp(settings.refractionDepth, 0.0f, 1.0f));
        CompatUtils2.setSaturation(this.runtimeShader, PopupStyle.clamp(1.15f, 1.0f, 1.25f));
        CompatUtils2.setTint(this.runtimeShader, Color.red(settings.tintColor) / 255.0f, Color.green(settings.tintColor) / 255.0f, Color.blue(settings.tintColor) / 255.0f, PopupStyle.clamp(settings.tintAlpha, 0.0f, 0.7f));
        CompatUtils2.setTintAuto(this.runtimeShader, this.brightnessFactor);
        GlassShaderUtils.setHighlightStrength(this.runtimeShader, PopupStyle.clamp(settings.highlightStrength, 0.0f, 0.75f));
        GlassShaderUtils.setHighlightFocus(this.runtimeShader, PopupStyle.clamp(3.5f, 1.0f, 8.0f));
        GlassShaderUtils.setMotionRefractionBoost(this.runtimeShader, PopupStyle.clamp(0.0f, 0.0f, 0.3f));
        CompatUtils2.setMotion(this.runtimeShader, this.motion);
        // The glint count is truncated to an int and kept between 1 and dpToPxInt(6).
        CompatUtils2.setGlintWidth(this.runtimeShader, MathUtils.clamp((int) settings.glintCount, 1, LauncherUtils.dpToPxInt(6.0f)));
        CompatUtils2.setCounterGlint(this.runtimeShader, PopupStyle.clamp(settings.counterGlint, 0.0f, 0.6f));
        CompatUtils2.setFloat4Uniform(this.runtimeShader, Color.red(settings.glowColor) / 255.0f, Color.green(settings.glowColor) / 255.0f, Color.blue(settings.glowColor) / 255.0f, PopupStyle.clamp(settings.glowAlpha, 0.0f, 0.85f));
        // With the sensor off, the light comes from the fixed diagonal (-0.7071, -0.7071).
        updateLightDirection(settings.sensorEnabled ? BlurUtils.LIGHT_DIRECTION_X : -0.7071f, settings.sensorEnabled ? BlurUtils.LIGHT_DIRECTION_Y : -0.7071f);
        // Stroke alpha is the clamped stroke fraction times the drawable alpha: strokeAlpha 0.5
        // and alpha 255 give 0.35 * 255 = 89.25, cast to 89.
        this.strokePaint.setAlpha((int) (PopupStyle.clamp(settings.strokeAlpha, 0.0f, 0.35f) * this.alpha));
        this.fillPaint.setAlpha(this.alpha);
    }

    /**
     * Normalizes the vector before passing it, so (3, 4) becomes (0.6, 0.8).
     */
    public final void updateLightDirection(float f, float f2) {
        float hypot = (float) Math.hypot(f, f2);
        // A near-zero vector cannot be normalized, so it falls back to the default diagonal, whose
        // length is about 1.
        if (hypot < 1.0E-4f) {
            f = -0.7071f;
            f2 = -0.7071f;
            hypot = (float) Math.hypot(-0.707099974155426d, -0.707099974155426d);
        }
        CompatUtils2.setLightDirection(this.runtimeShader, f / hypot, f2 / hypot);
    }

    @Override
    public final void refresh() {
        updateUniforms();
    }

    /**
     * Builds the content shader on first use; later calls reapply bitmapMatrix to it and reconnect
     * both shaders, refreshing the blur matrix only while the blur bitmap is still usable.
     */
    @Override
    public final void applyShaders() {
        if (this.bitmapShader == null) {
            updateBitmapShader();
            return;
        }
        this.bitmapShader.setLocalMatrix(this.bitmapMatrix);
        GlassShaderUtils.setContentShader(this.runtimeShader, this.bitmapShader);
        Bitmap bitmap2 = this.bitmap;
        if (this.scaledShader != null && bitmap2 != null && !bitmap2.isRecycled()) {
            updateShaderMatrix(bitmap2);
            GlassShaderUtils.setContentBlurShader(this.runtimeShader, this.scaledShader);
        }
    }

    /**
     * Only the motion uniform changes here; the rest stay as updateUniforms left them.
     */
    @Override
    public final void applyTint() {
        CompatUtils2.setMotion(this.runtimeShader, this.motion);
    }

    /**
     * Nothing is drawn without a source shader, with empty bounds or at zero alpha.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (this.bitmapShader == null || this.bounds.isEmpty() || this.alpha <= 0) {
            return;
        }
        // The radius is capped at half the shorter side: cornerRadius 30 on a 100x40 rectangle
        // gives 20.
        float radius = Math.min(this.cornerRadius, Math.min(this.bounds.width(), this.bounds.height()) / 2.0f);
        // Without hardware acceleration, the plain bitmap shader (the blur one if present) is
        // drawn at the drawable alpha instead of the runtime shader.
        if (!canvas.isHardwareAccelerated()) {
            BitmapShader bitmapShader = this.scaledShader;
            if (bitmapShader == null) {
                bitmapShader = this.bitmapShader;
            }
            this.shadePaint.setShader(bitmapShader);
            this.shadePaint.setAlpha(this.alpha);
            canvas.drawRoundRect(this.bounds, radius, radius, this.shadePaint);
            if (this.strokePaint.getAlpha() > 0) {
                canvas.drawRoundRect(this.bounds, radius, radius, this.strokePaint);
                return;
            }
            return;
        }
        // Hardware path: fillPaint carries the runtime shader set by updateBitmapShader.
        canvas.drawRoundRect(this.bounds, radius, radius, this.fillPaint);
        if (this.strokePaint.getAlpha() > 0) {
            canvas.drawRoundRect(this.bounds, radius, radius, this.strokePaint);
        }
    }

    // Estimates the luminance behind the bounds from a 3x3 sample grid and adjusts the tint
    public final void updateBrightness() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            this.brightnessFactor = 1.0f;
            GlassShaderUtils.enableTintAuto(this.runtimeShader);
            return;
        }

        if (this.bounds.isEmpty()) {
            this.brightnessFactor = 1.0f;
            GlassShaderUtils.enableTintAuto(this.runtimeShader);
            return;
        }

        Bitmap bitmapValue = this.sourceBitmap;
        // Maps view coordinates to source bitmap pixels: a 270 px wide bitmap behind a 1080 px
        // wide view gives scaleX 0.25, so view x 400 samples bitmap x 100.
        float scaleX = (bitmapValue == null || bitmapValue.isRecycled()) ? 1.0f :
                ((float) bitmapValue.getWidth()) / ((float) Math.max(1, this.width));

        Bitmap bitmapValue2 = this.sourceBitmap;
        float scaleY = (bitmapValue2 == null || bitmapValue2.isRecycled()) ? 1.0f :
                ((float) bitmapValue2.getHeight()) / ((float) Math.max(1, this.height));

        // The sample origin is the bounds corner shifted by the view padding, in view coordinates.
        float originX = (float) this.paddingLeft + this.paddingExtraX + this.bounds.left;
        float originY = (float) this.paddingTop + this.bounds.top;
        float maxW = Math.max(1.0f, this.bounds.width());
        float maxH = Math.max(1.0f, this.bounds.height());
        float sum = 0.0f;
        int count = 0;

        for (int row = 1; row <= 3; row++) {
            // Rows and columns at 1/4, 1/2 and 3/4 of the bounds give nine interior points, each
            // clamped into the bitmap.
            float vRatio = ((float) row) * maxH * 0.25f;
            int py = Math.round((originY + vRatio) * scaleY);
            int bHeight = bitmap.getHeight();
            int y = bHeight <= 1 ? 0 : Math.max(0, Math.min(bHeight - 1, py));

            for (int col = 1; col <= 3; col++) {
                float uRatio = ((float) col) * maxW * 0.25f;
                int px = Math.round((originX + uRatio) * scaleX);
                int bWidth = bitmap.getWidth();
                int x = bWidth <= 1 ? 0 : Math.max(0, Math.min(bWidth - 1, px));

                int pixel = bitmap.getPixel(x, y);

                // Rec. 709 luma weights, scaled to the range 0 to 1.
                float lum =
                        ((((float) Color.red(pixel) * 0.2126f)
                                + ((float) Color.green(pixel) * 0.7152f))
                                + ((float) Color.blue(pixel) * 0.0722f))
                                / 255.0f;
                sum += lum;
                count++;
            }
        }
        float avg = count == 0 ? 0.5f : sum / ((float) count);
        // Dark backgrounds raise the factor faster than bright ones: an average of 0.2 gives 0.92
        // + 0.7 * 0.25 = 1.095, 0.9 gives 0.92 + 0.42 * 0.32 = 1.0544, and anything from 0.45 to
        // 0.58 stays at 0.92.
        float resolved = (0.92f
                + (0.7f * Math.max(0.0f, 0.45f - avg)))
                + (0.42f * Math.max(0.0f, avg - 0.58f));
        float clampedResolved =
                Math.max(0.78f, Math.min(1.26f, resolved));
        this.brightnessFactor = clampedResolved;
        CompatUtils2.setTintAuto(this.runtimeShader, clampedResolved);
    }

    /**
     * Brightness is resampled before updateUniforms so the reapplied tint uses the new factor; the
     * size passed to the shader is at least 1 in each direction.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        CompatUtils2.setOrigin(this.runtimeShader, bounds.left, bounds.top);
        CompatUtils2.setSize(this.runtimeShader, Math.max(1, bounds.width()), Math.max(1, bounds.height()));
        updateBrightness();
        updateUniforms();
    }

    /**
     * Clearing scaledShader makes updateScaledShader build a shader around the new bitmap.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scaledShader = null;
        updateScaledShader();
        invalidateSelf();
    }

    /**
     * A missing or recycled source clears bitmapShader and the fill shader, which makes draw
     * return early; otherwise a clamped BitmapShader becomes the content input and the fill
     * switches to the runtime shader.
     */
    @Override
    public final void updateBitmapShader() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            this.bitmapShader = null;
            this.fillPaint.setShader(null);
            return;
        }
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        this.bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        this.bitmapShader.setLocalMatrix(this.bitmapMatrix);
        GlassShaderUtils.setContentShader(this.runtimeShader, this.bitmapShader);
        updateScaledShader();
        this.fillPaint.setShader(this.runtimeShader);
        // Brightness is sampled again from the new source.
        updateBrightness();
    }

    /**
     * Connects the blur input; with no usable blur bitmap or a zero view size, the sharp content
     * shader stands in and the blur mix is reset.
     */
    public final void updateScaledShader() {
        Bitmap bitmap = this.bitmap;
        BitmapShader bitmapShader = this.bitmapShader;
        if (bitmap == null || bitmap.isRecycled() || this.width <= 0 || this.height <= 0) {
            if (bitmapShader != null) {
                GlassShaderUtils.setContentBlurShader(this.runtimeShader, bitmapShader);
            }
            GlassShaderUtils.resetBlurMix(this.runtimeShader);
            return;
        }
        if (this.scaledShader == null) {
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            this.scaledShader = new BitmapShader(bitmap, tileMode, tileMode);
        }
        updateShaderMatrix(bitmap);
        GlassShaderUtils.setContentBlurShader(this.runtimeShader, this.scaledShader);
        // Blur mix is 0.9 when glow is on, else 1 when the highlight level is positive, else 0.
        GlassShaderUtils.setBlurMix(this.runtimeShader, settings.glowAlpha > 0.0f ? 0.9f : settings.getHighlightLevel() > 0.0f ? 1f : 0f);
    }

    /**
     * Scales the blur bitmap to the view size (a 270x480 bitmap in a 1080x1920 view scales by 4),
     * applies SpringTransform, then shifts by the padding so it lines up with the drawable's
     * coordinates.
     */
    public final void updateShaderMatrix(Bitmap bitmap) {
        float width = (float) this.width / Math.max(1, bitmap.getWidth());
        float height = (float) this.height / Math.max(1, bitmap.getHeight());
        Matrix matrix = this.shaderMatrix;
        matrix.setScale(width, height);
        SpringTransform.applyTo(matrix, this.width, this.height);
        matrix.postTranslate(-(this.paddingLeft + this.paddingExtraX), -this.paddingTop);
        if (this.scaledShader != null) {
            this.scaledShader.setLocalMatrix(matrix);
        }
    }

    /**
     * Reapplies only the paint alphas, with the same formula as the end of updateUniforms.
     */
    @Override
    public final void updateAlpha() {
        this.strokePaint.setAlpha((int) (PopupStyle.clamp(settings.strokeAlpha, 0.0f, 0.35f) * this.alpha));
        this.fillPaint.setAlpha(this.alpha);
    }
}
