/*
 * Receives broadcasts tagged with an int "TYPE" extra and keeps BadgeStore's per-package badge
 * counts in step with them. Type 1 reports the notification listener connecting or disconnecting:
 * on connect, badges are restored from LocalNotificationService's pending counts, and on
 * disconnect every count is cleared and each package gets 0. Types 3 and 4 adjust one package by
 * ±1 or set it outright, and each change is passed on through dispatchBadge. Type 2 parses a
 * notification and its owner info, then posts a NotificationInfoTask to the main thread. That task
 * carries the disconnect counter as read at that moment.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationBadgeReceiver extends BroadcastReceiver {

    public NotificationListener listener;
    public NotificationListener callback;
    public final BadgeStore badgeStore;
    /**
     * Incremented on each disconnect broadcast. Its current value is captured into every type-2
     * task.
     */
    public final AtomicInteger stateCounter = new AtomicInteger();

    public NotificationBadgeReceiver(@NonNull NotificationListener listener, @NonNull NotificationListener callback, @NonNull BadgeStore store) {
        this.listener = listener;
        this.callback = callback;
        this.badgeStore = store;
    }

    @Override
    public final void onReceive(Context context, @NonNull Intent intent) {
        AtomicInteger state = stateCounter;
        BadgeStore store = badgeStore;
        int type = intent.getIntExtra("TYPE", -1);
        // Broadcasts without a TYPE extra are reported and dropped. Types other than 1 to 4 fall
        // through the switch and are ignored.
        if (type == -1) {
            ErrorReporter5.reportError("needs to set up NotificationType");
            return;
        }
        switch (type) {
            case 1:
                final boolean toggleState = intent.getBooleanExtra("STATE", false);
                if (!toggleState) {
                    // The counter is bumped before the listener hears of the disconnect.
                    state.incrementAndGet();
                }
                listener.onConnectionChanged(toggleState);
                if (toggleState) {
                    // If the service instance is null, restoreBadges receives null. Otherwise it
                    // gets a copy, so later changes to the service's map do not reach the store.
                    HashMap activeBadges = null;
                    LocalNotificationService service = LocalNotificationService.instance;
                    if (service != null) {
                        DeskIndex pendingBadges = service.pendingBadges;
                        activeBadges = new HashMap(pendingBadges.badgeCounts);
                    }
                    store.restoreBadges(activeBadges);
                } else {
                    // Listener disconnected: clear every badge and report zero for each package.
                    CopyOnWriteArraySet packages = new CopyOnWriteArraySet(store.counts.keySet());
                    store.counts.clear();
                    for (Object packageName : packages) {
                        store.dispatchBadge(0, (String) packageName);
                    }
                }
                break;
            case 3:
                String packageNameAdd = intent.getStringExtra("PACKAGE_NAME");
                if (!TextUtils.isEmpty(packageNameAdd)) {
                    // A missing STATE extra counts as an add. For example, {pkg: 2} becomes 3 on
                    // an add and 1 on a remove, and removing from 1 drops the entry and dispatches
                    // 0. A remove for a package with no positive count dispatches nothing.
                    if (intent.getBooleanExtra("STATE", true)) {
                        Integer current = store.counts.get(packageNameAdd);
                        int count = (current != null ? current.intValue() : 0) + 1;
                        store.counts.put(packageNameAdd, count);
                        store.dispatchBadge(count, packageNameAdd);
                    } else {
                        Integer current = store.counts.get(packageNameAdd);
                        if (current != null && current.intValue() > 0) {
                            int count = current.intValue() - 1;
                            if (count <= 0) {
                                store.counts.remove(packageNameAdd);
                            } else {
                                store.counts.put(packageNameAdd, count);
                            }
                            store.dispatchBadge(count, packageNameAdd);
                        }
                    }
                }
                break;
            case 4:
                String packageNameUpdate = intent.getStringExtra("PACKAGE_NAME");
                if (!TextUtils.isEmpty(packageNameUpdate)) {
                    // A count of 0 or less removes the entry, but the raw value is still
                    // dispatched; for example, −1 is sent as −1.
                    int badgeCount = intent.getIntExtra("BADGE_COUNT", 0);
                    if (badgeCount <= 0) {
                        store.counts.remove(packageNameUpdate);
                    } else {
                        store.counts.put(packageNameUpdate, badgeCount);
                    }
                    store.dispatchBadge(badgeCount, packageNameUpdate);
                }
                break;
            case 2:
                Notification notification = intent.getParcelableExtra("DATA");
                if (notification != null && notification.extras != null) {
                    Bundle extras = notification.extras;
                    final String title = BundleUtils.getString(Notification.EXTRA_TITLE, extras);
                    final String text = BundleUtils.getString(Notification.EXTRA_TEXT, extras);
                    // Notifications with neither a title nor text are ignored.
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
                        break;
                    }
                    final boolean isComplete = intent.getBooleanExtra("STATE", true);
                    final MediaSession.Token mediaToken = notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                    // A MediaController is created only when the notification carries a media
                    // session token.
                    final MediaController controller = mediaToken != null ? new MediaController(context, mediaToken) : null;
                    final String flattenedInfo = intent.getStringExtra("OWNER_INFO");
                    CompositeKey ownerInfo = null;
                    if (!TextUtils.isEmpty(flattenedInfo)) {
                        // Owner info is flattened as "<name>/<id>".
                        int separator = flattenedInfo.indexOf('/');
                        ownerInfo = new CompositeKey();
                        ownerInfo.name = flattenedInfo.substring(0, separator);
                        ownerInfo.sequence = Long.parseLong(flattenedInfo.substring(separator + 1));
                    }
                    // ownerInfo is null only when OWNER_INFO is missing or empty. Such
                    // notifications are logged and dropped.
                    if (ownerInfo == null) {
                        Logger5.logIssue("NotificationOwnerInfo unflattenFromString failed. From: " + flattenedInfo);
                        break;
                    } else {
                        // The counter value at receipt travels with the task posted to the main
                        // thread.
                        final int stateSnapshot = state.get();
                        ThreadUtils.runOnMain(new NotificationInfoTask(this, notification, context, ownerInfo, title, text, controller, isComplete, stateSnapshot));
                        break;
                    }
                }
        }
    }
}
