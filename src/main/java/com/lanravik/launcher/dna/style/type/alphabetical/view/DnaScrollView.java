/*
 * A nested container that logs every touch event in debug builds and can switch off its own touch
 * handling. When scrollingEnabled is false, it neither intercepts nor consumes events, so the
 * gesture still reaches its children through dispatch. Passing true to setScrollingEnabled
 * restores the normal behaviour of DnaNestContainer.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanravik.launcher.ui.widget.container.DnaNestContainer;

import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

public class DnaScrollView extends DnaNestContainer {

    public boolean scrollingEnabled = true;

    public DnaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("DnaScrollView", "打印事件 - dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }
        // Dispatch is never blocked, so children keep receiving touches even while scrolling is
        // disabled.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("DnaScrollView", "打印事件 - onInterceptTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }

        // Returning false here leaves the gesture with the child under the finger instead of
        // stealing it for a scroll.
        if (!scrollingEnabled)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("DnaScrollView", "打印事件 - onTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }

        // Returning false means this view does not consume the event, so it goes back up to the
        // parent.
        if (!scrollingEnabled)
            return false;

        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean isDisallowIntercept) {
        this.scrollingEnabled = isDisallowIntercept;
    }
}
