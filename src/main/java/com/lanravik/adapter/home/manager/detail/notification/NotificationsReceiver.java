/*
 * Turns a local broadcast that carries a platform Notification into a NotificationData and hands
 * it to one LaunchListener. Only type 1 is parsed. A broadcast without TYPE throws, and one that
 * lacks a title, text or readable owner info is dropped before it reaches the listener. The icon
 * comes from the notification's large icon, with its big picture bitmap as the fallback. A media
 * session token, when present, becomes a MediaController, so the listener can reach playback.
 */
package com.lanravik.adapter.home.manager.detail.notification;

import launch.LaunchListener;
import notification.NotificationOwnerInfo;
import notification.NotificationData;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;

import com.lanravik.core.utils.Logger;

public class NotificationsReceiver extends BroadcastReceiver {
    public final LaunchListener listener;

    public NotificationsReceiver(LaunchListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 当前只处理类型 1
        int type = intent.getIntExtra("TYPE", -1);
        // A missing TYPE reads as the -1 default and fails hard, so a sender that forgot the extra
        // is caught at once instead of being ignored.
        if(type == -1) throw new RuntimeException("needs to set up NotificationType");
        if (type == 1) {
            final Notification notification = intent.getParcelableExtra("DATA");
            // A type 1 broadcast without a DATA parcel is ignored.
            if(notification == null) return;
            Bundle extras = notification.extras;
            if (extras != null) {
                String title = AppUtils.getStringSafely(extras, Notification.EXTRA_TITLE);
                String content = AppUtils.getStringSafely(extras, Notification.EXTRA_TEXT);
                // Title and text must both be non-empty; a notification that has only one of them
                // is skipped.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    Drawable smallIcon = null;
                    if (notification.getLargeIcon() != null) {
                        smallIcon = notification.getLargeIcon().loadDrawable(context);
                    }
                    // Either icon source may be missing, so smallIcon can stay null and is passed
                    // on as null.
                    if (smallIcon == null) {
                        Bitmap large = (Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE);
                        if (large != null) {
                            smallIcon = new BitmapDrawable(context.getResources(), large);
                        }
                    }
                    // Dismissal is allowed unless the sender puts STATE as false.
                    boolean dismissEnable = intent.getBooleanExtra("STATE", true);
                    MediaController mediaController = null;
                    final MediaSession.Token token = notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                    if (token != null) {
                        mediaController = new MediaController(context, token);
                    }
                    String info = intent.getStringExtra("OWNER_INFO");
                    NotificationOwnerInfo ownerInfo = null;
                    if (!TextUtils.isEmpty(info)) {
                        ownerInfo = NotificationOwnerInfo.unflattenFromString(info);
                    }
                    // This check covers both an empty OWNER_INFO and a string that
                    // unflattenFromString could not parse; in either case nothing is dispatched.
                    if (ownerInfo == null) {
                        Logger.warn("NotificationOwnerInfo unflattenFromString failed. From: " + info);
                        return;
                    }
                    NotificationData data = new NotificationData(
                            ownerInfo, smallIcon, title, content, notification.contentIntent, mediaController, dismissEnable);

                    listener.dispatchNotification(data);
                }
            }
        }
    }
}
