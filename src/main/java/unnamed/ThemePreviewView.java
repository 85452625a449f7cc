/*
 * Draws a looping animated preview card: a background panel, two capsule pills that cross-fade
 * their selected look, a pulsing badge, and a row of nine rounded tiles that scrolls sideways
 * inside a clipped area. Every moving part is derived in onDraw from the progress field, with
 * drawPill rendering each pill and the two static helpers doing alpha replacement and channel
 * blending. The animator created when the view is attached runs linearly from 0 to 1 over 2800 ms
 * and repeats without end; detaching cancels it, removes its listeners and drops it. One paint and
 * one bounds object are reused for every shape, so each step sets style, colour and rectangle
 * before drawing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;

public final class ThemePreviewView extends View {

    /**
     * Non-null only between attach and detach.
     */
    public ValueAnimator animator;
    /**
     * Phase of one loop, which onDraw treats as running from 0 to 1.
     */
    public float progress;
    /**
     * Shared by every draw step; style, colour, size and typeface are overwritten as drawing
     * proceeds, so each step must set what it uses.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final String shapeLabel;
    public final String themeLabel;
    public final String proLabel;

    public ThemePreviewView(Activity activity) {
        super(activity);
        shapeLabel = activity.getString(R.string.edit_customize_style_preview_shape);
        themeLabel = activity.getString(R.string.edit_customize_style_preview_theme);
        proLabel = activity.getString(R.string.dna_paywall_pro_label);
        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
    }

    /**
     * Keeps the RGB bits and replaces alpha with the factor, clamped to 0 to 1, times 255 and
     * rounded. Example: 0.5 gives round(127.5) = 128, alpha 0x80; 1.4 clamps to 1, alpha 0xFF.
     */
    public static int withAlpha(int color, float alphaFactor) {
        return color & 0x00FFFFFF | (Math.round(Math.max(0.0f, Math.min(1.0f, alphaFactor)) * 255.0f) << 24);
    }

    /**
     * Interpolates each 8-bit channel separately with progress clamped to 0 to 1; progress sits
     * between the two colours in the arguments. Example: start 0xFF000000, end 0xFFFFFFFF,
     * progress 0.5 gives 128 per colour channel, so 0xFF808080.
     */
    public static int blendColor(int startColor, float progress, int endColor) {
        float coercedProgress = Math.max(0.0f, Math.min(1.0f, progress));
        int alpha = (startColor >>> 24) & 0xFF;
        int alphaEnd = (endColor >>> 24) & 0xFF;
        int red = (startColor >>> 16) & 0xFF;
        int redEnd = (endColor >>> 16) & 0xFF;
        int green = (startColor >>> 8) & 0xFF;
        int greenEnd = (endColor >>> 8) & 0xFF;
        int blue = startColor & 0xFF;
        int blueEnd = endColor & 0xFF;
        return (Math.round(alpha + ((alphaEnd - alpha) * coercedProgress)) << 24) |
                (Math.round(red + ((redEnd - red) * coercedProgress)) << 16) |
                (Math.round(green + ((greenEnd - green) * coercedProgress)) << 8) |
                Math.round(blue + ((blueEnd - blue) * coercedProgress));
    }

    public final void drawPill(Canvas canvas, float left, float top, float width, float height, String text, float selectedAmount, boolean isDark) {
        bounds.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        // Fill opacity grows with selectedAmount: from 0.08 to 0.28 in dark mode and from 0.06 to
        // 0.20 in light mode.
        paint.setColor(isDark ? withAlpha(-1121830, 0.2f * selectedAmount + 0.08f) : withAlpha(-10539739, 0.14f * selectedAmount + 0.06f));
        // Half the height as corner radius gives fully rounded ends.
        float radius = height / 2.0f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        int strokeStart = isDark ? 1728050129 : 1437960222;
        int strokeEnd = isDark ? -1711279151 : -1716156386;
        // Up to half selected the stroke keeps one fixed colour; above that, (selectedAmount -
        // 0.5) * 2 maps 0.5 to 1 onto 0 to 1 for the blend. Example: 0.75 blends halfway.
        paint.setColor(selectedAmount > 0.5f ? blendColor(strokeStart, (selectedAmount - 0.5f) * 2.0f, strokeEnd) : (isDark ? 419430399 : 274672933));
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        int textStart = isDark ? -4610657 : -8756646;
        int textEnd = isDark ? -528663 : -14477291;
        paint.setColor(blendColor(textStart, selectedAmount, textEnd));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(MathUtils.dipToPx(getContext(), 11));
        Typeface originalTypeface = Typeface.DEFAULT;
        paint.setTypeface(Typeface.create(originalTypeface, Typeface.BOLD));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the vertical
        // midpoint centres the glyphs in the pill.
        canvas.drawText(text, left + width / 2.0f, top + height / 2.0f - (metrics.ascent + metrics.descent) / 2.0f, paint);
        // Resets to Typeface.DEFAULT, not to whatever the paint held before, so later text starts
        // from the default face.
        paint.setTypeface(originalTypeface);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is built on every attach, since detach discards the previous one.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateDispatcher(6, this));
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The null check covers a detach with no live animator; removing listeners stops the
        // cancelled animator from holding the view through them.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean isDark = MathUtils.isDarkMode(getContext());
        float width = getWidth();
        float height = getHeight();
        float outerRadius = MathUtils.dipToPx(getContext(), 20);
        bounds.set(0, 0, width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isDark ? -13818590 : -4118);
        canvas.drawRoundRect(bounds, outerRadius, outerRadius, paint);

        // Theme selection over one loop: 0 until 0.48, a smoothstep ramp to 1 by 0.66, held at 1
        // through 0.8, a smoothstep back to 0 by 0.98, then 0. The first divisor is the ramp
        // length 0.66 minus 0.48. Example: progress 0.57 gives step 0.5 and 0.5 * 0.5 * (3 - 1) =
        // 0.5.
        float isThemeSelected = 0.0f;
        if (progress > 0.48f && progress < 0.98f) {
            if (progress < 0.66f) {
                float step = Math.max(0.0f, Math.min(1.0f, (progress - 0.48f) / 0.18000004f));
                isThemeSelected = step * step * (3.0f - 2.0f * step);
            } else if (progress <= 0.8f) {
                isThemeSelected = 1.0f;
            } else {
                float step = Math.max(0.0f, Math.min(1.0f, (progress - 0.8f) / 0.18f));
                isThemeSelected = 1.0f - step * step * (3.0f - 2.0f * step);
            }
        }
        // Sine of the loop mapped into 0 to 1, peaking at progress 0.25 and lowest at 0.75; it
        // drives the badge pulse.
        float adjustedScale = (float) Math.sin(progress * Math.PI * 2.0) * 0.5f + 0.5f;

        float canvasPadding = MathUtils.dipToPx(getContext(), 12);
        float canvasTop = MathUtils.dipToPx(getContext(), 10);
        float canvasRight = width - canvasPadding;
        float canvasBottom = height - MathUtils.dipToPx(getContext(), 10);
        bounds.set(canvasPadding, canvasTop, canvasRight, canvasBottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isDark ? -13292246 : -132617);
        canvas.drawRoundRect(bounds, MathUtils.dipToPx(getContext(), 18), MathUtils.dipToPx(getContext(), 18), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        paint.setColor(isDark ? 587202559 : 335544320);
        canvas.drawRoundRect(bounds, MathUtils.dipToPx(getContext(), 18), MathUtils.dipToPx(getContext(), 18), paint);

        float pillTop = canvasTop + MathUtils.dipToPx(getContext(), 12);
        float pillHeight = MathUtils.dipToPx(getContext(), 24);
        float pillSpacing = MathUtils.dipToPx(getContext(), 8);
        float pillWidth = MathUtils.dipToPx(getContext(), 68);
        float pillSecondaryWidth = MathUtils.dipToPx(getContext(), 72);
        float pillStart = canvasPadding + MathUtils.dipToPx(getContext(), 12);
        // The shape pill gets 1 minus the theme amount, so the two pills cross-fade and their
        // selected amounts always sum to 1.
        drawPill(canvas, pillStart, pillTop, pillWidth, pillHeight, shapeLabel, 1.0f - isThemeSelected, isDark);
        drawPill(canvas, pillStart + pillWidth + pillSpacing, pillTop, pillSecondaryWidth, pillHeight, themeLabel, isThemeSelected, isDark);

        float badgeWidth = MathUtils.dipToPx(getContext(), 52);
        float badgeHeight = MathUtils.dipToPx(getContext(), 22);
        float badgeLeft = canvasRight - MathUtils.dipToPx(getContext(), 12) - badgeWidth;
        float badgeTop = LayoutMath.centerIn(pillHeight, badgeHeight, 2.0f, pillTop);
        bounds.set(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeTop + badgeHeight);
        paint.setStyle(Paint.Style.FILL);
        // As adjustedScale swings, badge fill alpha pulses between 0.10 and 0.18 and its stroke
        // alpha between 0.55 and 0.77.
        paint.setColor(withAlpha(-4880354, 0.08f * adjustedScale + 0.1f));
        float badgeRadius = badgeHeight / 2.0f;
        canvas.drawRoundRect(bounds, badgeRadius, badgeRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 1));
        paint.setColor(withAlpha(-4880354, adjustedScale * 0.22f + 0.55f));
        canvas.drawRoundRect(bounds, badgeRadius, badgeRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isDark ? -3633 : -8759792);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(MathUtils.dipToPx(getContext(), 10));
        Typeface originalTypeface = Typeface.DEFAULT;
        paint.setTypeface(Typeface.create(originalTypeface, Typeface.BOLD));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(proLabel, badgeLeft + badgeWidth / 2.0f, badgeTop + badgeHeight / 2.0f - (metrics.ascent + metrics.descent) / 2.0f, paint);
        paint.setTypeface(originalTypeface);

        float contentLeft = canvasPadding + MathUtils.dipToPx(getContext(), 12);
        float contentTop = pillTop + pillHeight + MathUtils.dipToPx(getContext(), 14);
        float contentRight = canvasRight - MathUtils.dipToPx(getContext(), 12);
        float contentBottom = canvasBottom - MathUtils.dipToPx(getContext(), 12);
        bounds.set(contentLeft, contentTop, contentRight, contentBottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isDark ? 536870911 : 257895717);
        canvas.drawRoundRect(bounds, MathUtils.dipToPx(getContext(), 16), MathUtils.dipToPx(getContext(), 16), paint);

        float gestureInset = MathUtils.dipToPx(getContext(), 10);
        float gestureLeft = contentLeft + gestureInset;
        float gestureTop = contentTop + MathUtils.dipToPx(getContext(), 10);
        float gestureRight = contentRight - gestureInset;
        float gestureBottom = contentBottom - MathUtils.dipToPx(getContext(), 10);
        float gestureWidth = gestureRight - gestureLeft;
        float gestureHeight = gestureBottom - gestureTop;

        float gestureSpacing = MathUtils.dipToPx(getContext(), 6);
        float targetTouchTargetWidth = MathUtils.dipToPx(getContext(), 36);
        // At this cap, four gaps and 5.2 tiles exactly fill the visible width; the 36 dp target
        // wins when it is smaller.
        float maxTouchTargetWidth = (gestureWidth - 4.0f * gestureSpacing) / 5.2f;
        float touchTargetWidth = Math.min(targetTouchTargetWidth, maxTouchTargetWidth);

        float targetTouchTargetHeight = MathUtils.dipToPx(getContext(), 48);
        float maxTouchTargetHeight = gestureHeight - MathUtils.dipToPx(getContext(), 8);
        // 48 dp unless the area is shorter, in which case 8 dp of the area's height is left free.
        float touchTargetHeight = Math.min(targetTouchTargetHeight, maxTouchTargetHeight);
        float touchTargetTop = LayoutMath.centerIn(gestureHeight, touchTargetHeight, 2.0f, gestureTop);

        // Nine tiles with eight gaps; travelDistance is how far that row extends past the visible
        // width, and 0 when it all fits.
        float totalPackedWidth = 8.0f * gestureSpacing + 9.0f * touchTargetWidth;
        float travelDistance = Math.max(0.0f, totalPackedWidth - gestureWidth);
        // Shifting the sine back a quarter turn puts its minimum at progress 0, so translateX
        // starts at 0, reaches travelDistance at 0.5 and returns by 1. Example: progress 0.25
        // gives sin 0 and half the travel.
        float sineWaveInput = (float) Math.sin(progress * Math.PI * 2.0 - Math.PI / 2.0);
        float translateX = (sineWaveInput * 0.5f + 0.5f) * travelDistance;

        // The clip is applied before the translation so tiles are cut at the visible area's fixed
        // edges; the two restoreToCount calls at the end undo translation and clip in reverse
        // order.
        int clipSave = canvas.save();
        canvas.clipRect(gestureLeft, gestureTop, gestureRight, gestureBottom);
        int translateSave = canvas.save();
        canvas.translate(gestureLeft - translateX, 0.0f);
        // The highlighted tile moves from index 2 to 6 when the theme amount crosses 0.5, in step
        // with the pill cross-fade.
        int activeDotIndex = isThemeSelected < 0.5f ? 2 : 6;

        for (int index = 0; index < 9; ++index) {
            float dotLeft = LayoutMath.offsetAt(touchTargetWidth, gestureSpacing, index, 0.0f);
            float isActiveDot = index == activeDotIndex ? 1.0f : 0.0f;
            float cornerRadius = MathUtils.dipToPx(getContext(), 13);
            bounds.set(dotLeft, touchTargetTop, dotLeft + touchTargetWidth, touchTargetTop + touchTargetHeight);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isDark ? -12569037 : -1);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

            paint.setStyle(Paint.Style.STROKE);
            // The active tile gets a 2 dp stroke and the others 1 dp.
            paint.setStrokeWidth(isActiveDot > 0.0f ? MathUtils.dipToPx(getContext(), 2) : MathUtils.dipToPx(getContext(), 1));
            paint.setColor(isActiveDot > 0.0f ? (isDark ? -855641652 : -860518370) : (isDark ? 587202559 : 369098752));
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        canvas.restoreToCount(translateSave);
        canvas.restoreToCount(clipSave);
    }
}
