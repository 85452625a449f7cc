/*
 * Exposes ConstraintLayout's addViewInLayout so callers, including the LayoutHost method, can
 * attach children without the requestLayout and invalidate that addView issues. Both helpers pass
 * index -1, which appends the view after the existing children.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import workspace.LayoutHost;

public class ConstraintLayoutInLayout extends ConstraintLayout implements LayoutHost {
    public ConstraintLayoutInLayout(Context context) {
        super(context);
    }

    public ConstraintLayoutInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addViewToLayout(View view, ViewGroup.LayoutParams layoutParams) {
        addViewInLayout(view, -1, layoutParams);
    }

    public void addViewWithDefaultParams(View view) {
        addViewInLayout(view, -1, generateDefaultLayoutParams());
    }

    // Makes ViewGroup's protected addViewInLayout public
    @Override
    public boolean addViewInLayout(View view, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(view, index, params, preventRequestLayout);
    }
}
