/*
 * Connects Bouncy Castle JSSE sockets to the SocketProvider contract for ALPN: availability comes
 * from a shared flag, the chosen protocol is read from a BCSSLSocket, and a protocol list is
 * written into its parameters only when isSocketSupported accepts the socket.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

/** {@link SocketProvider} to use when Bouncy Castle JSSE is the TLS provider. */
public final class BcAlpnNegotiator implements SocketProvider {
  public static final BcAlpnNegotiatorCompanion companion = new BcAlpnNegotiatorCompanion();

  @Override
  public boolean isAlpnSupported() {
    return AlpnSupport.enabled;
  }

  @Override
  public boolean isSocketSupported(SSLSocket socket) {
    return false;
  }

  @Override
  public String getApplicationProtocol2(SSLSocket socket) {
    String appProtocol = ((BCSSLSocket) socket).getApplicationProtocol();
    // Null and empty protocol strings both come back as null, so callers check only one case.
    return appProtocol == null || appProtocol.equals("") ? null : appProtocol;
  }

  @Override
  public void setApplicationProtocols(
      SSLSocket socket, String hostname, List applicationProtocols) {
    if (isSocketSupported(socket)) {
      BCSSLSocket bcSocket = (BCSSLSocket) socket;
      BCSSLParameters params = bcSocket.getParameters();
      TlsPlatform platform = TlsPlatform.instance;
      params.setApplicationProtocols(
          (String[]) ListUtils.toSet(applicationProtocols).toArray(new String[0]));
      bcSocket.setParameters(params);
    }
  }
}
