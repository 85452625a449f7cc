/*
 * Turns local broadcasts into calls on a NotificationCommander, choosing the call from the int
 * extra "command_type": 1 queries active notifications, 2 unbinds, and 3 cancels the notification
 * whose key is in "command_data". A missing extra reads as -1 and, like any other value, is
 * ignored.
 */
package com.lanravik.adapter.notification.service.impl;

import command.NotificationCommander;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanravik.core.utils.Logger;

public class NotificationCommandReceiver extends BroadcastReceiver {

    public final NotificationCommander service;

    public NotificationCommandReceiver(NotificationCommander service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int queryType = intent.getIntExtra("command_type", -1);
        if (queryType == 1) {
            Logger.info("NotificationService", "internal Receive queryActiveNotifications " + hashCode());
            service.queryActiveNotifications();
        } else if (queryType == 2) {
            // Stays null when unbind succeeds, so the log line then ends with "errMsg: null"; an
            // exception is caught and only logged.
            String error = null;
            try {
                service.unbind();
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
            }
            Logger.info("NotificationService", "internal Receive requestUnbind " + hashCode() + ", errMsg: " + error);
        } else if (queryType == 3) {
            String val = intent.getStringExtra("command_data");
            service.cancel(val);
        }
    }
}
