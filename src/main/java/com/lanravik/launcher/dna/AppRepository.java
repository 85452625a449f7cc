package com.lanravik.launcher.dna;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import appkey.AppKeyUtil;
import unnamed.CoreApplication;
import unnamed.ThreadUtils;

/**
 * The launchable activities of every profile, as LauncherApps lists them, keyed by their app key.
 * Activities (launchers) attach to hear package broadcasts; views listen for the changes the
 * repository then makes.
 */
public final class AppRepository {

    /** Told once the first load is done. */
    public interface LoadCallback {
        void onLoaded();
    }

    /** Told once the first load is done. */
    public interface AppRepositoryCallback {
        void onLoaded();
    }

    /** An attached activity, told when a package was added or removed. */
    public interface AppRepositoryListener {
        void onAppAdded(String packageName);

        void onAppRemoved(String packageName);
    }

    /** Told of each change the repository makes. */
    public interface AppChangeListener {
        void onPackageAdded(String packageName);

        void onAppAdded(LauncherActivityInfo app);

        void onPackageRemoved(String packageName);

        void onAppRemoved(LauncherActivityInfo app);
    }

    private static AppRepository instance;

    private final CopyOnWriteArrayList<LauncherActivityInfo> activities = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, LauncherActivityInfo> byKey = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<Object> loadCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AppChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final IdentityHashMap<AppRepositoryListener, LauncherApps.Callback> attached = new IdentityHashMap<>();
    private volatile boolean loaded;

    private AppRepository() {
    }

    public static synchronized AppRepository getInstance() {
        if (instance == null) {
            instance = new AppRepository();
        }
        return instance;
    }

    public static AppRepository get() {
        return getInstance();
    }

    private static LauncherApps launcherApps() {
        return (LauncherApps) CoreApplication.instance.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    private static List<LauncherActivityInfo> list(String packageName) {
        ArrayList<LauncherActivityInfo> result = new ArrayList<>();
        LauncherApps apps = launcherApps();
        if (apps == null) {
            return result;
        }
        for (UserHandle user : apps.getProfiles()) {
            try {
                List<LauncherActivityInfo> infos = apps.getActivityList(packageName, user);
                if (infos != null) {
                    result.addAll(infos);
                }
            } catch (SecurityException ignored) {
                // a profile that is locked or gone lists nothing
            }
        }
        return result;
    }

    /** Reads every activity again on the calling thread, then tells the waiting callbacks. */
    public void load() {
        List<LauncherActivityInfo> infos = list(null);
        synchronized (this) {
            activities.clear();
            byKey.clear();
            for (LauncherActivityInfo info : infos) {
                activities.add(info);
                byKey.put(AppKeyUtil.getAppKey(info), info);
            }
            loaded = true;
        }
        ArrayList<Object> waiting = new ArrayList<>(loadCallbacks);
        loadCallbacks.removeAll(waiting);
        for (Object callback : waiting) {
            notifyLoaded(callback);
        }
    }

    /** Loads off the calling thread (once) and tells the callback there when done. */
    public void load(LoadCallback callback) {
        if (loaded) {
            ThreadUtils.executeCached(callback::onLoaded);
            return;
        }
        loadCallbacks.add(callback);
        ThreadUtils.executeCached(() -> {
            if (!loaded) {
                load();
            } else if (loadCallbacks.remove(callback)) {
                callback.onLoaded();
            }
        });
    }

    public void addCallback(AppRepositoryCallback callback) {
        if (loaded) {
            callback.onLoaded();
        } else {
            loadCallbacks.add(callback);
        }
    }

    private static void notifyLoaded(Object callback) {
        if (callback instanceof LoadCallback) {
            ((LoadCallback) callback).onLoaded();
        } else if (callback instanceof AppRepositoryCallback) {
            ((AppRepositoryCallback) callback).onLoaded();
        }
    }

    /** The listener hears of packages added and removed until it detaches. */
    public void attach(AppRepositoryListener listener) {
        LauncherApps apps = launcherApps();
        if (apps == null) {
            return;
        }
        synchronized (attached) {
            if (attached.containsKey(listener)) {
                return;
            }
            LauncherApps.Callback callback = new LauncherApps.Callback() {
                @Override
                public void onPackageAdded(String packageName, UserHandle user) {
                    listener.onAppAdded(packageName);
                }

                @Override
                public void onPackageRemoved(String packageName, UserHandle user) {
                    listener.onAppRemoved(packageName);
                }

                @Override
                public void onPackageChanged(String packageName, UserHandle user) {
                    listener.onAppAdded(packageName);
                }

                @Override
                public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
                    for (String packageName : packageNames) {
                        listener.onAppAdded(packageName);
                    }
                }

                @Override
                public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
                    for (String packageName : packageNames) {
                        listener.onAppRemoved(packageName);
                    }
                }
            };
            attached.put(listener, callback);
            apps.registerCallback(callback, new Handler(Looper.getMainLooper()));
        }
    }

    public void detach(AppRepositoryListener listener) {
        LauncherApps.Callback callback;
        synchronized (attached) {
            callback = attached.remove(listener);
        }
        LauncherApps apps = launcherApps();
        if (callback != null && apps != null) {
            apps.unregisterCallback(callback);
        }
    }

    public void addListener(AppChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Takes in the package's activities now listed. A new package is announced as a package;
     * activities new to a known package, and ones it lost, one by one.
     */
    public void onPackageAdded(String packageName) {
        List<LauncherActivityInfo> current = list(packageName);
        ArrayList<LauncherActivityInfo> added = new ArrayList<>();
        ArrayList<LauncherActivityInfo> removed = new ArrayList<>();
        boolean known;
        synchronized (this) {
            ArrayList<String> keys = new ArrayList<>();
            for (LauncherActivityInfo info : current) {
                keys.add(AppKeyUtil.getAppKey(info));
            }
            known = false;
            for (LauncherActivityInfo info : activities) {
                if (packageName.equals(info.getComponentName().getPackageName())) {
                    known = true;
                    if (!keys.contains(AppKeyUtil.getAppKey(info))) {
                        removed.add(info);
                    }
                }
            }
            for (int i = 0; i < current.size(); i++) {
                String key = keys.get(i);
                LauncherActivityInfo old = byKey.put(key, current.get(i));
                if (old == null) {
                    added.add(current.get(i));
                    activities.add(current.get(i));
                } else {
                    activities.set(activities.indexOf(old), current.get(i));
                }
            }
        }
        if (!known && !added.isEmpty()) {
            for (AppChangeListener listener : listeners) {
                listener.onPackageAdded(packageName);
            }
        } else {
            for (LauncherActivityInfo info : added) {
                for (AppChangeListener listener : listeners) {
                    listener.onAppAdded(info);
                }
            }
        }
        for (LauncherActivityInfo info : removed) {
            for (AppChangeListener listener : listeners) {
                listener.onAppRemoved(info);
            }
            remove(info);
        }
    }

    /** Listeners hear of the removal while the package's activities can still be found. */
    public void onPackageRemoved(String packageName) {
        if (list(packageName).size() > 0) {
            // still installed for a profile: what is left is taken in instead
            onPackageAdded(packageName);
            return;
        }
        for (AppChangeListener listener : listeners) {
            listener.onPackageRemoved(packageName);
        }
        for (LauncherActivityInfo info : activities) {
            if (packageName.equals(info.getComponentName().getPackageName())) {
                remove(info);
            }
        }
    }

    private synchronized void remove(LauncherActivityInfo info) {
        activities.remove(info);
        byKey.remove(AppKeyUtil.getAppKey(info));
    }

    /** True when an activity's key has this package key ("<item type>|<package>"). */
    public boolean contains(String packageKey) {
        for (String key : byKey.keySet()) {
            if (AppKeyUtil.toPackageKey(key).equals(packageKey)) {
                return true;
            }
        }
        return false;
    }

    public LauncherActivityInfo find(String appKey) {
        return appKey == null ? null : byKey.get(appKey);
    }

    /** By app key, flattened component, or package name (its first activity). */
    public LauncherActivityInfo findApp(String name) {
        if (name == null) {
            return null;
        }
        LauncherActivityInfo byAppKey = byKey.get(name);
        if (byAppKey != null) {
            return byAppKey;
        }
        ComponentName component = ComponentName.unflattenFromString(name);
        for (LauncherActivityInfo info : activities) {
            if (component != null ? component.equals(info.getComponentName())
                    : name.equals(info.getComponentName().getPackageName())) {
                return info;
            }
        }
        return null;
    }

    public List<LauncherActivityInfo> getActivities() {
        return new ArrayList<>(activities);
    }

    /** The activities whose label or package contains the input, ignoring case. */
    public List<LauncherActivityInfo> search(String input) {
        ArrayList<LauncherActivityInfo> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        String needle = input.trim().toLowerCase(Locale.getDefault());
        for (LauncherActivityInfo info : activities) {
            CharSequence label = info.getLabel();
            String text = label == null ? "" : label.toString().toLowerCase(Locale.getDefault());
            if (text.contains(needle)
                    || info.getComponentName().getPackageName().toLowerCase(Locale.ROOT).contains(needle)) {
                matches.add(info);
            }
        }
        return matches;
    }
}
