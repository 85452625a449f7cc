package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app list model: the launchable activities LauncherApps lists, keyed "serial|component", with
 * the package listeners and the one-shot load listeners. The same class carries the purchase record
 * a billing verification passes on (productId ... sequence) and a log sink (log/logDefault).
 * The streaming JSON encoder/decoder role (JsonMapper, the ValueStore serializers) is not held here:
 * its reader and writer types (DragState, JsonReaderLike, DataHolder.writer) are still missing.
 */
public final class AppCache {
    public LauncherApps launcherApps;
    // key -> AppTarget
    public final ConcurrentHashMap apps = new ConcurrentHashMap();
    // key -> LauncherActivityInfo
    public final ConcurrentHashMap infos = new ConcurrentHashMap();
    // package name -> set of keys
    public final ConcurrentHashMap packageSets = new ConcurrentHashMap();
    public final HashMap labelMap = new HashMap();
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public boolean loading;
    // AppListener set, changed under this object's lock
    public final HashSet listeners = new HashSet();
    // told once when the app list has loaded, then emptied
    public final CopyOnWriteArrayList loadListeners = new CopyOnWriteArrayList();
    // label rows: rebuilt into entries, published to records by commit()
    public final HashMap entries = new HashMap();
    public final ConcurrentHashMap records = new ConcurrentHashMap();
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public Object delegate;

    // purchase record role
    public String productId;
    public String productType;
    public Object token;
    public Object packageName;
    public Object signature;
    public Object logger;
    public Object details;
    public Object purchases;
    public boolean sequence;

    public AppCache(LauncherApps launcherApps) {
        this.launcherApps = launcherApps;
    }

    public AppCache(String productId, String productType, String token, String packageName, Object signature,
                    EventLogger logger, RewardRequest details, List purchases, boolean sequence) {
        this.productId = productId;
        this.productType = productType;
        this.token = token;
        this.packageName = packageName;
        this.signature = signature;
        this.logger = logger;
        this.details = details;
        this.purchases = purchases;
        this.sequence = sequence;
    }

    /**
     * Event 0: an activity was added, 2: an activity changed, any other: the package was removed.
     * Listeners are told on the main thread.
     */
    public static void handlePackageEvent(AppCache cache, int event, LauncherActivityInfo info, String removedPackage) {
        ArrayList copy;
        synchronized (cache) {
            copy = new ArrayList(cache.listeners);
        }
        ThreadUtils.runOnMain(() -> {
            for (Object o : copy) {
                AppListener listener = (AppListener) o;
                if (event == 0) {
                    listener.onAppInfo(info);
                } else if (event == 2) {
                    listener.onAppPackage(info);
                } else {
                    listener.onAppRemoved(removedPackage != null ? removedPackage
                            : info.getComponentName().getPackageName());
                }
            }
        });
    }

    public final void cacheInfo(LauncherActivityInfo info) {
        String key = ApkSigningBlockVerifier.buildLauncherKey(info);
        infos.put(key, info);
        String pkg = info.getComponentName().getPackageName();
        Set keys = (Set) packageSets.get(pkg);
        if (keys == null) {
            keys = ConcurrentHashMap.newKeySet();
            Set old = (Set) packageSets.putIfAbsent(pkg, keys);
            if (old != null) {
                keys = old;
            }
        }
        keys.add(key);
    }

    private List<LauncherActivityInfo> activities(String pkg, UserHandle user) {
        if (launcherApps == null) {
            return new ArrayList<>();
        }
        try {
            List<LauncherActivityInfo> list = launcherApps.getActivityList(pkg, user);
            return list == null ? new ArrayList<>() : list;
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }

    private void put(LauncherActivityInfo info) {
        apps.put(ApkSigningBlockVerifier.buildLauncherKey(info), AppTarget.fromInfo(info));
        cacheInfo(info);
    }

    public final void addPackage(String pkg, UserHandle user) {
        for (LauncherActivityInfo info : activities(pkg, user)) {
            put(info);
            handlePackageEvent(this, 0, info, null);
        }
    }

    /**
     * Drops the package's cached targets of this user, then takes in what LauncherApps lists for it
     * now (the update task calls it when a package gained launchable activities).
     */
    public final void removePackage(String pkg, UserHandle user) {
        Set keys = (Set) packageSets.get(pkg);
        if (keys != null) {
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                Object key = it.next();
                AppTarget target = (AppTarget) apps.get(key);
                if (target == null || user == null || user.equals(target.user)) {
                    apps.remove(key);
                    infos.remove(key);
                    it.remove();
                }
            }
            if (keys.isEmpty()) {
                packageSets.remove(pkg);
            }
        }
        List<LauncherActivityInfo> current = activities(pkg, user);
        for (LauncherActivityInfo info : current) {
            put(info);
            handlePackageEvent(this, 2, info, null);
        }
        if (current.isEmpty()) {
            handlePackageEvent(this, 1, null, pkg);
        }
    }

    /**
     * Lists the launchable activities of every profile and caches each of them. With a progress
     * value (ObfuscatedTaskRunner 25's full reload), each profile listed moves it on, so that the
     * whole listing adds progressWeight of 100 percent.
     */
    public final List<LauncherActivityInfo> loadApps(MutableValue progress, float progressWeight) {
        ArrayList<LauncherActivityInfo> result = new ArrayList<>();
        if (launcherApps == null) {
            return result;
        }
        List<UserHandle> users = new ArrayList<>(launcherApps.getProfiles());
        int start = progress != null ? (Integer) progress.value : 0;
        for (int i = 0; i < users.size(); i++) {
            for (LauncherActivityInfo info : activities(null, users.get(i))) {
                put(info);
                result.add(info);
            }
            if (progress != null) {
                progress.value = start + ProgressMath.scale(i + 1, progressWeight, users.size());
            }
        }
        return result;
    }

    public final void clear() {
        apps.clear();
        infos.clear();
        packageSets.clear();
        synchronized (labelMap) {
            labelMap.clear();
        }
        loaded.set(false);
    }

    public final void reload() {
        loadApps(null, 0.0f);
        loaded.set(true);
    }

    /** Publishes the rebuilt entries as the records others read. */
    public final void commit() {
        synchronized (this) {
            records.clear();
            for (Object o : entries.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    records.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    // log sink role: level 1 debug, 2 info, 3 error, others warn
    public final void log(int level, Throwable error, String message, boolean failed) {
        int priority = level == 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.ERROR : Log.WARN;
        String text = error == null ? String.valueOf(message)
                : message + '\n' + Log.getStackTraceString(error);
        Log.println(priority, "AppCache", failed ? "[failed] " + text : text);
    }

    public static void logDefault(AppCache cache, int level, Throwable error, String message) {
        cache.log(level, error, message, false);
    }
}
