/*
 * Runnable that hands a CrashlyticsCore and a SettingsProvider, both fixed at construction, to one
 * of two static CrashlyticsCore methods: mode 0 calls j and any other mode calls f.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class SettingsTask implements Runnable {
    public final int mode;
    public final CrashlyticsCore core;
    public final SettingsProvider settingsProvider;

    public SettingsTask(CrashlyticsCore crashlyticsCore, SettingsProvider settingsProvider, int i) {
        this.mode = i;
        this.core = crashlyticsCore;
        this.settingsProvider = settingsProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        SettingsProvider settingsProvider = this.settingsProvider;
        CrashlyticsCore crashlyticsCore = this.core;
        switch (i) {
            case 0:
                CrashlyticsCore.j(crashlyticsCore, settingsProvider);
                return;
            // Every mode but 0 lands here, negative values included.
            default:
                CrashlyticsCore.f(crashlyticsCore, settingsProvider);
                return;
        }
    }
}
