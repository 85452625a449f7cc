package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Makes the ALPN adapter for the sockets it recognises; LazySocketDelegate asks it per socket and
 * keeps the first adapter. Implementers test the socket (isConscrypt) and build the adapter
 * (openSslAdapter); matchesSocket and create are those two under the names the delegate calls.
 */
public interface SocketAdapterFactory {
    boolean isConscrypt(SSLSocket socket);

    AlpnTransport openSslAdapter(SSLSocket socket) throws NoSuchMethodException;

    default boolean matchesSocket(SSLSocket socket) {
        return isConscrypt(socket);
    }

    default AlpnTransport create(SSLSocket socket) throws NoSuchMethodException {
        return openSslAdapter(socket);
    }
}
