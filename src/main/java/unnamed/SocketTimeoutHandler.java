/*
 * Holds a socket to close when j runs, and logs instead of throwing when the close fails.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutHandler extends os {

	public final Socket socket;

	public SocketTimeoutHandler(Socket socket) {
		this.socket = socket;
	}

	public final IOException wrapTimeout(IOException e) {
		// The message is always "timeout"; the given exception, when present, becomes the cause.
		SocketTimeoutException err = new SocketTimeoutException("timeout");
		if (e != null) {
			err.initCause(e);
		}
		return err;
	}

	@Override
	public final void j() {
		try {
			socket.close();
		} catch (Exception e) {
			nb4.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
		} catch (AssertionError e) {
			// An AssertionError is logged only when j11.q accepts it; otherwise it is thrown
			// again.
			if (j11.q(e)) {
				nb4.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
			} else {
				throw e;
			}
		}
	}

}
