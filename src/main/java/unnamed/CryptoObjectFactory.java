package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Wraps one crypto primitive in the framework's BiometricPrompt.CryptoObject.
 */
public final class CryptoObjectFactory {

    private CryptoObjectFactory() {
    }

    public static BiometricPrompt.CryptoObject fromCipher(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static BiometricPrompt.CryptoObject fromSignature(Signature signature) {
        return new BiometricPrompt.CryptoObject(signature);
    }

    public static BiometricPrompt.CryptoObject fromMac(Mac mac) {
        return new BiometricPrompt.CryptoObject(mac);
    }

    public static BiometricPrompt.CryptoObject fromIdentityCredential(android.security.identity.IdentityCredential credential) {
        return new BiometricPrompt.CryptoObject(credential);
    }
}
