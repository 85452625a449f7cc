/*
 * Base for widgets drawn by the launcher itself: init runs BaseWidgetView's setup first, then
 * inflates the layout from getBuiltInLayoutResId into this view.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public abstract class BaseBuiltInWidget extends BaseWidgetView {
    public BaseBuiltInWidget(Context context) {
        super(context);
    }

    public BaseBuiltInWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();

        if (getBuiltInLayoutResId() != 0) {
            LayoutInflater.from(getContext()).inflate(getBuiltInLayoutResId(), this);
        }
    }

    /**
     * Return 0 to skip inflation; init calls it twice, so it must give the same value both times.
     */
    public abstract int getBuiltInLayoutResId();

    /** Clears what the widget shows; widgets with loaded content override it. */
    public void resetContent() {
    }
}
