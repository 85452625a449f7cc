package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/** Stand-in for grpc-okhttp's proxy settings of a transport (grpc-okhttp is not served). */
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
