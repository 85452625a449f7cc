/*
 * Applies one device setting when get() is called, chosen by kind. Kind 0 writes the system
 * auto-rotation setting and returns whether the write succeeded. Any other kind sets the
 * notification interruption filter and returns TRUE.
 */
package unnamed;

import android.app.NotificationManager;
import android.provider.Settings;

import java.util.function.Supplier;

public final class SettingToggleSupplier implements Supplier {
    public final int kind;
    public final DeviceToggles owner;
    public final boolean enabled;

    public SettingToggleSupplier(DeviceToggles deviceToggles, boolean z, int i) {
        this.kind = i;
        this.owner = deviceToggles;
        this.enabled = z;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        boolean z = this.enabled;
        DeviceToggles deviceToggles = this.owner;
        switch (i) {
            case 0:
                // Auto-rotation is switched off while the toggle is enabled.
                return Boolean.valueOf(Settings.System.putInt(deviceToggles.context.getContentResolver(), "accelerometer_rotation", 1 ^ (z ? 1 : 0)));
            default:
                // An enabled toggle asks for INTERRUPTION_FILTER_PRIORITY (2) and a disabled one
                // for INTERRUPTION_FILTER_ALL (1).
                deviceToggles.context.getSystemService(NotificationManager.class).setInterruptionFilter(true != z ? 1 : 2);
                return Boolean.TRUE;
        }
    }
}
