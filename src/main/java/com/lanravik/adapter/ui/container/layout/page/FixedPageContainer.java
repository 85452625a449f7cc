/*
 * Plain grid page with no layout helper or metadata handling; prepare does nothing.
 */
package com.lanravik.adapter.ui.container.layout.page;

import android.content.Context;

import paged.PageChild;

import com.lanravik.ui.container.scroll.container.GridContainer;

public class FixedPageContainer extends GridContainer implements PageChild {

    public FixedPageContainer(Context context) {
        super(context);
    }

    @Override
    public void prepare() {
        //leave it empty.
    }
}
