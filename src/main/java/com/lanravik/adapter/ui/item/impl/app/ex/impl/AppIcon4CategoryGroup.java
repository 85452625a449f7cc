/*
 * App icon with BaseAppIconEx's opacity handling, whose getIconType reports 4 in place of the
 * default 1.
 */
package com.lanravik.adapter.ui.item.impl.app.ex.impl;

import android.content.Context;

import com.lanravik.adapter.ui.item.impl.app.ex.BaseAppIconEx;

public class AppIcon4CategoryGroup extends BaseAppIconEx {

    public AppIcon4CategoryGroup(final Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 4;
    }

}
