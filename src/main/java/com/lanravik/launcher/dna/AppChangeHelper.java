package com.lanravik.launcher.dna;

import android.content.pm.LauncherActivityInfo;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import appkey.AppKeyUtil;

/**
 * The dna home's installed-app handler: it keeps the app keys of the items whose views were made,
 * and when one of their apps is installed (again), the items holding it are bound anew.
 */
public class AppChangeHelper {
    public final Set<String> shownKeys = ConcurrentHashMap.newKeySet();

    /** An item got its view: its apps count as shown. */
    public void onItemChanged(CommonItemData item) {
        shownKeys.addAll(item.appKeys);
    }

    public void onAppInstalled(LauncherActivityInfo info, DnaHomeActivity launcher) {
        String key = AppKeyUtil.userPackageKey(info.getUser().hashCode(), info.getComponentName().getPackageName());
        for (String appKey : shownKeys) {
            if (AppKeyUtil.inPackage(appKey, key)) {
                launcher.loadUserPackage(key);
                return;
            }
        }
    }
}
