package unnamed;

/**
 * A TLS protocol version by its Java name, such as "TLSv1.2".
 */
public final class TlsProtocol {
    public final String javaName;

    public TlsProtocol(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TlsProtocol && ((TlsProtocol) other).javaName.equals(javaName);
    }

    @Override
    public final int hashCode() {
        return javaName.hashCode();
    }

    @Override
    public final String toString() {
        return javaName;
    }
}
