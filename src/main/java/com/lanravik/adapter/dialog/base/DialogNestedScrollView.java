/*
 * Scroll view for dialogs that can stop intercepting touches on demand. A BypassProvider set
 * through setInterceptBypassProvider is polled on every intercept check, and while it reports
 * bypassing, the gesture goes to child views.
 */
package com.lanravik.adapter.dialog.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import unnamed.BypassProvider;

public class DialogNestedScrollView extends NestedScrollView {
    /**
     * Null means no bypass, so scrolling behaves like a plain NestedScrollView.
     */
    public BypassProvider interceptBypassProvider;

    public DialogNestedScrollView(Context context) {
        super(context);
    }

    public DialogNestedScrollView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogNestedScrollView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When bypassing, this view never intercepts, so children keep the gesture.
        BypassProvider provider = interceptBypassProvider;
        if (provider != null && provider.isBypassing()) {
            return false;
        }

        // With no provider, or when not bypassing, normal NestedScrollView interception decides.
        return super.onInterceptTouchEvent(ev);
    }

    // ==========================================================
    //                    Public API
    // ==========================================================

    public void setInterceptBypassProvider(BypassProvider provider) {
        // Can be replaced or cleared with null at any time; the next touch reads the new value.
        this.interceptBypassProvider = provider;
    }
}
