/*
 * Gives static access to Tink's legacy KMS AEAD primitive constructor, key manager and key
 * creator, each read once during class initialization from AeadKeyConstants.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.PrimitiveConstructor;

public abstract class KmsAeadRegistry {
    public static final PrimitiveConstructor<LegacyKmsAeadKey, Aead> kmsAeadKeyManager;
    public static final KeyManager<Aead> kmsAeadKeyTypeInfo;
    public static final KeyCreator<LegacyKmsAeadParameters> kmsAeadKeyTemplate;

    static {
        // A second copy of AeadKeyConstants' KMS AEAD objects: the same ones (one copy is built).
        kmsAeadKeyManager = AeadKeyConstants.keyTypeRegistry;
        // The names don't pair up: kmsAeadKeyTypeInfo takes AeadKeyConstants.kmsAeadKeyTemplate,
        // and kmsAeadKeyTemplate takes keyFactory. The declared types show what each field holds.
        kmsAeadKeyTypeInfo = AeadKeyConstants.kmsAeadKeyTemplate;
        kmsAeadKeyTemplate = AeadKeyConstants.keyFactory;
    }
}
