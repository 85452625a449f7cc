package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;

import javax.crypto.KeyGenerator;

/**
 * Builds the AndroidKeyStore key spec for the placeholder biometric crypto object: an AES key for
 * CBC with PKCS7 padding.
 */
public final class KeyStoreHelper {

    private KeyStoreHelper() {
    }

    public static KeyGenParameterSpec.Builder newSpecBuilder(String alias, int purposes) {
        return new KeyGenParameterSpec.Builder(alias, purposes);
    }

    public static void applyBlockModes(KeyGenParameterSpec.Builder builder) {
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
    }

    public static void applyPaddings(KeyGenParameterSpec.Builder builder) {
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }

    public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder builder) {
        return builder.build();
    }

    public static void initGenerator(KeyGenerator generator, KeyGenParameterSpec spec)
            throws InvalidAlgorithmParameterException {
        generator.init(spec);
    }
}
