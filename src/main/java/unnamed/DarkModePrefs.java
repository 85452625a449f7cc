package unnamed;

import com.lanravik.launcher.R;

import java.util.Calendar;

/**
 * The dark mode settings. Auto switch (on by default) follows the schedule mode: "SYSTEM",
 * "BATTERY", "SUNSET_TO_SUNRISE" (06:00 to 18:00 light) or "CUSTOM" (the start and end times);
 * with it off the manual dark switch holds. Several callers name the same pref differently, so
 * those fields hold the same object.
 */
public final class DarkModePrefs {
    public final CachedResourceValue autoPref = new CachedResourceValue(R.string.config_dark_mode_auto, Boolean.TRUE);
    public final CachedResourceValue darkPref = new CachedResourceValue(R.string.config_dark_light, Boolean.FALSE);
    public final CachedResourceValue scopePref = new CachedResourceValue(R.string.config_dark_mode_auto_options, "SYSTEM");
    /** Light time starts (custom schedule). */
    public final CachedResourceValue startHour = new CachedResourceValue(Integer.valueOf(7), "dark_mode_light_start_hour");
    public final CachedResourceValue startMinute = new CachedResourceValue(Integer.valueOf(0), "dark_mode_light_start_minute");
    /** Dark time starts (custom schedule). */
    public final CachedResourceValue endHour = new CachedResourceValue(Integer.valueOf(22), "dark_mode_dark_start_hour");
    public final CachedResourceValue endMinute = new CachedResourceValue(Integer.valueOf(0), "dark_mode_dark_start_minute");

    /**
     * Mode 0 is auto (schedule back to SYSTEM), 1 light and 2 dark.
     */
    public final void setMode(int mode) {
        if (mode == 0) {
            autoPref.setValue(Boolean.TRUE);
            scopePref.setValue("SYSTEM");
        } else {
            autoPref.setValue(Boolean.FALSE);
            darkPref.setValue(mode == 2);
        }
    }

    /** The mode setMode stores: 0 auto, 1 light, 2 dark. */
    public static int getThemeMode() {
        DarkModePrefs prefs = ((ServiceRegistry2) AppContainer.instance).get(DarkModePrefs.class);
        if ((Boolean) prefs.autoPref.getValue()) {
            return 0;
        }
        return (Boolean) prefs.darkPref.getValue() ? 2 : 1;
    }

    /**
     * Whether now is dark time: from darkStart until lightStart, across midnight when needed. Each
     * time is an {hour, minute} pair. Equal times are never dark.
     */
    public static boolean isInSchedule(int[] lightStart, int[] darkStart) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int light = lightStart[0] * 60 + lightStart[1];
        int dark = darkStart[0] * 60 + darkStart[1];
        if (light == dark) {
            return false;
        }
        if (light < dark) {
            return current < light || current >= dark;
        }
        return current >= dark && current < light;
    }

    /**
     * The next time, in epoch milliseconds, that the clock reads hour:minute: today if that is
     * still ahead, else tomorrow.
     */
    public static long nextSwitchTime(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }
}
