/*
 * Static holder for Ed25519 signature objects. The static initializer copies six static fields of
 * SignatureKeys, so the first use of this class also initializes SignatureKeys. Every field is
 * final, so its reference cannot change afterwards.
 */
package unnamed;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.PrivateKeyManager;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.Ed25519Parameters;

/** A second copy of SignatureKeys' Ed25519 objects: the same ones (one copy is built). */
public abstract class TinkKeyRegistry {
    public static final PrimitiveConstructor ed25519PrivateKeyManager;
    public static final PrivateKeyManager<PublicKeySign> ed25519PrivateKeyParams;
    public static final PrimitiveConstructor ed25519PublicKeyManager;
    public static final KeyManager<PublicKeyVerify> ed25519PublicKeyParams;
    public static final KeyCreator<Ed25519Parameters> keyFormat;
    public static final MutableKeyDerivationRegistry.InsecureKeyCreator<Ed25519Parameters> primitiveSet;

    static {
        // Go by the types, not the names: the two PrimitiveConstructor fields hold SignatureKeys'
        // parsers, the PrivateKeyManager and KeyManager fields hold its templates, primitiveSet
        // holds its keyFormatRegistry and keyFormat holds its keyManagerRegistry.
        ed25519PrivateKeyManager = SignatureKeys.privateKeyParser;
        ed25519PublicKeyManager = SignatureKeys.publicKeyParser;
        ed25519PrivateKeyParams = SignatureKeys.privateKeyTemplate;
        ed25519PublicKeyParams = SignatureKeys.publicKeyTemplate;
        primitiveSet = SignatureKeys.keyFormatRegistry;
        keyFormat = SignatureKeys.keyManagerRegistry;
    }
}
