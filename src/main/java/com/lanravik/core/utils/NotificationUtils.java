package com.lanravik.core.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

/**
 * Helpers for the notification listener (BaseNotificationService): reading a notification's text
 * extras, and telling the notifications that carry nothing to show on an app's badge apart.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** The extra as a string (CharSequence extras such as EXTRA_TITLE/EXTRA_TEXT included), or null. */
    public static String getExtraString(Bundle extras, String key) {
        if (extras == null || key == null) {
            return null;
        }
        CharSequence value = extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    /**
     * Whether the notification is one the launcher ignores: one posted by the launcher itself, an
     * ongoing (not clearable) one such as a running service or media player, a group's summary
     * (its children are counted instead), or one with neither title nor text.
     */
    public static boolean isTrivial(Context context, StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return true;
        }
        if (context != null && context.getPackageName().equals(sbn.getPackageName())) {
            return true;
        }
        if (sbn.isOngoing() || !sbn.isClearable()) {
            return true;
        }
        Notification notification = sbn.getNotification();
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return true;
        }
        Bundle extras = notification.extras;
        return TextUtils.isEmpty(getExtraString(extras, Notification.EXTRA_TITLE))
                && TextUtils.isEmpty(getExtraString(extras, Notification.EXTRA_TEXT));
    }
}
