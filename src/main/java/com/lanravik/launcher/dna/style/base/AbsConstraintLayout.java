/*
 * Base constraint layout that runs one setup sequence from both constructors: a debug background,
 * then preInit, readAttributes when attributes exist, initViews, initData and postInit, in that
 * order.
 */
package com.lanravik.launcher.dna.style.base;

import com.lanravik.core.utils.ColorUtil;

import debug.DebugConfig;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.ConstraintLayoutInLayout;

public abstract class AbsConstraintLayout extends ConstraintLayoutInLayout {

    public AbsConstraintLayout(Context context) {
        super(context);
        setup(null);
    }

    public AbsConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public void setup(AttributeSet attrs) {
        // In the layout editor preview none of the hooks run.
        if (isInEditMode()) return;

        // Debug background to make layout bounds visible
        if (DebugConfig.DEBUG)
            setBackgroundColor(ColorUtil.debugColor());

        preInit();
        // The one-argument constructor passes null, so readAttributes runs only for views inflated
        // with attributes.
        if (attrs != null)
            readAttributes(attrs);
        initViews();
        initData();
        postInit();
    }

    public void preInit() {
    }

    public void readAttributes(AttributeSet attrs) {
    }

    public abstract void postInit();

    public abstract void initViews();

    public abstract void initData();
}
