package unnamed;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.Callable;

/**
 * Reads and writes the system settings behind the quick panel's toggles: screen brightness,
 * auto-rotation and do-not-disturb. Calls go through runSafely and callSafely, because a missing
 * permission throws.
 */
public final class SystemSettings {
    public final Context context;

    public SystemSettings(Context context) {
        this.context = context;
    }

    public static void runSafely(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException ignored) {
        }
    }

    public static Object callSafely(Callable query, Object fallback) {
        try {
            Object result = query.call();
            return result != null ? result : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public ContentResolver resolver() {
        return context.getContentResolver();
    }

    public boolean canWrite() {
        return Settings.System.canWrite(context);
    }

    public boolean hasPolicyAccess() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.isNotificationPolicyAccessGranted();
    }

    /**
     * The current screen brightness, 0 to 255.
     */
    public int readBrightness() {
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public boolean isAutoBrightness() {
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public void writeBrightness(int value) {
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, Math.max(0, Math.min(255, value)));
    }

    /**
     * 1 while the toggle is on, 2 while it is off, 0 when it cannot be read.
     */
    public int stateOf(String channel) {
        try {
            switch (channel) {
                case "rot":
                    return Settings.System.getInt(resolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1 ? 1 : 2;
                case "dnd": {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (nm == null) {
                        return 0;
                    }
                    return nm.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL ? 1 : 2;
                }
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setRotation(boolean enable) {
        Settings.System.putInt(resolver(), Settings.System.ACCELEROMETER_ROTATION, enable ? 1 : 0);
    }

    public void setDoNotDisturb(boolean enable) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.setInterruptionFilter(enable ? NotificationManager.INTERRUPTION_FILTER_PRIORITY
                    : NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }
}
