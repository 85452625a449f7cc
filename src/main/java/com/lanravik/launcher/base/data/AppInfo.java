package com.lanravik.launcher.base.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanravik.launcher.base.App;

import java.util.List;

/**
 * One item of a home app page (and of the dock): a single app (basicInfo), or a box when boxInfo
 * is set. A box keeps the app it was started from in basicInfo and holds all its apps, that one
 * first, in boxInfo's mini pages. Items are compared by identity (the page lists and
 * AppDataManager look items up as the same instance).
 */
public class AppInfo {
    public BasicAppInfo basicInfo;

    private BoxInfo boxInfo;
    private String boxName;

    // The box this app was put in by initBox/mergeInto; detach() drops the link.
    BoxInfo parentBox;

    public AppInfo(LauncherActivityInfo info) {
        this.basicInfo = new BasicAppInfo(info);
    }

    /** Wraps an already built app; needIcon says whether its icon is to be loaded on demand. */
    public AppInfo(BasicAppInfo basicInfo, boolean needIcon) {
        this.basicInfo = basicInfo;
        basicInfo.setNeedIcon(needIcon);
    }

    public boolean isBox() {
        return boxInfo != null;
    }

    public BoxInfo getBoxInfo() {
        return boxInfo;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    /** The title a box shows: the user's name for it, else the name of the app it started from. */
    public String getMergedName() {
        if (!TextUtils.isEmpty(boxName)) {
            return boxName;
        }
        return basicInfo != null ? basicInfo.getName() : "";
    }

    /**
     * Turns this item into a box at slot index of page fragmentIndex, its own app as the box's
     * first entry. Does nothing when it already is a box, so it may be called once per added app.
     */
    public void initBox(int fragmentIndex, int index) {
        if (boxInfo != null) {
            return;
        }
        boxInfo = new BoxInfo(fragmentIndex, index);
        AppInfo first = new AppInfo(basicInfo, false);
        first.parentBox = boxInfo;
        boxInfo.addApp(first);
    }

    /** Puts another single app into this item, making this item a box first if needed. */
    public void mergeInto(int fragmentIndex, int index, AppInfo other) {
        initBox(fragmentIndex, index);
        other.parentBox = boxInfo;
        boxInfo.addApp(other);
    }

    /** Puts a box entry (taken from another box) into this item, making it a box first if needed. */
    public void mergeItem(int fragmentIndex, int index, AppItem item) {
        initBox(fragmentIndex, index);
        if (item.getAppInfo() != null) {
            item.getAppInfo().parentBox = boxInfo;
        }
        boxInfo.addItem(item);
    }

    /** Number of mini pages of a box (0 for a single app). */
    public int getMiniPageSize() {
        return boxInfo == null ? 0 : boxInfo.getPageCount();
    }

    /** A box whose apps were all taken out is dropped from the page. */
    public boolean needsRemoval() {
        if (boxInfo == null) {
            return false;
        }
        for (int i = 0; i < boxInfo.getPageCount(); i++) {
            List<AppItem> page = boxInfo.getPage(i);
            if (page != null && !page.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Called when this app has been taken out of its box. */
    public void detach() {
        parentBox = null;
    }

    public boolean isSystemApp() {
        if (basicInfo == null || basicInfo.getPackageName() == null) {
            return false;
        }
        try {
            ApplicationInfo ai = App.getContext().getPackageManager()
                    .getApplicationInfo(basicInfo.getPackageName(), 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
