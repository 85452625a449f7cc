/*
 * One icon-and-label entry drawn by a ParallaxView at a 3D position held in transform. The
 * constructor starts an async icon load and sizes any drawable returned at once to a size by size
 * square. draw scales and fades the icon and text by depth (transform.z), can tilt the canvas with
 * a Camera, and uses updateEllipsizedText to cache a truncated title for each text size. Items
 * sort by z, while equality and hashing use only transform.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class LabelItem implements Comparable {
    public final HoloPoint transform;
    public final AppInfo model;
    public final ParallaxView owner;
    public final String title;
    public final PointF pivot;
    public final Rect textBounds;
    public final Rect selectedTextBounds;
    public final TextPaint selectedPaint;
    public final TextPaint paint;
    public final Camera camera;
    public final Matrix matrix;
    public final Interpolator fadeInterpolator;
    public final int size;
    public Drawable icon;
    public String shortTextSelected;
    /**
     * The -1 starting values match no real text size, so the first call always ellipsizes.
     */
    public float cachedSelectedTextSize;
    public String shortText;
    public float cachedTextSize;

    public LabelItem(
            ParallaxView owner, AppInfo model, int size, IconPackManager query, AppsResult result) {
        HoloPoint initialTransform = new HoloPoint();
        initialTransform.x = 0.0f;
        initialTransform.y = 0.0f;
        initialTransform.z = 0.0f;
        this.transform = initialTransform;
        this.pivot = new PointF();
        this.textBounds = new Rect();
        this.selectedTextBounds = new Rect();
        this.selectedPaint = new TextPaint();
        this.paint = new TextPaint();
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.cachedTextSize = -1.0f;
        this.cachedSelectedTextSize = -1.0f;
        this.model = model;
        this.owner = owner;
        ResultDispatcher3 iconCallback = new ResultDispatcher3(1, this);
        // The returned drawable may be null, which the bounds step below allows for; the callback
        // is given this item.
        this.icon = PoolHolder2.POOL.loadAsync(query.getAppliedIconPackPkg(false), model, result, 0, iconCallback, "HoloHomeApp");
        this.title = model.getDisplayLabel();
        this.size = size;
        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        this.fadeInterpolator = InterpolatorFactory.getInterpolator(2.0f);
    }

    /**
     * Euclidean distance from (x, y) to pivot; for example, pivot (0, 0) and point (3, 4) give 5.
     */
    public final float distanceTo(float x, float y) {
        PointF pointF = this.pivot;
        float dx = x - pointF.x;
        float dy = y - pointF.y;
        return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
    }

    /**
     * Orders by z alone in ascending order, so items with equal z compare as 0 even if they differ
     * in x or y.
     */
    @Override
    public final int compareTo(Object obj) {
        return Float.compare(this.transform.z, ((LabelItem) obj).transform.z);
    }

    /**
     * Equality uses only transform, matching hashCode, so two items with the same position are
     * equal whatever their app.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LabelItem.class != obj.getClass()) {
            return false;
        }
        return this.transform.equals(((LabelItem) obj).transform);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.transform});
    }

    /**
     * Clamps scale to [0.1, 1], icon and text scales to [0.6, 1.2] and depthFade to [0.318, 0.918]
     * before use.
     */
    public final void draw(float x, float y, Canvas canvas, TextPaint textPaint, Interpolation interpolation,
            int displayMode, int tiltMode, float scale, float iconScale, float textScale, float depthFade) {
        float clampedScale = Math.max(0.1f, Math.min(1.0f, scale));
        float clampedIconScale = Math.max(0.6f, Math.min(1.2f, iconScale));
        float clampedTextScale = Math.max(0.6f, Math.min(1.2f, textScale));
        float depthFactor = Math.max(0.318f, Math.min(depthFade, 0.918f));
        HoloPoint transform = this.transform;
        boolean selected = false;
        float fraction;
        int alpha;
        float depthScale;
        // z in [-1, 1] is mapped to [0, 1] for the interpolation, so z = 0 gives 0.5. With
        // fraction 0.5 and depthFactor 0.5, alpha is round(127.5) = 128 and depthScale is 0.5 *
        // 0.5 + 0.5 = 0.75. A null interpolation or a NaN result draws at full size and opacity.
        if (interpolation != null
                && !Float.isNaN(fraction = interpolation.getValue((transform.z + 1.0f) / 2.0f))) {
            alpha = Math.max(0, Math.min(255, Math.round(fraction * 255.0f)));
            depthScale = depthFactor * fraction + (1.0f - depthFactor);
        } else {
            depthScale = 1.0f;
            alpha = 255;
        }
        int mode = HoloSettings.validateEffect(displayMode);
        boolean showIcon = HoloSettings.isDisplayModeEnabled(mode);
        boolean showText = HoloSettings.validateEffect(mode) != 1;
        // Mode 2 uses the selected paint and bounds and a 1.35 times larger text size.
        if (mode == 2) {
            selected = true;
        }
        int save = canvas.save();
        // Tilt mode 1 rotates by 42 and 58 degrees per unit of transform y and x, with a z roll
        // capped at plus or minus 8 degrees. The translations before and after make (x, y) the
        // centre of rotation.
        if (tiltMode == 1) {
            Matrix matrix = this.matrix;
            matrix.reset();
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(transform.y * 42.0f);
            camera.rotateY((-transform.x) * 58.0f);
            camera.rotateZ(Math.max(-8.0f, Math.min(8.0f, transform.x * transform.y * 10.0f)));
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-x, -y);
            matrix.postTranslate(x, y);
            canvas.concat(matrix);
        }
        int size = this.size;
        Drawable drawable = this.icon;
        if (showIcon && drawable != null) {
            // Restored in finally so the label is drawn without the icon's scale, even if drawing
            // the icon throws.
            int iconSave = canvas.save();
            try {
                drawable.setAlpha(alpha);
                float iconDrawScale = depthScale * clampedScale * clampedIconScale;
                // Centres the scaled icon on (x, y); for example, a 100 px icon at scale 0.75
                // spans 75 px and is shifted 37.5 px left and up.
                float halfExtent = ((float) size) * iconDrawScale / 2.0f;
                canvas.translate(x - halfExtent, y - halfExtent);
                canvas.scale(iconDrawScale, iconDrawScale);
                drawable.draw(canvas);
            } finally {
                canvas.restoreToCount(iconSave);
            }
        }
        if (showText && alpha > 0) {
            TextPaint labelPaint = selected ? this.selectedPaint : this.paint;
            labelPaint.set(textPaint);
            float sizeFactor = selected ? 1.35f : 1.0f;
            labelPaint.setTextSize(textPaint.getTextSize() * sizeFactor * clampedScale * clampedTextScale);
            updateEllipsizedText(labelPaint, selected, clampedScale, clampedTextScale);
            Rect rect = selected ? this.selectedTextBounds : this.textBounds;
            updateEllipsizedText(labelPaint, selected, clampedScale, clampedTextScale);
            String str = selected ? this.shortTextSelected : this.shortText;
            if (alpha < 0 || alpha > 255) {
                Logger3.warn("Value must be between 0 and 255");
                return;
            }
            // The fade fraction is 0 up to alpha 200 and rises linearly to 1 at 255 before it goes
            // through fadeInterpolator.
            float fadeFraction = alpha <= 200 ? 0.0f : ((float) (alpha - 200)) / 55.0f;
            textPaintAlpha(labelPaint, fadeFraction);
            // Centres the text vertically on y using its measured bounds. With an icon, the
            // baseline moves down by half the text size, half the scaled icon and 0.3 of the text
            // size, all scaled by depth.
            float baseline = ((float) rect.height()) / 2.0f + y - ((float) rect.bottom);
            if (showIcon) {
                float offset = labelPaint.getTextSize() / 2.0f + ((float) size) * clampedScale * clampedIconScale / 2.0f;
                baseline += (labelPaint.getTextSize() * 0.3f + offset) * depthScale;
            }
            canvas.drawText(str, x - (((float) rect.width()) / 2.0f), baseline, labelPaint);
        }
        canvas.restoreToCount(save);
    }

    private void textPaintAlpha(TextPaint labelPaint, float fadeFraction) {
        labelPaint.setAlpha((int) (this.fadeInterpolator.getInterpolation(fadeFraction) * 255.0f));
    }

    /**
     * Truncates title to 1.57 times size * widthFraction * configurationScale, and recomputes the
     * text and bounds only when the paint's text size differs from the cached one. Selected and
     * normal text keep separate caches.
     */
    public final void updateEllipsizedText(TextPaint textPaint, boolean selected, float widthFraction, float configurationScale) {
        int maxWidth = this.size;
        String title = this.title;
        if (!selected) {
            float textSize = textPaint.getTextSize();
            if (this.shortText == null || this.cachedTextSize != textSize) {
                String ellipsized = TextUtils.ellipsize(title, new TextPaint(textPaint), ((((float) maxWidth) * widthFraction) * configurationScale) * 1.57f, TextUtils.TruncateAt.END).toString();
                this.shortText = ellipsized;
                textPaint.getTextBounds(ellipsized, 0, ellipsized.length(), this.textBounds);
                this.cachedTextSize = textSize;
            }
        } else {
            float textSize2 = textPaint.getTextSize();
            if (this.shortTextSelected == null || this.cachedSelectedTextSize != textSize2) {
                String ellipsized = TextUtils.ellipsize(title, new TextPaint(textPaint), ((((float) maxWidth) * widthFraction) * configurationScale) * 1.57f, TextUtils.TruncateAt.END).toString();
                this.shortTextSelected = ellipsized;
                textPaint.getTextBounds(ellipsized, 0, ellipsized.length(), this.selectedTextBounds);
                this.cachedSelectedTextSize = textSize2;
            }
        }
    }
}
