/*
 * Models a launchable app activity placed on a screen. Its fields are filled from a
 * LauncherActivityInfo by refresh, which copies the app key, flattened component name, label,
 * user-handle hash and uid, and looks up the package version code. The live activity info and both
 * drag-preview objects are transient, so they stay out of the serialized form. Those preview
 * objects are recreated lazily on access, while the activity info comes back only when refresh is
 * called again.
 */
package com.lanravik.launcher.dna.model.item;

import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.pm.LauncherActivityInfo;
import android.text.format.DateUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.state.ItemType;

import drag.PreviewDeduceInfo;
import drag.PreviewInfo;

import appkey.AppKeyUtil;

@Keep
public class AppItem extends ScreenItem {
    public int badgeCount;

    public String appKey;
    public String componentName;
    public int iconShape;

    public String iconPath;

    public transient LauncherActivityInfo launcherActivityInfo;
    public String label;
    public boolean defined;
    public boolean isUsed = true;

    public int userHandleHashCode;
    public long versionCode;
    public int uid;

    private transient PreviewInfo previewInfo;
    private transient PreviewDeduceInfo previewDeduceInfo;

    /**
     * Builds a new item whose data comes entirely from refresh, so a null activity info throws
     * here too.
     */
    public static AppItem convertFromLauncherActivityInfo(LauncherActivityInfo activityInfo) {
        AppItem appItemData = new AppItem();
        appItemData.refresh(activityInfo);
        return appItemData;
    }

    public String componentName() {
        return componentName;
    }

    /**
     * Created on the first request and kept afterwards; releasePreviewInfo does not clear this
     * one.
     */
    public @NonNull
    PreviewDeduceInfo previewDeduceInfo() {
        if (null == previewDeduceInfo) {
            previewDeduceInfo = new PreviewDeduceInfo();
        }

        return previewDeduceInfo;
    }

    public @NonNull
    PreviewInfo previewInfo() {
        if (null == previewInfo) {
            previewInfo = new PreviewInfo();
        }
        return previewInfo;
    }

    /**
     * Throws on null rather than leaving the item half-filled. Each call overwrites all copied
     * fields, so it can be repeated when the app changes.
     */
    public void refresh(LauncherActivityInfo info) {
        if (info == null) {
            throw new RuntimeException("AppItem.refresh() launcherActivityInfo is null.");
        }

        launcherActivityInfo = info;
        appKey = AppKeyUtil.getAppKey(info);
        componentName = info.getComponentName().flattenToString();
        info.getBadgedIcon(DensityUtils.getDensityDpi());
        label = info.getLabel().toString();
        userHandleHashCode = info.getUser().hashCode();

        versionCode = KeyboardUtils.getVersionCode(info.getComponentName().getPackageName());

        uid = info.getApplicationInfo().uid;

        // Only an item already marked unused can change, and only when this is not the first
        // launch: once the app has been installed for more than one day it becomes used.
        if (!KeyboardUtils.isFirstLaunch() && !isUsed) {
            if (System.currentTimeMillis() - info.getFirstInstallTime() > DateUtils.DAY_IN_MILLIS) {
                isUsed = true;
            }
        }
    }

    /**
     * The next previewInfo() call then creates a new empty PreviewInfo.
     */
    public void releasePreviewInfo() {
        previewInfo = null;
    }

    @Override
    public String toString() {
        return "appKey : " + appKey + ", componentName : " + this.componentName + ", label : " + this.label;
    }

    @Override
    public ItemType type() {
        return ItemType.TYPE_APP;
    }

    public int uid() {
        return uid;
    }

    /**
     * Returns the hash code of the user handle captured in refresh, not the handle itself.
     */
    public int userHandle() {
        return userHandleHashCode;
    }

    public long versionCode() {
        return versionCode;
    }
}
