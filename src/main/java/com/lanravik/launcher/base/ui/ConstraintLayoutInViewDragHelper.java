/*
 * A ConstraintLayout whose touch interception and touch handling are delegated to a ViewDragHelper
 * assigned from outside. A public switch turns that delegation off, so the layout neither
 * intercepts nor consumes events.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

/**
 * While enabled, touch handling is handed entirely to dragHelper, which must be assigned before the first touch
 * event arrives.
 */
public class ConstraintLayoutInViewDragHelper extends ConstraintLayout {

    public ViewDragHelper dragHelper;

    public ConstraintLayoutInViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEventEnabled) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEventEnabled) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true claims the whole gesture, so the later moves and the up also reach this
        // view and the helper.
        return true;
    }

    public boolean touchEventEnabled = true;
    public void setOnTouchEventEnable(boolean enable) {
        touchEventEnabled = enable;
    }
}
