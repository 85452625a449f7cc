package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Stand-in for grpc-okhttp's TLS upgrade of a connected socket (grpc-okhttp is not served). */
public final class SslSupport {
    /** Layers TLS for host over socket and completes the handshake; the spec is not applied here. */
    public static SSLSocket upgrade(SSLSocketFactory factory, Socket socket, String host, int port, Object spec) throws IOException {
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
        sslSocket.startHandshake();
        return sslSocket;
    }
}
