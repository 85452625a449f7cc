/*
 * A plain FrameLayout that adds only the constructor used by layout inflation, so XML layouts can
 * name it.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WidgetItemContainer extends FrameLayout {
    public WidgetItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
