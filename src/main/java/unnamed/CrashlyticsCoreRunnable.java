/*
 * Wraps a CrashlyticsCore and two strings as a Runnable so that one of two static CrashlyticsCore
 * calls can run later. Mode 0 selects g, and every other mode selects k. Both calls get the same
 * three arguments.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsCoreRunnable implements Runnable {
    public final int mode;
    public final CrashlyticsCore core;
    public final String arg1;
    public final String arg2;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                CrashlyticsCore.g(this.core, this.arg1, this.arg2);
                return;
            default:
                CrashlyticsCore.k(this.core, this.arg1, this.arg2);
                return;
        }
    }

    public CrashlyticsCoreRunnable(CrashlyticsCore core, String str, String str2, int mode) {
        this.mode = mode;
        this.core = core;
        this.arg1 = str;
        this.arg2 = str2;
    }
}
