package appkey;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ItemType;

/**
 * The keys the home screen stores items under: "<item type>|<flattened component>|<user hash>"
 * for an app (CommonItemData.keyFromLauncherActivityInfo) and "<item type>|<widget id>" for a
 * widget. An app key's package key, "<item type>|<package>", starts every key of that package.
 */
public final class AppKeyUtil {
    private AppKeyUtil() {
    }

    public static String getAppKey(LauncherActivityInfo info) {
        return CommonItemData.keyFromLauncherActivityInfo(info);
    }

    public static String buildKey(ComponentName component, UserHandle user) {
        return ItemType.TYPE_APP.type() + "|" + component.flattenToString() + "|" + user.hashCode();
    }

    public static String widgetKey(int widgetId) {
        return ItemType.TYPE_WIDGET.type() + "|" + widgetId;
    }

    /** The key's part up to the package name ("<item type>|<package>"); the key itself when it has no component. */
    public static String toPackageKey(String appKey) {
        int slash = appKey.indexOf('/');
        return slash < 0 ? appKey : appKey.substring(0, slash);
    }

    /** The package key of an app package ("<item type>|<package>"), which starts its apps' keys. */
    public static String packageKey(String packageName) {
        return ItemType.TYPE_APP.type() + "|" + packageName;
    }

    /** A package's key for one user: its package key and the user's hash ("<item type>|<package>|<user hash>"). */
    public static String userPackageKey(int userHash, String packageName) {
        return packageKey(packageName) + "|" + userHash;
    }

    /** Whether the app key belongs to the package key or user package key. */
    public static boolean inPackage(String appKey, String key) {
        String packageKey = toPackageKey(appKey);
        return key.equals(packageKey) || key.equals(packageKey + appKey.substring(appKey.lastIndexOf('|')));
    }
}
