/*
 * Converts between the platform FingerprintManager and the androidx compat CryptoObject, and
 * forwards authentication and capability queries to the platform manager. Most parameters are
 * typed as Object and cast to the framework class inside, so the caller must pass the matching
 * platform object. Both conversions check the crypto primitives in the same order, cipher, then
 * signature, then MAC, and give null when none is set.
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

public abstract class FingerprintCompat {

    /**
     * Returns null when the device lacks the fingerprint feature, so callers must null-check
     * before using the manager.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        } else {
            return null;
        }
    }

    /**
     * Rewraps the first non-null primitive it finds in a compat CryptoObject; null input, or a
     * CryptoObject holding none of the three, gives null.
     */
    public static FingerprintManagerCompat.CryptoObject wrapCryptoObject(Object cryptoObject) {
        if (cryptoObject == null) {
            return null;
        } else if (((FingerprintManager.CryptoObject) cryptoObject).getCipher() != null) {
            return new FingerprintManagerCompat.CryptoObject((((FingerprintManager.CryptoObject) cryptoObject).getCipher()));
        } else if (((FingerprintManager.CryptoObject) cryptoObject).getSignature() != null) {
            return new FingerprintManagerCompat.CryptoObject((((FingerprintManager.CryptoObject) cryptoObject).getSignature()));
        } else if (((FingerprintManager.CryptoObject) cryptoObject).getMac() != null) {
            return new FingerprintManagerCompat.CryptoObject((((FingerprintManager.CryptoObject) cryptoObject).getMac()));
        }
        return null;
    }

    /**
     * Passes the arguments straight to FingerprintManager.authenticate after casting each to its
     * framework type.
     */
    public static void authenticate2(Object fingerprintManager,
                                     Object cryptoObject,
                                     CancellationSignal cancellationSignal,
                                     int flags,
                                     Object authenticationCallback,
                                     Handler handler) {
        ((FingerprintManager) fingerprintManager).authenticate((FingerprintManager.CryptoObject) cryptoObject,
                cancellationSignal,
                flags,
                (FingerprintManager.AuthenticationCallback) authenticationCallback,
                handler);
    }

    /**
     * Despite its name, this reports whether any fingerprint is enrolled, not whether the hardware
     * exists.
     */
    public static boolean authenticate2_isFingerprintSupported(Object fingerprintManager) {
        return ((FingerprintManager) fingerprintManager).hasEnrolledFingerprints();
    }

    public static boolean isHardwareDetected2(Object fingerprintManager) {
        return ((FingerprintManager) fingerprintManager).isHardwareDetected();
    }

    /**
     * Pulls the CryptoObject out of a platform AuthenticationResult.
     */
    public static FingerprintManager.CryptoObject unwrapCryptoObject2(Object authenticationResult) {
        return ((FingerprintManager.AuthenticationResult) authenticationResult).getCryptoObject();
    }

    /**
     * Reads all three primitives, then builds a platform CryptoObject from the first one set in
     * the order cipher, signature, MAC; if none is set it returns null.
     */
    public static FingerprintManager.CryptoObject unwrapCryptoObject(FingerprintManagerCompat.CryptoObject wrapper) {
        if (wrapper == null) {
            return null;
        }
        Mac mac = wrapper.getMac();
        Signature signature = wrapper.getSignature();
        Cipher cipher = wrapper.getCipher();
        if (cipher != null) {
            return new FingerprintManager.CryptoObject(cipher);
        } else if (signature != null) {
            return new FingerprintManager.CryptoObject(signature);
        } else if (mac != null) {
            return new FingerprintManager.CryptoObject(mac);
        } else {
            return null;
        }
    }

}
