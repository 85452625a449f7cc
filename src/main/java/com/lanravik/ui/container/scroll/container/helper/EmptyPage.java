/*
 * A plain View usable as a page child that draws nothing and does nothing when shown.
 */
package com.lanravik.ui.container.scroll.container.helper;

import android.content.Context;
import android.view.View;

import paged.PageChild;

public class EmptyPage extends View implements PageChild {
    public EmptyPage(Context context) {
        super(context);
    }

    @Override
    public void onPageShown() {

    }
}
