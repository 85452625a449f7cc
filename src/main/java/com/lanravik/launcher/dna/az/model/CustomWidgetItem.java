/*
 * A persistable widget entry in a user's custom layout. It adds a widget id and the widget's
 * provider info to the common fields of BaseCustomInfo, and keeps the default span of 0 in both
 * directions until setSpanSize is called.
 */
package com.lanravik.launcher.dna.az.model;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.az.model.base.BaseCustomInfo;

/**
 * @Note user custom widget item
 */

@Keep
public class CustomWidgetItem extends BaseCustomInfo {
    //---------------------------------------------------------------------------------------------
    protected transient AppWidgetProviderInfo appWidgetProviderInfo;
    /**
     * The provider info above is transient, so this id is the only widget-specific field kept when
     * the item is serialised.
     */
    protected int widgetId;
    //---------------------------------------------------------------------------------------------

    public AppWidgetProviderInfo getAppWidgetProviderInfo() {
        return appWidgetProviderInfo;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setAppWidgetProviderInfo(AppWidgetProviderInfo appWidgetProviderInfo) {
        this.appWidgetProviderInfo = appWidgetProviderInfo;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    //---------------------------------------------------------------------------------------------

}
