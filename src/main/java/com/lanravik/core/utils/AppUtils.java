/*
 * Static helpers over the package manager, the LauncherApps service and the role manager, most of
 * them reaching the system through DnaLauncherApp.instance, which must already be set when they
 * run. Starting screens goes through startActivitySafely, which checks that the intent resolves
 * and adds NEW_TASK for contexts that are not activities; openHomeSettings and launchApp build on
 * it. Activity lookup runs findLauncherActivity → getLauncherActivities →
 * getActivityListWithRetry, which retries LauncherApps when it throws NullPointerException and
 * then filters the results. Package queries (system flags, version code, label) turn a missing
 * package into false, 0 or the package name.
 */
package com.lanravik.core.utils;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.UserCacheHolder;
import com.google.gson.Gson;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.ApkSigningBlockVerifier;
import unnamed.LauncherCompatUtils;
import unnamed.CacheStore;
import unnamed.LauncherActivityExclusionFilter;
import unnamed.RoleManagerHelper;
import unnamed.ComponentFilter;
import unnamed.ColorUtils;

public abstract class AppUtils {

    public static Set packageSet;

    /**
     * Starts the system uninstall screen for a "package:<name>" URI; unlike startActivitySafely it
     * does no resolve check and adds no flags, so any exception from startActivity reaches the
     * caller.
     */
    public static void uninstallApp(Context context, String packName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packName));
        context.startActivity(intent);
    }

    /**
     * Tries three screens in order, the home app picker, then the default apps screen, then the
     * main Settings screen, each through startActivitySafely so an unresolvable one is skipped.
     * The toast and false come only when all three fail; a null context returns false at once with
     * no toast.
     */
    public static boolean openHomeSettings(Context context) {
        if (context == null) return false;

        if (startActivitySafely(context, new Intent("android.settings.HOME_SETTINGS"))) {
            return true;
        }

        final Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
        if (startActivitySafely(context, intent)) {
            return true;
        }

        if (startActivitySafely(context, new Intent(Settings.ACTION_SETTINGS))) {
            return true;
        }

        ToastUtil.show("Permission Denied.", Toast.LENGTH_LONG);
        return false;
    }

    /** The launcher's own package name. */
    public static String getPackageName() {
        return DnaLauncherApp.instance.getPackageName();
    }

    /**
     * The extra as text, or null when absent: notification titles and texts may be stored as any
     * CharSequence (a styled one too), which Bundle.getString would not return.
     */
    public static String getStringSafely(Bundle extras, String key) {
        Object value = extras.get(key);
        return value == null ? null : value.toString();
    }

    /** Whether the device maker is Samsung. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether a private space profile exists (Android 15+; callers check the SDK first). */
    public static boolean hasPrivateSpace() {
        return !LauncherCompatUtils.getPrivateProfiles().isEmpty();
    }

    /** The system's request for the HOME role; null below Android 10 or when the role is unavailable or already held. */
    public static Intent createRoleRequestIntent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        RoleManager roleManager = activity.getSystemService(RoleManager.class);
        if (roleManager == null || !RoleManagerHelper.isHomeRoleAvailable(roleManager) || RoleManagerHelper.isHomeRoleHeld(roleManager)) {
            return null;
        }
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    /**
     * Two checks: on Android 10+ a held HOME role returns true at once; otherwise, including when
     * the role is available but not held, it falls through to resolving the HOME intent.
     */
    public static boolean isDefaultHomeApp() {
        final Context context = DnaLauncherApp.instance;

        final String packName = context.getPackageName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager != null) {
                if (RoleManagerHelper.isHomeRoleAvailable(roleManager)) {
                    if (RoleManagerHelper.isHomeRoleHeld(roleManager)) {
                        return true;
                    }
                }
            }
        }

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY finds the user's chosen default; only when it finds nothing is
        // MATCH_ALL tried. When no default is set, resolveActivity can return the system chooser,
        // whose package differs from ours, so the result is false.
        int flag = PackageManager.MATCH_DEFAULT_ONLY;
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, flag);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            flag = PackageManager.MATCH_ALL;
            resolveInfo = packageManager.resolveActivity(intent, flag);
        }

        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            return packName.equals(resolveInfo.activityInfo.packageName);
        }
        return false;
    }

    /**
     * Returns false without throwing for a null context or intent, an intent nothing resolves, or
     * a start that fails with one of the three caught exceptions. Note that the caller's intent
     * object is changed when the flag is added.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }

        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Starts the package's launcher activity; false when it has none or the start fails.
     */
    public static boolean launchApp(Context context, String packName) {
        if (context == null || packName == null) {
            return false;
        }
        // getLaunchIntentForPackage gives null for a package with no launcher activity;
        // startActivitySafely turns that null into false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        return startActivitySafely(context, intent);
    }

    public static boolean isSystemActivity(LauncherActivityInfo info) {
        return isSystemApp(info.getComponentName().getPackageName());
    }

    /**
     * A package counts as system when either flag is set, so a preinstalled app updated later
     * still counts. An unknown package gives false.
     */
    public static boolean isSystemApp(String packName) {
        int isSystemApp = 0;
        int isSystemUpd = 0;
        try {
            PackageManager packageManager = DnaLauncherApp.instance.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packName, 0);
            int appinfoflag = appInfo.flags;
            isSystemApp = appinfoflag & ApplicationInfo.FLAG_SYSTEM;
            isSystemUpd = appinfoflag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return isSystemApp != 0 || isSystemUpd != 0;
    }

    public static void openAppDetails(Context context, String packName) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds "package:<name>" and handles encoding of the name.
        Uri uri = Uri.fromParts("package", packName, null);
        intent.setData(uri);
        ColorUtils.startActivitySafely(context, intent, null);
    }

    /**
     * The user is a long key that UserCacheHolder maps to a UserHandle; an unknown key gives null.
     * An exact component match wins; otherwise the package's first activity is returned, so a
     * component renamed in an update still finds its app.
     */
    public static LauncherActivityInfo findLauncherActivity(ComponentName name, long user) {
        DnaLauncherApp lApp = DnaLauncherApp.instance;
        LauncherApps launcherApps = (LauncherApps) lApp.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserHandle userHandle = UserCacheHolder.INSTANCE.getUserHandle(user);
        if (userHandle == null) return null;
        List<LauncherActivityInfo> list = launcherApps.getActivityList(name.getPackageName(), userHandle);
        for (LauncherActivityInfo l : list) {
            if (l.getComponentName().equals(name)) return l;
        }
        // Only when LauncherApps lists nothing for the package does it fall back to
        // getLauncherActivities with self=true, which retries and filters; an empty result there
        // gives null.
        if (list.isEmpty()) {
            list = getLauncherActivities(name.getPackageName(), userHandle, true);
            if (list.isEmpty()) return null;
            return list.get(0);
        }
        return list.get(0);
    }

    /**
     * A null handle means every profile from LauncherCompatUtils.getUserProfiles, with the lists
     * joined in profile order. Debuggable builds skip the exclusion set and the other-launcher
     * setting, applying only the ComponentFilter on our own package when self is true.
     */
    public static List getLauncherActivities(String pkgName, UserHandle uh, boolean self) {
        LauncherApps launcherApps = (LauncherApps) DnaLauncherApp.instance.getSystemService("launcherapps");
        List<LauncherActivityInfo> results;
        if (uh == null) {
            results = new ArrayList<>();
            List<UserHandle> handles = LauncherCompatUtils.getUserProfiles();
            for (UserHandle handle : handles) {
                List<LauncherActivityInfo> res = getActivityListWithRetry(launcherApps, pkgName, handle);
                results.addAll(res);
            }
        } else {
            results = getActivityListWithRetry(launcherApps, pkgName, uh);
        }
        if (DnaLauncherApp.instance.isDebuggable()) {
            // 在debuggable下全显示
            if (self)
                results.removeIf(new ComponentFilter(DnaLauncherApp.instance.getApplicationContext().getPackageName(), 1));
            return results;
        }
        // This resource flag goes to the exclusion filter together with the package set built
        // below.
        final boolean ignoreOtherLaunchers = DnaLauncherApp.instance.getResources().getBoolean(R.bool.ignore_other_launchers);
        final Set<String> set = new HashSet<>();
        if (self)
            set.add(DnaLauncherApp.instance.getApplicationContext().getPackageName());
        // The string from CacheStore is read as a JSON array of package names; for example
        // '["com.a","com.b"]' adds both packages to the excluded set. A null string or a null
        // parse result leaves only the launcher's own package (when self is true).
        String uninstalledAppPckStr = (String) CacheStore.getInstance().getWithFallback("", DnaLauncherApp.instance.getString(R.string.mocked_uninstalled_app_pkg_name));
        Gson converter = new Gson();
        TypeToken typeToken = TypeToken.get(new TypeToken<Set<String>>() {
        }.getType());
        Set<String> uninstalledAppsSet = (Set<String>) (uninstalledAppPckStr == null ? null
                : converter.fromJson(new StringReader(uninstalledAppPckStr), typeToken));
        if (uninstalledAppsSet == null)
            uninstalledAppsSet = new HashSet<>();
        set.addAll(uninstalledAppsSet);

        results.removeIf(new LauncherActivityExclusionFilter(set, ignoreOtherLaunchers));
        return results;
    }

    /**
     * Only NullPointerException is retried; other exceptions from getActivityList pass straight
     * through. After the last failed try the last NPE is rethrown, and since numTries is at least
     * 3 it is never null at that point.
     */
    public static List getActivityListWithRetry(LauncherApps apps, String packageName, UserHandle user) {
        boolean isMainThread = ThreadUtils.isMainThread();
        final int numTries = isMainThread ? 3 : 5;

        NullPointerException excep = null;

        int counter = 0;
        while (counter < numTries) {
            if (counter > 0) {
                // linear backoff on the main thread, exponential elsewhere
                SystemClock.sleep(isMainThread ? counter * 100L : 100L << counter - 1);
            }
            try {
                return apps.getActivityList(packageName, user);
            } catch (NullPointerException e) {
                excep = e;
            }
            counter++;
        }
        throw excep;
    }

    /**
     * On API 28+ getLongVersionCode includes the major version in its high bits; older releases
     * give only the int versionCode. Any failure, a missing package included, is logged and gives
     * 0, so 0 cannot be told apart from a real failure.
     */
    public static long getVersionCode(String packageName) {
        long number = 0;
        try {
            PackageInfo appV = DnaLauncherApp.instance.getPackageManager().getPackageInfo(packageName, 0);
            int verCode = Build.VERSION.SDK_INT;
            number = verCode >= 28 ? appV.getLongVersionCode() : appV.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /** The application's label, or the package name when it is not installed. */
    public static String getAppLabel(String packageName) {
        PackageManager pm = DnaLauncherApp.instance.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
