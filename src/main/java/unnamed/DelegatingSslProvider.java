/*
 * Wraps a factory-built socket provider that is created on first use, and only once the factory
 * accepts a socket; until then protocol queries return null and configuration does nothing.
 * Creation is synchronized, and later sockets reuse the cached delegate without being rechecked
 * against the factory.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * A {@link SocketProvider} that delegates to a {@link SocketProvider} created lazily by a
 * {@link SocketProviderFactory} once that factory claims to match the given {@link
 * javax.net.ssl.SSLSocket}.
 */
public final class DelegatingSslProvider implements SocketProvider {

  public final SocketProviderFactory providerFactory;

  public SocketProvider delegate;

  public DelegatingSslProvider(SocketProviderFactory providerFactory) {
    this.providerFactory = providerFactory;
  }

  @Override
  public boolean isSupported() {
    // Reports support unconditionally; whether a given socket is handled is decided by
    // matchesSocket.
    return true;
  }

  @Override
  public boolean matchesSocket(SSLSocket sslSocket) {
    return providerFactory.matchesSocket(sslSocket);
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket)
      throws NoSuchMethodException {
    SocketProvider socketProvider = getDelegate(sslSocket);
    return socketProvider != null ? socketProvider.getSelectedProtocol(sslSocket) : null;
  }

  @Override
  public void configureProtocols(SSLSocket sslSocket, String protocol, List protocols)
      throws IOException, NoSuchMethodException {
      // Throws NullPointerException for a null protocol list before any delegate lookup, even when
      // no delegate exists.
      protocols.getClass();

    SocketProvider socketProvider = getDelegate(sslSocket);
    if (socketProvider != null) {
      socketProvider.configureProtocols(sslSocket, protocol, protocols);
    }
  }

  public synchronized SocketProvider getDelegate(SSLSocket sslSocket)
      throws NoSuchMethodException {
    if (delegate == null && providerFactory.matchesSocket(sslSocket)) {
      delegate = providerFactory.create(sslSocket);
    }

    return delegate;
  }

}
