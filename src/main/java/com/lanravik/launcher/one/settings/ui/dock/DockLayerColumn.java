/*
 * Takes over touches that start below its first child when dragEnabled is set and, on lift, calls
 * ToastUtil.show with dockIndex; with dragEnabled off it leaves touch handling to
 * LinearLayoutCompat.
 */
package com.lanravik.launcher.one.settings.ui.dock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.ToastUtil;

public class DockLayerColumn extends LinearLayoutCompat {
    public int dockIndex;

    public boolean dragEnabled;

    public DockLayerColumn(Context context) {
        super(context);
    }

    public DockLayerColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockLayerColumn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches starting on or above the first child's bottom edge are not intercepted, so that
        // child still gets them.
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
            if (getChildCount() > 0 && y > getChildAt(0).getBottom()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float y = event.getY();
                // Returning false for a down on the first child, or with no children, means this
                // view receives none of the rest of that gesture.
                return getChildCount() > 0 && y > getChildAt(0).getBottom();
            }
            case MotionEvent.ACTION_UP:
                // Any gesture kept past the down ends here, wherever the finger is lifted.
                ToastUtil.show(dockIndex);
                return true;
            default:
                return true;
        }
    }
}
