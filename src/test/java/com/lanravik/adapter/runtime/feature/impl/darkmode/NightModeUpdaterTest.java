package com.lanravik.adapter.runtime.feature.impl.darkmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Collection;

import nightmode.NightModeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NightModeUpdaterTest {

    /**
     * Activities of earlier tests in this JVM stay listed with AppCompat, whose mode change would
     * recreate them outside their own test.
     */
    @Before
    public void forgetEarlierActivities() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    /** The default night mode is process-wide: later tests start from the unset mode again. */
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * Under the custom rule, the receiver's broadcast stores and applies the night flag and sets
     * the next check as an alarm that broadcasts back to the receiver.
     */
    @Test
    public void broadcastAppliesCustomNightAndSchedulesItsNextCheck() {
        Application app = RuntimeEnvironment.getApplication();
        NightModeConfig config = new NightModeConfig();
        config.setAutoMode(true);
        config.setModeName("CUSTOM");
        // Night from 00:00 to 00:00 wraps the whole day.
        config.setLightHour(0);
        config.setDarkHour(0);

        app.sendBroadcast(new Intent(app, NightModeUpdater.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(config.isNight());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isBroadcast());
        assertEquals(NightModeUpdater.class.getName(),
                operation.getSavedIntent().getComponent().getClassName());
    }

    /** With the automatic rule off, the broadcast applies the stored night flag again. */
    @Test
    public void broadcastWithoutAutoModeKeepsTheStoredFlag() {
        Application app = RuntimeEnvironment.getApplication();
        NightModeConfig config = new NightModeConfig();
        config.setAutoMode(false);
        config.setNightMode(true);

        app.sendBroadcast(new Intent(app, NightModeUpdater.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
