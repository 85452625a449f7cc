package unnamed;

/**
 * How a key's output is prefixed, in the order of the key format's enum: TINK adds a key id
 * prefix, LEGACY and CRUNCHY the legacy one, RAW none.
 */
public enum OutputPrefixType3 {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY,
    UNRECOGNIZED;

    public final String getPrefixName() {
        return name();
    }

    public final String label() {
        return name();
    }
}
