package nightmode;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Calendar;

/**
 * The dark-mode settings: whether the mode follows a rule (auto) and which one (SYSTEM, BATTERY,
 * SUNSET_TO_SUNRISE or CUSTOM), the stored night flag, and the custom times. The settings screen
 * names the custom times by its labels: the "turn on" time (light hour/minute) is when night
 * starts, the "turn off" time (dark hour/minute) is when the day starts again.
 */
public class NightModeConfig {
    private static final String PREFS = "night_mode_config";
    /** The sunset and sunrise of the sun-time rule, as the scheduler uses them. */
    public static final int SUNSET_HOUR = 18;
    public static final int SUNRISE_HOUR = 6;

    private SharedPreferences prefs() {
        return DnaLauncherApp.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAutoMode() {
        return prefs().getBoolean("auto_mode", false);
    }

    public void setAutoMode(boolean auto) {
        prefs().edit().putBoolean("auto_mode", auto).apply();
    }

    public String getModeName() {
        return prefs().getString("mode_name", "SYSTEM");
    }

    public void setModeName(String name) {
        prefs().edit().putString("mode_name", name).apply();
    }

    public String getMode() {
        return getModeName();
    }

    public boolean isNightMode() {
        return prefs().getBoolean("night", false);
    }

    public void setNightMode(boolean night) {
        prefs().edit().putBoolean("night", night).apply();
    }

    public boolean isNight() {
        return isNightMode();
    }

    public int getLightHour() {
        return prefs().getInt("night_start_hour", 22);
    }

    public void setLightHour(int hour) {
        prefs().edit().putInt("night_start_hour", hour).apply();
    }

    public int getLightMinute() {
        return prefs().getInt("night_start_minute", 0);
    }

    public void setLightMinute(int minute) {
        prefs().edit().putInt("night_start_minute", minute).apply();
    }

    public int getDarkHour() {
        return prefs().getInt("day_start_hour", 7);
    }

    public void setDarkHour(int hour) {
        prefs().edit().putInt("day_start_hour", hour).apply();
    }

    public int getDarkMinute() {
        return prefs().getInt("day_start_minute", 0);
    }

    public void setDarkMinute(int minute) {
        prefs().edit().putInt("day_start_minute", minute).apply();
    }

    public int getNightStartHour() {
        return getLightHour();
    }

    public int getNightStartMinute() {
        return getLightMinute();
    }

    public int getDayStartHour() {
        return getDarkHour();
    }

    public int getDayStartMinute() {
        return getDarkMinute();
    }

    /** Night under the sun-time rule: from sunset until sunrise. */
    public boolean isNightBySunTime() {
        return isBetween(now(), SUNSET_HOUR * 60, SUNRISE_HOUR * 60);
    }

    /** Night under the custom times: from the night start until the day start. */
    public boolean isNightByCustomTime() {
        return isBetween(now(), getNightStartHour() * 60 + getNightStartMinute(),
                getDayStartHour() * 60 + getDayStartMinute());
    }

    /** The next moment (wall-clock ms) at hour:minute: today when still ahead, else tomorrow. */
    public long nextTriggerTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static int now() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** Whether minute-of-day t lies in [start, end), the range wrapping past midnight when end <= start. */
    private static boolean isBetween(int t, int start, int end) {
        if (start < end) {
            return t >= start && t < end;
        }
        return t >= start || t < end;
    }
}
