package unnamed;

/**
 * Which primitive a key resolves to: 0 AEAD, 1 MAC, 2 parameters, 3 hash key; any other kind
 * the digest parameters.
 */
public final class KeyTypeHolder {
    public final int kind;

    public KeyTypeHolder(int kind) {
        this.kind = kind;
    }
}
