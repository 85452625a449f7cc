package unnamed;

/**
 * Writes the screen brightness. Kind 0 writes the value as given, 0 to 255; kind 1 takes a slider
 * progress of 0 to 100.
 */
public final class SettingsIntWrite implements Runnable {
    public final int kind;
    public final SystemSettings settings;
    public final int value;

    public SettingsIntWrite(SystemSettings settings, int value, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                settings.writeBrightness(Math.round(Math.max(0, Math.min(100, value)) * 255 / 100f));
                return;
            default:
                settings.writeBrightness(value);
        }
    }
}
