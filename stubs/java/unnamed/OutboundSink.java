package unnamed;

import java.net.Socket;

import okio.Sink;

/**
 * Stand-in for grpc-okhttp's outbound sink of a transport (grpc-okhttp is not served): it keeps
 * the socket's sink once the socket is connected.
 */
public final class OutboundSink {
    public Sink sink;
    public Socket socket;

    public void connect(Sink sink, Socket socket) {
        this.sink = sink;
        this.socket = socket;
    }
}
