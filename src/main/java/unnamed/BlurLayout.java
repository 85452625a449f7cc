/*
 * Blur effects are layered onto an absolute-position layout on Android 12 or later, through a
 * BlurViewHelper that this layout creates and then feeds. initAttributes must run first, since it
 * alone creates the helper and sets blurEnabled. The forwarding methods each check isBlurActive
 * first and otherwise do nothing, so they never touch a missing helper. The alpha, radius, color
 * and visibility changes flow one way into the helper. Listener changes lock on the helper while
 * editing its list.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public abstract class BlurLayout extends AbsoluteLayout {

    /**
     * Null until initAttributes enables blur; read only after isBlurActive confirms blurEnabled,
     * which is set in the same step.
     */
    public BlurViewHelper blurHelper;
    public boolean blurEnabled;

    public BlurLayout(Context context) {
        super(context);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void addListener(Toggleable listener) {
        // When blur is off the listener is silently dropped, so listeners added before
        // initAttributes are never registered.
        if (isBlurActive()) {
            synchronized (blurHelper) {
                blurHelper.listeners.add(listener);
            }
        }
    }

    public final void applyBlurRadius(int radius) {
        if (isBlurActive()) {
            blurHelper.setBlurTint(radius);
        }
    }

    /**
     * Both checks matter: blurHelper exists only if initAttributes ran on Android 12 or later with
     * blur requested.
     */
    public final boolean isBlurActive() {
        return ThemePackageUtils.isAndroid12OrLater() && blurEnabled;
    }

    public final void initAttributes(AttributeSet attrs, boolean forceBlurEnable) {
        if (ThemePackageUtils.isAndroid12OrLater()) {
            // Defaults used when attrs is null: blur off, opacity 1.0, value 20 for setBlurTint,
            // and 0 for the corner radius.
            boolean blurEnabledValue = false;
            float opacity = 1.0f;
            int blurRadius = 20;
            float saturation = 0.0f;
            
            // Blur settings declared in XML override the defaults above
            if (attrs != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.resourceIds);
                // These indices point into ResourceIds.resourceIds, the array PreviewContainerBase
                // reads with the same indices. They must match that array's order.
                blurEnabledValue = typedArray.getBoolean(4, false);
                opacity = typedArray.getFloat(1, 1.0f);
                blurRadius = typedArray.getInteger(3, 20);
                saturation = typedArray.getFloat(0, 0.0f);
                typedArray.getColor(2, 0);
                // The TypedArray must be recycled after its last read, so every read above comes
                // before this call.
                typedArray.recycle();
            }
            
            // forceBlurEnable turns blur on even when XML leaves it off; with attrs null and force
            // true the helper gets alpha 1.0, tint value 20 and corner radius 0.
            if (forceBlurEnable || blurEnabledValue) {
                blurHelper = new BlurViewHelper(this);
                blurEnabled = true;
                blurHelper.setBlurAlpha(opacity);
                blurHelper.setBlurTint(blurRadius);
                // The attribute at index 0 is the corner radius, as PreviewContainerBase reads it.
                blurHelper.setBlurCornerRadius(saturation);
            }
        }
    }

    public final boolean isBlurring() {
        if (isBlurActive()) {
            // Reports the helper's own flag, not this layout's blurEnabled field, so it can be
            // false while blur is active.
            return blurHelper.blurEnabled;
        }
        return false;
    }

    public final void removeListener(Toggleable listener) {
        if (isBlurActive()) {
            synchronized (blurHelper) {
                blurHelper.listeners.remove(listener);
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // The view's alpha is set first, then copied to the blur so both use the same value.
        super.setAlpha(alpha);
        if (isBlurActive()) {
            blurHelper.setBlurAlpha(alpha);
        }
    }

    public void setBlurRadius(int radius) {
        applyBlurRadius(radius);
    }

    public void setColor(int color) {
        if (isBlurActive()) {
            blurHelper.setBlendMode(color);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE; both INVISIBLE and GONE hide the blur.
        if (visibility == 0) {
            if (isBlurActive()) {
                blurHelper.setVisible(true, true);
            }
        } else if (isBlurActive()) {
            blurHelper.setVisible(false, true);
        }
    }

    public void redraw() {
        invalidate();
    }
}
