package unnamed;

/**
 * A primitive wrapper as the primitive registry keys it (ObjectRegistry.register): kind names the
 * primitive it wraps, 0 the XChaCha20-Poly1305 AEAD, 1 the deterministic cipher, 2 the MAC, 3 the
 * signer and any other kind the verifier. Two specs of one kind are equal.
 */
public final class WrapperSpec {
    public final int kind;

    public WrapperSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WrapperSpec && ((WrapperSpec) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}
