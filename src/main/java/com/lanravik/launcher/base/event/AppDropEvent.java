package com.lanravik.launcher.base.event;

import com.lanravik.launcher.base.data.AppInfo;

/** An app dropped on the dock: the item and the position along the dock where it was let go. */
public class AppDropEvent {
    public final AppInfo appInfo;
    public final float dropPosition;

    public AppDropEvent(AppInfo appInfo, float position) {
        this.appInfo = appInfo;
        this.dropPosition = position;
    }
}
