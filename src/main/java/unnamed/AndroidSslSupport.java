/*
 * Negotiates ALPN through the platform's SSLParameters API, offered only when
 * AdEventListener.isDalvik() holds and the SDK level is at least 29. configureProtocols writes the
 * offered protocol names into the socket's parameters, which must happen before the handshake, and
 * getSelectedProtocol reads the negotiated name back once the handshake is done.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSslSupport implements AlpnTransport {

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // An empty string means no protocol was agreed and is mapped to null, while a null result
        // passes through unchanged.
        return (applicationProtocol == null || !applicationProtocol.equals("")) ? applicationProtocol : null;
    }

    @Override
    public final boolean isAvailable() {
        PlatformRegistry platform = PlatformRegistry.INSTANCE;
        return AdEventListener.isDalvik() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final boolean isSupported(SSLSocket socket) {
        return SSLSockets.isSupportedSocket(socket);
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String hostName, List protocols) throws IOException {
        // getClass() throws NullPointerException for a null protocol list before the socket is
        // touched.
        protocols.getClass();
        try {
            SocketSetup.prepare(socket);
            SSLParameters sslParameters = socket.getSSLParameters();
            PlatformRegistry platform = PlatformRegistry.INSTANCE;
            sslParameters.setApplicationProtocols((String[]) AdEventListener.protocolNames(protocols).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from preparing or configuring the socket is rethrown as
            // an IOException, so callers handle one checked failure type.
            throw new IOException("Android internal error", e);
        }
    }
}
