/*
 * SocketProvider that uses Conscrypt's static API to read and set the application protocols
 * negotiated on a TLS socket. Sockets Conscrypt does not own are skipped: no protocol is reported
 * and nothing is configured.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform2 implements SocketProvider {
    public static final ConscryptPlatform2Companion companion = new ConscryptPlatform2Companion();

    @Override
    public boolean isAvailable() {
        boolean avail = ConscryptPlatform.conscryptAvailable;

        return avail;
    }

    @Override
    public boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        if (isConscrypt(socket)) {
            // For Conscrypt sockets, session tickets are turned on, and the protocol list is
            // converted to names before being installed.
            Conscrypt.setUseSessionTickets(socket, true);

            PlatformBase platform = PlatformBase.instance;

            List<String> strings = ListUtils.toProtocolNames(protocols);
            Conscrypt.setApplicationProtocols(socket, (String[]) strings.toArray(new String[0]));
        }
    }
}
