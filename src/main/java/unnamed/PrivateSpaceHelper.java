/*
 * Tracks the private-space profile through static state shared by all callers. getProfileState
 * classifies the device, updateState and resetState keep the unlocked latch, and updateLockTimer
 * arms or cancels a three-second lockRunnable from the flags unlocked, groupActive and allowed.
 * Each wait registered by waitUntilAvailable or waitUntilUnavailable holds a broadcast receiver, a
 * first delayed check and a timeout. These live per key in PrivateSpaceEntry maps, and
 * cancelPending removes them. runWhenUnlocked ties it together, running the action now, waiting
 * for the profile, or sending the user to settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PrivateSpaceHelper {
    private static final int PROFILE_AVAILABLE = 2;
    private static final int PROFILE_LOCKED = 1;
    /**
     * Keyed by the caller's name; each entry is the wait currently registered for that key.
     */
    public static final HashMap availableCallbacks = new HashMap();
    public static final CopyOnWriteArrayList availableListeners = new CopyOnWriteArrayList();
    public static final HashMap unavailableCallbacks = new HashMap();
    public static boolean unlocked = false;
    public static boolean allowed = true;
    public static final LogEvent lockRunnable = new LogEvent(17);
    private static final int PROFILE_ABSENT = 0;

    public static DeferredVisibilityTask pendingRequest;
    public static boolean unlockChecked = false;
    public static boolean groupActive = false;
    public static final CopyOnWriteArrayList groupActiveListeners = new CopyOnWriteArrayList();
    public static boolean lockTimerPending = false;

    /**
     * Compares by identity, so a task from an earlier wait under the same key, since replaced, is
     * reported as no longer current.
     */
    public static boolean isCurrentTask(Map callbacks, String key, Runnable runnable, boolean timeout) {
        PrivateSpaceEntry entry = (PrivateSpaceEntry) callbacks.get(key);
        return entry != null && (timeout ? entry.timeoutTask == runnable : entry.callbackTask == runnable);
    }

    public static void updateState() {
        // The first time the profile is seen as available, unlocked is latched true and
        // unlockChecked stops it being set again. Any other state clears every flag and the lock
        // timer.
        if (getProfileState() == 2) {
            if (!unlockChecked) {
                unlocked = true;
                unlockChecked = true;
            }
            return;
        }
        resetState();
    }

    public static void resetState() {
        unlocked = false;
        unlockChecked = false;
        groupActive = false;
        if (lockTimerPending) {
            lockTimerPending = false;
            ThreadUtils.cancelRunnable(lockRunnable);
        }
    }

    public static void runPendingCallbacks() {
        // Both branches run every available-listener on the main thread; a pending request, when
        // present, is simply posted before them.
        updateState();
        if (pendingRequest != null) {
            ThreadUtils.runOnMain(pendingRequest);
            Iterator it = availableListeners.iterator();
            while (it.hasNext()) {
                ThreadUtils.runOnMain((Runnable) it.next());
            }
            return;
        }
        Iterator it2 = availableListeners.iterator();
        while (it2.hasNext()) {
            ThreadUtils.runOnMain((Runnable) it2.next());
        }
    }

    public static void updateLockTimer(String from) {
        // Calls from other threads are posted to the main thread, so the flags and timer are only
        // changed there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new LockTimerTask(from, 1));
            return;
        }
        updateState();
        // The timer runs only while the profile is available and unlocked, groupActive and allowed
        // are all false; any other state cancels it.
        if (getProfileState() != 2 || unlocked || groupActive || allowed) {
            if (lockTimerPending) {
                lockTimerPending = false;
                ThreadUtils.cancelRunnable(lockRunnable);
            }
        } else if (!lockTimerPending) {
            lockTimerPending = true;
            ThreadUtils.runOnMainDelayed(lockRunnable, 3000);
        }
    }

    public static boolean setQuietMode(Context context, boolean enabled) {
        ArrayList profiles = LauncherCompatUtils.getPrivateProfiles();
        // Only the first private profile is targeted; with none, or below API 28, the request is
        // not made and false is returned.
        UserHandle managedProfile = profiles.isEmpty() ? null : (UserHandle) profiles.get(0);
        if (managedProfile == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        UserManager um = context.getSystemService(UserManager.class);
        if (um == null) {
            return false;
        }
        try {
            // Returns the platform's answer; a RuntimeException from the call is reported as
            // false.
            return um.requestQuietModeEnabled(enabled, managedProfile);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static boolean isPrivateSpaceSupported() {
        return isSdkSupported() && AppUtils.hasPrivateSpace();
    }

    public static List getProfiles() {
        ArrayList profiles = LauncherCompatUtils.getPrivateProfiles();
        UserHandle managedProfile = profiles.isEmpty() ? null : (UserHandle) profiles.get(0);
        // Lists launcher activities only while the profile is available; otherwise an empty list.
        if (managedProfile == null || getProfileState() != 2) {
            return Collections.EMPTY_LIST;
        }
        return AppUtils.getLauncherActivities(null, managedProfile, true);
    }

    public static void waitUntilAvailable(ActivityHost host, Runnable callback, String key) {
        Context app = ((BaseActivity) host).getApplicationContext();
        // Any earlier wait under this key is torn down and removed first, so the lookup below
        // always finds nothing and a fresh entry is stored.
        cancelAvailable(app, key);
        PrivateSpaceEntry entry = (PrivateSpaceEntry) availableCallbacks.get(key);
        if (entry == null) {
            entry = new PrivateSpaceEntry();
            availableCallbacks.put(key, entry);
        }
        StateReceiver receiver = new StateReceiver(app, key, callback, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
        filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
        util.LayoutUtils.registerReceiver(app, receiver, filter);
        entry.receiver = receiver;
        // The first check runs after 250 ms and carries a deadline 30 s out, and a separate
        // timeout task fires at 30 s. Both are kept in the entry so a later cancel can remove
        // them.
        long timeoutAt = SystemClock.uptimeMillis() + 30000;
        DelayedCallbackTask delayed = new DelayedCallbackTask(key, app, callback, timeoutAt, 0);
        entry.callbackTask = delayed;
        ThreadUtils.runOnMainDelayed(delayed, 250);
        DispatchRunnable5 dispatch = new DispatchRunnable5(key, app, false, 1);
        entry.timeoutTask = dispatch;
        ThreadUtils.runOnMainDelayed(dispatch, 30000);
    }

    public static void waitUntilUnavailable(ActivityHost host, Runnable callback, String name) {
        Context app = ((BaseActivity) host).getApplicationContext();
        // Same pattern as the available wait, but it listens for the unavailable broadcast, checks
        // after 150 ms and times out at 5 s.
        cancelUnavailable(app, name);
        PrivateSpaceEntry entry = (PrivateSpaceEntry) unavailableCallbacks.get(name);
        if (entry == null) {
            entry = new PrivateSpaceEntry();
            unavailableCallbacks.put(name, entry);
        }
        StateReceiver receiver = new StateReceiver(app, name, callback, 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
        util.LayoutUtils.registerReceiver(app, receiver, filter);
        entry.receiver = receiver;
        long timeoutAt = SystemClock.uptimeMillis() + 5000;
        DelayedCallbackTask delayed = new DelayedCallbackTask(name, app, callback, timeoutAt, 1);
        entry.callbackTask = delayed;
        ThreadUtils.runOnMainDelayed(delayed, 150);
        DispatchRunnable3 timeout = new DispatchRunnable3(name, app, false, 3);
        entry.timeoutTask = timeout;
        ThreadUtils.runOnMainDelayed(timeout, 5000);
    }

    public static void cancelPending(Context app, PrivateSpaceEntry entry) {
        // Each part is nulled after it is cancelled, so calling this twice, or with a null entry,
        // does nothing more.
        if (entry != null) {
            if (entry.timeoutTask != null) {
                ThreadUtils.cancelRunnable(entry.timeoutTask);
                entry.timeoutTask = null;
            }
            if (entry.receiver != null) {
                AnalyticsLogger.unregisterReceiver(app, entry.receiver);
                entry.receiver = null;
            }
            if (entry.callbackTask != null) {
                ThreadUtils.cancelRunnable(entry.callbackTask);
                entry.callbackTask = null;
            }
        }
    }

    public static void cancelAvailable(Context app, String name) {
        cancelPending(app, (PrivateSpaceEntry) availableCallbacks.remove(name));
    }

    public static void cancelUnavailable(Context app, String name) {
        cancelPending(app, (PrivateSpaceEntry) unavailableCallbacks.remove(name));
    }

    public static void setAllowed(String from, boolean value) {
        if (!ThreadUtils.isMainThread()) {
            // Posted to the main thread like updateLockTimer. On the main thread the timer is
            // re-evaluated even when the value did not change.
            ThreadUtils.runOnMain(new DragAnimationEnd(value, from));
            return;
        }
        if (allowed != value) {
            allowed = value;
        }
        updateLockTimer(from);
    }

    public static void setGroupActive(boolean active) {
        // groupActive can only become true while the profile is available. The timer and listeners
        // react only when the value actually changes.
        final boolean nowActive = active && getProfileState() == 2;
        if (groupActive != nowActive) {
            groupActive = nowActive;
            updateLockTimer("groupActiveChanged");
            Iterator it = groupActiveListeners.iterator();
            while (it.hasNext()) {
                ThreadUtils.runOnMain((Runnable) it.next());
            }
        }
    }

    public static boolean isUnlocked() {
        updateState();
        // After updateState, any state other than available clears the flags again and reports
        // locked.
        if (getProfileState() != 2) {
            resetState();
            return false;
        }
        return unlocked;
    }

    public static void runWhenUnlocked(ActivityHost host, Runnable action, String from) {
        // A state of −1 (unsupported) falls through to default and does nothing.
        switch (getProfileState()) {
            case PROFILE_ABSENT:
                openPrivateSpaceSettings((BaseActivity) host);
                return;
            case PROFILE_LOCKED:
                // For a locked profile the wait is always registered. If asking to leave quiet
                // mode fails, the settings screen is also opened so the user can unlock by hand.
                if (setQuietMode((BaseActivity) host, false)) {
                    waitUntilAvailable(host, action, from);
                    return;
                } else {
                    waitUntilAvailable(host, action, from);
                    openPrivateSpaceSettings((BaseActivity) host);
                    return;
                }
            case PROFILE_AVAILABLE:
                action.run();
                return;
            default:
                return;
        }
    }

    public static void openPrivateSpaceSettings(Context context) {
        IntentSender settingsIntent = null;
        // On API 36 and later the launcher-provided private-space intent is used when an Activity
        // can start it. Any failure falls back to the security settings screen with a hint.
        if (Build.VERSION.SDK_INT >= 36) {
            LauncherApps apps = context.getSystemService(LauncherApps.class);
            if (apps != null) {
                try {
                    settingsIntent = apps.getPrivateSpaceSettingsIntent();
                } catch (RuntimeException e) {
                }
            }
        }
        if (settingsIntent != null && (context instanceof Activity)) {
            try {
                ((Activity) context).startIntentSender(settingsIntent, null, 0, 0, 0);
                return;
            } catch (Exception e2) {
            }
        }
        UiUtils.startActivitySafely(context, new Intent("android.settings.SECURITY_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), R.string.private_space_manage_hint);
    }

    /** Returns -1 when unsupported, 0 without a private profile, 1 when locked, 2 when available. */
    public static int getProfileState() {
        if (!isSdkSupported()) {
            return -1;
        }
        ArrayList profiles = LauncherCompatUtils.getPrivateProfiles();
        if (profiles.isEmpty()) {
            return PROFILE_ABSENT;
        }
        for (Object profile : profiles) {
            UserHandle handle = (UserHandle) profile;
            // Each profile counts as available unless it is both in quiet mode and user-locked.
            // For example, with two profiles where only the first is quiet and locked, the second
            // makes the result 2.
            if (LauncherCompatUtils.isInQuietMode(handle) && ClampUtils.isUserLocked(handle)) {
                continue;
            }
            return PROFILE_AVAILABLE;
        }
        return PROFILE_LOCKED;
    }
}
