/*
 * LinearLayout that acts as a LongPressListener by forwarding long-press and press events to a
 * separately set listener, and that reports pressed-state changes to an optional second listener.
 */
package com.module.minimalism.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import listener.LongPressListener;

public class MinimalLinearLayout extends LinearLayoutCompat implements LongPressListener {

    public LongPressListener longPressListener;

    public OnPressedStateListener pressedStateListener;

    public MinimalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLongPress() {
        // Both forwarding callbacks do nothing while no listener is set.
        if (null != longPressListener) {
            longPressListener.onLongPress();
        }
    }

    @Override
    public void onPress() {
        if (null != longPressListener) {
            longPressListener.onPress();
        }
    }

    /**
     * Overloads the framework setLongClickable(boolean) but only stores the listener; the view's
     * own long-clickable flag is left unchanged.
     */
    public void setLongClickable(LongPressListener listener) {
        longPressListener = listener;
    }

    public void setOnPressedStateListener(OnPressedStateListener listener) {
        pressedStateListener = listener;
    }

    /**
     * The listener hears the same value after the framework has updated the pressed state.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (null != pressedStateListener) {
            pressedStateListener.onPressedChanged(pressed);
        }
    }

    public interface OnPressedStateListener {

        void onPressedChanged(boolean pressed);
    }
}
