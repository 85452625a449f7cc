/*
 * Accepts only Conscrypt-owned SSL sockets, and only while ConscryptPlatform.isSupported is set,
 * creating a new ConscryptPlatform2 for each.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SocketProviderFactory {
    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SocketProvider newProvider(SSLSocket sslSocket) {
        return new ConscryptPlatform2();
    }
}
