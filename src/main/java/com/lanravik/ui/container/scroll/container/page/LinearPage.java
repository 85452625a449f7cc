/*
 * A LinearLayoutCompat usable as a page child, laying its children out in a line and doing nothing
 * when shown.
 */
package com.lanravik.ui.container.scroll.container.page;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

import paged.PageChild;

public class LinearPage extends LinearLayoutCompat implements PageChild {
    public LinearPage(Context context) {
        super(context);
    }

    @Override
    public void onPageShown() {

    }
}
