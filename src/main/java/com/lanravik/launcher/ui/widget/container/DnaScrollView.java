/*
 * Damped scroll container whose scrolling can be turned off while it runs.
 */
package com.lanravik.launcher.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DnaScrollView extends DnaDampedNestContainer {
    public boolean scrollingEnabled = true;

    public DnaScrollView(Context context) {
        super(context);
    }

    public DnaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, neither handler calls the parent, so no intercept, scroll or damped
        // overscroll happens. Returning false on ACTION_DOWN also makes the view drop the rest of
        // that gesture. Touch-state callbacks from dispatchTouchEvent still fire.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean value) {
        scrollingEnabled = value;
    }
}
