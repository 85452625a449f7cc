/*
 * Reconciles the cached launcher targets of one updated package with the activities LauncherApps
 * now reports for that user. It reads the package's key set and target map from the owning cache
 * and builds keys for the current activities. It acts only when the key sets differ or the first
 * cached target's install time no longer matches the package update time. Keys present before and
 * after are refreshed and reported through the callback, new keys make the model remove the
 * package, and each key that disappeared is queued as a removal task on the serial executor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AppUpdatedProcessor extends SqliteConnectionBase {
    public AppCache model;

    @Override
    public final void onAppUpdate2(UpdateCallback updateCallback) {
        UserHandle user = (UserHandle) this.user;
        String packageName = (String) this.packageName;

        // Compared below with the sampled target's installTime; any difference forces a rebuild
        // even when the key sets match.
        long lastUpdateTime = com.lanravik.core.utils.PackageUtils.getUpdateTime(packageName);
        AppCache model1 = (AppCache) this.owner;
        ConcurrentHashMap packageSets = model1.packageSets;
        ConcurrentHashMap targets = model1.apps;
        Set oldTargets = (Set<String>) packageSets.get(packageName);

        LauncherApps launcherApps = model1.launcherApps;
        // Without LauncherApps no activity list can be queried, so the update is dropped with no
        // change.
        if (launcherApps == null) {
            return;
        }

        List<LauncherActivityInfo> launchActivities;
        try {
            launchActivities = launcherApps.getActivityList(packageName, user);
        } catch (SecurityException e) {
            return;
        }

        // No cached keys: the model removes the package only if it now has launchable activities;
        // with neither cached keys nor activities the update does nothing.
        if (oldTargets == null || oldTargets.isEmpty()) {
            boolean hasLaunchables = launchActivities != null && !launchActivities.isEmpty();
            if (hasLaunchables){
                model.removePackage(packageName, user);
            }
            return;
        }

        // A copy, because handled keys are removed from it below and the set stored in the cache
        // must stay as it was.
        Set<String> remainingTargets = new HashSet<String>(oldTargets);
        // The set is non-empty here, so next() cannot throw; only this one target's install time
        // is checked.
        String firstTargetKey = remainingTargets.iterator().next();
        AppTarget firstTarget = (AppTarget) targets.get(firstTargetKey);

        HashSet newTargets = new HashSet();
        HashMap newTargetMap = new HashMap();
        // A null list counts as empty, so every cached key is left over and queued for removal.
        Iterable<LauncherActivityInfo> iterable =
                launchActivities == null ? Collections.EMPTY_LIST : launchActivities;
        for (LauncherActivityInfo activity : iterable) {
            String key = CliSetupUtils.buildComponentKey(activity);
            newTargets.add(key);
            newTargetMap.put(key, activity);
        }

        boolean staleMetadata = (firstTarget == null || firstTarget.installTime != lastUpdateTime);
        // Example: cached keys {A, B} and current activities {A, C} differ, so A is refreshed, C
        // takes the add branch and B is left over for removal.
        if (staleMetadata || !remainingTargets.equals(newTargets)) {

            Iterator targetIter = newTargets.iterator();
            while (targetIter.hasNext()) {
                String key = (String) targetIter.next();
                if (remainingTargets.contains(key)) {
                    // update target
                    LauncherActivityInfo info = (LauncherActivityInfo) newTargetMap.get(key);
                    AppTarget target = (AppTarget) targets.get(key);
                    HashMap labelMap = model1.labelMap;
                    // The label reload key comes from the cached target's user serial number and
                    // flattened component name when that target exists, otherwise from the new key
                    // itself; an empty key skips the reload.
                    if (target != null){
                        UserHandle targetUser = target.user;
                        String cn = target.componentName.flattenToString();
                        String componentKey = CliSetupUtils.buildKeyString(Shared.INSTANCE.getSerialNumber(targetUser), cn);
                        boolean isEmpty2 = TextUtils.isEmpty(componentKey);
                        if (!isEmpty2){
                            AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                            MultiDelegate consumer = new MultiDelegate(labelMap,
                                    componentKey, false, 8);
                            repo.loadLabelTask(componentKey, consumer);
                        }
                    } else {
                        boolean isEmpty2 = TextUtils.isEmpty(key);
                        if (!isEmpty2){
                            AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                            MultiDelegate consumer = new MultiDelegate(labelMap,
                                    key, false, 8);
                            repo.loadLabelTask(key, consumer);
                        }
                    }

                    // The cached target is replaced with one built from the fresh activity info
                    // before the info is cached and the callback hears of it.
                    AppTarget newTarget = AppTarget.fromInfo(info);
                    targets.put(key, newTarget);
                    // update AppInfo cache
                    model1.cacheInfo(info);
                    updateCallback.onAppAdded(info);
                } else {
                    // add target
                    LauncherActivityInfo info = (LauncherActivityInfo) newTargetMap.get(key);
                    // On a debuggable build a missing info is logged and only this key is skipped;
                    // otherwise the error is reported and the whole update stops, leaving later
                    // keys and left-over targets unprocessed.
                    if (info == null) {
                        boolean notDebuggable = CoreApplication.instance.isNotDebuggable();
                        if (!notDebuggable) {
                            String msg = "AppModel#onAppUpdate(launcherActivityInfo is null)";
                            Logger5.logIssue(msg);
                            continue;
                        }

                        String msg2 = "launcherActivityInfo should not be null";
                        ErrorReporter5.reportError(msg2);
                        return;
                    }

                    ComponentName componentName = info.getComponentName();
                    String cnPackageName = componentName.getPackageName();
                    UserHandle cnUser = info.getUser();
                    // A key that was not cached before makes the model remove the package of that
                    // activity's component for its user.
                    model.removePackage(cnPackageName, cnUser);
                }

                remainingTargets.remove(key);
            }

            // remaining targets need their caches removed
            Iterator deletedTargetsIter = remainingTargets.iterator();
            // Each key still here belongs to an activity that no longer exists.
            while (deletedTargetsIter.hasNext()) {
                String appKey = (String) deletedTargetsIter.next();
                String pkg = CliSetupUtils.extractPackageFromKey(appKey);
                long prefixValue = CliSetupUtils.parseLongPrefix(appKey);
                boolean isEmpty3 = TextUtils.isEmpty(pkg);
                // An empty package is only logged; the removal task is still queued with it.
                if (isEmpty3) {
                    String msg = "AppUpdatedProcessor trimToPkgFromAppKey failed. (" + appKey + ")";
                    Logger5.logIssue(msg);
                }

                PackageRemovedTask task = new PackageRemovedTask(model, pkg, prefixValue);
                // Queued the way LauncherCallback queues a removed package: a TaskPair of kind 22
                // with the cache's DataHolder as the consumer.
                TaskPair task2 = new TaskPair(22, task, new DataHolder(model, true));
                ThreadUtils.executeSerial(task2);
            }
        }
    }

    public AppUpdatedProcessor(AppCache model, String packageName, UserHandle userHandle) {
        super(model, packageName, userHandle);
    }
}
