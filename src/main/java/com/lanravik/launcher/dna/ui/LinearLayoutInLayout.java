/*
 * LinearLayoutCompat that lets children be added without requesting a layout and defers the layout
 * and redraw to internalUpdateView. updateRunnable postpones that call in 35 ms steps while
 * lastUpdateTime is less than 35 ms old, then runs it. The update also removes any further queued
 * copy of the runnable and clears pendingUpdate.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import workspace.LayoutHost;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

public class LinearLayoutInLayout extends LinearLayoutCompat
        implements LayoutHost {

    public boolean pendingUpdate;
    public long lastUpdateTime;
    /**
     * Re-posts itself instead of updating while the last update is under 35 ms old; if it runs 20
     * ms after one, the next check comes 35 ms later.
     */
    public Runnable updateRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - lastUpdateTime < 35) {
                        postDelayed(this, 35);
                    } else {
                        internalUpdateView();
                    }
                }
            };

    public LinearLayoutInLayout(Context context) {
        super(context);
    }

    public LinearLayoutInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViewWithoutLayout(View child) {
        // Index -1 appends the child at the end, using the layout's default params.
        this.addViewInLayout(
                child, -1, LinearLayoutInLayout.this.generateDefaultLayoutParams());
    }

    public void internalUpdateView() {
        // Layout and redraw are requested here because children added through addViewInLayout did
        // not request them.
        requestLayout();
        invalidate();
        removeCallbacks(updateRunnable);
        if (DebugConfig.LOG) {
            Logger.logWithTag("BLUR_TAG", "LinearLayoutInLayout internalUpdateView " + this.hashCode());
        }
        pendingUpdate = false;
    }

    @Override
    public void addChildView(View view, ViewGroup.LayoutParams layoutParams) {
        this.addViewInLayout(view, -1, layoutParams);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }
}
