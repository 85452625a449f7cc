/*
 * Scroll view that turns horizontal once it is laid out, and runs an orientation hook plus a new
 * layout pass whenever the orientation actually changes.
 */
package com.lanravik.ui.container.scroll.container;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

public class LinearScrollView extends FreeScrollView {
    public LinearScrollView(Context context) {
        super(context);
    }

    public LinearScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearScrollView(Context context, boolean flexScroll) {
        super(context, flexScroll);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // horizontal
        setScrollOrientation(0);
    }

    /**
     * Empty hook for subclasses, called after super.setScrollOrientation and before requestLayout.
     */
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void setScrollOrientation(int orientation) {
        // Setting the current orientation again returns here, so the hook and the layout request
        // run only on a real change.
        if (scrollOrientation == orientation) {
            return;
        }

        super.setScrollOrientation(orientation);
        onOrientationChanged(orientation);
        requestLayout();
    }
}
