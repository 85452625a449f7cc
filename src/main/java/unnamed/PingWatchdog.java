/*
 * On timeout, reports error 9 on its session and starts a new ping on the session's connection
 * unless one is still unanswered; checkTimeout turns expiry into a SocketTimeoutException.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingWatchdog extends WatchdogBase {
    public final fw2 session;

    public PingWatchdog(fw2 stream) {
        this.session = stream;
    }

    @Override // unnamed.WatchdogBase
    public final void onTimeout() {
        this.session.sendError(9);
        StreamConnection connection = this.session.connection;
        synchronized (connection) {
            long j = connection.pongCount;
            long j2 = connection.pingCount;
            // A ping is still awaiting its pong
            if (j < j2) {
                return;
            }
            // The ping counter and next-ping time change under the connection lock; the ping
            // itself is scheduled after the lock is released, with no delay.
            connection.pingCount = j2 + 1;
            connection.nextPingNanos = System.nanoTime() + 1000000000;
        }
        connection.scheduler.schedule(new PingRunnable(0, connection, ConcatHelpers.appendTwo(new StringBuilder(), connection.name, " ping")), 0L);
    }

    public final void checkTimeout() throws SocketTimeoutException {
        if (isExpired()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
