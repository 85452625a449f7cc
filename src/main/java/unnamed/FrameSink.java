/*
 * Buffers outgoing bytes for one HTTP/2 stream and writes them as data frames that fit the
 * stream's write window. write2 appends to the buffer and sends while 16384 or more bytes are
 * held. flush drains the buffer, flushing the writer after each frame. close drains the buffer
 * with the final flag on the last frame, or sends an empty final frame, then marks the sink
 * closed, flushes and cleans up the stream. Window accounting and the closed flag are changed only
 * under the stream's monitor.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class FrameSink implements ByteSink {
    public boolean closed;
    /**
     * When true, emitFrame sends without waiting for window space.
     */
    public final boolean finished;
    public final Http2Stream stream;
    public final Buffer2 buffer = new Buffer2();

    public FrameSink(Http2Stream stream, boolean finished) {
        this.stream = stream;
        this.finished = finished;
    }

    @Override
    public final void write2(Buffer2 buffer2, long j) {
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        this.buffer.write2(buffer2, j);
        // Full 16384-byte chunks go out at once, and a smaller tail stays buffered until flush or
        // close.
        while (this.buffer.size >= 16384) {
            emitFrame(false);
        }
    }

    // Waits for room in the write window, then sends as much buffered data as fits.
    public final void emitFrame(boolean z) {
        try {
            Http2Stream http2Stream = this.stream;
            long min;
            boolean z2;
            synchronized (http2Stream) {
                http2Stream.timeout.enter();
                try {
                    // Waits on the stream monitor while the window is used up. The loop ends early
                    // when the sink is finished or closed or the stream has an error code, and the
                    // stream timeout applies only during this wait. An interrupt restores the
                    // thread's flag and surfaces as InterruptedIOException.
                    while (http2Stream.writeWindowUsed >= http2Stream.writeWindow && !this.finished && !this.closed) {
                        int errorCode;
                        synchronized (http2Stream) {
                            errorCode = http2Stream.errorCode;
                        }
                        if (errorCode != 0) {
                            break;
                        }
                        try {
                            http2Stream.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    http2Stream.timeout.exit();
                }
                http2Stream.checkOutputOpen();
                // Sends what fits. For example, a window of 65535 with 60000 used and 10000
                // buffered sends 5535. The window is reserved before the lock is released, and the
                // final flag is set only when this frame empties the buffer.
                min = Math.min(http2Stream.writeWindow - http2Stream.writeWindowUsed, this.buffer.size);
                http2Stream.writeWindowUsed += min;
                z2 = z && min == this.buffer.size;
            }
            this.stream.timeout.enter();
            try {
                Http2Stream http2Stream2 = this.stream;
                // The write happens outside the stream lock, under the stream timeout.
                http2Stream2.writer.data(http2Stream2.id, z2, this.buffer, min);
            } finally {
                this.stream.timeout.exit();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException are rethrown unchanged, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        Http2Stream http2Stream = this.stream;
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        boolean z;
        synchronized (http2Stream) {
            // A second close returns here without writing anything.
            if (this.closed) {
                return;
            }
            synchronized (http2Stream) {
                z = http2Stream.errorCode == 0;
            }
        }
        Http2Stream http2Stream2 = this.stream;
        // Unless options.enabled is set, the buffered data goes out with the final flag on the
        // frame that empties it. An empty buffer on a stream with no error code gets an empty
        // final frame instead.
        if (!http2Stream2.options.enabled) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    emitFrame(true);
                }
            } else if (z) {
                http2Stream2.writer.data(http2Stream2.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.writer.flush();
        this.stream.cleanup();
    }

    @Override
    public final void flush() {
        Http2Stream http2Stream = this.stream;
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        synchronized (http2Stream) {
            http2Stream.checkOutputOpen();
        }
        // Each pass sends at most what the window allows and flushes it before the next wait.
        while (this.buffer.size > 0) {
            emitFrame(false);
            this.stream.writer.flush();
        }
    }

    @Override
    public final Timeout timeout() {
        return this.stream.timeout;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
