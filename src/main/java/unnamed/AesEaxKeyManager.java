/*
 * Sets up, once at class load, the objects that let Tink use AES-EAX keys as Aead. The static
 * initializer fills all three final fields before any caller can read them, so their use needs no
 * call order.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.google.crypto.tink.util.SecretBytes;

/** The AES-EAX key type's Tink objects: primitive constructor, legacy key manager, key creator. */
public abstract class AesEaxKeyManager {

    public static final KeyManager<Aead> b;
    public static final PrimitiveConstructor<AesEaxKey, Aead> a;
    public static final KeyCreator<AesEaxParameters> c;

    static {
        // Each AesEaxKey given to this constructor becomes an Aead through AesEaxJce.create.
        a = PrimitiveConstructor.create(AesEaxJce::create, AesEaxKey.class, Aead.class);
        // KeyData under this type URL is parsed with the proto AesEaxKey parser and flagged as
        // symmetric key material.
        b = LegacyKeyManagerImpl.create("type.googleapis.com/google.crypto.tink.AesEaxKey",
                Aead.class, KeyData.KeyMaterialType.SYMMETRIC, com.google.crypto.tink.proto.AesEaxKey.parser());
        // A new key is random bytes of the parameters' key size.
        c = (params, idRequirement) -> AesEaxKey.builder()
                .setParameters(params)
                .setKeyBytes(SecretBytes.randomBytes(params.getKeySizeBytes()))
                .setIdRequirement(idRequirement)
                .build();
    }
}
