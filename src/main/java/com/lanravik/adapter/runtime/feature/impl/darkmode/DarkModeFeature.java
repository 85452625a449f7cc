/*
 * Chooses the app-wide AppCompat night mode from the shared NightModeConfig. checkoutNightMode2
 * branches on the config's auto flag and its mode string. SYSTEM and BATTERY hand the decision to
 * AppCompat. SUNSET_TO_SUNRISE and CUSTOM work out day or night themselves, cache the result in
 * isUiModeNight, write it into the config, apply it and arm a one-shot alarm for the next switch.
 * With auto mode off, keepNightMode applies the stored choice instead.
 */
package com.lanravik.adapter.runtime.feature.impl.darkmode;

import base.Feature;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;


import com.lanravik.core.utils.Logger;

import locator.ServiceLocator;

import nightmode.NightModeConfig;

public class DarkModeFeature extends Feature {

    /**
     * Cached night flag. It is null until isUiModeNight reads it from the configuration or
     * setUiModeNight sets it, and from then on the cached value is returned instead of the real
     * configuration.
     */
    public Boolean isUiModeNight;

    public void checkoutNightMode2(Context context) {
        NightModeConfig config = getNightModeConfig();
        if (config.isAutoMode()) {
            String nightMode = config.getMode();
            // TextUtils.equals accepts a null mode, which then falls through to the exception
            // branch.
            if (TextUtils.equals(nightMode, "SYSTEM")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                Logger.log("NIGHT_MODE", "App-checkoutNightMode()-SYSTEM "
                        + "isUiModeNight : " + isUiModeNight(context));
            } else if (TextUtils.equals(nightMode, "BATTERY")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                Logger.log("NIGHT_MODE", "App-checkoutNightMode()-BATTERY "
                        + "isUiModeNight : " + isUiModeNight(context));
            } else if (TextUtils.equals(nightMode, "SUNSET_TO_SUNRISE")) {
                // The decision is stored first so that the isUiModeNight calls below return it
                // rather than the system uiMode.
                setUiModeNight(config.isNightBySunTime());
                Logger.log("NIGHT_MODE", "App-checkoutNightMode()-DAY_NIGHT "
                        + "isUiModeNight : " + isUiModeNight(context));
                // The computed flag is pushed into the config before the theme is applied.
                config.setNightMode(isUiModeNight(context));
                AppCompatDelegate.setDefaultNightMode(isUiModeNight(context) ?
                        AppCompatDelegate.MODE_NIGHT_YES :
                        AppCompatDelegate.MODE_NIGHT_NO);

                long updateNightModeTime;

                // Request code 0 and an explicit intent for NightModeUpdater give this
                // PendingIntent the same identity as the one built in the CUSTOM branch, so the
                // cancel below also removes an alarm armed by the other branch.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, NightModeUpdater.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // At night the next check is the 06:00 switch to day, and during the day it is the
                // 18:00 switch to night; the result is used as wall-clock milliseconds for
                // RTC_WAKEUP.
                if (isUiModeNight(context)) {
                    updateNightModeTime = config.nextTriggerTime(6, 0);
                } else {
                    updateNightModeTime = config.nextTriggerTime(18, 0);
                }

                // Cancelling before setting leaves only one pending alarm, and RTC_WAKEUP lets it
                // fire even while the device sleeps.
                alarmManager.cancel(pendingIntent);
                alarmManager.set(AlarmManager.RTC_WAKEUP, updateNightModeTime, pendingIntent);

                Logger.log("NIGHT_MODE", "当前模式为" + (isUiModeNight(context) ? "深色" : "浅色")
                        + "下次检查时间 : " + updateNightModeTime);

            } else  if (TextUtils.equals(nightMode, "CUSTOM")) {
                // This follows the same flow as SUNSET_TO_SUNRISE, but the night flag and both
                // switch times come from the custom hours in the config.
                setUiModeNight(config.isNightByCustomTime());
                Logger.log("NIGHT_MODE", "App-checkoutNightMode()-CUSTOM "
                        + "isUiModeNight : " + isUiModeNight(context));
                config.setNightMode(isUiModeNight(context));
                AppCompatDelegate.setDefaultNightMode(isUiModeNight(context) ?
                        AppCompatDelegate.MODE_NIGHT_YES :
                        AppCompatDelegate.MODE_NIGHT_NO);

                long updateNightModeTime;

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, NightModeUpdater.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // Example: with day starting at 07:30 and night at 19:00, a night result schedules
                // the next check for 07:30 and a day result for 19:00.
                if (isUiModeNight(context)) {
                    updateNightModeTime = config.nextTriggerTime(config.getDayStartHour(), config.getDayStartMinute());
                } else {
                    updateNightModeTime = config.nextTriggerTime(config.getNightStartHour(), config.getNightStartMinute());
                }

                alarmManager.cancel(pendingIntent);
                alarmManager.set(AlarmManager.RTC_WAKEUP, updateNightModeTime, pendingIntent);

                Logger.log("NIGHT_MODE", "当前模式为" + (isUiModeNight(context) ? "深色" : "浅色")
                        + "下次检查时间 : " + updateNightModeTime);
            } else {
                // Any other mode string, including null, stops here with a RuntimeException.
                throw new RuntimeException("checkoutNightMode err");
            }
        } else {
            // Auto mode is off, so no alarm is scheduled or cancelled here; the stored flag is
            // applied as it is.
            keepNightMode();
        }
    }

    /**
     * Fetched from the ServiceLocator on every call, so each caller sees whatever instance the
     * locator currently holds.
     */
    public final NightModeConfig getNightModeConfig() {
        return ServiceLocator.getInstance().getConfigs().get(NightModeConfig.class);
    }

    /**
     * The context's configuration is read only while the cache is empty; after that the context is
     * ignored.
     */
    public boolean isUiModeNight(Context context) {
        if (isUiModeNight == null) {
            isUiModeNight = (Configuration.UI_MODE_NIGHT_YES
                    == (context
                    .getResources()
                    .getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK));
        }
        return isUiModeNight;
    }

    public void setUiModeNight(boolean flag) {
        isUiModeNight = flag;
        Logger.log("NIGHT_MODE", "setIsUiModeNight " + flag);
    }

    public void keepNightMode() {
        NightModeConfig config = getNightModeConfig();
        // Only config.isNight() decides, forcing YES or NO rather than following the system.
        AppCompatDelegate.setDefaultNightMode(config.isNight() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Logger.log("NIGHT_MODE", "App-checkoutNightMode()-keep : "
                + "isNight - " + config.isNight() );
    }
}
