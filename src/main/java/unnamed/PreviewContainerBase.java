/*
 * An AbsoluteLayout that can carry a BlurViewHelper for a background blur. initBlur must run
 * before any other blur call has an effect: it creates the helper and marks it ready only when the
 * platform supports blur and either the caller forces it or the XML enable flag is true. Every
 * blur setter and both listener methods check isBlurReady first, so without support or without
 * initBlur they do nothing. setAlpha and setVisibility also push the view's own state into the
 * helper.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public abstract class PreviewContainerBase extends AbsoluteLayout {
    public BlurViewHelper blurHelper;
    public boolean blurReady;

    public PreviewContainerBase(Context context) {
        super(context);
    }

    public PreviewContainerBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PreviewContainerBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public PreviewContainerBase(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * Adds under the helper's monitor; when blur is not ready the listener is not stored.
     */
    public final void addBlurListener(BlurListener listener) {
        if (isBlurReady()) {
            BlurViewHelper blurViewHelper = this.blurHelper;
            synchronized (blurViewHelper) {
                blurViewHelper.listeners.add(listener);
            }
        }
    }

    /**
     * Defaults without attributes: disabled, alpha 1, integer 20 for setBlurTint, corner radius 0.
     * Attribute indexes into ResourceIds.resourceIds are 4 enable flag, 1 alpha, 3 the tint
     * integer, 0 corner radius.
     */
    public final void initBlur(AttributeSet attributeSet, boolean z) {
        if (BackgroundBlurCompat.isBlurSupported()) {
            boolean z2 = false;
            float f = 1.0f;
            int i = 20;
            float f3 = 0.0f;
            if (attributeSet != null) {
                TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds.resourceIds);
                z2 = obtainStyledAttributes.getBoolean(4, false);
                f = obtainStyledAttributes.getFloat(1, 1.0f);
                i = obtainStyledAttributes.getInteger(3, 20);
                f3 = obtainStyledAttributes.getFloat(0, 0.0f);
                obtainStyledAttributes.getColor(2, 0);
                // Returns the TypedArray to the framework, so all reads must come before this.
                obtainStyledAttributes.recycle();
            }
            // The forced flag enables blur even when the XML flag is false.
            if (z || z2) {
                BlurViewHelper blurViewHelper = new BlurViewHelper(this);
                // The helper is assigned before blurReady is set, so isBlurReady cannot report
                // true while the helper is still null.
                this.blurHelper = blurViewHelper;
                this.blurReady = true;
                blurViewHelper.setBlurAlpha(f);
                blurViewHelper.setBlurTint(i);
                blurViewHelper.setBlurCornerRadius(f3);
            }
        }
    }

    /**
     * Platform support is rechecked on every call, so the ready flag alone is not enough.
     */
    public final boolean isBlurReady() {
        return BackgroundBlurCompat.isBlurSupported() && this.blurReady;
    }

    public final boolean isBlurEnabled() {
        if (isBlurReady()) {
            return this.blurHelper.blurEnabled;
        }
        return false;
    }

    public final void removeBlurListener(BlurListener listener) {
        if (isBlurReady()) {
            BlurViewHelper blurViewHelper = this.blurHelper;
            synchronized (blurViewHelper) {
                blurViewHelper.listeners.remove(listener);
            }
        }
    }

    /**
     * Forwards the integer to the helper's setBlurTint; setBlurRadius delegates here.
     */
    public final void applyBlurRadius(int i) {
        if (isBlurReady()) {
            this.blurHelper.setBlurTint(i);
        }
    }

    public final void setCornerRadiusValue(float f) {
        if (isBlurReady()) {
            this.blurHelper.setBlurCornerRadius(f);
        }
    }

    public void refresh() {
        invalidate();
    }

    @Override
    public void setAlpha(float f) {
        // The view alpha is applied first and then mirrored to the blur alpha, so fading the
        // container fades the blur too.
        super.setAlpha(f);
        if (isBlurReady()) {
            this.blurHelper.setBlurAlpha(f);
        }
    }

    public void setBlurRadius(int i) {
        applyBlurRadius(i);
    }

    /**
     * Passes the integer to the helper's setBlendMode.
     */
    public void setColor(int i) {
        if (isBlurReady()) {
            this.blurHelper.setBlendMode(i);
        }
    }

    // Keeps the blur state in step with the view's visibility.
    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0 is View.VISIBLE; INVISIBLE and GONE both take the disabling path below.
        if (i == 0) {
            if (isBlurReady()) {
                BlurViewHelper blurViewHelper = this.blurHelper;
                // The enabled flag means refreshBlur runs only on an actual change from off to on
                // or on to off, not on repeated calls.
                if (!blurViewHelper.state.enabled) {
                    blurViewHelper.state.enabled = true;
                    BlurSupport.refreshBlur(blurViewHelper.view, blurViewHelper.state.host.config.target, true);
                    return;
                }
                return;
            }
            return;
        }
        if (isBlurReady()) {
            BlurViewHelper blurViewHelper2 = this.blurHelper;
            if (blurViewHelper2.state.enabled) {
                blurViewHelper2.state.enabled = false;
                BlurSupport.refreshBlur(blurViewHelper2.view, blurViewHelper2.state.host.config.target, true);
            }
        }
    }
}
