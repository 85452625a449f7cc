package dramerex;

/**
 * An immutable run of bytes (the integrity service's byte string): a holds the bytes, a(index)
 * reads one of them. ConfigFlagSource slices it into new sequences.
 */
public final class ag3 {
    public final byte[] a;

    public ag3(byte[] a) {
        this.a = a;
    }

    public byte a(int index) {
        return a[index];
    }
}
