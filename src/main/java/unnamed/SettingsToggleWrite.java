package unnamed;

/**
 * Turns a system toggle on or off: kind 0 auto-rotation, kind 1 do-not-disturb.
 */
public final class SettingsToggleWrite implements Runnable {
    public final int kind;
    public final SystemSettings settings;
    public final boolean enable;

    public SettingsToggleWrite(SystemSettings settings, boolean enable, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.enable = enable;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                settings.setDoNotDisturb(enable);
                return;
            default:
                settings.setRotation(enable);
        }
    }
}
