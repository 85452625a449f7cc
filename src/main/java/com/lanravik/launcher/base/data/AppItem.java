package com.lanravik.launcher.base.data;

/**
 * One app inside a box: the app and its slot in the box's pages.
 */
public class AppItem {
    private final AppInfo appInfo;
    private final AppLocationInfo appLocationInfo;

    public AppItem(AppInfo appInfo, AppLocationInfo appLocationInfo) {
        this.appInfo = appInfo;
        this.appLocationInfo = appLocationInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppLocationInfo getAppLocationInfo() {
        return appLocationInfo;
    }
}
