package unnamed;

import java.net.Socket;

/**
 * The outgoing side of a transport: it starts writing once the socket is connected.
 */
public interface OutboundSink {
    void connect(Object sink, Socket socket);
}
