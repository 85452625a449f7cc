/*
 * App icon base that drops to half opacity when inactive and returns to full opacity when active;
 * subclasses only change the icon type.
 */
package com.lanravik.adapter.ui.item.impl.app.ex;

import android.content.Context;

import com.lanravik.adapter.ui.item.impl.app.AppIcon;

public abstract class BaseAppIconEx extends AppIcon {

    public BaseAppIconEx(final Context context) {
        super(context);
    }

    @Override
    public void setInactive() {
        setAlpha(0.5f);
    }

    @Override
    public void setActive() {
        setAlpha(1.0f);
    }

}
