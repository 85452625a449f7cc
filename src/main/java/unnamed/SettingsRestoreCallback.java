package unnamed;

import android.content.Context;

/**
 * The main-thread follow-up of SettingsRestoreTask mode 0: applies the dark mode first run just
 * stored, as the settings page does after a dark mode change.
 */
public final class SettingsRestoreCallback implements Runnable {
    public final ResourceHolder settings;
    public final int kind;

    public SettingsRestoreCallback(ResourceHolder settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppContainer.instance.get(NightModeController.class).applyScheduledMode((Context) settings.first);
    }
}
