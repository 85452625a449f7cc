package unnamed;

/**
 * A cryptographic primitive (a signer, verifier or AEAD) that a PrimitiveFactory makes from key
 * material.
 */
public interface CryptoPrimitive {
}
