package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;

/** The XChaCha20-Poly1305 key type's Tink objects: primitive constructor, legacy key manager, key deriver and creator. */
public abstract class TinkRegistrations {
  /**
   * Built when the class initialises, before the static block below runs.
   */
  public static final PrimitiveConstructor<XChaCha20Poly1305Key, Aead> xChaChaKeyManager =
      PrimitiveConstructor.create(
          XChaCha20Poly1305::create,
          XChaCha20Poly1305Key.class,
          Aead.class);

  public static final KeyManager<Aead> xChaChaKeyTemplate;

  public static final MutableKeyDerivationRegistry.InsecureKeyCreator<XChaCha20Poly1305Parameters> keySerializer;

  public static final KeyCreator<XChaCha20Poly1305Parameters> primitiveWrapper;

  static {
    // Keys of this type are SYMMETRIC key material. The type URL must stay exactly as written to
    // match XChaCha20-Poly1305 keys.
    xChaChaKeyTemplate =
        LegacyKeyManagerImpl.create(
            "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
            Aead.class,
            KeyData.KeyMaterialType.SYMMETRIC,
            com.google.crypto.tink.proto.XChaCha20Poly1305Key.parser());

    // Tink's registered deriver (its own is not public); a new key is 32 random bytes.
    keySerializer = MutableKeyDerivationRegistry.globalInstance()::createKeyFromRandomness;
    primitiveWrapper = (params, idRequirement) ->
        XChaCha20Poly1305Key.create(params.getVariant(), SecretBytes.randomBytes(32), idRequirement);
  }
}
