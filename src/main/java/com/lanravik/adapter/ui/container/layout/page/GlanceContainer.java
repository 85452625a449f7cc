/*
 * CommonContainer for a scrollable, fling-enabled page that uses GlanceLayoutHelperImpl, layout
 * type 1 and a span count of 2. Its scroll orientation and bounds are set up with the same calls
 * as FixedGlanceContainer, except the bottom bound also adds a fixed 200 dp and the helper's
 * extent is updated on each content size change.
 */
package com.lanravik.adapter.ui.container.layout.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import util.DensityUtils;

import glance.GlanceLayoutHelperImpl;
import grid.GridHost;
import com.lanravik.core.utils.Logger;
import pagelayout.GlanceLayoutHelper;

public class GlanceContainer extends CommonContainer {
    public int innerBottomPadding;

    public GlanceContainer(Context context) {
        super(context);
    }

    public GlanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare() {
        //leave it empty.
    }

    @Override
    public void onLayoutReady() {
        // super.onLayoutReady creates the helper and applies layout type 1 before the scroll
        // bounds are set here.
        super.onLayoutReady();

        setScrollOrientation(1);
        setBoundValue(1, 0);
        setBoundValue(4, 0);
    }

    @Override
    public boolean isFlingEnabled() {
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public GlanceLayoutHelper createAlignHelper() {
        return new GlanceLayoutHelperImpl(this);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public GridHost getGridHost() {
        return this;
    }

    @Override
    public String tag() {
        return null;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    public void setInnerBottomPadding(int padding) {
        this.innerBottomPadding = padding;
    }

    @Override
    public void onContentSizeChanged(int w, int h) {
        super.onContentSizeChanged(w, h);
        Logger.debug("GlanceChange", "onSizeChanged: (" + w + "|" + h + "), height : " + getHeight());
        // Example: content 1500 high in a 1000 high view with padding 40, and 200 dp as 600 px at
        // a density of 3, gives 500 + 40 + 600 = 1140.
        setBoundValue(3, Math.max(0, h - getHeight()) + innerBottomPadding + DensityUtils.dpToPx(200.0F));

        alignHelper.updateExtent(w + getGridRow());
    }

    @Override
    public void onExtentChanged(int newExtent) {
        super.onExtentChanged(newExtent);
        setBoundValue(5,
                checkSlideEnabled() ? Math.min(newExtent + getWidth(), 0) : Math.max(0, newExtent - getWidth()));
    }
}
