/*
 * Window whose content scrolls along orientation 0, set once its views are built. It intercepts
 * touches only while gestureType is 0.
 */
package com.lanravik.adapter.ui.window.impl.base;

import android.view.MotionEvent;

import host.HostActivity;

public abstract class VerticalScrollWindow extends BaseWindow {
    public VerticalScrollWindow(HostActivity activity, boolean onCreate) {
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
        setScrollOrientation(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when gestureType equals 0 and lets all other gesture types reach the
        // children.
        return gestureType == 0;
    }
}
