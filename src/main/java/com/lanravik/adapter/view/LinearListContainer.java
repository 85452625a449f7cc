/*
 * A linear layout that relays TouchListener callbacks to another listener and reports
 * pressed-state changes. Because it implements TouchListener itself, callers can pass it wherever
 * a TouchListener is expected. Each callback is then forwarded to the listener set through
 * setLongClickable, or dropped when none is set.
 */
package com.lanravik.adapter.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.StateListener3;
import unnamed.TouchListener;

public class LinearListContainer extends LinearLayoutCompat implements TouchListener {

    public StateListener3 pressedStateListener;
    public TouchListener listener;


    public LinearListContainer(Context context) {
        super(context);
    }

    public LinearListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onPointChanged(PointF point) {
        // Copied to a local so the null check and the call use the same reference.
        TouchListener l = this.listener;
        if (l != null) {
            l.onPointChanged(point);
        }
    }

    @Override
    public final void onReset() {
        TouchListener l = this.listener;
        if (l != null) {
            l.onReset();
        }
    }

    @Override
    public final void onFinish() {
        TouchListener l = this.listener;
        if (l != null) {
            l.onFinish();
        }
    }

    public void setOnPressedStateListener(StateListener3 l) {
        this.pressedStateListener = l;
    }

    /**
     * Stores the TouchListener that receives the forwarded callbacks; passing null stops the
     * forwarding.
     */
    public void setLongClickable(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        StateListener3 l = this.pressedStateListener;
        if (l != null) {
            // View touch handling calls setPressed with true on press and false on release or
            // cancel, so the listener sees both edges.
            l.onToggled(pressed);
        }
    }

}
