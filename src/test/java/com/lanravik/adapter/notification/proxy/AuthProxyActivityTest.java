package com.lanravik.adapter.notification.proxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AbstractHiddenAppStore;
import unnamed.AppLabelRepository;
import unnamed.AppLockNotificationProxy;
import unnamed.MultiTypeFactory;

@RunWith(RobolectricTestRunner.class)
public class AuthProxyActivityTest {

    /**
     * A tap on a locked app's placeholder notification opens AuthProxyActivity, whose lock check finds the app locked:
     * it asks for authentication and keeps the placeholder.
     */
    @Test
    public void placeholderTapChecksTheLockAndAsksToAuthenticate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        String userPkg = "0|com.example.chat";
        // The app is locked in the launcher's store of locked apps, as the app-lock toggle stores it.
        ((AbstractHiddenAppStore) LauncherDatabase.getRepository(AppLabelRepository.class))
                .setHidden(userPkg + "/com.example.chat.MainActivity", true, null);
        AppLockNotificationProxy proxy = AppLockNotificationProxy.getInstance(app);
        assertTrue(new MultiTypeFactory(proxy.context, 0).postProxyNotification(1, userPkg));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification placeholder = shadowOf(nm).getNotification(userPkg.hashCode());
        assertNotNull(placeholder);

        placeholder.contentIntent.send();
        Activity opened = UserSteps.startNext();

        assertTrue(opened instanceof AuthProxyActivity);
        assertFalse(opened.isFinishing());
        assertNotNull(((AuthProxyActivity) opened).authHelper);
        assertNotNull(shadowOf(nm).getNotification(userPkg.hashCode()));
    }
}
