/*
 * Reacts to package update events by parsing the message into an app key, a package name and a
 * user id, then queuing a task through DaoBase.execute that refreshes home metadata for that
 * package. Two static helpers support the metadata work: collectItems gathers items into a map
 * keyed by id, and findItem scans the workspace items of type 2000 for one id.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PackageLoader extends PackageEventHandler {

    public final WindowHost launcher;

    public PackageLoader(WindowHost launcher) {
        this.launcher = launcher;
    }

    public static void collectItems(LinkedHashMap map, List list) {
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();

            while (iter.hasNext()) {
                LauncherItemEntity item = (LauncherItemEntity) iter.next();
                // Items with id 0 are dropped, as are type 5001 items whose subType is 20000 or
                // 20001. A later item with an equal id replaces the earlier value, while the map
                // keeps the first insertion position.
                if (item != null && item.id != 0L
                        && (item.itemType != 5001 || item.subType != 20000 && item.subType != 20001)) {
                    map.put(item.id, item);
                }
            }

        }
    }

    public static LauncherItemEntity findItem(WorkspaceManager service, long itemId) {
        Iterator iter = service.getItemsOfType(2000).iterator();

        LauncherItemEntity item;
        // Returns the first item whose id matches, or null once the list is exhausted. hasNext is
        // checked before every read, so an empty list returns null.
        do {
            if (!iter.hasNext()) {
                return null;
            }

            item = (LauncherItemEntity) iter.next();
        } while (item.id != itemId);

        return item;
    }

    @Override
    public final Class serviceClass() {
        return HomeMetadataRepository.class;
    }

    @Override
    public final void onActivityAdded(LauncherActivityInfo appinfo) {
    }

    @Override
    public final void onActivityChanged(LauncherActivityInfo info) {
    }

    @Override
    public final void onPackageUpdated(String msg) {
        this.reloadPackage(msg, false);
    }

    @Override
    public final void reloadPackage(String msg, boolean preview) {
        if (!TextUtils.isEmpty(msg)) {
            // Stays true unless the availability check runs and returns true. When it is false,
            // the reload also requires that the activity is not blocked.
            boolean dItem = true;
        HomeMetadataRepository appPkgExtractor = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
            String appKey;
            String appPkg;
            long userId;
            try {
                appKey = ApkSigningBlockVerifier.extractAppKey(msg);
                appPkg = ApkSigningBlockVerifier.extractPackageName(msg);
                userId = ApkSigningBlockVerifier.parseLongPrefix(msg);
            } catch (RuntimeException illegalArgumentExceptione) {
                return;
            }

            // ContentUtils.isPackageAvailable is true when the package is missing.
            // In preview mode the package availability check is skipped, so the reload always
            // proceeds.
            if (!preview && ContentUtils.isPackageAvailable(userId, (BaseActivity) this.launcher, appPkg)) {
                dItem = false;
            }

            if (dItem || !ContentUtils.isActivityBlocked(userId, (BaseActivity) this.launcher, appKey)) {
                ListResultHandler2 resultHandler =
                        new ListResultHandler2(this, appPkgExtractor, appPkg, appKey, userId, dItem, msg);
                // The task's results reach resultHandler.onResults, which already holds the parsed
                // fields and the dItem decision.
                DaoBase.execute(new FirebaseSyncTask(appPkgExtractor, resultHandler::onResults, appPkg, userId, 6));
            }
        }
    }
}
