package com.module.minimalism.adapter.notification;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.adapter.view.FontAwareTextView;

/**
 * {@link FontAwareTextView} for the notification summary row. {@link #measureContentHeight} reports
 * the height the text needs at the current width.
 */
public class MinimalNotificationSummaryView extends FontAwareTextView {

    public ValueAnimator animator;
    public Boolean expanded;

    public static final int defaultFlag = 0;

    public MinimalNotificationSummaryView(final Context context) {
        super(context);
    }

    public MinimalNotificationSummaryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MinimalNotificationSummaryView(
            final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures the TextView's height at the current layout width.
    public final int measureContentHeight() {
        int width = getWidth();

        // Before the first layout the width is 0, so the parent's width is used. If that is also
        // unavailable, the text is measured at width 0.
        if (width <= 0) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                width = ((ViewGroup) parent).getWidth(); // parent width as fallback
            }
        }

        // An exact width with an unspecified height yields the full wrapped text height. This call
        // also overwrites the view's measured size until the next layout.
        measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
}
