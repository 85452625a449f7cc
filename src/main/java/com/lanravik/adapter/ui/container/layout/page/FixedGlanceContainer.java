/*
 * Grid page with no item helper whose scroll bounds follow its content size and extent, plus an
 * extra bottom padding.
 */
package com.lanravik.adapter.ui.container.layout.page;

import android.content.Context;

import paged.PageChild;

import com.lanravik.ui.container.scroll.container.GridContainer;

import com.lanravik.core.utils.Logger;

public class FixedGlanceContainer extends GridContainer implements PageChild {
    public int innerBottomPadding;

    public FixedGlanceContainer(Context context) {
        super(context);
    }

    @Override
    public void prepare() {
        //leave it empty.
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        setScrollOrientation(1);
        setBoundValue(1, 0);
        setBoundValue(4, 0);
    }

    /**
     * Only read in onContentSizeChanged, so a new value takes effect on the next content size
     * change.
     */
    public void setInnerBottomPadding(int padding) {
        this.innerBottomPadding = padding;
    }

    @Override
    public void onContentSizeChanged(int w, int h) {
        super.onContentSizeChanged(w, h);
        Logger.info("onSizeChanged: " + h + ", height : " + getHeight());
        // Example: content 1500 high in a 1000 high view with padding 40 gives 540; content
        // shorter than the view gives just the padding.
        setBoundValue(3, Math.max(0, h - getHeight()) + innerBottomPadding);
    }

    @Override
    public void onExtentChanged(int newExtent) {
        super.onExtentChanged(newExtent);
        setBoundValue(5,
                checkSlideEnabled() ? Math.min(newExtent + getWidth(), 0) : Math.max(0, newExtent - getWidth()));
    }
}
