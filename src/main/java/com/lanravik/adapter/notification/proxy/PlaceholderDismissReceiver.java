/*
 * Listens for the placeholder-dismissed broadcast and, when it carries a non-empty user-package
 * key, asks the app-lock coordinator to drop what it holds for that key.
 */
package com.lanravik.adapter.notification.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppLockNotificationProxy;

/**
 * Clears the app-lock proxy state for an app when its placeholder
 * notification is dismissed.
 */
public class PlaceholderDismissReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        // Broadcasts with any other action are ignored.
        if (!"com.lanravik.adapter.notification.proxy.PLACEHOLDER_DISMISSED".equals(intent.getAction())) {
            return;
        }

        String userPkg = intent.getStringExtra("app_lock_proxy_user_pkg");
        // Null or empty keys are skipped, so removeHeld only sees real keys.
        if (!TextUtils.isEmpty(userPkg)) {
            AppLockNotificationProxy.getInstance(context).removeHeld(userPkg);
        }
    }
}
