package com.lanravik.launcher.base.data;

import android.graphics.drawable.Drawable;

/**
 * One widget card of the widget page (table WIDGET_CARD_LAYOUT_INFO, see WidgetCardLayoutInfoDao):
 * its app widget id, the card's widget size (width/height, stored as FULL_WIDTH/FULL_HEIGHT), its
 * place in the list, and the provider's label with the user's own label. The icon is loaded from
 * the provider each time and not stored.
 */
public class WidgetCardLayoutInfo {
    public Long id;
    public int appWidgetId;
    public int minHeight;
    public int minWidth;
    public int width;
    public int height;
    public int index;
    public String label;
    public String customLabel;
    public String iconData;
    public transient Drawable icon;

    public WidgetCardLayoutInfo() {
    }

    public WidgetCardLayoutInfo(Long id, int appWidgetId, int minHeight, int minWidth, int width, int height,
                                int index, String label, String customLabel, String iconData) {
        this.id = id;
        this.appWidgetId = appWidgetId;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.width = width;
        this.height = height;
        this.index = index;
        this.label = label;
        this.customLabel = customLabel;
        this.iconData = iconData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getFullWidth() {
        return width;
    }

    public void setFullWidth(int fullWidth) {
        this.width = fullWidth;
    }

    public int getFullHeight() {
        return height;
    }

    public void setFullHeight(int fullHeight) {
        this.height = fullHeight;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public String getIconData() {
        return iconData;
    }

    public void setIconData(String iconData) {
        this.iconData = iconData;
    }
}
