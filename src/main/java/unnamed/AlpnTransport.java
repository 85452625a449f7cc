/*
 * Abstracts ALPN negotiation on an SSLSocket: checking availability and per-socket support,
 * setting the protocol list offered for a host, and reading back the protocol that was chosen.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface AlpnTransport {
    boolean isAvailable();

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported(SSLSocket sslSocket);

    void configureProtocols(SSLSocket sslSocket, String hostName, List protocolList) throws IOException, NoSuchMethodException;
}
