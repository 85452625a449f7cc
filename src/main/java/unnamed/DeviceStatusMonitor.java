package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Watches the device status shown on the retro skin page: the battery (from BATTERY_CHANGED) and
 * the connection strength (read again on every TIME_TICK). Its receiver is a
 * DispatchingReceiver of kind 18, registered by the page and cleared when it is unregistered.
 */
public final class DeviceStatusMonitor {
    public final Context context;
    public final PauseState callback;
    public DispatchingReceiver receiver;
    public KeyboardSettings battery = new KeyboardSettings(-1, false);
    public MacDigest strength;

    public DeviceStatusMonitor(Context context, PauseState callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Reads the connection strength now. */
    public final void refreshStatus() {
        this.strength = AppUiHelper.getConnectionStrength(this.context);
    }

    /**
     * The battery of a BATTERY_CHANGED intent: level in percent (-1 when the intent is missing or
     * has no level) and whether it is charging or full.
     */
    public static KeyboardSettings parseBattery(Intent intent) {
        if (intent == null) {
            return new KeyboardSettings(-1, false);
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int percent = level >= 0 && scale > 0 ? Math.round(level * 100f / scale) : -1;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        return new KeyboardSettings(percent, charging);
    }
}
