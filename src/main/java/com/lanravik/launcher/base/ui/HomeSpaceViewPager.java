/*
 * Pager for the home spaces that keeps its parent's paging behaviour but can be told to stop
 * stealing touches from its children. While interception is off, child views get every gesture and
 * the pager does not start a page swipe.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeSpaceViewPager extends BounceBackViewPager {

    private boolean touchInterceptEnabled = true;

    public HomeSpaceViewPager(Context context) {
        super(context);
    }

    public HomeSpaceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableTouchIntercept() {
        touchInterceptEnabled = true;
    }

    public void disableTouchIntercept() {
        touchInterceptEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false here keeps the event with the child that is under the finger.
        // Interception stays off until enableTouchIntercept is called again.
        if (!touchInterceptEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
