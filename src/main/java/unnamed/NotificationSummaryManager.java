/*
 * Keeps one process-wide manager that decides, for each PlaceholderPost, whether to show a
 * placeholder and cancel the original through the LocalNotificationService held in
 * notificationService. groupTable is shared state guarded by its own monitor. In it, groups maps a
 * group key to an insertion-ordered map of tag to payload, and entries maps a tag to its group
 * key. postPlaceholder fills groups, and cancelNotification2 records the entry and cancels the
 * original. cancelGroup clears both maps for a group, cancels the system notification and drops
 * the group's badge count.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotificationSummaryManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile NotificationSummaryManager instance;

    /**
     * While this is null, postPlaceholder does nothing and cancelGroup skips the badge cleanup.
     */
    public volatile ActionHandler notificationService;
    public volatile boolean ready;

    public final ObjectRegistry groupTable = new ObjectRegistry(2);
    public final ArrayList pendingPosts = new ArrayList();

    public final LauncherDbHelper dbHelper;
    public final ItemViewFactory notificationHelper;

    public NotificationSummaryManager(LauncherDbHelper dbHelper, ItemViewFactory notificationHelper) {
        this.dbHelper = dbHelper;
        this.notificationHelper = notificationHelper;
    }

    public static NotificationSummaryManager getInstance(Context context) {
        // The first check avoids locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one; the instance keeps the application
        // context, not the caller's.
        if (instance == null) {
            synchronized (NotificationSummaryManager.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new NotificationSummaryManager(
                            new LauncherDbHelper(13),
                            new ItemViewFactory(appContext));
                }
            }
        }
        return instance;
    }

    public final void cancelNotification2(ActionHandler target, PlaceholderPost placeholderPost) {
        ObjectRegistry groupTable = this.groupTable;
        String groupKey = placeholderPost.groupKey;
        String tag = placeholderPost.tag;
        synchronized (groupTable) {
            // The tag-to-group entry is recorded only when both keys are non-empty, but the cancel
            // below runs either way.
            if (!ObjectRegistry.isNullOrEmpty(groupKey) && !ObjectRegistry.isNullOrEmpty(tag))
                groupTable.entries.put(tag, groupKey);
        }
        String tag2 = placeholderPost.tag;
        LocalNotificationService service = (LocalNotificationService) target.target;
        service.cancelNotification(tag2);
    }

    public final void postPlaceholder(PlaceholderPost placeholderPost) {
        ActionHandler target = this.notificationService;
        if (target != null) {
            FeatureFlags3 flags = AppComponents.components.serviceContainer
                    .getService(FeatureFlags3.class);
            // Proceeds only if the FeatureFlags3 service exists, its flag is true, the post is not
            // dismissed, the helper is enabled, and no bit of mask 0x62 is set in the post's
            // flags; for example, flags 0x02 fail the mask test and the post is left alone.
            if (flags != null && Boolean.TRUE.equals(FeatureFlags3.featureFlag.get())
                    && !placeholderPost.dismissed
                    && (placeholderPost.flags & 0x62) == 0
                    && this.notificationHelper.isEnabled()) {
                long serial = placeholderPost.serial;
                String packageName = placeholderPost.packageName;
                LauncherDatabase.getInstance(false);
                // Nothing more happens unless the repository reports this package as hidden for
                // the serial.
                if (LauncherDatabase.getRepository(AppLabelRepository.class).isHiddenForUser(serial, packageName)) {

                    String groupKey = placeholderPost.groupKey;
                    String originalKey = placeholderPost.tag;
                    boolean isSummary = placeholderPost.summary;
                    ObjectRegistry table = this.groupTable;

                    int count;
                    // For a summary, a placeholder with count 1 is added only when the group has
                    // no children yet; if adding it fails, the summary is kept and nothing is
                    // cancelled. For example, if group g already holds 2 children, the count is 2,
                    // no placeholder is added, and the summary is cancelled.
                    if (isSummary) {
                        count = table.getGroupSize(groupKey);
                        if (count == 0 && !this.notificationHelper.addPlaceholder(1, groupKey)) {
                            UiUtils.logNotification(
                                    "placeholder post failed, summary kept: " + groupKey);
                            return;
                        }
                        this.cancelNotification2(target, placeholderPost);
                    } else {
                        Notification payload = placeholderPost.payload;
                        // The child's payload is stored under its group in arrival order, and the
                        // group map is created on the first child.
                        synchronized (table) {
                            if (!ObjectRegistry.isNullOrEmpty(groupKey)
                                    && !ObjectRegistry.isNullOrEmpty(originalKey)) {
                                LinkedHashMap group =
                                        (LinkedHashMap) table.groups.get(groupKey);
                                if (group == null) {
                                    group = new LinkedHashMap();
                                    table.groups.put(groupKey, group);
                                }
                                group.put(originalKey, payload);
                            }
                        }
                        ItemViewFactory helper = this.notificationHelper;
                        String key = placeholderPost.groupKey;
                        // The count is read after the insertion, so the first child of a new group
                        // asks for a placeholder with count 1.
                        count = this.groupTable.getGroupSize(key);
                        // On failure the child is taken back out, and its group is dropped if that
                        // leaves it empty, so groups only holds children whose placeholder was
                        // posted; the original notification stays.
                        if (!helper.addPlaceholder(count, key)) {
                            ObjectRegistry groupTable2 = this.groupTable;
                            String groupKey2 = placeholderPost.groupKey;
                            String tag2 = placeholderPost.tag;
                            synchronized (groupTable2) {
                                LinkedHashMap group =
                                        (LinkedHashMap) groupTable2.groups.get(groupKey2);
                                if (group != null) {
                                    group.remove(tag2);
                                    if (group.isEmpty()) {
                                        groupTable2.groups.remove(groupKey2);
                                    }
                                }
                            }
                            UiUtils.logNotification(
                                    "placeholder post failed, original kept: " + placeholderPost.groupKey);
                        } else {
                            String groupKey3 = placeholderPost.groupKey;
                            count = this.groupTable.getGroupSize(groupKey3);
                            // The placeholder is in place, so the original notification is
                            // cancelled and its tag is mapped to the group.
                            this.cancelNotification2(target, placeholderPost);
                        }
                    }
                }
            }
        }
    }

    public final void cancelGroup(String groupKey) {
        Map.Entry entry;
        ObjectRegistry groupTable = this.groupTable;
        synchronized (groupTable) {
            if (!ObjectRegistry.isNullOrEmpty(groupKey)) {
                // The group's children are dropped, and so is every tag entry that points at this
                // group.
                groupTable.groups.remove(groupKey);
                // Matching keys are collected first and removed afterwards, so entries isn't
                // changed while it is being iterated.
                HashSet keys = new HashSet();
                Iterator entries = groupTable.entries.entrySet().iterator();
                while (true) {
                    if (!entries.hasNext()) break;
                    entry = (Map.Entry) entries.next();
                    boolean equal = groupKey.equals(entry.getValue());
                    if (equal) keys.add(entry.getKey());
                }
                Iterator i = keys.iterator();
                while (true) {
                    if (!i.hasNext()) break;
                    groupTable.entries.remove(i.next());
                }
            }
        }

        Object service = this.notificationHelper.context.getSystemService("notification");
        NotificationManager manager = (NotificationManager) service;
        if (manager != null) {
            // The notification id is the group key's hashCode, or 0 for null; for example, key "a"
            // gives id 97.
            int id = groupKey == null ? 0 : groupKey.hashCode();
            manager.cancel(id);
        }

        ActionHandler target2 = this.notificationService;
        if (target2 != null) {
            LocalNotificationService service2 = (LocalNotificationService) target2.target;

            DeskIndex registry = service2.pendingBadges;
            List list2;
            // A null or empty key removes nothing, and sendBadgeUpdates still runs with an empty
            // list.
            if (groupKey != null && groupKey.length() != 0) {
                Iterator entries2 = registry.activeKeys.entrySet().iterator();
                while (true) {
                    if (!entries2.hasNext()) break;
                    entry = (Map.Entry) entries2.next();
                    boolean equal = groupKey.equals(entry.getValue());
                    // Removed through the iterator itself, so the map changes safely while it is
                    // being iterated.
                    if (equal) entries2.remove();
                }

                // If the group had a badge count, one NamedCount with 0 is sent for it; otherwise
                // the list is empty.
                list2 = registry.badgeCounts.remove(groupKey) == null
                        ? Collections.EMPTY_LIST
                        : Collections.singletonList(new NamedCount(groupKey, 0));
            } else {
                list2 = Collections.EMPTY_LIST;
            }
            service2.sendBadgeUpdates(list2);
        }
    }
}
