package com.lanravik.launcher.setting.lock;

/**
 * The app lock's accessibility setting: the package of the app it runs as, and the package whose
 * launch it holds (the one the home flies its icon back to, OsRoot.playReturnAnimation). Null
 * until a setting is made.
 */
public final class AccessibilitySetting {
    public static AccessibilitySetting instance;

    public String packageName;
    public String pendingPackage;

    public static AccessibilitySetting getInstance() {
        return instance;
    }

    public String getPendingPackage() {
        return pendingPackage;
    }
}
