package unnamed;

import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/** Checks an RSA SSA PKCS1 public key entry (modulus size, public exponent) before it is used. */
public final class EntryValidator {
    private EntryValidator() {
    }

    public static void check(RsaSsaPkcs1PublicKey entry) {
        try {
            Validators.validateRsaModulusSize(entry.getModulus().bitLength());
            Validators.validateRsaPublicExponent(entry.getParameters().getPublicExponent());
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
