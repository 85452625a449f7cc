/*
 * Decodes in-process notification broadcasts whose extras keys match the ones NotificationService
 * puts, and forwards each one to a single Callback as either a service-created signal or a posted
 * or removed StatusBarNotification.
 */
package com.lanravik.launcher.home.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

public class NotificationReceiver extends BroadcastReceiver {

    public Callback listener;

    public interface Callback {

        void onServiceCreated();

        void onNotificationUpdate(boolean add, StatusBarNotification notification);

    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // The checks run in a fixed order, so an intent carrying the created flag is reported only
        // as a creation even if it also holds a notification. The add argument is true for posts
        // and false for removals.
        if (intent.getBooleanExtra("notification_service_created", false)) {
            listener.onServiceCreated();
        } else if (intent.getExtras().containsKey("status_bar_notification_post")) {
            StatusBarNotification notification = intent.getExtras().getParcelable("status_bar_notification_post");
            listener.onNotificationUpdate(true, notification);
        } else if (intent.getExtras().containsKey("status_bar_notification_removed")) {
            StatusBarNotification notification = intent.getExtras().getParcelable("status_bar_notification_removed");
            listener.onNotificationUpdate(false, notification);
        }
    }

}
