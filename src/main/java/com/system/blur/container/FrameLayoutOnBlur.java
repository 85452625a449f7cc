package com.system.blur.container;

import blur.BlurHelper;
import blur.BlurSource;
import blur.Blurable;

import blurstyle.R;

import unnamed.BackgroundBlurCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that blurs what lies behind it, like AbsoluteLayoutOnBlur. All blur calls do nothing unless the device supports blur and blur was enabled during
 * construction.
 */
public class FrameLayoutOnBlur extends FrameLayout implements Blurable {

    public boolean blurEnabled = false;

    public BlurHelper blurHelper;

    /**
     * Blur is never enabled through this constructor, so later blur setters have no effect.
     */
    public FrameLayoutOnBlur(Context context) {
        super(context);
    }

    public FrameLayoutOnBlur(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    /**
     * Forcing creates a helper with the defaults: alpha 1.0, radius 20, corner 0.
     */
    public FrameLayoutOnBlur(Context context, boolean forceToBlur) {
        super(context);

        initBlur(null, forceToBlur);
    }

    public void setBlurTarget(BlurSource source) {
        if (isBlurReady()) {
            blurHelper.setTarget(source);
        }
    }

    public void setBlurCallback(BlurSource source) {
        if (isBlurReady()) {
            blurHelper.setCallback(source);
        }
    }

    /**
     * Returns false whenever blur is not ready.
     */
    public boolean setBlurActive(boolean active, boolean invalidate) {
        boolean changed = false;
        if (isBlurReady()) {
            changed = blurHelper.setActive(active, invalidate);
        }
        return changed;

    }

    public void setCornerRadius(float radius) {
        if (isBlurReady()) {
            blurHelper.setCornerRadius(radius);
        }
    }

    public void applyBlurRadius(int radius) {
        if (isBlurReady()) {
            blurHelper.setRadius(radius);
        }
    }

    /**
     * Final because a constructor calls it and subclasses must not change it.
     */
    public final void initAttributes(AttributeSet attrs) {
        initBlur(attrs, false);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        if (isBlurReady()) {
            blurHelper.setAlpha(alpha);
        }
    }

    public void setColor(int color) {
        if (isBlurReady()) {
            blurHelper.setColor(color);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Showing the view starts the blur and any other visibility stops it. Both invalidate.
        if (View.VISIBLE == visibility) {
            setBlurActive(true, true);
        } else {
            setBlurActive(false, true);
        }
    }

    public final void initBlur(AttributeSet attrs, boolean forceToBlur) {
        if (BackgroundBlurCompat.isBlurSupported()) {
            boolean isBlurWorking = false;
            float blurAlpha = 1.0f;
            int blurRadius = 20;
            float cornerRadius = 0.0f;
            int blurBgColor = 0;
            boolean hasBgColor = false;
            if (null != attrs) {
                // Attributes are read from the FrameLayoutOnBlur styleable. Unset attributes keep
                // the defaults above.
                TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FrameLayoutOnBlur);
                isBlurWorking = ta.getBoolean(R.styleable.FrameLayoutOnBlur_isBlurWorking, isBlurWorking);
                blurAlpha = ta.getFloat(R.styleable.FrameLayoutOnBlur_blurAlpha, blurAlpha);
                blurRadius = ta.getInteger(R.styleable.FrameLayoutOnBlur_blurRadius, blurRadius);
                cornerRadius = ta.getFloat(R.styleable.FrameLayoutOnBlur_bgCornerRadius, cornerRadius);
                hasBgColor = ta.hasValue(R.styleable.FrameLayoutOnBlur_blurBgColor);
                blurBgColor = ta.getColor(R.styleable.FrameLayoutOnBlur_blurBgColor, blurBgColor);
                ta.recycle();
            }
            // Without forcing or isBlurWorking, blurHelper stays null and blurEnabled stays false.
            // isBlurReady guards against that.
            if (forceToBlur || isBlurWorking) {
                blurHelper = new BlurHelper(this);
                // The helper is marked active before its alpha, radius and corner are applied.
                blurHelper.getInfo().active = true;
                blurEnabled = true;
                blurHelper.setAlpha(blurAlpha);
                blurHelper.setRadius(blurRadius);
                blurHelper.setCornerRadius(cornerRadius);
                if (hasBgColor) {
                    blurHelper.setColor(blurBgColor);
                }
            }
        }
    }

    /**
     * Support is checked on every call, so an enabled layout still does nothing on unsupported
     * devices.
     */
    public boolean isBlurReady() {
        return BackgroundBlurCompat.isBlurSupported() && blurEnabled;
    }

    public boolean isBlurring() {
        boolean blurring = false;
        if (isBlurReady()) {
            blurring = blurHelper.isBlurring();
        }
        return blurring;
    }
}
