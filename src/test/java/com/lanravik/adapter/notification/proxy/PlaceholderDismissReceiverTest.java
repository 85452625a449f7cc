package com.lanravik.adapter.notification.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLockNotificationProxy;
import unnamed.MultiTypeFactory;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderDismissReceiverTest {

    /** Dismissing an app's placeholder notification drops what the proxy holds for that app. */
    @Test
    public void dismissingThePlaceholderDropsTheAppsHeldState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.POST_NOTIFICATIONS");
        String userPkg = "0|com.example.locked";
        AppLockNotificationProxy proxy = AppLockNotificationProxy.getInstance(RuntimeEnvironment.getApplication());
        proxy.pendingTargets.targetsByUser.put(userPkg, new LinkedHashMap());
        proxy.keyIndex.entries.put("0|com.example.locked|1|null|0", userPkg);
        assertTrue(new MultiTypeFactory(proxy.context, 0).postProxyNotification(1, userPkg));
        NotificationManager nm = proxy.context.getSystemService(NotificationManager.class);
        Notification placeholder = shadowOf(nm).getNotification(userPkg.hashCode());
        assertNotNull(placeholder);

        placeholder.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(proxy.pendingTargets.targetsByUser.containsKey(userPkg));
        assertFalse(proxy.keyIndex.entries.containsValue(userPkg));
        assertNull(shadowOf(nm).getNotification(userPkg.hashCode()));
    }
}
