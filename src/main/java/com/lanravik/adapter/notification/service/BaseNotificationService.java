/*
 * Listens for status-bar notifications, drops those that NotificationUtils.isTrivial flags, and
 * passes the rest to the subclass hooks handlePosted and handleRemoved. On creation it registers a
 * local command receiver and asks the system to rebind the listener; onListenerConnected then sets
 * listenerConnected and replays every active notification through queryActiveNotifications. The
 * listenerConnected flag gates querying, and reconnectEnabled, cleared by unbind and onDestroy,
 * stops a disconnect from triggering another rebind. Commands arriving through
 * NotificationCommandReceiver reach the service via the NotificationCommander methods.
 */
package com.lanravik.adapter.notification.service;

import command.NotificationCommander;

import android.app.Notification;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.lanravik.adapter.notification.service.impl.NotificationCommandReceiver;
import unnamed.CoreApplication;
import com.lanravik.core.utils.NotificationUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.core.utils.Logger;

public abstract class BaseNotificationService extends NotificationListenerService implements NotificationCommander {
    /**
     * Created in registerCommandReceiver and set back to null on unregister, so a second
     * unregister does nothing.
     */
    public NotificationCommandReceiver commandReceiver;
    public boolean listenerConnected;
    public boolean reconnectEnabled = true;

    @Override
    public void queryActiveNotifications() {
        Logger.info("NotificationService", "queryActiveNotifications");
        // Without a connected listener the query is skipped and a rebind is requested instead,
        // whatever reconnectEnabled holds.
        if (!listenerConnected) {
            tryReconnect();
            return;
        }

        StatusBarNotification[] statusBarNotifications;
        try {
            statusBarNotifications = getActiveNotifications();
            if (statusBarNotifications == null) {
                return;
            }
        } catch (Exception e) {
            Logger.report("Notification", e.getMessage());
            return;
        }
        for (StatusBarNotification sbn : statusBarNotifications) {
            boolean isTrivial = NotificationUtils.isTrivial(this, sbn);
            logNotification(sbn, true, isTrivial, "init query");
            if (isTrivial) {
                continue;
            }
            handlePosted(sbn);
        }
    }

    @Override
    public void unbind() {
        // Cleared first so the onListenerDisconnected that follows the unbind does not rebind
        // straight away.
        reconnectEnabled = false;
        requestUnbind();
    }

    @Override
    public void cancel(String key) {
        cancelNotification(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("NotificationService", "onCreate " + hashCode());
        // Command receiver first, then a rebind request; the connected callback that follows does
        // the initial query.
        registerCommandReceiver();
        tryReconnect();
    }

    @Override
    public void onDestroy() {
        reconnectEnabled = false;
        stopSelf();
        super.onDestroy();
        unregisterCommandReceiver();
        Logger.info("NotificationService", "onDestroy " + hashCode());
    }

    public abstract Class getServiceClass();

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.info("NotificationService", "onListenerConnected");
        // The flag must be set before the query, or queryActiveNotifications would see a
        // disconnected listener and request yet another rebind.
        listenerConnected = true;
        queryActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.info("NotificationService", "onListenerDisconnected");
        listenerConnected = false;
        if (reconnectEnabled) {
            tryReconnect();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        boolean isTrivial = NotificationUtils.isTrivial(this, sbn);
        logNotification(sbn, true, isTrivial, "onNotificationPosted");
        if (isTrivial) {
            return;
        }
        handlePosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        boolean isTrivial = NotificationUtils.isTrivial(this, sbn);
        logNotification(sbn, false, isTrivial, "onNotificationRemoved");
        if (isTrivial) {
            return;
        }
        handleRemoved(sbn);
    }

    /**
     * Writes one log line per notification with its title, text, a marker when trivial and the
     * calling source; it returns early when logging is disabled app-wide or the notification has
     * no extras.
     */
    public final void logNotification(StatusBarNotification sbn, boolean isPost, boolean isTrivial, String src) {
        if (CoreApplication.getInstance().isLoggingDisabled()) {
            return;
        }
        Notification n = sbn.getNotification();
        Bundle extras = n.extras;
        if (extras == null) {
            return;
        }
        String old_string = NotificationUtils.getExtraString(extras, Notification.EXTRA_TITLE);
        CharSequence old_text = NotificationUtils.getExtraString(extras, Notification.EXTRA_TEXT);
        String old_trivial = isTrivial ? "【Trivial NOTIFICATION!!】" : "";
        String logTag = "OriginalNotification";
        Logger.info(logTag, (isPost ? "post" : "remove") + ": " + old_string + " - " + old_text + old_trivial + ", from: " + src);
    }

    public void registerCommandReceiver() {
        commandReceiver = new NotificationCommandReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is accepted; which command to run is read from the intent's extras
        // by the receiver.
        intentFilter.addAction("broadcast_query_notifications");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(commandReceiver, intentFilter);
    }

    public final void resetComponent() {
        PackageManager pm = getPackageManager();
        // Disabling and then re-enabling this component, with DONT_KILL_APP so the process keeps
        // running, comes before the rebind request in tryReconnect.
        pm.setComponentEnabledSetting(new ComponentName(this, getServiceClass()),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, getServiceClass()),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void tryReconnect() {
        Logger.info("NotificationService", "tryReconnectService");
        resetComponent();
        // requestRebind needs the concrete subclass, which getServiceClass supplies.
        requestRebind(new ComponentName(getApplicationContext(), getServiceClass()));
    }

    public void unregisterCommandReceiver() {
        if (commandReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
    }

    public abstract void handlePosted(StatusBarNotification sbn);

    public abstract void handleRemoved(StatusBarNotification sbn);
}
