/*
 * Records an app launch given the launched ComponentName and a Long that is combined with it into
 * a key. When a listener exists, it posts an ActionRunnable12 to the main thread and preloads the
 * upgrade prompt on the listener. It then throttles the label-repository and usage-record work to
 * once per ten minutes for each package, class and Long combination, using the shared CacheHolder
 * map. For LauncherItemEntity items of item type 5000001, it also builds a RecentResultsData and
 * queues it on the serial executor.
 */
package unnamed;

import android.content.ComponentName;
import android.view.View;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.HashMap;
import java.util.function.BiConsumer;

public final class AppLaunchConsumer implements BiConsumer {
    public final ComponentContext listener;
    public final View anchor;
    public final AppInfo item;
    public final int source;

    public AppLaunchConsumer(ComponentContext listener, View anchor, AppInfo item, int source) {
        this.source = source;
        this.listener = listener;
        this.anchor = anchor;
        this.item = item;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ComponentName componentName = (ComponentName) obj;
        Long l = (Long) obj2;
        AppInfo item = this.item;
        ComponentContext listener = this.listener;
        if (listener != null) {
            String itemUrl = item.getPackageName();
            String launchKey = CliSetupUtils.buildKeyString(l, componentName.flattenToString());
            String flattenToString = componentName.flattenToString();
            View anchor = this.anchor;
            ThreadUtils.runOnMain(new ActionRunnable12(listener, anchor, itemUrl, launchKey, flattenToString, 3));
            // Casts the listener to the launcher activity class, so a ComponentContext of any
            // other type throws ClassCastException here.
            DnaLauncher launcherActivity = (DnaLauncher) listener;
            ProUpgradePrompt.instance.preload(launcherActivity, "external_app_launch");
        }

        long longValue = l;
        int source = this.source;
        AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        String packageName = componentName.getPackageName();
        String className = componentName.getClassName();
        CacheHolder cacheHolder = AppContainer.instance.resolve(CacheHolder.class);
        cacheHolder.getClass();
        // The throttle key joins package, class and the Long with newlines, for example
        // "pkg\nMainActivity\n0".
        String str = packageName + "\n" + className + "\n" + longValue;
        long jCurrentTimeMillis = System.currentTimeMillis();
        HashMap weakCache = cacheHolder.strongCache;
        boolean shouldUpdate = true;
        if (weakCache.containsKey(str)) {
            Long l2 = (Long) weakCache.get(str);
            // 600000 ms is ten minutes. A repeat within that window leaves the stored time
            // unchanged, so the window counts from the last recorded launch. A null stored time
            // counts as stale.
            if (l2 != null && jCurrentTimeMillis - l2 < 600000) {
                shouldUpdate = false;
            }
        }
        if (shouldUpdate) {
            weakCache.put(str, Long.valueOf(jCurrentTimeMillis));

            // Runs only after the new time has been stored, so a second launch arriving during
            // this work is already throttled.
            ThreadUtils.executeSerial(new TaskRunnable8(22, labelRepository));
            AsyncDataStore.runOnMainThread(new FirebaseSyncTask(labelRepository, packageName, className, longValue));
            AsyncDataStore store = (BackgroundWorker) ServiceLocator2.get(BackgroundWorker.class, true);
            AppUsageEntity usage = new AppUsageEntity();
            // Uses the same key format as the listener path above, built from the Long and the
            // flattened component name.
            usage.appKey = CliSetupUtils.buildKeyString(longValue, componentName.flattenToString());
            usage.timestamp = System.currentTimeMillis();
            usage.source = source;
            store.deleteAsync(usage, null);
        }

        // Recent results apply only to LauncherItemEntity items whose count is 5000001.
        if (item == null || item.getItemType() != 5000001 || !(item instanceof LauncherItemEntity)) {
            return;
        }
        LauncherItemEntity metadata = (LauncherItemEntity) item;
        RecentResultsData recent = new RecentResultsData();

        // When the meta is not a system code, an exception is thrown if isNotDebuggable() is true.
        // Otherwise recent is submitted below with none of its fields set.
        if (AppUiHelper.isSystemCode(metadata.meta)) {
            recent.type = 0;
            recent.key = CliSetupUtils.buildKeyString(metadata.serial, metadata.componentName);
            recent.id = recent.computeId();
            recent.time = System.currentTimeMillis();
        } else if (CoreApplication.instance.isNotDebuggable()) {
            throw new RuntimeException("RecentResultsData \u672a\u77e5\u7684meta " + metadata.meta);
        }

        ThreadUtils.executeSerial(new TaskRunnable8(25, recent));
    }
}
