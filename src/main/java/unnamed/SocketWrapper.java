package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/**
 * The watchdog timeout of a socket's sink (ImageUtils.createOutputStreamPair): when a write runs
 * out of time the socket is closed, which ends the blocked write; a failed close is only logged.
 */
public final class SocketWrapper extends WatchdogTimeout {
    public final Socket socket;

    public SocketWrapper(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            OkioLogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e) {
            // Android throws this from close() when getsockname fails; other assertions are real.
            if (!ImageUtils.isGetsocknameFailure(e)) {
                throw e;
            }
            OkioLogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        }
    }
}
