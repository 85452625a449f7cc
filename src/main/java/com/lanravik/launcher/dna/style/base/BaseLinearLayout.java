/*
 * Linear layout base with blur hooks: it never creates lifecycleHelper itself, so attach, detach
 * and updateBlur do nothing until a subclass assigns one.
 */
package com.lanravik.launcher.dna.style.base;

import blur.BlurSettings;

import lifecycle.BlurInfo;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout implements BlurSettings {

    /**
     * A subclass must assign this before the view is attached for the attach call to reach it.
     */
    public BlurInfo lifecycleHelper;

    @Override
    public void updateBlur() {
        if (lifecycleHelper != null)
            lifecycleHelper.update();
    }

    @Override
    public int identity() {
        return this.hashCode();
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

    protected BaseLinearLayout(Context context) {
        super(context);
    }
}
