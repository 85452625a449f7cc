/*
 * TextView subclass carrying a log tag. Its touch overrides, setDepth and getLogTag end in throw
 * null, which raises NullPointerException. Only setLogTag and postDelayed, which passes straight
 * to TextView, return normally.
 */
package com.lanravik.ui.container.test;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CoverTextView extends TextView {

    public String logTag;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getLogTag is called while building the message, so it throws before the following
        // statement is reached.
        String message = getLogTag() + "dispatchTouchEvent";
        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String message = getLogTag() + "onTouchEvent";
        throw null;
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        return super.postDelayed(action, delayMillis);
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

    /**
     * Protected constructor that gives TextView a null context.
     */
    protected CoverTextView() {
        super(null);
    }

}
