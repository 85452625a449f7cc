package unnamed;

/** Tink's primitive constructor: builds a signer, verifier or AEAD from a key. */
public interface PrimitiveFactory
        extends com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction<com.google.crypto.tink.Key, Object> {
}
