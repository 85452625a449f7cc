/*
 * Bridges the framework FingerprintManager and the androidx compat types. Callers pass the
 * manager, callback and result as plain Object values that each method casts, so a value of the
 * wrong type fails with ClassCastException. The two crypto converters move a Cipher, Signature or
 * Mac between the framework and compat CryptoObject, checking them in that order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public abstract class FingerprintHelper {
    public static FingerprintManager getFingerprintManager(Context context) {
        // Returns null on devices without the fingerprint feature, so callers must check for null
        // before handing the result to the other methods.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }

    public static boolean isHardwareDetected2(Object o) {
        return ((FingerprintManager) o).isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints2(Object o) {
        return ((FingerprintManager) o).hasEnrolledFingerprints();
    }

    /**
     * The manager, crypto object and callback are cast, so callback must be a
     * FingerprintManager.AuthenticationCallback.
     */
    public static void authenticate2(Object fingerprintManager, Object cryptoObject, CancellationSignal cancel, int flags, Object callback, Handler handler) {
        ((FingerprintManager) fingerprintManager).authenticate(
                (FingerprintManager.CryptoObject) cryptoObject, cancel, flags,
                (FingerprintManager.AuthenticationCallback) callback, handler);
    }

    public static FingerprintManagerCompat.CryptoObject wrapCryptoObject(Object o) {
        FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject) o;
        // A null input gives null, since casting null succeeds.
        if (cryptoObject == null) {
            return null;
        }
        if (cryptoObject.getCipher() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getCipher());
        } else if (cryptoObject.getSignature() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getMac());
        }
        // An object holding none of the three primitives also maps to null.
        return null;
    }

    public static FingerprintManager.CryptoObject unwrapCryptoObject(FingerprintManagerCompat.CryptoObject wrapped) {
        if (wrapped == null) {
            return null;
        }

        // All three are read up front, but the cipher still wins when several are set, matching
        // the order in wrapCryptoObject.
        Mac mac = wrapped.getMac();
        Signature signature = wrapped.getSignature();
        Cipher cipher = wrapped.getCipher();
        if (cipher != null) {
            return new FingerprintManager.CryptoObject(cipher);
        } else if (signature != null) {
            return new FingerprintManager.CryptoObject(signature);
        } else if (mac != null) {
            return new FingerprintManager.CryptoObject(mac);
        }
        return null;
    }

    public static FingerprintManager.CryptoObject getCryptoObject2(Object fingerprintResult) {
        return ((FingerprintManager.AuthenticationResult) fingerprintResult).getCryptoObject();
    }
}
