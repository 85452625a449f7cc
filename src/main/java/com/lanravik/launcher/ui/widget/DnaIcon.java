/*
 * Image view that records the resource id of its XML tint attribute and reapplies that tint
 * through ContextChecks each time refresh() is called.
 */
package com.lanravik.launcher.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.AttributeUtils;
import unnamed.ContextChecks;
import unnamed.Refreshable;

public class DnaIcon extends AppCompatImageView implements Refreshable {
    /**
     * Stays null for the single-argument constructor or null attrs, and then refresh() does
     * nothing.
     */
    public Integer tintColor;

    public DnaIcon(Context context) {
        super(context);
    }

    public DnaIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        tintColor = AttributeUtils.getResourceId(attrs, "tint");
    }

    public DnaIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        tintColor = AttributeUtils.getResourceId(attrs, "tint");
    }

    @Override
    public final void refresh() {
        if (tintColor != null) {
            ContextChecks.applyTint(getContext(), this, tintColor);
        }
    }
}
