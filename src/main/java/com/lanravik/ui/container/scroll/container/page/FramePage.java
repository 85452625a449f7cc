/*
 * A FrameLayout usable as a page child; being shown triggers nothing, so it only stacks its
 * children.
 */
package com.lanravik.ui.container.scroll.container.page;

import android.content.Context;
import android.widget.FrameLayout;

import paged.PageChild;

public class FramePage extends FrameLayout implements PageChild {
    public FramePage(Context context) {
        super(context);
    }

    @Override
    public void onPageShown() {

    }
}
