/*
 * Builds, once at class load, the Tink objects the KMS-backed AEAD key type needs. These are a
 * primitive constructor that turns a LegacyKmsAeadKey into an Aead, a legacy key manager for the
 * proto key type with remote key material, and a key creator from LegacyKmsAeadParameters. The
 * fields are final and set only in the static block, so every caller shares the same instances.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;

/** The KMS AEAD key type's Tink objects: primitive constructor, legacy key manager, key creator. */
public abstract class AeadKeyConstants {
    public static final PrimitiveConstructor<LegacyKmsAeadKey, Aead> keyTypeRegistry;
    public static final KeyManager<Aead> kmsAeadKeyTemplate;
    public static final KeyCreator<LegacyKmsAeadParameters> keyFactory;

    static {
        // The KMS client registered for the key's URI gives the AEAD; the key's prefix goes in front.
        PrimitiveConstructor.PrimitiveConstructionFunction<LegacyKmsAeadKey, Aead> kmsAead = key -> {
            // The KMS client is looked up each time a primitive is built, not at class load, so a
            // client registered later is still found.
            String keyUri = key.getParameters().keyUri();
            return LegacyFullAead.create(KmsClients.get(keyUri).getAead(keyUri), key.getOutputPrefix());
        };
        PrimitiveConstructor<LegacyKmsAeadKey, Aead> keyManagerRegistry = PrimitiveConstructor.create(kmsAead, LegacyKmsAeadKey.class, Aead.class);
        keyTypeRegistry = keyManagerRegistry;
        kmsAeadKeyTemplate = LegacyKeyManagerImpl.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", Aead.class,
                KeyData.KeyMaterialType.REMOTE, com.google.crypto.tink.proto.KmsAeadKey.parser());
        keyFactory = LegacyKmsAeadKey::create;
    }
}
