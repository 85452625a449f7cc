package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import io.grpc.Attributes;
import io.grpc.Status;
import io.grpc.StatusException;
import okio.BufferedSource;
import okio.Okio;

/**
 * Stand-in for grpc-okhttp's client transport (grpc-okhttp is not served): the settings its start
 * runnable (CapturingRunnable kind 20) connects with, the attributes it publishes, and the
 * status it was shut down with.
 */
public final class TransportImpl {
    public final Object lock = new Object();
    public final InetSocketAddress address;
    public final String authority;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public SSLSocketFactory sslSocketFactory;
    public ProxyConfig proxy;
    public Object connectionSpec;
    public Attributes attributes = Attributes.EMPTY;
    public DispatchRunnable3 frameHandler;
    public Status shutdownStatus;
    public Http2ErrorCode shutdownCode;

    public TransportImpl(InetSocketAddress address, String authority) {
        this.address = address;
        this.authority = authority;
    }

    /** The port TLS is checked for: the authority's own port, else the address's. */
    public int targetPort() {
        java.net.URI uri = io.grpc.internal.GrpcUtil.authorityToUri(authority);
        return uri.getPort() != -1 ? uri.getPort() : address.getPort();
    }

    public void shutdownWithError(int lastStreamId, Http2ErrorCode code, Status status) {
        synchronized (lock) {
            if (shutdownStatus == null) {
                shutdownStatus = status;
                shutdownCode = code;
            }
        }
    }

    public void onException(Throwable error) {
        shutdownWithError(0, Http2ErrorCode.INTERNAL_ERROR, Status.UNAVAILABLE.withCause(error));
    }

    /** Opens a tunnel to target through an HTTP proxy (a CONNECT request); a non-2xx answer fails. */
    public static Socket createProxySocket(TransportImpl transport, InetSocketAddress target, InetSocketAddress proxy,
            String username, String password) throws StatusException {
        Socket socket = null;
        try {
            socket = proxy.getAddress() != null
                    ? transport.socketFactory.createSocket(proxy.getAddress(), proxy.getPort())
                    : transport.socketFactory.createSocket(proxy.getHostString(), proxy.getPort());
            socket.setTcpNoDelay(true);
            String hostPort = target.getHostString() + ":" + target.getPort();
            StringBuilder request = new StringBuilder("CONNECT ").append(hostPort).append(" HTTP/1.1\r\nHost: ")
                    .append(hostPort).append("\r\n");
            if (username != null && password != null) {
                request.append("Proxy-Authorization: ").append(okhttp3.Credentials.basic(username, password)).append("\r\n");
            }
            OutputStream out = socket.getOutputStream();
            out.write(request.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedSource in = Okio.buffer(Okio.source(socket));
            String statusLine = in.readUtf8LineStrict();
            while (!in.readUtf8LineStrict().isEmpty()) {
                // The proxy's headers are not needed.
            }
            String[] parts = statusLine.split(" ");
            if (parts.length < 2 || !parts[1].startsWith("2")) {
                socket.close();
                throw new StatusException(Status.UNAVAILABLE.withDescription("Proxy refused the tunnel: " + statusLine));
            }
            return socket;
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            throw new StatusException(Status.UNAVAILABLE.withDescription("Could not connect through the proxy").withCause(e));
        }
    }
}
