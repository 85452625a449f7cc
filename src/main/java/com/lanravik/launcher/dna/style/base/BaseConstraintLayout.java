/*
 * Adds blur handling to the constraint layout base: after the parent's setup sequence it creates a
 * BlurInfo for this view, attaches and detaches it with the window, and forwards updateBlur to it.
 */
package com.lanravik.launcher.dna.style.base;

import blur.BlurSettings;

import lifecycle.BlurInfo;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseConstraintLayout extends AbsConstraintLayout implements BlurSettings {

    public BlurInfo lifecycleHelper;

    public BaseConstraintLayout(Context context) {
        super(context);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(AttributeSet attrs) {
        super.setup(attrs);
        // Assigned after super.setup returns, so preInit through postInit still see
        // lifecycleHelper as null; unlike those hooks it is created even in edit mode.
        lifecycleHelper = new BlurInfo(this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleHelper != null)
            lifecycleHelper.attach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleHelper != null)
            lifecycleHelper.detach();
    }

    @Override
    public void updateBlur() {
        if (lifecycleHelper != null)
            lifecycleHelper.update();
    }

    @Override
    public int identity() {
        // The view's hashCode serves as its blur identity.
        return hashCode();
    }
}
