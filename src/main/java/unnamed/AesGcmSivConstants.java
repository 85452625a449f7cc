/*
 * Builds four static Tink objects for AES-GCM-SIV keys once, when the class loads: a constructor
 * that turns a key into an Aead, a creator of fresh random keys, a creator that derives keys
 * through Tink's global derivation registry, and a legacy key manager for the protobuf key type.
 * Nothing here registers them; callers read the public fields.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.util.SecretBytes;

public abstract class AesGcmSivConstants {

  /**
   * Maps an AesGcmSivKey to an Aead by passing it to AesGcmSiv.create.
   */
  public static final PrimitiveConstructor<AesGcmSivKey, Aead> keyManagerRegistration;

  public static final KeyCreator<AesGcmSivParameters> aesGcmKeyTemplateCache;

  public static final MutableKeyDerivationRegistry.InsecureKeyCreator<AesGcmSivParameters> keyCache;

  /**
   * Handles keys of this type URL by parsing their serialized protobuf form, with the key material
   * marked symmetric.
   */
  public static final KeyManager<Aead> aesGcmSivKeyType;

  static {
    keyManagerRegistration =
        PrimitiveConstructor.create(
            AesGcmSiv::create, AesGcmSivKey.class, Aead.class);

    // A new key is random bytes of the parameters' key size.
    aesGcmKeyTemplateCache = (params, idRequirement) -> AesGcmSivKey.builder()
        .setParameters(params)
        .setKeyBytes(SecretBytes.randomBytes(params.getKeySizeBytes()))
        .setIdRequirement(idRequirement)
        .build();

    // Tink's registered deriver (its own is not public).
    keyCache = MutableKeyDerivationRegistry.globalInstance()::createKeyFromRandomness;

    aesGcmSivKeyType =
        LegacyKeyManagerImpl.create(
            "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
            Aead.class,
            KeyData.KeyMaterialType.SYMMETRIC,
            com.google.crypto.tink.proto.AesGcmSivKey.parser());
  }
}
