package com.lanravik.adapter.function.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppComponents;
import unnamed.GestureConfigItem;

@RunWith(RobolectricTestRunner.class)
public class DeviceMangerBcTest {

    /**
     * With the launcher active as device admin (DeviceMangerBc) and lock method 1, the double tap's
     * default action (104, lock screen) locks the device through DevicePolicyManager.lockNow.
     */
    @Test
    public void doubleTapLocksThroughTheDeviceAdmin() {
        DnaLauncher launcher = startWithDeviceAdminLock();
        DevicePolicyManager dpm = launcher.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setActiveAdmin(new ComponentName(launcher, DeviceMangerBc.class));
        KeyguardManager keyguard = launcher.getSystemService(KeyguardManager.class);
        assertFalse(keyguard.isKeyguardLocked());

        // Gesture 4 is the double tap.
        launcher.launcherHost.touchController.actionHandler.handleAction(null, 4, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(keyguard.isKeyguardLocked());
    }

    /**
     * Without the device admin, the same action asks for it: the dialog's accept button asks the
     * system to enable DeviceMangerBc, and nothing locks.
     */
    @Test
    public void withoutTheAdminTheLockAsksToEnableIt() {
        DnaLauncher launcher = startWithDeviceAdminLock();

        launcher.launcherHost.touchController.actionHandler.handleAction(null, 4, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent request = shadowOf(launcher).getNextStartedActivity();
        while (request != null && !DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(request.getAction())) {
            request = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(new ComponentName(launcher, DeviceMangerBc.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertFalse(launcher.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    /** The launcher started, with lock method 1 (device admin) chosen. */
    private static DnaLauncher startWithDeviceAdminLock() {
        DnaLauncher launcher = Robolectric.buildActivity(DnaLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        AppComponents.components.serviceContainer
                .get(GestureConfigItem.class).lockMethod.setValue(1);
        return launcher;
    }
}
