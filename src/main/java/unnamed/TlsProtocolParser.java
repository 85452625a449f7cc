package unnamed;

/**
 * The TLS protocol versions a session can report, by their Java names.
 */
public final class TlsProtocolParser {
    private TlsProtocolParser() {
    }

    /** Throws IllegalArgumentException for a name that is not a TLS or SSL version. */
    public static TlsProtocol forJavaName(String javaName) {
        switch (javaName) {
            case "TLSv1.3":
            case "TLSv1.2":
            case "TLSv1.1":
            case "TLSv1":
            case "SSLv3":
                return new TlsProtocol(javaName);
            default:
                throw new IllegalArgumentException("Unexpected TLS version: " + javaName);
        }
    }
}
