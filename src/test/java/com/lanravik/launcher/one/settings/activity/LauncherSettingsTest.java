package com.lanravik.launcher.one.settings.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanravik.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationDotSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsTest {

    /** Settings open at the notification-dot page; a click on its home-only row stores the value the icons read. */
    @Test
    public void homeOnlyRowStoresTheDotSetting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.notification_dot_settings);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        assertEquals(Integer.valueOf(R.string.notification_dot_settings), settings.controller.currentPageIdOrNull());

        settings.findViewById(R.id.notification_dot_home_only).performClick();

        assertEquals(true, new NotificationDotSettings().dotHomeOnly.reloadValue());
    }
}
