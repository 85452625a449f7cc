/*
 * Text view that records the resource ids of its XML textColor and background attributes. On
 * refresh() it resolves both again from the current resources, so they can follow a resource
 * change without the view being inflated again.
 */
package com.lanravik.launcher.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.adapter.view.FontAwareTextView;

import unnamed.AttributeUtils;
import unnamed.Refreshable;

public class DnaLabel extends FontAwareTextView implements Refreshable {
    /**
     * Both ids stay null for the single-argument constructor or null attrs, and refresh() skips
     * whichever one is null.
     */
    public Integer textColorRes;
    public Integer backgroundRes;

    public DnaLabel(Context context) {
        super(context);
    }

    public DnaLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        textColorRes = AttributeUtils.getResourceId(attrs, "textColor");
        backgroundRes = AttributeUtils.getResourceId(attrs, "background");
    }

    public DnaLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        textColorRes = AttributeUtils.getResourceId(attrs, "textColor");
        backgroundRes = AttributeUtils.getResourceId(attrs, "background");
    }

    @Override
    public final void refresh() {
        if (textColorRes != null) {
            setTextColor(getResources().getColor(textColorRes.intValue()));
        }
        if (backgroundRes != null) {
            setBackground(getResources().getDrawable(backgroundRes.intValue()));
        }
    }
}
