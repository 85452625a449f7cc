package com.lanravik.adapter.notification.service.impl;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppContainer;
import unnamed.CliSetupUtils;
import unnamed.KeyedNotificationStore;
import unnamed.MinimalSettings;
import unnamed.NotificationStore;
import unnamed.ServiceRegistry2;
import unnamed.Shared;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {

    /** Posts the notification from com.example.chat to a connected listener; returns what the store lists for that app. */
    private static List post(Notification.Builder builder) {
        // The store fills only while a notification list is shown (minimal style's display 2 or 3).
        MinimalSettings minimal = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
        minimal.notificationDisplay.setValue(2);
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onListenerConnected();

        StatusBarNotification posted = new StatusBarNotification("com.example.chat", "com.example.chat", 7, null,
                10001, 0, 0, builder.build(), Process.myUserHandle(), 1000L);
        service.onNotificationPosted(posted);

        String group = CliSetupUtils.joinWithPipe(Shared.INSTANCE.getSerialNumber(Process.myUserHandle()), "com.example.chat");
        return KeyedNotificationStore.INSTANCE.entriesInGroup(group);
    }

    private static Notification.Builder chat() {
        Context context = RuntimeEnvironment.getApplication();
        return new Notification.Builder(context, "chat").setContentTitle("Lunch").setContentText("At noon");
    }

    /** A notification posted to the connected listener is listed under its app's group in the store. */
    @Test
    public void postedNotificationIsListedForItsApp() {
        List entries = post(chat());
        assertEquals(1, entries.size());
        assertEquals("Lunch", ((NotificationStore) entries.get(0)).title);
    }

    /** An ongoing notification (a call, a download) is kept out of the list. */
    @Test
    public void ongoingNotificationIsNotListed() {
        assertEquals(0, post(chat().setOngoing(true)).size());
    }
}
