/*
 * App icon with BaseAppIconEx's opacity handling, whose getIconType reports 5 in place of the
 * default 1.
 */
package com.lanravik.adapter.ui.item.impl.app.ex.impl;

import android.content.Context;

import com.lanravik.adapter.ui.item.impl.app.ex.BaseAppIconEx;

public class AppIcon4AppLibraryList extends BaseAppIconEx {

    public AppIcon4AppLibraryList(final Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 5;
    }

}
