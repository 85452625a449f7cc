/*
 * Relays posted notifications to in-process listeners. onCreate defers two setup steps: it starts
 * the local notification service, but only when notification-listener access is enabled, and it
 * registers a NotificationsReceiver on the local broadcast bus for the "ACTION" intent. The
 * receiver is built with this manager as its LaunchListener, so each parsed broadcast comes back
 * into dispatchNotification, which passes it to every listener added through addListener. The
 * destroyed flag stops a deferred setup that runs after onDestroy from registering anything.
 */
package com.lanravik.adapter.home.manager.detail.notification;

import notifier.NotificationService;

import host.HostActivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import launch.LaunchListener;
import notification.NotificationData;
import sync.ItemStateSync;
import base.BaseManager;

public class NotificationsManager extends BaseManager implements NotificationService, LaunchListener {
    public NotificationsReceiver receiver;
    /**
     * Raw list of LaunchListener objects. Dispatch casts each element, so only LaunchListener
     * instances may be added, and a listener added twice is called twice.
     */
    public List listeners = new ArrayList();
    /**
     * Volatile so that the write in onDestroy is seen by the deferred task posted in onCreate,
     * whichever thread runs that task.
     */
    private volatile boolean destroyed;

    public NotificationsManager(HostActivity h) {
        super(h);
    }

    @Override
    public void addListener(LaunchListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LaunchListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void dispatchNotification(NotificationData notification) {
        // Listeners are called in the order they were added, each with the same NotificationData
        // instance.
        for (Object object : listeners) {
            LaunchListener listener = (LaunchListener) object;
            listener.dispatchNotification(notification);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEvent(int event, Object param) {

    }

    @Override
    public void onCreate() {
        ItemStateSync.post(() -> {
            if (destroyed) {
                return;
            }
            if (unnamed.LauncherUtils.isNotificationListenerEnabled()) {
                LocalNotificationService.start(host.getContext());
            }
            // The receiver gets this manager as its listener, so broadcasts flow receiver, then
            // dispatchNotification, then the registered listeners.
            receiver = new NotificationsReceiver(this);
            LocalBroadcastManager.getInstance(host.getContext())
                    .registerReceiver(receiver, new IntentFilter("ACTION"));
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        LocalBroadcastManager.getInstance(host.getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onWindowFocused() {

    }

    @Override
    public Class getServiceClass() {
        return NotificationService.class;
    }
}
