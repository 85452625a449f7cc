/*
 * Listens to the system's notification stream and relays it inside the app process through
 * LocalBroadcastManager. Visible postings and all removals go out on the changed action, but only
 * while the user's notification setting is on; postings must also pass shouldHide. Other code
 * steers the service by sending an int command_type on the query action: 1 re-sends the active
 * notifications, 2 unbinds without rebinding, and 3 cancels one notification by key. The connected
 * and rebindEnabled flags decide whether a query reads directly or must rebind first, and whether
 * a lost connection triggers a rebind.
 */
package com.lanravik.launcher.home.notification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.user.UserSettings;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public class NotificationService extends NotificationListenerService {
    /**
     * True only between onListenerConnected and onListenerDisconnected. While it is false,
     * queryActiveNotifications rebinds instead of reading.
     */
    public boolean connected;
    /**
     * Cleared by command 2 and in onDestroy, so the disconnect that follows does not start a
     * rebind.
     */
    public boolean rebindEnabled = true;

    public NotificationCommand commandReceiver;

    /**
     * Runs the commands sent by the static senders below, acting on the service instance that
     * registered it. A missing command_type reads as -1 and, like any unknown value, is ignored.
     */
    public class NotificationCommand extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("command_type", -1);
            if (type == 1) {
                if (DebugConfig.DEBUG) {
                    Logger.log("NotificationService", "internal Receive queryActiveNotifications " + hashCode());
                }
                queryActiveNotifications();
            } else if (type == 2) {
                // Rebinding is switched off before the unbind request, or onListenerDisconnected
                // would bind again at once. Errors from requestUnbind are only printed.
                setRebindEnabled(NotificationService.this, false);
                try {
                    requestUnbind();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DebugConfig.DEBUG) {
                    Logger.log("NotificationService", "internal Receive requestUnbind " + hashCode());
                }
            } else if (type == 3) {
                String key = intent.getStringExtra("command_data");
                cancelNotification(key);
            }
        }
    }

    public static void setRebindEnabled(NotificationService service, boolean enable) {
        service.rebindEnabled = enable;
    }

    /**
     * Every sender uses LocalBroadcastManager with the application context, so commands reach only
     * receivers in this process and need no service reference. If no service has registered its
     * receiver, nothing happens.
     */
    public static void cancelNotificationByKey(String key) {
        Intent intent = new Intent("broadcast_query_notifications");
        intent.putExtra("command_type", 3);
        intent.putExtra("command_data", key);
        LocalBroadcastManager.getInstance(App.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendUnbindCommand() {
        Intent intent = new Intent("broadcast_query_notifications");
        intent.putExtra("command_type", 2);
        LocalBroadcastManager.getInstance(App.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendQueryCommand() {
        if (DebugConfig.DEBUG) {
            Logger.log("NotificationService", "startQuery 通知");
        }

        Intent intent = new Intent("broadcast_query_notifications");
        intent.putExtra("command_type", 1);
        LocalBroadcastManager.getInstance(App.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Tests FLAG_GROUP_SUMMARY only; FLAG_ONGOING_EVENT is checked separately in shouldHide.
     */
    public final boolean hasOngoingFlag(Notification notification) {
        return (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    /**
     * On O and later the ranking decides first: a notification with badges disabled is hidden, and
     * one on any channel other than the default loses only group summaries. For example, a
     * badge-enabled ongoing notification on a custom channel is shown, while the same notification
     * on the default channel, or on an older release, is hidden below.
     */
    public boolean shouldHide(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        boolean hide = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Ranking ranking = new Ranking();
            getCurrentRanking().getRanking(sbn.getKey(), ranking);
            if (!ranking.canShowBadge()) {
                return true;
            }

            // 非 miscellaneous 渠道的通知只过滤分组摘要
            if (!ranking.getChannel().getId().equals(NotificationChannel.DEFAULT_CHANNEL_ID)) {
                hide = hasOngoingFlag(notification);
                return hide;
            }
        }

        // Reached before O or for the default channel; any one of the three conditions hides the
        // notification.
        hide = notification.priority <= Notification.PRIORITY_MIN // 不高于Notification.PRIORITY_MIN的通知，不显示
                || ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) // 正在进行的通知不显示
                || hasOngoingFlag(notification); // 分组摘要通知不显示
        return hide;
    }

    public final void broadcastNotificationPosted(StatusBarNotification notification) {
        if (DebugConfig.DEBUG && !notification.isOngoing()) {
            Logger.log("NotificationService", "onNotificationPostedInternal " + notification.getId() + "  " + hashCode());
        }
        Intent intent = new Intent("com.lanravik.launcher.notification.changed");
        intent.putExtra("status_bar_notification_post", notification);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Re-sends every active notification as a post broadcast. When not connected, it requests a
     * rebind and returns; onListenerConnected sends the notifications once the system reconnects.
     * A null array or an exception from getActiveNotifications ends the query with nothing sent.
     */
    public void queryActiveNotifications() {
        if (!connected) {
            rebind();
            return;
        }

        StatusBarNotification[] notifications;
        try {
            notifications = getActiveNotifications();
            if (notifications == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Each active notification goes out as its own post broadcast, with the preference and
        // shouldHide checks of onNotificationPosted.
        if (!UserSettings.getInstance().isNotificationEnabled()) {
            return;
        }
        for (StatusBarNotification notification : notifications) {
            if (shouldHide(notification)) {
                continue;
            }
            broadcastNotificationPosted(notification);
        }
    }

    public void registerCommandReceiver() {
        commandReceiver = new NotificationCommand();
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("broadcast_query_notifications");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(commandReceiver, commandFilter);
    }

    public void broadcastServiceCreated() {
        Intent intent = new Intent("com.lanravik.launcher.notification.changed");
        intent.putExtra("notification_service_created", true);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Turns the component off and back on, with DONT_KILL_APP keeping the launcher process alive
     * across both changes. rebind does this before calling requestRebind.
     */
    public final void resetComponentState() {
        PackageManager packageManager = getPackageManager();
        packageManager.setComponentEnabledSetting(
                new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(
                new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void rebind() {
        resetComponentState();

        ComponentName componentName = new ComponentName(
                getApplicationContext(),
                NotificationService.class
        );
        requestRebind(componentName);
    }

    public void unregisterCommandReceiver() {
        if (commandReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new StringBuilder().append("onCreate ").append(hashCode());
        // Announces the new instance, which arrives as onServiceCreated on the receiver side, and
        // then starts accepting commands.
        broadcastServiceCreated();
        registerCommandReceiver();
    }

    @Override
    public void onDestroy() {
        // Rebinding is turned off first so the disconnect that comes with destruction does not
        // request a new binding. Unregistering stops commands from reaching this instance.
        rebindEnabled = false;
        stopSelf();
        super.onDestroy();
        unregisterCommandReceiver();
        new StringBuilder().append("onDestroy ").append(hashCode());
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // connected must be true before the query runs, or queryActiveNotifications would request
        // another rebind instead of reading.
        this.connected = true;
        if (DebugConfig.DEBUG) {
            Logger.log("NotificationService", "onListenerConnected");
        }

        queryActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        this.connected = false;
        if (rebindEnabled) {
            rebind();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // With the setting off, nothing is broadcast and shouldHide is not consulted.
        if (!UserSettings.getInstance().isNotificationEnabled()) {
            return;
        }
        if (shouldHide(sbn)) {
            return;
        }
        broadcastNotificationPosted(sbn);

        // Logging runs after the broadcast and only in debug builds. Ongoing notifications and
        // those without extras are not logged, and a missing title or text logs as empty.
        if (DebugConfig.DEBUG) {
            if (sbn.isOngoing()) {
                return;
            }

            Notification notification = sbn.getNotification();
            BaseBundle bundle = notification.extras;
            if (bundle == null) {
                return;
            }
            String title = bundle.getString(Notification.EXTRA_TITLE, "");
            String description = bundle.getString(Notification.EXTRA_TEXT, "");
            Logger.log("NotificationService", "title(" + title + ")  content(" + description + ")");
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        super.onNotificationRemoved(notification);

        // Removals skip shouldHide, so every removal is broadcast while the setting is on,
        // including those whose post was hidden.
        if (!UserSettings.getInstance().isNotificationEnabled()) {
            return;
        }

        if (DebugConfig.DEBUG) {
            Logger.log("NotificationService", "onNotificationPosted " + notification.getId() + "  " + hashCode());
        }
        Intent intent = new Intent("com.lanravik.launcher.notification.changed");
        intent.putExtra("status_bar_notification_removed", notification);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
    }
}
