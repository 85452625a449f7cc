/*
 * CommonContainer for a regular page whose align type, span count and scrollability come from its
 * constructor, with layout type 0 and a PageLayoutHelperImpl helper. tag returns whatever
 * setLocalTag stored, null until then.
 */
package com.lanravik.adapter.ui.container.layout.page;

import android.content.Context;
import android.view.View;

import grid.GridHost;
import pagelayout.PageLayoutHelper;
import paging.PageLayoutHelperImpl;

public class PageContainer extends CommonContainer {
    public String localTag;
    /**
     * Returned by getSpanCount in place of the base value 0.
     */
    public int spanCount;
    public boolean scrollable;

    public PageContainer(Context context, int type, int spanCount, boolean scrollable) {
        super(context);

        // setAlignType forwards to alignHelper, so the helper has to exist by the time
        // super(context) returns.
        setAlignType(type);

        this.spanCount = spanCount;
        this.scrollable = scrollable;
    }

    public void setAlignType(int type) {
        alignHelper.setAlignType(type);
    }

    public int getAlignType() {
        return alignHelper.getAlignType();
    }

    @Override
    public PageLayoutHelper createAlignHelper() {
        return new PageLayoutHelperImpl(this);
    }

    @Override
    public void prepare() {
        //leave it empty.
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public GridHost getGridHost() {
        return this;
    }

    public void setLocalTag(String tag) {
        this.localTag = tag;
    }

    @Override
    public String tag() {
        return localTag;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public boolean isScrollable() {
        return scrollable;
    }
}
