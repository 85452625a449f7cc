package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * An HTTP CONNECT proxy for a transport: the proxy's address, the target to reach through it and
 * the credentials, if any.
 */
public final class ProxyConfig {
    public final SocketAddress proxyAddress;
    public final InetSocketAddress targetAddress;
    public final String username;
    public final String password;

    public ProxyConfig(SocketAddress proxyAddress, InetSocketAddress targetAddress, String username, String password) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
        this.username = username;
        this.password = password;
    }
}
