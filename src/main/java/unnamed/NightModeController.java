/*
 * Applies the saved dark-mode preferences to AppCompat's default night mode and, for timed
 * schedules, sets an alarm broadcast for the next switch. cachedNightMode is shared state:
 * setNightModeState and syncWithSystemUiMode write it, and isSystemNightMode returns it, reading
 * the configuration only while the cache is null. Because the timed branches write the cache from
 * the schedule before reading it back, their later reads return the schedule result.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanravik.adapter.runtime.feature.impl.darkmode.NightModeUpdater;

public final class NightModeController extends BaseModel {
    public Boolean cachedNightMode = null;

    public final void applyScheduledMode(Context context) {
        DarkModePrefs nightModeSettings = ((ServiceRegistry2) AppContainer.instance).get(DarkModePrefs.class);
        CachedResourceValue autoSwitchEnabled = nightModeSettings.autoPref;
        CachedResourceValue darkStartMinute = nightModeSettings.endMinute;
        CachedResourceValue darkStartHour = nightModeSettings.endHour;
        CachedResourceValue lightStartMinute = nightModeSettings.startMinute;
        CachedResourceValue lightStartHour = nightModeSettings.startHour;
        CachedResourceValue nightModeOn = nightModeSettings.darkPref;
        CachedResourceValue scheduleMode = nightModeSettings.scopePref;
        // With automatic switching off, the saved dark flag alone decides: true gives mode 2,
        // false gives 1, and no alarm is touched.
        if (!((Boolean) autoSwitchEnabled.getValue()).booleanValue()) {
            boolean bBooleanValue = ((Boolean) ((ServiceRegistry2) AppContainer.instance).get(DarkModePrefs.class).darkPref.getValue()).booleanValue();
            setNightModeState(bBooleanValue);
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(bBooleanValue ? 2 : 1);
            return;
        }
        String str = (String) scheduleMode.getValue();
        if (TextUtils.equals(str, "SYSTEM")) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
            syncWithSystemUiMode(context);
            return;
        }
        if (TextUtils.equals(str, "BATTERY")) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(3);
            syncWithSystemUiMode(context);
            return;
        }
        if (TextUtils.equals(str, "SUNSET_TO_SUNRISE")) {
            // Fixed window of 6:00 and 18:00 passed to isInSchedule; its result becomes the cached
            // state, the saved dark flag and the chosen default mode.
            setNightModeState(DarkModePrefs.isInSchedule(new int[]{6, 0}, new int[]{18, 0}));
            nightModeOn.setValue(Boolean.valueOf(isSystemNightMode(context)));
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(isSystemNightMode(context) ? 2 : 1);
            // Both timed branches build the same request code and target class, so the
            // cancel-then-set below replaces any alarm already set by either branch.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, NightModeUpdater.class), 67108864 | 134217728);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // If the schedule says dark, the next alarm is at the next 6:00; otherwise it is at
            // the next 18:00.
            long jB = isSystemNightMode(context) ? DarkModePrefs.nextSwitchTime(6, 0) : DarkModePrefs.nextSwitchTime(18, 0);
            alarmManager.cancel(broadcast);
            alarmManager.set(0, jB, broadcast);
            isSystemNightMode(context);
            return;
        }
        if (TextUtils.equals(str, "CUSTOM")) {
            // Same as the fixed schedule but with the saved start and end hour and minute; for
            // example, start 7:30 and end 20:00 become {7,30} and {20,0}.
            setNightModeState(DarkModePrefs.isInSchedule(new int[]{((Integer) lightStartHour.getValue()).intValue(), ((Integer) lightStartMinute.getValue()).intValue()}, new int[]{((Integer) darkStartHour.getValue()).intValue(), ((Integer) darkStartMinute.getValue()).intValue()}));
            nightModeOn.setValue(Boolean.valueOf(isSystemNightMode(context)));
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(isSystemNightMode(context) ? 2 : 1);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, new Intent(context, NightModeUpdater.class), 67108864 | 134217728);
            AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
            // When dark, the alarm targets the next start time; otherwise it targets the next end
            // time.
            long jB2 = isSystemNightMode(context) ? DarkModePrefs.nextSwitchTime(((Integer) lightStartHour.getValue()).intValue(), ((Integer) lightStartMinute.getValue()).intValue()) : DarkModePrefs.nextSwitchTime(((Integer) darkStartHour.getValue()).intValue(), ((Integer) darkStartMinute.getValue()).intValue());
            alarmManager2.cancel(broadcast2);
            alarmManager2.set(0, jB2, broadcast2);
            isSystemNightMode(context);
            return;
        }
        // Any unrecognized or null scope is rewritten to SYSTEM and handled as that mode.
        scheduleMode.setValue("SYSTEM");
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
        syncWithSystemUiMode(context);
    }

    public final boolean isSystemNightMode(Context context) {
        if (this.cachedNightMode == null) {
            // Computed from uiMode masked with 48 and compared to 32, then cached, so later
            // configuration changes are not seen until setNightModeState or syncWithSystemUiMode
            // rewrites the cache.
            this.cachedNightMode = Boolean.valueOf((context.getResources().getConfiguration().uiMode & 48) == 32);
        }
        return this.cachedNightMode.booleanValue();
    }

    public final void setNightModeState(boolean z) {
        Boolean bool = this.cachedNightMode;
        if (bool == null || bool.booleanValue() != z) {
            this.cachedNightMode = Boolean.valueOf(z);
        }
    }

    public final void syncWithSystemUiMode(Context context) {
        setNightModeState((context.getResources().getConfiguration().uiMode & 48) == 32);
    }
}
