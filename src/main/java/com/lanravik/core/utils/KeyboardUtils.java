package com.lanravik.core.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

import com.lanravik.launcher.base.data.AppInfo;
import com.lanravik.launcher.base.data.BasicAppInfo;

import unnamed.CoreApplication;
import com.lanravik.launcher.dna.style.base.i.SearchEngine;
import com.lanravik.launcher.dna.style.type.classical.view.search.EngineDetail;
import com.lanravik.launcher.dna.user.UserConfigSearch;

/**
 * The launcher screens' helpers for the soft keyboard, touch pointers and starting other apps and
 * system screens. The app and package helpers hand on to AppUtils where it has them.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** The context the helpers use while the application object has none. */
    private static Context context;

    private static Context app() {
        return CoreApplication.instance != null ? CoreApplication.instance : context;
    }

    public static void init(Context context) {
        KeyboardUtils.context = context.getApplicationContext();
    }

    // soft keyboard

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    // pointers: the position of the pointer with the given id (the first pointer when it is gone)

    private static int indexOf(MotionEvent event, int pointerId) {
        return Math.max(0, event.findPointerIndex(pointerId));
    }

    public static float getPointerX(MotionEvent event, int pointerId) {
        return event.getX(indexOf(event, pointerId));
    }

    public static float getPointerY(MotionEvent event, int pointerId) {
        return event.getY(indexOf(event, pointerId));
    }

    public static float getRawX(MotionEvent event, int pointerId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return event.getRawX(indexOf(event, pointerId));
        }
        return event.getRawX();
    }

    public static float getRawY(MotionEvent event, int pointerId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return event.getRawY(indexOf(event, pointerId));
        }
        return event.getRawY();
    }

    // apps

    private static LauncherApps launcherApps() {
        return (LauncherApps) app().getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static List<LauncherActivityInfo> getActivityList(String packageName) {
        return getActivityList(packageName, Process.myUserHandle());
    }

    public static List<LauncherActivityInfo> getActivityList(String packageName, UserHandle user) {
        List<LauncherActivityInfo> list = AppUtils.getActivityListWithRetry(launcherApps(), packageName, user);
        return list != null ? list : Collections.emptyList();
    }

    /** The package's first launchable activity for the user, null when it has none. */
    public static LauncherActivityInfo getLauncherActivityInfo(String packageName, UserHandle user) {
        List<LauncherActivityInfo> list = getActivityList(packageName, user);
        return list.isEmpty() ? null : list.get(0);
    }

    public static long getVersionCode(String packageName) {
        return AppUtils.getVersionCode(packageName);
    }

    /** The launcher's own install time, read once: it can't change while the process runs (-1 until read). */
    private static long launcherInstallTime = -1L;

    /** The launcher itself was installed less than a day ago. */
    public static boolean isFirstLaunch() {
        if (launcherInstallTime < 0L) {
            launcherInstallTime = AppInstallInfo.getInstallTime(app().getPackageName());
        }
        return System.currentTimeMillis() - launcherInstallTime < android.text.format.DateUtils.DAY_IN_MILLIS;
    }

    public static long versionOf(String packageName) {
        return AppUtils.getVersionCode(packageName);
    }

    public static boolean isSystemApp(String packageName) {
        return AppUtils.isSystemApp(packageName);
    }

    public static boolean isSystemApp(LauncherActivityInfo info) {
        return info != null && AppUtils.isSystemActivity(info);
    }

    /** The user whose serial number the launcher stored (the current user for an unknown one). */
    public static UserHandle toUserHandle(long serialNumber) {
        UserManager userManager = (UserManager) app().getSystemService(Context.USER_SERVICE);
        UserHandle user = userManager != null ? userManager.getUserForSerialNumber(serialNumber) : null;
        return user != null ? user : Process.myUserHandle();
    }

    /** Starts the app's activity for the user, opening from the view's place on screen. */
    public static void launchApp(View view, ComponentName component, UserHandle user) {
        if (component == null) {
            return;
        }
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        try {
            launcherApps().startMainActivity(component, user != null ? user : Process.myUserHandle(), bounds, null);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.warn("launch failed: " + component + " " + e.getMessage());
        }
    }

    /** The installed activity stored under the app key (AppKeyUtil), or null. */
    public static LauncherActivityInfo findActivityInfo(String appKey) {
        return com.lanravik.launcher.dna.AppRepository.getInstance().find(appKey);
    }

    /** Starts a classic card's app (its flattened component, for its user) from the card's icon. */
    public static void bindIcon(View view, com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo meta) {
        launchApp(view, ComponentName.unflattenFromString(meta.component), user.UserHandles.getInstance().getUserHandle(meta.user));
    }

    public static void launchApp(View view, LauncherActivityInfo info) {
        if (info != null) {
            launchApp(view, info.getComponentName(), info.getUser());
        }
    }

    /** Starts the app of a home app-page or dock item. */
    public static void launchApp(View view, AppInfo info) {
        if (info != null && info.basicInfo != null) {
            launchApp(view, new ComponentName(info.basicInfo.getPackageName(), info.basicInfo.getClassName()),
                    toUserHandle(info.basicInfo.getUserSerial()));
        }
    }

    /**
     * The app of a dock record (user stored as its serial number text), resolved now; the
     * package's first launchable activity when the recorded one is gone, null when none is left.
     */
    public static BasicAppInfo createBasicAppInfo(String packageName, String className, String userHandleStr) {
        UserHandle user = toUserHandle(userHandleStr != null ? Long.parseLong(userHandleStr) : 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, className));
        LauncherActivityInfo info = launcherApps().resolveActivity(intent, user);
        if (info == null) {
            info = getLauncherActivityInfo(packageName, user);
        }
        return info != null ? new BasicAppInfo(info) : null;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return AppUtils.startActivitySafely(context, intent);
    }

    public static void openAppDetails(Context context, String packageName) {
        AppUtils.openAppDetails(context, packageName);
    }

    /**
     * Delivers a launcher command (see EventLogger.getCommand: the "command" string extra) to the
     * activity of class target, which receives it in onNewIntent when it is already on top.
     */
    public static void postTo(Class<?> target, Context context, String command) {
        Intent intent = new Intent(context, target);
        intent.putExtra("command", command);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Delivers a launcher command to the activity context belongs to; a context that is not an
     * activity (after unwrapping) sends it to this app's home activity instead.
     */
    public static void sendCommand(Context context, String command) {
        Context base = context;
        while (base instanceof android.content.ContextWrapper && !(base instanceof android.app.Activity)) {
            Context next = ((android.content.ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof android.app.Activity) {
            postTo(base.getClass(), base, command);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.getPackageName())
                .putExtra("command", command)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Sends a home event (a Cmd key) as an in-process broadcast, with its data in the "data" entry
     * of the "bundle" extra, where EventLogger.parseEvent reads it back for HomeReceiver.
     */
    public static void postEvent(Context context, String key, Object data) {
        Intent intent = new Intent(key);
        if (data != null) {
            android.os.Bundle bundle = new android.os.Bundle();
            if (data instanceof byte[]) {
                bundle.putByteArray("data", (byte[]) data);
            } else if (data instanceof Integer) {
                bundle.putInt("data", (Integer) data);
            } else if (data instanceof Boolean) {
                bundle.putBoolean("data", (Boolean) data);
            } else if (data instanceof String) {
                bundle.putString("data", (String) data);
            } else if (data instanceof android.os.Parcelable) {
                bundle.putParcelable("data", (android.os.Parcelable) data);
            } else if (data instanceof java.io.Serializable) {
                bundle.putSerializable("data", (java.io.Serializable) data);
            }
            intent.putExtra("bundle", bundle);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void uninstallApp(Context context, String packageName) {
        AppUtils.uninstallApp(context, packageName);
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    // shortcuts

    /** The pinned, dynamic and manifest shortcuts of the app's activity for the user of the uid. */
    public static List<ShortcutInfo> getShortcuts(ComponentName component, int uid) {
        return getShortcuts(component, UserHandle.getUserHandleForUid(uid));
    }

    public static List<ShortcutInfo> getShortcuts(ComponentName component, UserHandle user) {
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(component.getPackageName());
        query.setActivity(component);
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        try {
            List<ShortcutInfo> list = launcherApps().getShortcuts(query, user);
            return list != null ? list : Collections.emptyList();
        } catch (SecurityException | IllegalStateException e) {
            // Only the default launcher may read other apps' shortcuts.
            return Collections.emptyList();
        }
    }

    public static Drawable getShortcutIcon(ShortcutInfo shortcut) {
        return launcherApps().getShortcutIconDrawable(shortcut, app().getResources().getDisplayMetrics().densityDpi);
    }

    public static void startShortcut(Context context, ShortcutInfo shortcut) {
        try {
            launcherApps().startShortcut(shortcut, null, null);
        } catch (ActivityNotFoundException | SecurityException | IllegalStateException e) {
            Logger.warn("shortcut failed: " + shortcut.getId() + " " + e.getMessage());
        }
    }

    // other apps and system screens

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The URL a search suggestion opens: the first configured engine's query URL and the text. */
    public static String suggestAction(String sug) {
        List engines = UserConfigSearch.getInstance().getEngineDetails();
        EngineDetail engine = (engines.isEmpty() ? EngineDetail.getDefault() : engines).get(0);
        return SearchEngine.queryRule(engine.type) + Uri.encode(sug);
    }

    /** Opens the contact with the given lookup key in the contacts app. */
    public static void openContact(Context context, String contactKey) {
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactKey);
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The launcher's page in the app store (the store's web page when no store app is there). */
    public static void openRate(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!startActivitySafely(context, market)) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** A mail to the support address, as the settings' feedback row sends it; a toast when no app takes it. */
    public static void sendFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getText(com.lanravik.launcher.R.string.email)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!startActivitySafely(context, mail)) {
            showToast(context, context.getString(com.lanravik.launcher.R.string.feedback_error_tips));
        }
    }

    public static void startVoiceAssistant(Context context) {
        startActivitySafely(context, new Intent(Intent.ACTION_VOICE_COMMAND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isDefaultLauncher() {
        return AppUtils.isDefaultHomeApp();
    }

    /** Shows the label's changed row in the app selector: in place of the rows (replace), else added. */
    public static void updateLabel(com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView selector,
            com.lanravik.launcher.dna.model.data.bean.LabelData label, boolean replace) {
        List<com.lanravik.launcher.dna.model.data.bean.LabelData> labels = Collections.singletonList(label);
        if (replace) {
            selector.replaceApps(labels);
        } else {
            selector.addApps(labels);
        }
    }

    /** The Pro time one rewarded ad grants, in days (the "ad_reward_days" setting, one day unset). */
    public static int getAdRewardDays() {
        return com.lanravik.launcher.dna.user.UserConfigBase.KeyValueStore.decodeInt("ad_reward_days", 1);
    }

    /** The settings' tips row (set the launcher as home) hides once the launcher is the default home app. */
    public static boolean shouldHideTips() {
        return isDefaultLauncher();
    }

    /** Home presses come to the launcher only while it is the default home app. */
    public static boolean isHomeWatchEnabled() {
        return isDefaultLauncher();
    }

    /** Opens the system's home-app choice. */
    public static void setDefaultLauncher(Context context) {
        AppUtils.openHomeSettings(context);
    }

    public static boolean canRequestPackageInstalls() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || app().getPackageManager().canRequestPackageInstalls();
    }

    public static void openInstallPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        startActivitySafely(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether one of the launcher's own accessibility services is switched on. */
    public static boolean isAccessibilityEnabled() {
        String enabled = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(app().getPackageName() + "/");
    }

    public static void requestAccessibility(Context context) {
        startActivitySafely(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The dynamic clock's permission: the launcher's notification access. */
    public static boolean isPermissionGranted() {
        return unnamed.LauncherUtils.isNotificationListenerEnabled();
    }

    /** Opens the system screen where that permission is granted. */
    public static void requestPermission(Context context) {
        unnamed.LauncherUtils.openNotificationListenerSettings(context);
    }

    /** Starts dragging the item's view (its shadow follows the finger), carrying its label. */
    public static void showDragPreview(View view, com.lanravik.launcher.dna.model.data.bean.LabelData label) {
        String text = label == null ? "" : label.displayLabel();
        view.startDragAndDrop(android.content.ClipData.newPlainText(text, text), new View.DragShadowBuilder(view), label, 0);
    }
}
