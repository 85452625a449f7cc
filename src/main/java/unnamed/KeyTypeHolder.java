package unnamed;

/**
 * Which primitive a key resolves to (DispatchAdapter.resolve): 0 AEAD, 1 deterministic AEAD,
 * 2 MAC, 3 signing; any other kind verifying.
 */
public final class KeyTypeHolder {
    public final int kind;

    public KeyTypeHolder(int kind) {
        this.kind = kind;
    }
}
