/*
 * Initializing this class reads four TinkRegistrations fields, which initializes TinkRegistrations
 * first if it has not yet run.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;

/** A second copy of TinkRegistrations' XChaCha20-Poly1305 objects: the same ones (one copy is built). */
public abstract class CryptoRegistry {
    /**
     * Each field's declared type tells what it holds: KEY_MANAGER is a PrimitiveConstructor from
     * key to Aead, KEY_TEMPLATE a KeyManager for Aead, SERIALIZER an insecure key creator and
     * KEY_SERIALIZER a KeyCreator.
     */
    public static final PrimitiveConstructor<XChaCha20Poly1305Key, Aead> KEY_MANAGER;
    public static final KeyManager<Aead> KEY_TEMPLATE;
    public static final MutableKeyDerivationRegistry.InsecureKeyCreator<XChaCha20Poly1305Parameters> SERIALIZER;
    public static final KeyCreator<XChaCha20Poly1305Parameters> KEY_SERIALIZER;

    static {
        KEY_MANAGER = TinkRegistrations.xChaChaKeyManager;
        KEY_TEMPLATE = TinkRegistrations.xChaChaKeyTemplate;
        SERIALIZER = TinkRegistrations.keySerializer;
        KEY_SERIALIZER = TinkRegistrations.primitiveWrapper;
    }
}
