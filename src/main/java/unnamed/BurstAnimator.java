/*
 * Animates a list of LabelViewState items between start and end geometry by adding temporary icon
 * and label views to a container. start creates the views, marks the run active and applies an
 * initial progress. setProgress then moves, scales and fades each view for a fraction from 0 to 1.
 * finish ends a reverse run once and runs onEnd, and clear removes every view and resets the
 * flags. Both start and clear increment generation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class BurstAnimator {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    /**
     * While this is false, setProgress does nothing; start sets it and finish or clear resets it.
     */
    public boolean active;

    /**
     * Chooses the direction of the label motion in setProgress, and finish acts only when it is
     * false.
     */
    public boolean forward;

    /**
     * Keeps finish from running onEnd more than once per run.
     */
    public boolean finished;

    public Runnable onEnd;

    public ValueAnimator animator;

    public final Interpolator interpolator;
    public final boolean forwardLabels;

    public int generation;
    public final ArrayList items;
    public final FrameLayout container;
    public BurstAnimator(FrameLayout frameLayout, ArrayList list, long duration, Interpolator interpolator, boolean forwardLabels) {
        this.container = frameLayout;
        this.items = list;
        this.interpolator = interpolator;
        this.forwardLabels = forwardLabels;
    }

    // First positive value of the two, or 1 when neither is positive
    public static float positiveOr(float f, float f2) {
        if (f > 0.0f) {
            return f;
        }
        if (f2 > 0.0f) {
            return f2;
        }
        return 1.0f;
    }

    public static float lerp(float f, float f2, float f3) {
        return ColorMath.interpolate(f2, f, f3, f);
    }

    /**
     * The input is clamped to [0, 1] and passed through the interpolator; with no interpolator,
     * the clamped value is returned unchanged.
     */
    public final float interpolate(float f) {
        float max = Math.max(0.0f, Math.min(1.0f, f));
        return this.interpolator == null ? max : this.interpolator.getInterpolation(max);
    }

    // Positions the label so that (x, y) is its center at the given scale
    public static void placeLabel(TextView textView, float f, float f2,
		float f3) {
        // Pivots are set to 0, so the scaled size is width * scale from the left edge. For
        // example, with width 100, scale 0.5 and x = 200, the label is set at x = 175.
        textView.setX(f - ((textView.getLayoutParams().width * f3) / 2.0f));
        textView.setY(f2 - ((textView.getLayoutParams().height * f3) / 2.0f));
        textView.setScaleX(f3);
        textView.setScaleY(f3);
    }

    public final TextView createLabelView(LabelViewState labelViewState) {
        TextView textView = new TextView(this.container.getContext());
        textView.setText(labelViewState.text);
        textView.setTextColor(labelViewState.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelViewState.textSizePx);
        if (labelViewState.typeface != null) {
            textView.setTypeface(labelViewState.typeface);
        }
        textView.setLetterSpacing(labelViewState.letterSpacing);
        if (labelViewState.shadowRadius > 0.0f) {
            textView.setShadowLayer(labelViewState.shadowRadius, labelViewState.shadowDx, labelViewState.shadowDy, labelViewState.shadowColor);
        }
        textView.setIncludeFontPadding(false);
        // Gravity 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL.
        textView.setGravity(49);
        // At least one line is always allowed, and text that is too long is ellipsized at the end
        // unless the state names another mode.
        textView.setMaxLines(Math.max(1, labelViewState.maxLines));
        textView.setEllipsize(labelViewState.ellipsize != null ? labelViewState.ellipsize : TextUtils.TruncateAt.END);
        textView.setLineSpacing(0.0f, 1.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PlatformCompat.disableFallbackLineSpacing(textView);
        }
        // The pivot is set to the top-left because placeLabel works out positions on that basis.
        textView.setPivotX(0.0f);
        textView.setPivotY(0.0f);
        this.container.addView(textView, new FrameLayout.LayoutParams((int) labelViewState.labelWidth, (int) labelViewState.labelHeight));
        return textView;
    }

    public final ImageView createIconView(LabelViewState labelViewState) {
        ImageView imageView = new ImageView(this.container.getContext());
        imageView.setImageBitmap(labelViewState.icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPivotX(0.0f);
        imageView.setPivotY(0.0f);
        // The icon is laid out at its end size, at least 1 px on each side, so setProgress reaches
        // scale 1 at the end. FIT_XY stretches the bitmap to fill that size.
        this.container.addView(imageView, new FrameLayout.LayoutParams(Math.max(1, Math.round(positiveOr(labelViewState.endWidth, labelViewState.endSize))), Math.max(1, Math.round(positiveOr(labelViewState.endHeight, labelViewState.endSize)))));
        return imageView;
    }

    public static float labelScale(LabelViewState labelViewState) {
        // The smaller of the width and height ratios is used. For example, a 48x48 start with a
        // 96x120 end gives min(0.5, 0.4) = 0.4.
        float startWidth = positiveOr(labelViewState.startWidth, labelViewState.startSize);
        float startHeight = positiveOr(labelViewState.startHeight, labelViewState.startSize);
        return Math.min(startWidth / positiveOr(labelViewState.endWidth, labelViewState.endSize), startHeight / positiveOr(labelViewState.endHeight, labelViewState.endSize));
    }

    public final void cancelAnimator() {
        if (this.animator != null) {
            // Listeners are removed before cancel so that cancelling fires no callbacks into this
            // object.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }

    public final void clear() {
        // Every view is taken out of the container and dropped from its state, and icon bitmaps
        // are cleared, so a new start builds fresh views.
        this.generation++;
        cancelAnimator();
        this.active = false;
        this.forward = false;
        this.finished = false;
        for (LabelViewState labelViewState : (ArrayList<LabelViewState>) this.items) {
            if (labelViewState.labelView != null) {
                labelViewState.labelView.animate().setListener(null);
                labelViewState.labelView.animate().cancel();
            }
            if (labelViewState.labelView != null) {
                this.container.removeView(labelViewState.labelView);
                labelViewState.labelView = null;
            }
            if (labelViewState.iconView != null) {
                labelViewState.iconView.animate().setListener(null);
                labelViewState.iconView.animate().cancel();
                this.container.removeView(labelViewState.iconView);
                labelViewState.iconView.setImageBitmap(null);
                labelViewState.iconView = null;
            }
        }
    }

    public final void setProgress(float f) {
        if (!active) {
            return;
        }
        float progress = Math.max(0.0f, Math.min(1.0f, f));
        for (LabelViewState labelViewState : (ArrayList<LabelViewState>) this.items) {
            View iconView = labelViewState.iconView;
            if (iconView != null) {
                // A size of zero or less falls back to startSize or endSize, and then to 1.
                float startWidth = positiveOr(labelViewState.startWidth, labelViewState.startSize);
                float startHeight = positiveOr(labelViewState.startHeight, labelViewState.startSize);
                float endWidth = positiveOr(labelViewState.endWidth, labelViewState.endSize);
                float endHeight = positiveOr(labelViewState.endHeight, labelViewState.endSize);
                float width = lerp(startWidth, endWidth, progress);
                float height = lerp(startHeight, endHeight, progress);
                float centerX = lerp(labelViewState.startCenterX, labelViewState.endCenterX, progress);
                float centerY = lerp(labelViewState.startCenterY, labelViewState.endCenterY, progress);
                iconView.setX(centerX - (width / 2.0f));
                iconView.setY(centerY - (height / 2.0f));
                // Scale is taken relative to the end size that the view was laid out with. For
                // example, start 48 and end 96 at progress 0.5 give width 72 and scale 0.75, with
                // x at centerX - 36.
                iconView.setScaleX(width / endWidth);
                iconView.setScaleY(height / endHeight);
                float fadeFraction = labelViewState.alphaFadeFraction;
                // Alpha reaches full within the first fadeFraction of the progress
                float alphaProgress = fadeFraction >= 1.0f ? progress : Math.min(1.0f, progress / Math.max(0.01f, fadeFraction));
                labelViewState.iconView.setAlpha(lerp(labelViewState.startAlpha, 1.0f, alphaProgress));
            }
            TextView labelView = labelViewState.labelView;
            if (labelView != null) {
                if (!this.forward && !this.forwardLabels) {
                    // Reverse run: the label moves back and fades out early
                    float fade = Math.min(1.0f, (1.0f - Math.max(0.0f, Math.min(1.0f, progress))) / 0.55f);
                    float eased = interpolate(0.55f * fade);
                    float scale = labelScale(labelViewState);
                    placeLabel(labelView, lerp(labelViewState.labelEndX, labelViewState.labelStartX, eased), lerp(labelViewState.labelEndY, labelViewState.labelStartY, eased), lerp(1.0f, scale, eased));
                    labelView.setAlpha(1.0f - fade);
                    continue;
                }
                float scale = labelScale(labelViewState);
                // In a forward run, position and alpha follow progress linearly, and scale grows
                // from labelScale to 1.
                placeLabel(labelView, lerp(labelViewState.labelStartX, labelViewState.labelEndX, progress), lerp(labelViewState.labelStartY, labelViewState.labelEndY, progress), lerp(scale, 1.0f, progress));
                labelView.setAlpha(progress);
            }
        }
    }

    public final void start(float f, boolean forward) {
        ArrayList arrayList = this.items;
        // With no items, the state and flags are left unchanged.
        if (arrayList.isEmpty()) {
            return;
        }
        cancelAnimator();
        this.active = true;
        this.forward = forward;
        this.finished = false;
        this.generation++;
        for (LabelViewState labelViewState : (ArrayList<LabelViewState>) arrayList) {
            // An icon view is created for each item. A label is added only when the item has text
            // and a positive label size.
            labelViewState.iconView = createIconView(labelViewState);
            if (!TextUtils.isEmpty(labelViewState.text) && labelViewState.labelWidth > 0 && labelViewState.labelHeight > 0) {
                labelViewState.labelView = createLabelView(labelViewState);
            }
        }
        setProgress(f);
    }

    public final void finish() {
        // Only an active reverse run that has not finished is ended here. It snaps to progress 0
        // before clearing active, because setProgress ignores calls while the run is inactive.
        if (active && !forward && !finished) {
            setProgress(0.0f);
            active = false;
            finished = true;
            Runnable runnable = onEnd;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
