/*
 * Builds, once at class load, the Tink objects for the Ed25519 key types. There are two primitive
 * constructors that turn key objects into signers and verifiers, and two legacy key managers bound
 * to the proto type URLs. There is also a key deriver taken from the global registry and a creator
 * that makes new key pairs. All are static final, so the static block has run before any of them
 * can be read.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.PrivateKeyManager;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.subtle.Ed25519Sign;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;

/** The Ed25519 key types' Tink objects: primitive constructors, legacy key managers, key deriver and creator. */
public abstract class SignatureKeys {
    // Key managers
    public static final PrimitiveConstructor privateKeyParser;

    public static final PrimitiveConstructor publicKeyParser;

    // Key templates for the private and public key types
    public static final PrivateKeyManager<PublicKeySign> privateKeyTemplate;

    public static final KeyManager<PublicKeyVerify> publicKeyTemplate;

    public static final MutableKeyDerivationRegistry.InsecureKeyCreator<Ed25519Parameters> keyFormatRegistry;

    public static final KeyCreator<Ed25519Parameters> keyManagerRegistry;

    static {
        Class<Ed25519PrivateKey> privateKeyClass = Ed25519PrivateKey.class;
        Class<PublicKeySign> privatePrimitiveClass = PublicKeySign.class;
        ProviderAdapter privateAdapter = new ProviderAdapter(29);
        // Registers the private-key adapter as the function from Ed25519PrivateKey to
        // PublicKeySign. Tink matches the constructor to requests by these two classes.
        privateKeyParser = PrimitiveConstructor.create((PrimitiveConstructor.PrimitiveConstructionFunction) privateAdapter, privateKeyClass, privatePrimitiveClass);
        Class<Ed25519PublicKey> publicKeyClass = Ed25519PublicKey.class;
        Class<PublicKeyVerify> publicPrimitiveClass = PublicKeyVerify.class;
        PayloadTransformer publicTransformer = new PayloadTransformer(0);
        // Same binding for the public side: Ed25519PublicKey to PublicKeyVerify.
        publicKeyParser = PrimitiveConstructor.create((PrimitiveConstructor.PrimitiveConstructionFunction) publicTransformer, publicKeyClass, publicPrimitiveClass);
        // Legacy manager for the private key's type URL. It reads serialized keys with the proto
        // parser given.
        privateKeyTemplate = LegacyKeyManagerImpl.createPrivateKeyManager(
                "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
                PublicKeySign.class,
                com.google.crypto.tink.proto.Ed25519PrivateKey.parser());
        // The public-key manager is marked ASYMMETRIC_PUBLIC, so key data made through it carries
        // that material type.
        publicKeyTemplate = LegacyKeyManagerImpl.create(
                "type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
                PublicKeyVerify.class,
                KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC,
                com.google.crypto.tink.proto.Ed25519PublicKey.parser());
        // Tink's registered Ed25519 deriver (its own is not public).
        keyFormatRegistry = MutableKeyDerivationRegistry.globalInstance()::createKeyFromRandomness;
        // A new key pair; the public key carries the parameters' variant and the id.
        keyManagerRegistry = (params, idRequirement) -> {
            // Each call draws a fresh random key pair. Of the parameters, only the variant is
            // used.
            Ed25519Sign.KeyPair pair = Ed25519Sign.KeyPair.newKeyPair();
            // idRequirement is passed straight to the public key. Bytes.copyFrom takes a copy of
            // the raw public key bytes.
            Ed25519PublicKey publicKey = Ed25519PublicKey.create(params.getVariant(), Bytes.copyFrom(pair.getPublicKey()), idRequirement);
            // The private bytes are wrapped in SecretBytes, which needs the
            // InsecureSecretKeyAccess token to create.
            return Ed25519PrivateKey.create(publicKey, SecretBytes.copyFrom(pair.getPrivateKey(), InsecureSecretKeyAccess.get()));
        };
    }
}
