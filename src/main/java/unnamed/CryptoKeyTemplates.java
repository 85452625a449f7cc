package unnamed;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.util.SecretBytes;

/** The AES-CMAC key type's Tink objects: key creator, chunked-MAC and MAC constructors, legacy key manager. */
public abstract class CryptoKeyTemplates {

    /** A new key is random bytes of the parameters' key size. */
    public static final KeyCreator<AesCmacParameters> DEFAULT = (params, idRequirement) -> AesCmacKey.builder()
            .setParameters(params)
            .setAesKeyBytes(SecretBytes.randomBytes(params.getKeySizeBytes()))
            .setIdRequirement(idRequirement)
            .build();
    public static final PrimitiveConstructor<AesCmacKey, ChunkedMac> AEAD_FACTORY;
    public static final PrimitiveConstructor<AesCmacKey, Mac> MAC_FACTORY;
    public static final KeyManager<Mac> AES_CMAC_KEY_TYPE_URL;

    static {
        // Runs once at class load; the two constructors differ only in primitive class and function.
        PrimitiveConstructor<AesCmacKey, ChunkedMac> factory = PrimitiveConstructor.create(ChunkedAesCmacImpl::create,
                AesCmacKey.class, ChunkedMac.class);
        AEAD_FACTORY = factory;

        PrimitiveConstructor<AesCmacKey, Mac> macFactory = PrimitiveConstructor.create(PrfMac::create,
                AesCmacKey.class, Mac.class);
        MAC_FACTORY = macFactory;

        // The type URL must match the Tink AesCmacKey proto name exactly.
        AES_CMAC_KEY_TYPE_URL = LegacyKeyManagerImpl.create(
                "type.googleapis.com/google.crypto.tink.AesCmacKey",
                Mac.class, KeyData.KeyMaterialType.SYMMETRIC,
                com.google.crypto.tink.proto.AesCmacKey.parser()
        );
    }
}
