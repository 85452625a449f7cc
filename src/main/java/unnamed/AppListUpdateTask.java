/*
 * Carries a list of launcher activities and an action code, and applies them to the label store of
 * an AppLabelRepository. Action 0 schedules a copy of itself with action 2 through
 * runExclusiveForItems. Action 2, like any code other than 0 and 1, writes the whole list with
 * updateAll. Action 1 clears the repository once, then builds a LauncherAppItem for each activity
 * and copies user customizations from a matching stored row. It then updates or replaces that row,
 * or inserts a new one, and reports each change through applyChange.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class AppListUpdateTask implements Runnable {
    /**
     * 0 schedules, 1 rebuilds item by item, and anything else writes the list straight to the
     * store.
     */
    public final int action;
    public final AppLabelRepository manager;
    /**
     * Raw list; action 1 casts its elements to LauncherActivityInfo, while the default branch
     * hands the list to updateAll unchanged.
     */
    public final List activities;

    public AppListUpdateTask(AppLabelRepository manager, List activities, int action) {
        this.action = action;
        this.manager = manager;
        this.activities = activities;
    }

    @Override
    public final void run() {
        int action = this.action;
        List activities = this.activities;
        AppLabelRepository manager = this.manager;

        switch (action) {
            case 0:
                // The same list goes both to runExclusiveForItems and into the nested action-2
                // task, so the store write runs under whatever handling that method gives these
                // items.
                manager.runExclusiveForItems(
                        activities,
                        new AppListUpdateTask(manager, activities, 2));
                break;
            case 1:
                // Called before the empty check, so an empty list still clears once.
                manager.clearOnce();
                if (!activities.isEmpty()) {
                    ArrayList appIds = AppLabelRepository.toAppInfos(activities);
                    LinkedHashMap prefStatusMap = new LinkedHashMap();
                    // Builds flags for each id. Every id equal to the first gets primary = true,
                    // and single is true for all of them only when there is exactly one id. For
                    // example, [a, b] gives a:(true, false) and b:(false, false), while [a] gives
                    // a:(true, true). Duplicate ids just overwrite an equal value.
                    if (!appIds.isEmpty()) {
                        String firstId = (String) appIds.get(0);
                        boolean singleApp = appIds.size() == 1;
                        Iterator idIterator = appIds.iterator();
                        while (idIterator.hasNext()) {
                            String id = (String) idIterator.next();
                            boolean isFirst = Objects.equals(firstId, id);
                            boolean canHide = singleApp;
                            prefStatusMap.put(id, new PrimaryActivityFlags(isFirst, canHide));
                        }
                    }
                    Iterator activityIter = activities.iterator();
                    while (activityIter.hasNext()) {
                        LauncherActivityInfo launcherInfo = (LauncherActivityInfo) activityIter.next();
                        ItemFilterConfig filter =
                                AppContainer.instance.get(ItemFilterConfig.class);
                        LauncherAppItem activityInfo =
                                new LauncherAppItem(launcherInfo, filter);
                        PrimaryActivityFlags prefStatus =
                                (PrimaryActivityFlags) prefStatusMap.get(activityInfo.appKey);
                        // Items whose appKey was not among the ids keep the default excluded and
                        // blocked values.
                        if (prefStatus != null) {
                            activityInfo.excluded = prefStatus.primary;
                            activityInfo.blocked = prefStatus.single;
                        }
                        AppLabelRepository.normalizeLabel(activityInfo);
                        AppLabelDao_Impl dao =
                                (AppLabelDao_Impl) manager.store;
                        // Finds the stored row in two steps. It tries an exact appKey match first.
                        // Failing that, it looks among the enabled rows for the same package and
                        // user and prefers one whose excluded flag matches, else takes the first.
                        // For example, a key that changed with a new activity name can still
                        // inherit settings from its package.
                        ArrayList existingByKey =
                                dao.getByAppKey(activityInfo.appKey);
                        LauncherAppItem existingEntry;
                        if (!existingByKey.isEmpty()) {
                            existingEntry = (LauncherAppItem) existingByKey.get(0);
                        } else {
                            String pkgName = activityInfo.pkg;
                            long userId = activityInfo.user;
                            ArrayList existingByPkg =
                                    dao.getEnabledByPkgAndUser(userId, pkgName);
                            existingEntry = null;
                            if (!existingByPkg.isEmpty()) {
                                Iterator pkgIter = existingByPkg.iterator();
                                while (pkgIter.hasNext()) {
                                    LauncherAppItem match = (LauncherAppItem) pkgIter.next();
                                    if (match.excluded == activityInfo.excluded) {
                                        existingEntry = match;
                                        break;
                                    }
                                }
                                if (existingEntry == null) {
                                    existingEntry = (LauncherAppItem) existingByPkg.get(0);
                                }
                            }
                        }
                        // A found row passes on all of its user settings and category data; synced
                        // marks the new item as built from stored state.
                        if (existingEntry != null) {

                            activityInfo.customLabel = existingEntry.customLabel;

                            activityInfo.customIconPath = existingEntry.customIconPath;
                            activityInfo.synced = true;

                            activityInfo.hidden = existingEntry.hidden;

                            activityInfo.freq = existingEntry.freq;

                            activityInfo.flags = existingEntry.flags;

                            activityInfo.rank = existingEntry.rank;

                            activityInfo.priority = existingEntry.priority;

                            activityInfo.customColor = existingEntry.customColor;

                            activityInfo.customCategory = existingEntry.customCategory;

                            activityInfo.category = existingEntry.category;
                            activityInfo.categoryCheckTime = existingEntry.categoryCheckTime;

                            // The search key is built after the copied fields are set, so it comes
                            // from whatever getLabel returns with them in place.
                            String label = activityInfo.getLabel();
                            activityInfo.searchKey =
                                    ((LabelIndexer) AppContainer.instance.labelIndexer).buildSearchKey(label);
                            // Same key means the row is updated in place through an
                            // EventDispatcher run under runExclusiveForItem. A row found only by
                            // package is deleted and the new item inserted, so the stored key
                            // changes to the new one.
                            if (TextUtils.equals(
                                    existingEntry.appKey, activityInfo.appKey)) {
                                manager.runExclusiveForItem(
                                        activityInfo,
                                        new EventDispatcher(manager, activityInfo, 1));
                            } else {
                                dao.delete(existingEntry);
                                dao.insert(activityInfo);
                            }
                            // Both paths report the old and new item together before going on to
                            // the next activity.
                            manager.applyChange(existingEntry, activityInfo);
                            continue;
                        }
                        // New items are always stored, but the change is reported only when the
                        // repository filter finds the item selectable.
                        dao.insert(activityInfo);
                        if (manager.filter.isSelectable(activityInfo)) {
                            manager.applyChange(null, activityInfo);
                        }
                    }
                }
                break;
            // Covers action 2 from the nested task and any unknown code alike.
            default:
                AppLabelDao_Impl dao =
                        (AppLabelDao_Impl) manager.store;
                dao.updateAll(activities);
                break;
        }
    }
}
