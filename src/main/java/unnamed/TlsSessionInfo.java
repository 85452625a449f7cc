package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import java.security.cert.Certificate;

/**
 * What a transport keeps of its TLS session: the cipher suite and the peer's certificates.
 */
public final class TlsSessionInfo {
    public final String cipherSuite;
    public final Certificate[] peerCertificates;

    public TlsSessionInfo(SSLSession session) {
        this.cipherSuite = session.getCipherSuite();
        Certificate[] certificates;
        try {
            certificates = session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            certificates = new Certificate[0];
        }
        this.peerCertificates = certificates;
    }
}
