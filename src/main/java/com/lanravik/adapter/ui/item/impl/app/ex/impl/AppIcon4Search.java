/*
 * App icon with BaseAppIconEx's opacity handling, whose getIconType reports 2, not the default 1.
 */
package com.lanravik.adapter.ui.item.impl.app.ex.impl;

import android.content.Context;

import com.lanravik.adapter.ui.item.impl.app.ex.BaseAppIconEx;

public class AppIcon4Search extends BaseAppIconEx {

    public AppIcon4Search(final Context context) {
        super(context);
    }

    @Override
    public int getIconType() {
        return 2;
    }

}
