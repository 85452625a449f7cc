/*
 * Builds the notification list snapshot and tracks the selected notification. buildItems reads
 * active notifications from the LocalNotificationService instance and turns the shown ones into
 * NotificationEntry records. It drops dismissed, excluded and hidden-user entries and sorts the
 * rest. It then groups them by group key, where a collapsed group shows one item, or makes one
 * group per entry, and reconciles the selection with the result. clearSelection, addDismissedKey
 * and toItem share the selection fields and dismissedKeys with buildItems; the snapshot reflects
 * their changes only when buildItems runs again.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationCollector {
    /**
     * Cast to LauncherNotificationHost at each use; getClass() there only forces a
     * NullPointerException on a null host.
     */
    public final NotificationHost host;
    /**
     * Serial used in place of an entry's userId when that is -1.
     */
    public final long userId;

    /**
     * Key of the selected notification, or null when nothing is selected.
     */
    public String currentKey;
    /**
     * Handed only to the selected item's NotificationItem.
     */
    public ArrayList currentEntries;
    public NotificationItem currentItem;

    /**
     * Group keys shown expanded in grouped mode; this class only reads it.
     */
    public final HashSet expandedKeys = new HashSet();

    // keys cancelled through addDismissedKey
    public final HashSet dismissedKeys = new HashSet();

    /**
     * Read by entry key to fill each item's package field; this class never writes it.
     */
    public final HashMap keyToPackage = new HashMap();

    /**
     * An empty string means no group; only the selected item receives this value.
     */
    public String currentGroup = "";

    // True when the selected notification is the one shown for a collapsed group.
    public boolean selectionPending;

    public NotificationCollector(NotificationHost host2, long currentUserId) {
        this.host = host2;
        this.userId = currentUserId;
    }

    /**
     * Clear the current selection. Returns true if there was an active selection.
     */
    public final boolean clearSelection() {
        boolean hadKey = this.currentKey != null;
        this.currentKey = null;
        this.currentEntries = null;
        this.currentItem = null;
        this.currentGroup = "";
        this.selectionPending = false;
        return hadKey;
    }

    /**
     * The key is recorded only when the service reports a successful cancel, so a failed cancel
     * leaves the notification listed.
     */
    public final boolean addDismissedKey(String key) {
        ((LauncherNotificationHost) this.host).getClass();
        if (!LocalNotificationService.cancelNotificationByKey(key)) {
            return false;
        }
        // Keeps the entry hidden in later builds even while the service still lists it.
        this.dismissedKeys.add(key);
        return true;
    }

    /**
     * Returns entry.groupKey unless the entry's userId is -1. Example: with userId -1 and a
     * collector userId of 0, j becomes 0, so the key is rebuilt by joinWithPipe(0, packageName).
     * If the collector's own userId is also -1, j equals entryUser and entry.groupKey is used.
     */
    public final String getGroupKey(NotificationEntry entry) {
        long entryUser = entry.userId;
        long j = entryUser;
        if (j == -1) {
            j = this.userId;
        }
        return j == entryUser ? entry.groupKey : CliSetupUtils.joinWithPipe(j, entry.packageName);
    }

    public final NotificationItem toItem(NotificationEntry entry) {
        // Only the item whose key equals currentKey gets the current group and entries, and it
        // becomes currentItem.
        boolean selected = entry.key.equals(this.currentKey);
        NotificationItem item = new NotificationItem(entry, selected, (String) this.keyToPackage.get(entry.key),
                selected ? this.currentGroup : "",
                selected ? this.currentEntries : null);
        if (selected) {
            this.currentItem = item;
        }
        return item;
    }

    public final NotificationSnapshot buildItems(CallbackAdapter adapter, boolean z) {
        NotificationHost notificationHost = this.host;
        ((LauncherNotificationHost) notificationHost).getClass();
        // With listener access off, currentKey is cleared but not the other selection fields, and
        // state 1 is returned with empty lists.
        if (!LauncherUtils.isNotificationListenerEnabled()) {
            this.currentKey = null;
            return new NotificationSnapshot(1, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        } else {
            ((LauncherNotificationHost) notificationHost).getClass();
            LocalNotificationService localNotificationService = LocalNotificationService.instance;
            ArrayList activeEntries = null;
            // A null service or a disabled KeyedNotificationStore leaves activeEntries null, which
            // yields state 2.
            if (localNotificationService != null && KeyedNotificationStore.INSTANCE.isEnabled()) {

                StatusBarNotification[] activeNotifications;
                try {
                    // A RuntimeException from the service is treated as having no notifications.
                    activeNotifications = localNotificationService.getActiveNotifications();
                } catch (RuntimeException e) {
                    activeNotifications = null;
                }

                if (activeNotifications != null) {
                    NotificationListenerService.RankingMap currentRanking = localNotificationService.getCurrentRanking();
                    activeEntries = new ArrayList();

                    for (StatusBarNotification openedNotification : activeNotifications) {
                        if (openedNotification != null) {
                            Notification notification = openedNotification.getNotification();
                            Bundle bundle = notification.extras;
                            NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
                            // Without a ranking, importance stays -1000, which fails the
                            // importance check below, so unranked notifications are hidden.
                            boolean hasRanking = currentRanking != null && currentRanking.getRanking(openedNotification.getKey(), ranking);
                            boolean ownPackage = localNotificationService.getPackageName().equals(openedNotification.getPackageName());
                            int flags = notification.flags;
                            boolean media = bundle != null && LauncherUtils.isMediaNotification(notification);
                            // Ranking.isSuspended exists only from API 28, so older versions never
                            // treat a notification as suspended.
                            boolean suspended = hasRanking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ranking.isSuspended();
                            int importance = hasRanking ? ranking.getImportance() : -1000;
                            boolean shown = false;
                            // Hidden when it comes from this app, has flag bit 512, is a media
                            // notification, is suspended, or has an importance of 1 or less.
                            if (!(ownPackage || (flags & 512) != 0 || media || suspended || importance <= 1)) {
                                shown = true;
                            }
                            if (shown) {
                                long idOf = Shared.INSTANCE.getSerialNumber(openedNotification.getUser());
                                String key = openedNotification.getKey();
                                String packageName = openedNotification.getPackageName();
                                // The group key pairs the user serial with the package, so the
                                // same app under two users forms two groups.
                                String groupKey = CliSetupUtils.joinWithPipe(idOf, openedNotification.getPackageName());
                                String title = bundle == null ? "" : LauncherUtils.getBundleText("android.title", bundle);
                                String text = "";
                                if (bundle != null) {
                                    // The big text is preferred; the plain text is used when the
                                    // big text is empty or null.
                                    text = LauncherUtils.getBundleText("android.bigText", bundle);
                                    if (TextUtils.isEmpty(text)) {
                                        text = LauncherUtils.getBundleText("android.text", bundle);
                                    }
                                }
                                long postTime = openedNotification.getPostTime();
                                int flags2 = notification.flags;
                                // Clearable only when none of the bits in mask 98 are set in the
                                // flags.
                                boolean clearable = ((flags2 & 98) == 0);

                                PendingIntent pendingIntent = notification.contentIntent;
                                Notification.Action[] actions = notification.actions;
                                activeEntries.add(new NotificationEntry(key, packageName, idOf, groupKey, title, text, postTime, clearable, flags2, pendingIntent, actions));
                            }
                        }
                    }
                }
            }
            ArrayList visibleEntries = new ArrayList();
            if (activeEntries != null) {
                // Collects every active key, including dismissed ones, for the trim below.
                HashSet seenKeys = new HashSet();
                Iterator it = activeEntries.iterator();
                while (it.hasNext()) {
                    NotificationEntry entry = (NotificationEntry) it.next();
                    seenKeys.add(entry.key);
                    if (!this.dismissedKeys.contains(entry.key)) {
                        String groupKey2 = getGroupKey(entry);
                        long j = entry.userId;
                        if (j == -1) {
                            j = this.userId;
                        }
                        // The adapter's target must be an OverlayOffsetApplier; getClass() only
                        // forces a null check.
                        OverlayOffsetApplier applier = (OverlayOffsetApplier) adapter.target;
                        applier.getClass();
                        UserHandle handle = Shared.INSTANCE.getUserHandle(j);
                        // A user with no handle is shown; a private-space user is hidden, and any
                        // other user is hidden while in quiet mode.
                        boolean userShown = handle == null ? true : ClampUtils.isPrivateSpace(handle) ? false : !ClampUtils.isQuietMode(handle);
                        HashSet excludedKeys = applier.config.excludedKeys;
                        // An entry is kept only when excludedKeys is non-null and does not contain
                        // its group key.
                        if (userShown && excludedKeys != null && !excludedKeys.contains(groupKey2)) {
                            visibleEntries.add(entry);
                        }
                    }
                }
                // Forgets dismissed keys that are no longer active. If such a key is posted again
                // later, it shows again.
                this.dismissedKeys.retainAll(seenKeys);
            }
            visibleEntries.sort(new DepthComparator(0));
            List groups;
            if (visibleEntries.isEmpty()) {
                groups = Collections.EMPTY_LIST;
            } else if (z) {
                // Insertion order keeps groups in the order of their first sorted entry.
                LinkedHashMap byGroup = new LinkedHashMap();
                Iterator it2 = visibleEntries.iterator();
                while (it2.hasNext()) {
                    NotificationEntry entry2 = (NotificationEntry) it2.next();
                    List groupEntries = (List) byGroup.get(getGroupKey(entry2));
                    if (groupEntries == null) {
                        groupEntries = new ArrayList();
                        byGroup.put(getGroupKey(entry2), groupEntries);
                    }
                    groupEntries.add(entry2);
                }
                ArrayList groupedList = new ArrayList();
                for (Map.Entry group : (Set<Map.Entry>) byGroup.entrySet()) {
                    List entries = (List) group.getValue();
                    boolean expanded = this.expandedKeys.contains(group.getKey());
                    ArrayList items = new ArrayList();
                    if (expanded) {
                        for (NotificationEntry entry4 : (List<NotificationEntry>) entries) {

                            items.add(toItem(entry4));

                        }
                    } else {
                        // A collapsed group shows its first sorted entry. While selectionPending
                        // is set, it shows the selected entry instead. Example: group [A, B] with
                        // B selected shows B.
                        NotificationEntry shownEntry = (NotificationEntry) entries.get(0);
                        if (this.selectionPending) {
                            Iterator it3 = entries.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    NotificationEntry candidate = (NotificationEntry) it3.next();
                                    if (candidate.key.equals(this.currentKey)) {
                                        shownEntry = candidate;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        items.add(toItem(shownEntry));
                    }
                    // The header takes its package from the first entry. Its count is the full
                    // group size, even when collapsed and showing one item.
                    groupedList.add(new NotificationGroup((String) group.getKey(), ((NotificationEntry) entries.get(0)).packageName, true, entries.size(), expanded, items));
                }
                groups = groupedList;
            } else {
                ArrayList singleList = new ArrayList();
                Iterator it4 = visibleEntries.iterator();
                while (it4.hasNext()) {
                    NotificationEntry entry7 = (NotificationEntry) it4.next();
                    // In ungrouped mode, each entry becomes its own group: not grouped, count 1,
                    // expanded, with a single-item list.
                    singleList.add(new NotificationGroup(getGroupKey(entry7), entry7.packageName, false, 1, true, Collections.unmodifiableList(Arrays.asList(toItem(entry7)))));
                }
                groups = singleList;
            }
            String str = this.currentKey;
            // A selected key that is no longer among the shown items, for example because it was
            // removed or hidden in a collapsed group, clears the whole selection.
            if (str != null) {
                Iterator it5 = groups.iterator();
                boolean found = false;
                while (true) {
                    if (it5.hasNext()) {
                        Iterator it6 = ((NotificationGroup) it5.next()).items.iterator();
                        while (true) {
                            if (it6.hasNext()) {
                                if (((NotificationItem) it6.next()).entry.key.equals(str)) {
                                    found = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!found) {
                    clearSelection();
                }
            }
            String str2 = this.currentKey;
            // Recomputed on each build: true only when the selection is the single shown item of a
            // collapsed grouped group, so the next build keeps showing it.
            this.selectionPending = false;
            if (str2 != null) {
                Iterator it7 = groups.iterator();
                while (true) {
                    if (it7.hasNext()) {
                        NotificationGroup group = (NotificationGroup) it7.next();
                        if (group.grouped && !group.expanded && ((NotificationItem) group.items.get(0)).entry.key.equals(str2)) {
                            this.selectionPending = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Checked after the selection reconciliation, so state 2 still clears a stale
            // selection first.
            if (visibleEntries.isEmpty()) {
                return new NotificationSnapshot(2, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
            }
            // State 3 carries both the groups and the flat, sorted list of visible entries.
            return new NotificationSnapshot(3, groups, visibleEntries);
        }
    }
}
