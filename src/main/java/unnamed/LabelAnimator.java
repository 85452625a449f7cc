/*
 * Animates image and label overlays for a list of items inside a FrameLayout. start creates an
 * ImageView per item, plus a TextView for items with text and a positive label size; update then
 * moves, scales and fades them for a progress clamped to 0..1. Image views are laid out at their
 * end size and scaled relative to it, with top-left pivots, so positions come from a centre point
 * minus half the scaled size. start calls reset, which detaches all views and listeners, so each
 * start rebuilds the views. finishIfDone ends a forward run once and calls onEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class LabelAnimator
{
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final android.widget.FrameLayout container;
    public final ArrayList items;
    public final Interpolator interpolator;
    public final boolean fadeText;
    /**
     * cancelAnimator strips this animator's listeners before cancel, so no cancel or end callbacks
     * fire.
     */
    public android.animation.ValueAnimator animator;
    public int generation;
    public boolean started;
    public boolean reverse;
    public boolean finished;
    public Runnable onEnd;

    public LabelAnimator(android.widget.FrameLayout container, ArrayList items, long durationMs, Interpolator interpolator, boolean fadeText)
    {
        this.container = container;
        this.items = items;
        this.interpolator = interpolator;
        this.fadeText = fadeText;
    }

    public final void cancelAnimator()
    {
        Animator current = this.animator;
        if(current != null)
        {
            current.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }

    public static float lerp(float start, float end, float fraction)
    {
        return MathUtils.lerp(end, start, fraction, start);
    }

    /**
     * Example: firstPositive(0, 48) is 48 and firstPositive(0, 0) is 1, so the sizes used as
     * divisors in textScale and update are never zero or negative.
     */
    public static float firstPositive(float value, float fallback)
    {
        return value > 0.0f ? value : (fallback > 0.0f ? fallback : 1.0f);
    }

    /**
     * Relies on the 0,0 pivot set in addTextView. With width 100, scale 0.5 and centreX 200, x
     * becomes 175, so the 50-pixel scaled box is centred on 200.
     */
    public static void applyTextTransform(TextView view, float centerX, float centerY, float scale)
    {
        view.setX(centerX - view.getLayoutParams().width * scale / 2.0f);
        view.setY(centerY - view.getLayoutParams().height * scale / 2.0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Takes the smaller of the width and height ratios so the start box fits both ways; start
     * 40x40 against end 80x100 gives min(0.5, 0.4) = 0.4.
     */
    public static float textScale(TextOverlayStyle item)
    {
        return Math.min(firstPositive(item.startWidth, item.startSize) / firstPositive(item.endWidth, item.endSize), firstPositive(item.startHeight, item.startSize) / firstPositive(item.endHeight, item.endSize));
    }

    /**
     * Cancels the view animations and clears their listeners before removing the views, and drops
     * the image bitmap so the removed ImageView no longer holds it.
     */
    public final void reset()
    {
        ++generation;
        cancelAnimator();
        started = false;
        reverse = false;
        finished = false;
        for(TextOverlayStyle item : (ArrayList<TextOverlayStyle>) items)
        {
            View textView;
            if((textView = item.textView) != null)
            {
                textView.animate().setListener(null);
                item.textView.animate().cancel();
            }

            TextView label;
            if((label = item.textView) != null)
            {
                container.removeView(label);
                item.textView = null;
            }

            View imageView;
            if((imageView = item.imageView) != null)
            {
                imageView.animate().setListener(null);
                item.imageView.animate().cancel();
                container.removeView(item.imageView);
                item.imageView.setImageBitmap(null);
                item.imageView = null;
            }
        }
    }

    public final TextView addTextView(TextOverlayStyle item)
    {
        android.widget.FrameLayout parent = container;
        TextView view = new TextView(parent.getContext());
        view.setText(item.text);
        view.setTextColor(item.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
        Typeface typeface;
        if((typeface = item.typeface) != null)
        {
            view.setTypeface(typeface);
        }

        view.setLetterSpacing(item.letterSpacing);
        float shadowSize;
        if((shadowSize = item.shadowRadius) > 0.0f)
        {
            view.setShadowLayer(shadowSize, item.shadowDx, item.shadowDy, item.shadowColor);
        }

        view.setIncludeFontPadding(false);
        view.setGravity(49);
        // At least one line, even when maxLines is 0 or negative.
        view.setMaxLines(Math.max(1, item.maxLines));
        TextUtils.TruncateAt truncateAt;
        // A missing ellipsize falls back to truncating at the end.
        if(!((truncateAt = item.ellipsize) != null))
        {
            truncateAt = TextUtils.TruncateAt.END;
        }

        view.setEllipsize(truncateAt);
        view.setLineSpacing(0.0f, 1.0f);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            CompatHelper2.disableFallbackLineSpacing(view);
        }

        // Top-left pivots match applyTextTransform, which subtracts half the scaled layout size
        // from the centre.
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        parent.addView(view, new android.widget.FrameLayout.LayoutParams(item.labelWidth, item.labelHeight));
        return view;
    }

    public final ImageView addImageView(TextOverlayStyle item)
    {
        android.widget.FrameLayout parent = container;
        ImageView view = new ImageView(parent.getContext());
        view.setImageBitmap(item.bitmap);
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        // The view is sized to the item's end size, at least 1 pixel each way, so a scale of 1 in
        // update corresponds to the end size.
        int width = Math.max(1, Math.round(firstPositive(item.endWidth, item.endSize)));
        int height = Math.max(1, Math.round(firstPositive(item.endHeight, item.endSize)));
        parent.addView(view, new android.widget.FrameLayout.LayoutParams(width, height));
        return view;
    }

    /**
     * Clamps to 0..1 and returns the clamped value unchanged when no interpolator was given.
     */
    public final float interpolate(float fraction)
    {
        fraction = Math.max(0.0f, Math.min(1.0f, fraction));
        TimeInterpolator timeInterpolator;
        return (timeInterpolator = interpolator) == null ? fraction : timeInterpolator.getInterpolation(fraction);
    }

    /**
     * Acts only on a started forward run that has not finished. update(0) must run while started
     * is still true, because update does nothing once it is false; finished makes onEnd run at
     * most once per start.
     */
    public final void finishIfDone()
    {
        if(started && !reverse && !finished)
        {
            update(0.0f);
            started = false;
            finished = true;
            Runnable callback;
            if((callback = onEnd) != null)
            {
                callback.run();
            }
        }
    }

    /**
     * An empty item list returns before reset, leaving any previous views and flags as they were.
     * Otherwise update(progress) places the new views at once.
     */
    public final void start(float progress, boolean reversed)
    {
        ArrayList entries;
        if((entries = items).isEmpty())
        {
            return;
        }
        reset();
        started = true;
        reverse = reversed;
        finished = false;
        ++generation;

        for(TextOverlayStyle item : (ArrayList<TextOverlayStyle>) entries)
        {
            item.imageView = addImageView(item);
            if(!TextUtils.isEmpty(item.text) && item.labelWidth > 0 && item.labelHeight > 0)
            {
                item.textView = addTextView(item);
            }
        }

        update(progress);
    }

    public final void update(float progress)
    {
        if(started)
        {
            progress = Math.max(0.0f, Math.min(1.0f, progress));

            for(TextOverlayStyle item : (ArrayList<TextOverlayStyle>) items)
            {
                View imageView;
                if((imageView = item.imageView) != null)
                {
                    // The image view is laid out at the end size, so its scale is the interpolated
                    // size divided by that size.
                    float width = firstPositive(item.startWidth, item.startSize);
                    float height = firstPositive(item.startHeight, item.startSize);
                    float baseWidth = firstPositive(item.endWidth, item.endSize);
                    float baseHeight = firstPositive(item.endHeight, item.endSize);
                    width = lerp(width, baseWidth, progress);
                    height = lerp(height, baseHeight, progress);
                    float centerX = lerp(item.startCenterX, item.endCenterX, progress);
                    float centerY = lerp(item.startCenterY, item.endCenterY, progress);
                    imageView.setX(centerX - width / 2.0f);
                    imageView.setY(centerY - height / 2.0f);
                    imageView.setScaleX(width / baseWidth);
                    imageView.setScaleY(height / baseHeight);
                    // With fadeFraction below 1 the alpha ramp finishes early: fadeFraction 0.25
                    // gives an alpha fraction of 0.4 at progress 0.1, and 1 from progress 0.25 on.
                    // The 0.01 floor keeps a zero or negative value from dividing by zero.
                    float fadeEnd = item.fadeFraction;
                    float alphaFraction = fadeEnd >= 1.0f ? progress : Math.min(1.0f, progress / Math.max(0.01f, fadeEnd));
                    imageView.setAlpha(lerp(item.startAlpha, 1.0f, alphaFraction));
                }

                TextView label;
                if((label = item.textView) != null)
                {
                    // Reverse runs, and forward runs with fadeText, move and scale the label with
                    // progress and set its alpha to progress.
                    if(reverse || fadeText)
                    {
                        float startScale = textScale(item);
                        applyTextTransform(label, lerp(item.startLabelCenterX, item.endLabelCenterX, progress), lerp(item.startLabelCenterY, item.endLabelCenterY, progress), lerp(startScale, 1.0F, progress));
                        label.setAlpha(progress);
                    }
                    else
                    {
                        // fade reaches 1 for any progress up to 0.45. At progress 0.8, fade is 0.2
                        // / 0.55 ≈ 0.36, the eased input is 0.2 and alpha ≈ 0.64; at 0.45 or
                        // below, alpha is 0 and the eased input stays at 0.55.
                        float fade = Math.min(1.0f, (1.0f - Math.max(0.0f, Math.min(1.0f, progress))) / 0.55f);
                        float eased = interpolate(fade * 0.55f);
                        float endScale = textScale(item);
                        float centerX = lerp(item.endLabelCenterX, item.startLabelCenterX, eased);
                        float centerY = lerp(item.endLabelCenterY, item.startLabelCenterY, eased);
                        applyTextTransform(label, centerX, centerY, lerp(1.0f, endScale, eased));
                        label.setAlpha(1.0f - fade);
                    }
                }
            }
        }
    }
}
