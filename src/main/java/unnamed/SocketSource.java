package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Reads a connected socket's incoming bytes; closing it closes the socket.
 */
public final class SocketSource {
    public final Socket socket;
    public final InputStream input;

    public SocketSource(Socket socket) throws IOException {
        this.socket = socket;
        this.input = socket.getInputStream();
    }

    /** Reads up to length bytes; -1 at the end of the stream. */
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.input.read(buffer, offset, length);
    }

    public final void close() throws IOException {
        this.socket.close();
    }
}
