package unnamed;

/**
 * How a key's ciphertexts are prefixed: with the key id (TINK, CRUNCHY) or not at all.
 */
public enum AeadVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
