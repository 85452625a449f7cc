/*
 * Mirrors the system's active notifications into in-process stores and reports changes to the rest
 * of the app through local broadcasts. Each posted notification passes through bufferNotification
 * (lock proxy), then processNotification (badge index in pendingBadges). When isServiceActive
 * holds, it also passes through updateNotificationBadge and handleNotification
 * (KeyedNotificationStore and IconCache). Notifications are grouped by a string built with
 * CliSetupUtils.joinWithPipe from the user's serial number and package name. onListenerConnected
 * empties every store and replays getActiveNotifications. clearState empties the stores again when
 * the listener disconnects or the service is destroyed. The static instance and refreshCallback
 * let other code cancel notifications, rebuild the stores and hear of changes.
 */
package com.lanravik.adapter.notification.service.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContainer;
import unnamed.AppContext2;
import unnamed.BackgroundJob;
import unnamed.BitmapUtils;
import unnamed.BoolPair;
import unnamed.CliResources;
import unnamed.CliSetupUtils;
import unnamed.DeskIndex;
import unnamed.IconCache;
import unnamed.KeyExtractor;
import unnamed.KeyedNotificationStore;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LockKeyIndex;
import unnamed.AppLockNotificationProxy;
import unnamed.LockNotificationInfo;
import unnamed.Logger5;
import unnamed.MetroSettings;
import unnamed.MinimalSettings;
import unnamed.NamedCount;
import unnamed.NotificationServiceHolder;
import unnamed.NotificationStore;
import unnamed.PendingIntentEntry;
import unnamed.PendingIntentHolder;
import unnamed.RefreshCallback;
import unnamed.ServiceRegistry2;
import unnamed.Shared;
import unnamed.ThreadUtils;
import unnamed.TouchListener;
import unnamed.WidgetStackHandler;

/**
 * This notification listener mirrors active notifications into the badge index (pendingBadges),
 * the keyed store, the icon cache and the lock cache. Badge counts, listener state and media state
 * are sent as local broadcasts (action "ACTION").
 */
public class LocalNotificationService extends NotificationListenerService {
    /**
     * Created in onCreate; its context is used for every local broadcast this class sends. Only
     * clearState checks it for null, so the other senders rely on onCreate having run first.
     */
    public CliResources broadcaster;
    /**
     * Shared lock proxy obtained in onCreate. bufferNotification and onNotificationRemoved
     * dereference it without a null check.
     */
    public AppLockNotificationProxy cache;
    /**
     * Set by clearState and reset by onListenerConnected, so clearState does its work and sends
     * its "disconnected" broadcast at most once per connection.
     */
    public boolean cleanedUp;
    /**
     * Lets the lock proxy cancel notifications through this service. It is installed on the proxy
     * in onListenerConnected and removed in clearState, so the proxy cannot use it while
     * disconnected.
     */
    public final AppLockNotificationProxy.HeldListener cacheListener = this::cancelNotification;
    /**
     * Badge index. activeKeys maps a notification key to its group and feeds badgeCounts, while
     * hiddenKeys holds keys whose badge is suppressed for now. addBadge and removeBadge return the
     * NamedCount changes to broadcast.
     */
    public final DeskIndex pendingBadges = new DeskIndex(2);
    /**
     * Both stores are process-wide singletons, so the static helpers below change the same data
     * the callbacks write.
     */
    public final KeyedNotificationStore notificationStore = KeyedNotificationStore.INSTANCE;
    public final IconCache bitmapCache = IconCache.instance;
    public final NotificationServiceHolder lifecycleHandler = new NotificationServiceHolder(this);
    /** Placeholder posts waiting until the service is connected. */
    public final unnamed.PostQueue queue = new unnamed.PostQueue(this);
    /**
     * Published in onCreate and read by the static helpers from any thread. onDestroy clears it
     * only if it still points at this object, so a newer service is not unpublished by an older
     * one.
     */
    public static volatile LocalNotificationService instance;
    /**
     * Run after most state changes (connect, disconnect, each buffered post, ranking update,
     * removal). Every caller copies it to a local before the null check, so a concurrent reset
     * between check and run does no harm.
     */
    public static volatile RefreshCallback refreshCallback;

    /**
     * Sends one TYPE 4 broadcast per entry, carrying namedCount.name as PACKAGE_NAME and
     * namedCount.count as BADGE_COUNT. An empty list sends nothing.
     */
    public final void sendBadgeUpdates(List<NamedCount> list) {
        for (NamedCount namedCount : list) {
            CliResources cliResources = this.broadcaster;
            Intent intent = new Intent("ACTION");
            intent.putExtra("TYPE", 4);
            intent.putExtra("PACKAGE_NAME", namedCount.name);
            intent.putExtra("BADGE_COUNT", namedCount.count);
            LocalBroadcastManager.getInstance(cliResources.context).sendBroadcast(intent);
        }
    }

    /**
     * Tears down everything the connection built up. It empties the three badge-index maps,
     * disables the keyed store, clears the icon cache, detaches the cancel listener and broadcasts
     * TYPE 1 with STATE false. It sends no per-package badge broadcasts for the counts it drops.
     */
    public final void clearState() {
        if (this.cleanedUp) {
            return;
        }
        this.cleanedUp = true;
        DeskIndex deskIndex = this.pendingBadges;
        deskIndex.activeKeys.clear();
        deskIndex.badgeCounts.clear();
        deskIndex.hiddenKeys.clear();
        // After this, syncActiveNotifications sees isEnabled() false and returns right after
        // clearing, until onListenerConnected enables the store again.
        this.notificationStore.setEnabled(false);
        this.bitmapCache.clearAll();
        AppLockNotificationProxy lockCache = this.cache;
        if (lockCache != null) {
            lockCache.listener = null;
        }
        // The null check lets clearState run even if onCreate did not get as far as creating the
        // broadcaster.
        CliResources cliResources = this.broadcaster;
        if (cliResources != null) {
            Intent intent = new Intent("ACTION");
            intent.putExtra("TYPE", 1);
            intent.putExtra("STATE", false);
            LocalBroadcastManager.getInstance(cliResources.context).sendBroadcast(intent);
        }
    }

    /**
     * Replays every active notification as if it had just been posted. If the platform call
     * throws, the exception is logged and nothing is replayed, so the stores stay empty.
     * onListenerConnected still sends its connected broadcast afterwards.
     */
    public final void processActiveNotifications() {
        super.onListenerConnected();
        StatusBarNotification[] activeNotifications;
        try {
            activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            Logger5.logMessage("Notification", e.getMessage(), false);
            return;
        }
        if (activeNotifications != null) {
            int length = activeNotifications.length;
            for (int i = 0; i < length; i++) {
                StatusBarNotification statusBarNotification = activeNotifications[i];
                // The skip decision is made first, but the notification is buffered into the lock
                // proxy either way. When reached from onListenerConnected the stores were just
                // cleared, so a skipped notification has nothing to remove, unlike in
                // onNotificationPosted.
                boolean shouldSkipNotification = LauncherUtils.shouldSkipNotification(this, statusBarNotification);
                AppContext2.instance.markDirty();
                bufferNotification(statusBarNotification);
                if (!shouldSkipNotification) {
                    processNotification(statusBarNotification);
                }
            }
        }
    }

    /**
     * Decides whether a notification counts toward its group's badge, then updates the stores and
     * sends media state. Notifications from this app only lose their badge and return early: no
     * store update and no media broadcast.
     */
    public final void processNotification(StatusBarNotification statusBarNotification) {
        Notification notification = statusBarNotification.getNotification();
        Bundle bundle = notification.extras;
        if (getPackageName().equals(statusBarNotification.getPackageName())) {
            sendBadgeUpdates(this.pendingBadges.removeBadge(statusBarNotification.getKey()));
            return;
        }
        // A notification with null extras is never treated as media.
        boolean isMediaNotification = bundle != null && LauncherUtils.isMediaNotification(notification);
        // first is the ranking's canShowBadge and second is isSuspended. Both fall back to (true,
        // false) when no ranking is found.
        BoolPair rankingFlags = getRankingFlags(statusBarNotification.getKey());
        // A group summary, a badge the ranking forbids, or a media notification all lose their
        // badge. For example, a normal notification whose channel hides badges takes this branch.
        if ((notification.flags & 512) != 0 || !rankingFlags.first || isMediaNotification) {
            sendBadgeUpdates(this.pendingBadges.removeBadge(statusBarNotification.getKey()));
            // Only a notification hidden purely by its ranking is recorded in hiddenKeys.
            // onNotificationRankingUpdate can then restore it if the ranking changes; summaries
            // and media are never recorded.
            if ((notification.flags & 512) == 0 && !isMediaNotification) {
                long serialNumber = Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser());
                DeskIndex deskIndex = this.pendingBadges;
                String key = statusBarNotification.getKey();
                deskIndex.hideBadge(key, CliSetupUtils.joinWithPipe(serialNumber, statusBarNotification.getPackageName()));
            }
        } else {
            // The badge is counted under the same serial-and-package group that
            // updateNotificationBadge uses.
            String joinWithPipe = CliSetupUtils.joinWithPipe(Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser()), statusBarNotification.getPackageName());
            DeskIndex deskIndex2 = this.pendingBadges;
            String key2 = statusBarNotification.getKey();
            sendBadgeUpdates(deskIndex2.addBadge(key2, joinWithPipe));
        }
        // When isServiceActive is false, the keyed store and icon cache drop this key rather than
        // keep a stale entry.
        if (isServiceActive()) {
            updateNotificationBadge(statusBarNotification, notification, isMediaNotification, rankingFlags);
        } else {
            this.notificationStore.removeKey(statusBarNotification.getKey());
            this.bitmapCache.removePendingIntent(statusBarNotification.getKey());
        }
        boolean z = (notification.flags & 512) != 0;
        // A non-summary media notification is broadcast as TYPE 2 with STATE true. OWNER_INFO is
        // "package/serial" and the Notification itself is in DATA; onNotificationRemoved sends the
        // matching STATE false.
        if (!z && bundle != null && isMediaNotification) {
            CliResources cliResources = this.broadcaster;
            String packageName = statusBarNotification.getPackageName();
            long serialNumber = Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser());
            Intent intent = new Intent("ACTION");
            intent.putExtra("OWNER_INFO", packageName + "/" + serialNumber);
            intent.putExtra("TYPE", 2);
            intent.putExtra("STATE", true);
            intent.putExtra("DATA", notification);
            LocalBroadcastManager.getInstance(cliResources.context).sendBroadcast(intent);
        }
    }

    /**
     * Records the notification in the lock proxy. The refresh callback runs first, even for this
     * app's own notifications, which are never buffered.
     */
    public final void bufferNotification(StatusBarNotification statusBarNotification) {
        RefreshCallback callback = LocalNotificationService.refreshCallback;
        if (callback != null) {
            callback.run();
        }

        if (this.getPackageName().equals(statusBarNotification.getPackageName())) {
            return;
        }

        Notification notification = statusBarNotification.getNotification();
        boolean isMedia = notification.extras != null && LauncherUtils.isMediaNotification(notification);
        // 0x200 = FLAG_GROUP_SUMMARY
        boolean isGroupSummary = (notification.flags & 512) != 0;
        AppLockNotificationProxy lockCache = this.cache;
        Context applicationContext = this.getApplicationContext();
        PendingIntent contentIntent = statusBarNotification.getNotification().contentIntent;
        // The holder is null when the notification has no content intent.
        PendingIntentHolder intentHolder = contentIntent == null ? null : new PendingIntentHolder(applicationContext, contentIntent);
        LockNotificationInfo info = new LockNotificationInfo(statusBarNotification.getKey(), statusBarNotification.getPackageName(), Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser()), statusBarNotification.getNotification().flags, isMedia, isGroupSummary, intentHolder);
        // Until the proxy is ready, entries go to its pendingBuffer. ready is checked again under
        // the buffer's lock, so an entry that arrives just as the proxy becomes ready is passed to
        // add() instead of being left in a buffer that is no longer drained.
        if (!lockCache.ready) {
            ArrayList pendingBuffer = lockCache.pendingBuffer;
            synchronized (pendingBuffer) {
                if (!lockCache.ready) {
                    // The buffer holds at most 50 entries. With 50 already queued, the next
                    // notification is dropped and only its flags are logged.
                    if (lockCache.pendingBuffer.size() >= 50) {
                        Logger5.logNotiProxy("lock cache not ready, buffer overflow, dropped: " + info.flags);
                        return;
                    }

                    lockCache.pendingBuffer.add(info);
                    return;
                }
            }
        }

        lockCache.add(info);
    }

    /**
     * Reads two ranking values for a key. canShowBadge is read only on API 26 and above, and
     * isSuspended only on API 28 and above; older devices get true and false. A missing ranking
     * map or key also yields (true, false), so unknown notifications keep their badge.
     */
    public final BoolPair getRankingFlags(String key) {
        NotificationListenerService.RankingMap currentRanking = this.getCurrentRanking();
        if (currentRanking == null) {
            return new BoolPair(true, false);
        }

        // getRanking fills this object in place and returns false when the key is not in the map.
        NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
        if (!currentRanking.getRanking(key, ranking)) {
            return new BoolPair(true, false);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        boolean canShowBadge = sdkInt >= 26 ? ranking.canShowBadge() : true;
        boolean isSuspended = sdkInt >= 28 ? ranking.isSuspended() : false;
        return new BoolPair(canShowBadge, isSuspended);
    }

    public final void handleNotification(StatusBarNotification statusBarNotification, Notification notification, boolean isMediaNotification, BoolPair rankingFlags, String group) {
        // Writes or removes the keyed-store entry and icon-cache entry for one notification.
        // Summaries, ongoing, no-clear and foreground-service notifications, media and suspended
        // notifications are removed from both caches instead of stored. Removal notifies the group
        // of the entry that was stored, not the group passed in.
        int flags = notification.flags;
        // 0x62 = FLAG_ONGOING_EVENT | FLAG_NO_CLEAR | FLAG_FOREGROUND_SERVICE
        if ((flags & 512) != 0 || (flags & 98) != 0 || isMediaNotification || rankingFlags.second) {
            KeyedNotificationStore store = this.notificationStore;
            String key = statusBarNotification.getKey();
            synchronized (store) {
                // A null or empty key is ignored, so no listeners are notified for it.
                if (key != null && !key.isEmpty()) {
                    NotificationStore removed = (NotificationStore) store.entriesByKey.remove(key);
                    if (removed != null) {
                        store.removeEntry(removed);
                    }

                    if (removed != null) {
                        store.notifyListeners(removed.group);
                    }
                }
            }

            this.bitmapCache.removePendingIntent(statusBarNotification.getKey());
            return;
        }

        Bundle extras = notification.extras;
        // With null extras, title, text and subtext are all empty strings.
        String title = extras == null ? "" : LauncherUtils.getBundleText("android.title", extras);
        String text;
        if (extras == null) {
            text = "";
        } else {
            // The expanded big text wins; the short text is used only when big text is empty.
            text = LauncherUtils.getBundleText("android.bigText", extras);
            if (TextUtils.isEmpty(text)) {
                text = LauncherUtils.getBundleText("android.text", extras);
            }
        }
        String subText = extras == null ? "" : LauncherUtils.getBundleText("android.subText", extras);
        Notification.Action[] actions = notification.actions;
        // The entry records only how many actions there are, 0 when the array is null. The actions
        // themselves go into the icon cache below.
        int actionCount = actions == null ? 0 : actions.length;

        KeyedNotificationStore store = this.notificationStore;
        String key = statusBarNotification.getKey();
        statusBarNotification.getPackageName();
        long postTime = statusBarNotification.getPostTime();
        NotificationStore entry = new NotificationStore(key, group, title, text, subText, postTime, actionCount);
        synchronized (store) {
            // Entries with an empty key or group are not stored and no listener is notified. The
            // icon-cache work below still runs.
            if (!entry.key.isEmpty() && !group.isEmpty()) {
                NotificationStore previous = (NotificationStore) store.entriesByKey.put(entry.key, entry);
                // If the key moved to another group, it is unlinked from the old one first. In the
                // same group, the put below simply replaces it, and the LinkedHashMap keeps the
                // key's earlier position.
                if (previous != null && !previous.group.equals(group)) {
                    store.removeEntry(previous);
                }

                // Per-group maps are created on first use and keep the keys in insertion order.
                LinkedHashMap groupEntries = (LinkedHashMap) store.entriesByGroup.get(group);
                if (groupEntries == null) {
                    groupEntries = new LinkedHashMap();
                    store.entriesByGroup.put(group, groupEntries);
                }

                groupEntries.put(entry.key, entry);
                store.notifyListeners(group);
            }
        }

        // When rich content is off, cached bitmaps are cleared on every stored notification and
        // the bitmap below stays null.
        boolean shouldBuffer = shouldBufferNotifications();
        if (!shouldBuffer) {
            this.bitmapCache.clearBitmaps();
        }

        IconCache iconCache = this.bitmapCache;
        String entryKey = statusBarNotification.getKey();
        PendingIntent contentIntent = notification.contentIntent;
        Notification.Action[] entryActions = notification.actions;
        int entryFlags = notification.flags;
        Bitmap bitmap;
        // Looks up a bitmap in this order: android.picture as a Bitmap, android.pictureIcon as a
        // bitmap-type Icon, android.largeIcon as a Bitmap, then android.largeIcon as a bitmap-type
        // Icon. Each found bitmap is normalized, and null is kept if none fits.
        bitmapLookup:
        {
            if (shouldBuffer) {
                Context applicationContext = getApplicationContext();
                Bitmap picture = BitmapUtils.getBitmap("android.picture", extras);
                if (picture != null) {
                    bitmap = BitmapUtils.normalize(picture);
                } else {
                    Object pictureObject;
                    // Any RuntimeException while reading the bundle is treated as if no icon were
                    // there.
                    if (extras != null) {
                        try {
                            pictureObject = extras.get("android.pictureIcon");
                        } catch (RuntimeException e) {
                            pictureObject = null;
                        }
                    } else {
                        pictureObject = null;
                    }
                    Icon pictureIcon;
                    if (pictureObject instanceof Icon) {
                        pictureIcon = (Icon) pictureObject;
                    } else {
                        pictureIcon = null;
                    }
                    if (pictureIcon != null) {
                        int type;
                        // getType is called only on API 28 and above. Earlier, the type stays
                        // Integer.MIN_VALUE, so an Icon is never turned into a bitmap there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                type = pictureIcon.getType();
                            } catch (RuntimeException e) {
                                type = Integer.MIN_VALUE;
                            }
                        } else {
                            type = Integer.MIN_VALUE;
                        }
                        // 1 = Icon.TYPE_BITMAP, 5 = Icon.TYPE_ADAPTIVE_BITMAP
                        if (type == 1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == 5) {
                            // For example, on API 29 a type-5 Icon is rejected, while on API 30 it
                            // is loaded. A URI-type picture also fails this test and falls through
                            // to the large icon, while the background job below handles the
                            // picture itself.
                            Bitmap iconBitmap = BitmapUtils.loadIconBitmap(pictureIcon, applicationContext);
                            if (iconBitmap != null) {
                                bitmap = BitmapUtils.normalize(iconBitmap);
                                break bitmapLookup;
                            }
                        }
                    }
                    Bitmap largeIcon = BitmapUtils.getBitmap("android.largeIcon", extras);
                    if (largeIcon != null) {
                        bitmap = BitmapUtils.normalize(largeIcon);
                    } else {
                        Object largeIconObject;
                        if (extras != null) {
                            try {
                                largeIconObject = extras.get("android.largeIcon");
                            } catch (RuntimeException e) {
                                largeIconObject = null;
                            }
                        } else {
                            largeIconObject = null;
                        }
                        Icon largeIconIcon;
                        if (largeIconObject instanceof Icon) {
                            largeIconIcon = (Icon) largeIconObject;
                        } else {
                            largeIconIcon = null;
                        }
                        if (largeIconIcon != null) {
                            int type;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                try {
                                    type = largeIconIcon.getType();
                                } catch (RuntimeException e) {
                                    type = Integer.MIN_VALUE;
                                }
                            } else {
                                type = Integer.MIN_VALUE;
                            }
                            Bitmap largeIconBitmap;
                            if ((type == 1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == 5)
                                    && (largeIconBitmap = BitmapUtils.loadIconBitmap(largeIconIcon, applicationContext)) != null) {
                                bitmap = BitmapUtils.normalize(largeIconBitmap);
                            } else {
                                bitmap = null;
                            }
                        } else {
                            bitmap = null;
                        }
                    }
                }
            } else {
                bitmap = null;
            }
        }

        // The pending-intent entry and bitmap are written together under the cache lock. Readers
        // never see one without the other for the same update.
        synchronized (iconCache) {
            if (!entryKey.isEmpty()) {
                HashMap pendingIntents = iconCache.pendingIntents;
                Notification.Action[] copiedActions;
                // A null actions array is stored as an empty array. Otherwise clone() gives the
                // entry its own array, though the Action objects inside it are shared.
                if (entryActions == null) {
                    copiedActions = new Notification.Action[0];
                } else {
                    copiedActions = entryActions.clone();
                }

                // The generation counter is shared across all keys and rises by one for each
                // stored entry. A newer entry for a key therefore always has a higher generation
                // than an older one.
                long generation = iconCache.generation += 1L;
                pendingIntents.put(entryKey, new PendingIntentEntry(contentIntent, copiedActions, entryFlags, generation));
                iconCache.putBitmap(bitmap, entryKey);
            }
        }

        // A second pass looks only for a picture Icon that points at a URI. It runs only when no
        // picture Bitmap is present.
        if (shouldBuffer) {
            String pictureKey = statusBarNotification.getKey();
            Icon pictureIcon;
            if (BitmapUtils.getBitmap("android.picture", extras) == null) {
                Object pictureObject;
                if (extras != null) {
                    try {
                        pictureObject = extras.get("android.pictureIcon");
                    } catch (RuntimeException e) {
                        pictureObject = null;
                    }
                } else {
                    pictureObject = null;
                }
                if (pictureObject instanceof Icon) {
                    pictureIcon = (Icon) pictureObject;
                } else {
                    pictureIcon = null;
                }
                // The Icon is kept only for type 4, or type 6 on API 30 and above; before API 28
                // the type is unknown and the Icon is dropped.
                if (pictureIcon != null) {
                    int type;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        try {
                            type = pictureIcon.getType();
                        } catch (RuntimeException e) {
                            type = Integer.MIN_VALUE;
                        }
                    } else {
                        type = Integer.MIN_VALUE;
                    }
                    // 4 = Icon.TYPE_URI, 6 = Icon.TYPE_URI_ADAPTIVE_BITMAP; these are loaded in the background
                    if (type != 4 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || type != 6)) {
                        pictureIcon = null;
                    }
                }
            } else {
                pictureIcon = null;
            }

            // The generation is read back under the cache lock for this key. It is normally the
            // value just written above, and it is handed to the job together with the key and
            // group.
            if (pictureIcon != null) {
                IconCache sharedCache = IconCache.instance;
                long generation;
                synchronized (sharedCache) {
                    PendingIntentEntry pendingEntry;
                    if (pictureKey == null) {
                        pendingEntry = null;
                    } else {
                        pendingEntry = sharedCache.pendingIntents.get(pictureKey);
                    }
                    generation = pendingEntry == null ? 0L : pendingEntry.generation;
                }
                Context applicationContext = this.getApplicationContext();
                // Jobs run through ThreadUtils.executeSerial, so decoding happens off the calling
                // thread.
                ThreadUtils.executeSerial(new BackgroundJob(applicationContext, pictureIcon, pictureKey, generation, group));
            }
        }
    }

    /**
     * Keeps the store's groupByKey/keysByGroup index of which keys count toward a group, then
     * always hands off to handleNotification. showBadge uses the same rule as processNotification:
     * not a summary, badge allowed, not media.
     */
    public final void updateNotificationBadge(StatusBarNotification statusBarNotification, Notification notification, boolean isMediaNotification, BoolPair rankingFlags) {
        String group = CliSetupUtils.joinWithPipe(Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser()), statusBarNotification.getPackageName());
        KeyedNotificationStore store = this.notificationStore;
        String key = statusBarNotification.getKey();
        boolean showBadge = (notification.flags & 512) == 0 && rankingFlags.first && !isMediaNotification;
        synchronized (store) {
            // Empty keys or groups leave the index untouched, but handleNotification still runs.
            if (!key.isEmpty() && !group.isEmpty()) {
                String previousGroup = (String) store.groupByKey.get(key);
                // Nothing changes when the key is already linked to this group and still shows a
                // badge. Nothing changes either when it shows no badge and was never linked. Every
                // other case unlinks and, if needed, relinks.
                if ((!showBadge || !group.equals(previousGroup)) && (showBadge || previousGroup != null)) {
                    if (previousGroup != null) {
                        store.unlinkKey(key);
                    }

                    if (showBadge) {
                        store.groupByKey.put(key, group);
                        ((Set) store.keysByGroup.computeIfAbsent(group, new KeyExtractor(26))).add(key);
                    }

                    // Listeners get the new group when a key is first linked and the old group
                    // when it is unlinked. They get null when a linked key moves to a different
                    // group.
                    if (previousGroup != null && showBadge && !previousGroup.equals(group)) {
                        previousGroup = null;
                    } else if (previousGroup == null) {
                        previousGroup = group;
                    }
                    store.notifyListeners(previousGroup);
                }
            }
        }

        this.handleNotification(statusBarNotification, notification, isMediaNotification, rankingFlags, group);
    }

    /**
     * Sets up the shared pieces every callback relies on: the published instance, the broadcaster
     * and the lock proxy.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        this.broadcaster = new CliResources(getApplicationContext(), 5, false);
        this.cache = AppLockNotificationProxy.getInstance(getApplicationContext());
        LauncherDatabase.runOnBackground(new WidgetStackHandler(9, this));
    }

    @Override
    public final void onDestroy() {
        // Clears the static reference only when it still points at this service.
        if (instance == this) {
            instance = null;
        }
        clearState();
        super.onDestroy();
    }

    /**
     * Starts a fresh connection. It resets cleanedUp, attaches the cancel listener, empties the
     * badge index, keyed store and icon cache, enables the store and replays the active
     * notifications. Only then does it broadcast TYPE 1 with STATE true and run the refresh
     * callback.
     */
    @Override
    public final void onListenerConnected() {
        this.cleanedUp = false;
        this.cache.listener = this.cacheListener;
        DeskIndex deskIndex = this.pendingBadges;
        deskIndex.activeKeys.clear();
        deskIndex.badgeCounts.clear();
        deskIndex.hiddenKeys.clear();
        this.notificationStore.clearAll();
        this.bitmapCache.clearAll();
        KeyedNotificationStore keyedNotificationStore = this.notificationStore;
        // The store is enabled before the replay, so syncActiveNotifications can rebuild it from
        // now on.
        keyedNotificationStore.setEnabled(true);
        processActiveNotifications();
        CliResources cliResources = this.broadcaster;
        Intent intent = new Intent("ACTION");
        intent.putExtra("TYPE", 1);
        intent.putExtra("STATE", true);
        LocalBroadcastManager.getInstance(cliResources.context).sendBroadcast(intent);
        RefreshCallback callback = refreshCallback;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Drops all mirrored state once the system unbinds the listener, then tells the refresh
     * callback.
     */
    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        clearState();
        RefreshCallback callback = refreshCallback;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Handles a new or updated notification. The lock proxy always receives it. A skipped
     * notification is removed from the badge index, keyed store and icon cache, which also clears
     * anything an earlier post under the same key had recorded.
     */
    @Override
    public final void onNotificationPosted(final StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
        boolean shouldSkipNotification = LauncherUtils.shouldSkipNotification(this, statusBarNotification);
        AppContext2.instance.markDirty();
        bufferNotification(statusBarNotification);
        if (shouldSkipNotification) {
            sendBadgeUpdates(this.pendingBadges.removeBadge(statusBarNotification.getKey()));
            this.notificationStore.removeKey(statusBarNotification.getKey());
            this.bitmapCache.removePendingIntent(statusBarNotification.getKey());
        } else {
            processNotification(statusBarNotification);
        }
    }

    /**
     * The refresh callback runs on every update. Badge changes are handled only on API 26 and
     * above with a non-null map, since canShowBadge does not exist earlier.
     */
    @Override
    public final void onNotificationRankingUpdate(NotificationListenerService.RankingMap rankingMap) {
        DeskIndex deskIndex = this.pendingBadges;
        super.onNotificationRankingUpdate(rankingMap);
        RefreshCallback callback = refreshCallback;
        if (callback != null) {
            callback.run();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || rankingMap == null) {
            return;
        }
        // Collects every count change so they are broadcast together at the end.
        ArrayList arrayList = new ArrayList();
        NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
        // Iterates over copies because removeBadge, hideBadge and addBadge change the maps being
        // walked. An active key whose ranking now forbids badges is removed and moved to
        // hiddenKeys.
        for (Map.Entry entry : (Set<Map.Entry>) new HashMap(deskIndex.activeKeys).entrySet()) {
            if (rankingMap.getRanking((String) entry.getKey(), ranking) && !ranking.canShowBadge()) {
                arrayList.addAll(deskIndex.removeBadge((String) entry.getKey()));
                deskIndex.hideBadge((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // The copy of hiddenKeys is taken after the first loop, so keys just hidden there are
        // included. Their ranking still forbids badges, though, so they are not re-added. Keys
        // missing from the ranking map are left as they are.
        for (Map.Entry entry2 : (Set<Map.Entry>) new HashMap(deskIndex.hiddenKeys).entrySet()) {
            if (rankingMap.getRanking((String) entry2.getKey(), ranking) && ranking.canShowBadge()) {
                arrayList.addAll(deskIndex.addBadge((String) entry2.getKey(), (String) entry2.getValue()));
            }
        }
        sendBadgeUpdates(arrayList);
    }

    /**
     * Handles a removed notification. The keyed store and icon cache drop the key unconditionally
     * before the refresh callback runs.
     */
    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null) {
            return;
        }
        super.onNotificationRemoved(statusBarNotification);
        AppContext2.instance.markDirty();
        this.notificationStore.removeKey(statusBarNotification.getKey());
        this.bitmapCache.removePendingIntent(statusBarNotification.getKey());
        RefreshCallback callback = refreshCallback;
        if (callback != null) {
            callback.run();
        }
        Notification notification = statusBarNotification.getNotification();
        Bundle bundle = notification.extras;
        AppLockNotificationProxy lockCache = this.cache;
        String key = statusBarNotification.getKey();
        // The badge is removed only when the lock proxy's keyIndex does not hold this key. Blank
        // keys never count as held.
        LockKeyIndex keyIndex = lockCache.keyIndex;
        boolean tracked;
        synchronized (keyIndex) {
            tracked = !LockKeyIndex.isBlank(key) && keyIndex.entries.containsKey(key);
        }
        if (!tracked) {
            sendBadgeUpdates(this.pendingBadges.removeBadge(statusBarNotification.getKey()));
        }
        // No media broadcast for this app's own notifications or for group summaries.
        if (getPackageName().equals(statusBarNotification.getPackageName()) || (notification.flags & 512) != 0) {
            return;
        }
        // A removed media notification sends TYPE 2 with STATE false, matching the STATE true
        // broadcast that processNotification sent for it.
        boolean z = bundle != null && LauncherUtils.isMediaNotification(notification);
        if (bundle != null && z) {
            CliResources cliResources = this.broadcaster;
            String packageName = statusBarNotification.getPackageName();
            long serialNumber = Shared.INSTANCE.getSerialNumber(statusBarNotification.getUser());
            Intent intent = new Intent("ACTION");
            intent.putExtra("OWNER_INFO", packageName + "/" + serialNumber);
            intent.putExtra("TYPE", 2);
            intent.putExtra("STATE", false);
            intent.putExtra("DATA", notification);
            LocalBroadcastManager.getInstance(cliResources.context).sendBroadcast(intent);
        }
    }

    /**
     * Cancels a notification from outside the service. It returns false for a null or empty key,
     * when no service is published, or when cancelNotification throws.
     */
    public static boolean cancelNotificationByKey(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        LocalNotificationService service = instance;
        if (service == null) {
            return false;
        }
        try {
            service.cancelNotification(key);
        } catch (RuntimeException unused) {
            return false;
        }
        // On success, the keyed store and icon cache drop the key at once, without waiting for
        // onNotificationRemoved. The badge index is left for that callback.
        KeyedNotificationStore.INSTANCE.removeKey(key);
        IconCache.instance.removePendingIntent(key);
        return true;
    }

    /** Asks the system to bind the listener (the user has granted notification access). */
    public static void start(Context context) {
        // requestRebind is a static NotificationListenerService call that exists from API 24.
        requestRebind(new android.content.ComponentName(context, LocalNotificationService.class));
    }

    /**
     * Decides whether handleNotification extracts pictures and large icons. It returns true only
     * when both settings objects resolve, normalized notificationDisplay is 3, the launcher style
     * is 1 and listStyle is not 4. Any RuntimeException, such as a failed cast or unboxing a null,
     * yields false.
     */
    public static boolean shouldBufferNotifications() {
        try {
            ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
            MinimalSettings minimal = registry.get(MinimalSettings.class);
            LauncherPrefs prefs = registry.get(LauncherPrefs.class);
            if (minimal == null || prefs == null) {
                return false;
            }
            int normalizeListStyle = MinimalSettings.normalizeListStyle((Integer) minimal.notificationDisplay.getValue());
            int launcherStyle = prefs.getLauncherStyle();
            // Adding Integer.MIN_VALUE wraps around, so the comparison below fails only for
            // listStyle 4. For example, 4 becomes -2147483644 and returns false, while 0 becomes
            // Integer.MIN_VALUE and passes.
            int layoutMode = ((Integer) minimal.listStyle.getValue()).intValue() + Integer.MIN_VALUE;
            return normalizeListStyle == 3 && launcherStyle == 1 && layoutMode != -2147483644;
        } catch (RuntimeException unused) {
            return false;
        }
    }

    /**
     * Each check has its own try, so a failure in the first still lets the Metro check run. A null
     * notificationSummary counts as false.
     */
    public static boolean isServiceActive() {
        try {
            MinimalSettings minimal = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
            // Any normalized display value other than 1 enables the store straight away.
            if (minimal != null && MinimalSettings.normalizeListStyle(((Integer) minimal.notificationDisplay.getValue()).intValue()) != 1) {
                return true;
            }
        } catch (RuntimeException unused) {
        }
        // Otherwise, launcher style 4 enables it only when the Metro summary setting is
        // Boolean.TRUE.
        try {
            ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
            LauncherPrefs prefs = registry.get(LauncherPrefs.class);
            if (prefs != null && prefs.getLauncherStyle() == 4) {
                MetroSettings metro = registry.get(MetroSettings.class);
                if (metro != null && Boolean.TRUE.equals(metro.notificationSummary.getValue())) {
                    return true;
                }
            }
        } catch (RuntimeException unused) {
        }
        return false;
    }

    /**
     * Rebuilds the keyed store and icon cache from the currently active notifications, for example
     * after a setting change. The badge index and lock proxy are not touched, and no broadcasts
     * are sent.
     */
    public static void syncActiveNotifications() {
        LocalNotificationService service = instance;
        KeyedNotificationStore keyedNotificationStore = KeyedNotificationStore.INSTANCE;
        IconCache iconCache = IconCache.instance;
        // Both caches are cleared before any check, so they are left empty when the method returns
        // early.
        keyedNotificationStore.clearAll();
        iconCache.clearAll();
        // Returns early when no service is published, when the store is disabled (as after
        // clearState), or when isServiceActive is false.
        if (service == null || !keyedNotificationStore.isEnabled() || !isServiceActive() || !isServiceActive()) {
            return;
        }
        StatusBarNotification[] activeNotifications;
        try {
            activeNotifications = service.getActiveNotifications();
            if (activeNotifications == null) {
                return;
            }
        } catch (RuntimeException unused) {
            return;
        }
        // Null entries, this app's own notifications and skipped notifications are not stored.
        // Each remaining one gets fresh ranking flags.
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification != null && !service.getPackageName().equals(statusBarNotification.getPackageName()) && !LauncherUtils.shouldSkipNotification(service, statusBarNotification)) {
                Notification notification = statusBarNotification.getNotification();
                service.updateNotificationBadge(statusBarNotification, notification, notification.extras != null && LauncherUtils.isMediaNotification(notification), service.getRankingFlags(statusBarNotification.getKey()));
            }
        }
    }
}
