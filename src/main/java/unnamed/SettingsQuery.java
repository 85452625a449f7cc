package unnamed;

import java.util.concurrent.Callable;

/**
 * One read of the system settings. Kind 2 asks whether notification-policy access is granted,
 * kind 3 whether system settings may be written, and kind 4 reads the brightness.
 */
public final class SettingsQuery implements Callable {
    public final int kind;
    public final SystemSettings settings;

    public SettingsQuery(int kind, SystemSettings settings) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return settings.hasPolicyAccess();
            case 3:
                return settings.canWrite();
            case 4:
                return new BrightnessInfo(settings.readBrightness(), settings.isAutoBrightness());
            default:
                return null;
        }
    }
}
