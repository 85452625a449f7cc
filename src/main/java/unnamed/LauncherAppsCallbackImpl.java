package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps an app registry's launchable activities in step with the system (AppListManager registers
 * it on its "AppManager" thread) and replays each change to the registry's listeners.
 */
public final class LauncherAppsCallbackImpl extends LauncherApps.Callback {
    public final AppComponents2 registry;

    public LauncherAppsCallbackImpl(AppComponents2 registry) {
        this.registry = registry;
    }

    private static String keyOf(LauncherActivityInfo info) {
        return info.getComponentName().flattenToString() + "#" + info.getUser().hashCode();
    }

    /** Re-reads the package's activities for the user; returns them (empty when it is gone). */
    private List<LauncherActivityInfo> reload(String packageName, UserHandle user) {
        ConcurrentHashMap<String, AppEntry> activities = (ConcurrentHashMap<String, AppEntry>) registry.launchableActivities;
        // The package's old entries for this user go first, so removed activities do not stay.
        Iterator<Map.Entry<String, AppEntry>> it = activities.entrySet().iterator();
        while (it.hasNext()) {
            AppEntry entry = it.next().getValue();
            if (entry.component != null && packageName.equals(entry.component.getPackageName())
                    && user.equals(entry.user)) {
                it.remove();
            }
        }
        List<LauncherActivityInfo> infos;
        try {
            infos = registry.launcherApps.getActivityList(packageName, user);
        } catch (RuntimeException e) {
            // The user may be locked or removed meanwhile.
            infos = new ArrayList<>();
        }
        for (LauncherActivityInfo info : infos) {
            AppEntry entry = new AppEntry();
            entry.component = info.getComponentName();
            entry.user = info.getUser();
            activities.put(keyOf(info), entry);
        }
        return infos;
    }

    private void dispatch(ListenerAction action) {
        ArrayList<LauncherAppsCallback2> copy;
        synchronized (registry) {
            copy = new ArrayList<>((HashSet<LauncherAppsCallback2>) registry.listeners);
        }
        for (LauncherAppsCallback2 listener : copy) {
            action.accept(listener);
        }
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        for (LauncherActivityInfo info : reload(packageName, user)) {
            dispatch(new ListenerAction(0, info, packageName, false));
        }
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        for (LauncherActivityInfo info : reload(packageName, user)) {
            dispatch(new ListenerAction(2, info, packageName, false));
        }
        dispatch(new ListenerAction(3, null, packageName, false));
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        reload(packageName, user);
        dispatch(new ListenerAction(1, null, packageName, false));
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String packageName : packageNames) {
            onPackageChanged(packageName, user);
        }
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        // A package being replaced comes back with onPackagesAvailable; only real removals drop.
        if (replacing) {
            return;
        }
        for (String packageName : packageNames) {
            onPackageRemoved(packageName, user);
        }
    }
}
