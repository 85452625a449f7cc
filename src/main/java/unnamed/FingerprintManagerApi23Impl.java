package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/** Fingerprint manager lookups for Dispatcher.canAuthenticateFingerprint. */
public final class FingerprintManagerApi23Impl {
    public static FingerprintManager getFingerprintManagerOrNull(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
        return manager.hasEnrolledFingerprints();
    }

    public static boolean isHardwareDetected(FingerprintManager manager) {
        return manager.isHardwareDetected();
    }
}
