/*
 * Window whose content scrolls along orientation 1, set once its views are built. It ignores
 * progress changes and never intercepts touches.
 */
package com.lanravik.adapter.ui.window.impl.base;

import android.view.MotionEvent;

import host.HostActivity;

public abstract class HorizontalScrollWindow extends BaseWindow {
    public HorizontalScrollWindow(HostActivity activity, boolean onCreate) {
        super(activity, onCreate);
    }

    @Override
    public void onProgressChanged(float progress) {

    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public void setupView() {
        super.setupView();
        setScrollOrientation(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false, so child views receive every touch event.
        return false;
    }
}
