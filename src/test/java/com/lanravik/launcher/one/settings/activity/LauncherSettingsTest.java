package com.lanravik.launcher.one.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseLauncherActivity;
import unnamed.LauncherSettingsController;
import unnamed.CategoryManagePage;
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

    /**
     * The home's settings action (its model's LauncherSettingsController, which the edit mode's settings button and the
     * settings gesture call) opens LauncherSettings through its implicit action; a tap on the main page's
     * notification-dot row opens the notification-dot page.
     */
    @Test
    public void homeSettingsActionOpensSettingsAndTheDotRowItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, an intent that no activity answers fails.
        shadowOf(app).checkActivities(true);
        Activity home = UserSteps.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        ((LauncherSettingsController) ((BaseLauncherActivity) home).getLauncherModel().settingsController).openSettings(null);

        Activity opened = UserSteps.startNext();
        assertTrue(opened instanceof LauncherSettings);
        LauncherSettings settings = (LauncherSettings) opened;
        UserSteps.tap(settings, settings.findViewById(R.id.notification_dot_config));

        assertEquals(Integer.valueOf(R.string.notification_dot_settings), settings.controller.currentPageIdOrNull());
    }

    /** A tap through the window on the main page's App category row, which has no action of its own, opens its page. */
    @Test
    public void tapOnAppCategoryRowOpensItsPage() {
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class).setup().get();
        UserSteps.idle(1000);

        UserSteps.tap(settings, settings.findViewById(R.id.app_category));

        assertEquals(Integer.valueOf(R.string.app_category), settings.controller.currentPageIdOrNull());
        assertTrue(settings.controller.currentPage() instanceof CategoryManagePage);
    }
}
