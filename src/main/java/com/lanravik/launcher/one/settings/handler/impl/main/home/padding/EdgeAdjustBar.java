/*
 * Provides a bar with minus and plus buttons, a fill view and a percent label, inflated from a
 * vertical or horizontal layout according to orientation. absolutePercent is kept inside [max(0,
 * minValue), min(1, maxValue)] by clampPercent. The label shows where the value sits within that
 * range, as a whole percent. buildViews inflates the layout, finds the children and wires each
 * button that is present with a StepClickListener and a RepeatTouchListener, each built with this
 * bar and a direction flag. Value and orientation changes post a DeferredUpdate and refresh the
 * label. Only stepBy notifies the percent listener.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home.padding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanravik.launcher.R;

import unnamed.DeferredUpdate;
import unnamed.PercentChangeListener;
import unnamed.RepeatStepAction;
import unnamed.RepeatTouchListener;
import unnamed.StepClickListener;

public class EdgeAdjustBar extends FrameLayout {

    private static final int DEFAULT_ORIENTATION = LinearLayout.VERTICAL;

    public final int verticalLayoutRes = R.layout.view_edge_adjust_bar_vertical;
    public final int horizontalLayoutRes = R.layout.view_edge_adjust_bar_horizontal;

    @Nullable
    public PercentChangeListener percentChangeListener;
    @Nullable
    public View minusButton;
    @Nullable
    public View plusButton;
    @Nullable
    public View fillView;
    @Nullable
    public TextView percentText;

    public int orientation = DEFAULT_ORIENTATION;

    /**
     * Absolute value on a 0 to 1 scale, not relative to minValue and maxValue.
     */
    public float absolutePercent = 0.5f;
    public float minValue = 0f;
    public float maxValue = 1f;
    public float stepNormalized = 0.01f;

    public EdgeAdjustBar(Context context) {
        this(context, null);
    }

    public EdgeAdjustBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeAdjustBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildViews();
        // Posted so the update runs on a later turn of the UI thread, after construction has
        // finished.
        post(new DeferredUpdate(this, 1));
    }

    /**
     * Swaps the bounds if they are reversed, which rewrites minValue and maxValue, and then limits
     * them to [0, 1] before clamping. For example, with min 0.2 and max 0.8, a value of 0.9
     * becomes 0.8. A zero-width range always returns the lower bound.
     */
    public final float clampPercent(float value) {
        if (maxValue < minValue) {
            float temp = minValue;
            minValue = maxValue;
            maxValue = temp;
        }
        float lo = Math.max(0f, minValue);
        float hi = Math.min(1f, maxValue);
        if (hi - lo == 0f) return lo;
        return Math.max(lo, Math.min(hi, value));
    }

    public final void buildViews() {
        // Clearing the old children first keeps a re-inflation after an orientation change from
        // stacking a second layout.
        removeAllViews();
        int layoutRes = (orientation == LinearLayout.VERTICAL)
                ? verticalLayoutRes : horizontalLayoutRes;
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);

        fillView = findViewById(R.id.line_fill);
        minusButton = findViewById(R.id.btn_minus);
        plusButton = findViewById(R.id.btn_plus);
        percentText = findViewById(R.id.tv_percent);

        // Falls back to a view named tv_percent_h when the inflated layout has no tv_percent;
        // getIdentifier returns 0 when that name does not exist either, and the label then stays
        // null.
        if (percentText == null) {
            int idH = getResources().getIdentifier(
                    "tv_percent_h", "id", getContext().getPackageName());
            if (idH != 0) {
                percentText = findViewById(idH);
            }
        }

        // Syncs the new label with the current value immediately after inflation.
        updatePercentText();

        if (minusButton != null) {
            RepeatStepAction decStep = new RepeatStepAction(this, 0);
            new RepeatTouchListener(minusButton, decStep);
            minusButton.setOnClickListener(new StepClickListener(this, 0));
        }

        if (plusButton != null) {
            RepeatStepAction incStep = new RepeatStepAction(this, 1);
            new RepeatTouchListener(plusButton, incStep);
            plusButton.setOnClickListener(new StepClickListener(this, 1));
        }
    }

    /**
     * Moves by dir times the full allowed span, so dir is a fraction of the range. For example,
     * min 0.2 and max 0.8 give a span of 0.6, and dir 0.05 moves the value by 0.03. setPercent
     * clamps the result, and the listener is then notified.
     */
    public final void stepBy(float dir) {
        float range = Math.max(0f, minValue);
        float span = Math.max(0f, Math.min(1f, maxValue) - range);
        float delta = span * dir;
        setPercent(absolutePercent + delta);
        updatePercentText();
        if (percentChangeListener != null) {
            percentChangeListener.onPercentChanged();
        }
    }

    /**
     * Shows the value's position within the range. For example, lo 0.2, hi 0.8 and absolutePercent
     * 0.5 give (0.5 - 0.2) / 0.6 = 0.5, shown as "50%". A zero-width range shows "0%".
     */
    public final void updatePercentText() {
        if (percentText == null) return;
        float lo = Math.max(0f, minValue);
        float range = Math.min(1f, maxValue) - lo;
        float norm = range != 0f ? (absolutePercent - lo) / range : 0f;
        int pct = Math.round(norm * 100f);
        percentText.setText(pct + "%");
    }

    public float getAbsolutePercent() {
        return absolutePercent;
    }

    /**
     * Uses the same normalization as the label but returns the fraction unrounded, and returns 0
     * for a zero-width range.
     */
    public float getNormalizedPercent() {
        float lo = Math.max(0f, minValue);
        float range = Math.min(1f, maxValue) - lo;
        if (range == 0f) return 0f;
        return (absolutePercent - lo) / range;
    }

    public float getPercent() {
        return absolutePercent;
    }

    public void setOnPercentChangeListener(PercentChangeListener l) {
        this.percentChangeListener = l;
    }

    /**
     * Ignores values other than VERTICAL or HORIZONTAL; an unchanged orientation only posts an
     * update without re-inflating.
     */
    public void setOrientation(int newOrientation) {
        if (newOrientation != LinearLayout.VERTICAL
                && newOrientation != LinearLayout.HORIZONTAL) return;
        if (orientation == newOrientation) {
            post(new DeferredUpdate(this, 0));
            return;
        }
        orientation = newOrientation;
        buildViews();
        post(new DeferredUpdate(this, 0));
    }

    /**
     * Clamps the value and refreshes the display, but does not call the percent listener.
     */
    public void setPercent(float value) {
        absolutePercent = clampPercent(value);
        post(new DeferredUpdate(this, 0));
        updatePercentText();
    }

    public void setStepNormalized(float fraction) {
        // Zero and negative fractions are ignored, so the stored step stays positive.
        if (fraction <= 0f) return;
        stepNormalized = fraction;
    }
}
