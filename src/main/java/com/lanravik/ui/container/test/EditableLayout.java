/*
 * FrameLayout subclass carrying a log tag. Its dispatch, intercept and touch overrides, setDepth
 * and getLogTag end in throw null, which raises NullPointerException. setLogTag and
 * onFinishInflate, which only calls super, return normally.
 */
package com.lanravik.ui.container.test;

import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EditableLayout extends FrameLayout {

    public String logTag;

    /**
     * Protected constructor that gives FrameLayout a null context.
     */
    protected EditableLayout() {
        super(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Building the message calls getLogTag, which throws first.
        String message = getLogTag() + "dispatchTouchEvent";

        throw null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        String message = getLogTag() + "onInterceptTouchEvent";

        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        String message = getLogTag() + "onTouchEvent";
        throw null;
    }

    public void setDepth(int depth) {
        throw null;
    }

    public String getLogTag() {
        throw null;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }
}
