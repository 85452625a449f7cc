package unnamed;

import java.security.cert.Certificate;
import java.util.List;

/**
 * The outcome of a TLS handshake. The peer certificates are read through the supplier only when
 * first asked for.
 */
public final class SessionHandshake {
    public final TlsProtocol tlsVersion;
    public final CipherSuiteInfo cipherSuite;
    public final List<Certificate> localCertificates;
    public final IndexedSupplier peerCertificatesSupplier;
    public List<Certificate> peerCertificates;

    public SessionHandshake(TlsProtocol tlsVersion, CipherSuiteInfo cipherSuite, List<Certificate> localCertificates,
                            IndexedSupplier peerCertificatesSupplier) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.localCertificates = localCertificates;
        this.peerCertificatesSupplier = peerCertificatesSupplier;
    }

    public final synchronized List<Certificate> peerCertificates() {
        if (peerCertificates == null) {
            peerCertificates = (List<Certificate>) peerCertificatesSupplier.get();
        }
        return peerCertificates;
    }

    @Override
    public final String toString() {
        return "Handshake{tlsVersion=" + tlsVersion + " cipherSuite=" + cipherSuite + " peerCertificates="
                + peerCertificates().size() + " localCertificates=" + localCertificates.size() + '}';
    }
}
