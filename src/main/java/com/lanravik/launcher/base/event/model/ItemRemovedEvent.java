package com.lanravik.launcher.base.event.model;

import com.lanravik.launcher.base.data.AppInfo;

/**
 * Posted when an app item is taken off a page, the dock or a box: the item, the cell index it had
 * (-1 when not told), whether it left a box, and where it was removed from ("from_page",
 * "from_dock", "from_box").
 */
public class ItemRemovedEvent {
    public final AppInfo appInfo;
    public final int index;
    public final boolean fromBox;
    public final String source;

    public ItemRemovedEvent(AppInfo appInfo, int index, boolean fromBox, String source) {
        this.appInfo = appInfo;
        this.index = index;
        this.fromBox = fromBox;
        this.source = source;
    }

    public ItemRemovedEvent(AppInfo appInfo, int index, String source) {
        this(appInfo, index, false, source);
    }

    public ItemRemovedEvent(AppInfo appInfo, String source) {
        this(appInfo, -1, false, source);
    }
}
