package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/** Fingerprint manager lookups for Dispatcher.canAuthenticateFingerprint. */
public final class to1 {
    public static FingerprintManager c(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    public static boolean d(FingerprintManager manager) {
        return manager.hasEnrolledFingerprints();
    }

    public static boolean e(FingerprintManager manager) {
        return manager.isHardwareDetected();
    }
}
