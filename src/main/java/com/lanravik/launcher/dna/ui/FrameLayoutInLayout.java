/*
 * Blur-backed FrameLayout that coalesces bursts of child changes into one onViewUpdate call, which
 * subclasses override. Each addViewInLayout or removeViewInLayout stamps lastUpdateTime and, when
 * no pass is pending, posts updateRunnable 35 ms later. The runnable keeps reposting itself while
 * changes arrive closer together than 35 ms.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.system.blur.container.FrameLayoutOnBlur;

import workspace.LayoutHost;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public class FrameLayoutInLayout extends FrameLayoutOnBlur implements LayoutHost {


    /**
     * True from the first change until the runnable finally runs; it stops further changes from
     * posting duplicate runnables.
     */
    public boolean updateScheduled;
    public long lastUpdateTime;

    public FrameLayoutInLayout(Context context) {
        super(context);
    }

    public FrameLayoutInLayout(Context context, boolean disableContainerSet) {
        super(context, disableContainerSet);
    }

    public FrameLayoutInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addChild(View child, ViewGroup.LayoutParams lp) {
        // Index -1 appends after the existing children.
        addViewAt(child, -1, lp);
    }

    public void addViewDefault(View child) {
        addViewAt(child, -1, generateDefaultLayoutParams());
    }

    public void addViewAt(View child, int index, ViewGroup.LayoutParams params) {
        addView(child, index, params);
    }

    @Override
    public void appendChild(View child, ViewGroup.LayoutParams lp) {
        addView(child, lp);
    }

    public void onViewUpdate() {

    }

    public int getMinSize() {
        return Math.min(getWidth(), getHeight());
    }

    public void removeViewSafe(View view) {
        // Goes through the overridden removeViewInLayout, so removal also schedules an update
        // pass.
        removeViewInLayout(view);
    }

    // Waits until no child was added or removed for 35ms before updating
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Changes at 0, 20 and 50 ms: the run at 35 sees a 15 ms gap and retries at 70, that
            // one sees 20 ms and retries at 105, and that one fires.
            if (System.currentTimeMillis() - lastUpdateTime < 35) {
                if (DebugConfig.DEBUG) {
                    Logger.log("BLUR_TAG", "internalUpdateView updateRunnable postDelayed 35ms " + hashCode());
                }
                postDelayed(this, 35);
                return;
            }
            // Cleared before the callback, so changes made inside onViewUpdate schedule a fresh
            // pass.
            updateScheduled = false;
            FrameLayoutInLayout.this.onViewUpdate();
        }
    };

    public void onUpdateDone() {

    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (DebugConfig.DEBUG) {
            Logger.log("BLUR_TAG", "internalUpdateView addViewInLayout " + hashCode());
        }

        if (!updateScheduled) {
            if (DebugConfig.DEBUG) {
                Logger.log("BLUR_TAG", "internalUpdateView postDelayed addViewInLayout " + hashCode());
            }
            postDelayed(updateRunnable, 35);
            updateScheduled = true;
        }
        lastUpdateTime = System.currentTimeMillis();
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }


    @Override
    public void removeViewInLayout(View view) {
        if (DebugConfig.DEBUG) {
            Logger.log("BLUR_TAG", "internalUpdateView removeViewInLayout " + hashCode());
        }

        if (!updateScheduled) {
            if (DebugConfig.DEBUG) {
                Logger.log("BLUR_TAG", "internalUpdateView postDelayed removeViewInLayout " + hashCode());
            }
            postDelayed(updateRunnable, 35);
            updateScheduled = true;
        }
        lastUpdateTime = System.currentTimeMillis();
        super.removeViewInLayout(view);
    }
}
