package unnamed;

import java.net.Socket;

import okio.Sink;

/**
 * Stand-in for grpc-okhttp's outbound sink of a transport (grpc-okhttp is not served): no frame
 * is written through it here, so it keeps nothing of the connected socket.
 */
public final class OutboundSink {
    public void connect(Sink sink, Socket socket) {
    }
}
