package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The box of mini icons (R.id.mini_app_layout). A MiniIcon hands it a swipe that began on the icon
 * (interceptTouch) and takes the touch back when it starts dragging or the gesture ends
 * (releaseTouch).
 */
public class Box extends FrameLayout {

    private boolean touchIntercepted;

    public Box(Context context) {
        super(context);
    }

    public Box(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Its icons take touches only while the box is shown. */
    public boolean isInteractive() {
        return isShown();
    }

    public void interceptTouch() {
        touchIntercepted = true;
    }

    public void releaseTouch() {
        touchIntercepted = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchIntercepted || super.onInterceptTouchEvent(event);
    }
}
