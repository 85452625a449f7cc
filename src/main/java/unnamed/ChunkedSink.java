/*
 * Writes a body to the stream's sink using HTTP/1.1 chunked transfer encoding. Each write becomes
 * one framed chunk, and close writes the terminating zero-length chunk. close also detaches the
 * timeout wrapper from the sink's timeout. After close, write2 reports an error, while flush and
 * further close calls do nothing.
 */
package unnamed;

public final class ChunkedSink implements ByteSink {
    public final BannerLoadState stream;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(BannerLoadState http1ExchangeCodec) {
        this.stream = http1ExchangeCodec;
        this.timeout = new ForwardingTimeout(((BufferedSink) http1ExchangeCodec.sink).timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write2(Buffer2 source, long j) {
        BufferedSink bufferedSink = ((BufferedSink) this.stream.sink);
        if (!this.closed) {
            // An empty write is skipped, because a chunk of size zero on the wire is the
            // end-of-body marker.
            if (j == 0) {
                return;
            }
            // Chunk header: writing 300 bytes emits "12c", then CRLF, then the data, then CRLF.
            bufferedSink.writeHexLong(j);
            bufferedSink.writeUtf8("\r\n");
            bufferedSink.write(source, j);
            bufferedSink.writeUtf8("\r\n");
            return;
        }
        ErrorReporter.reportClosed("closed");
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }

        ((BufferedSink) this.stream.sink).flush();
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // The flag is set before writing the terminator, so a repeated close returns early instead
        // of writing it twice.
        this.closed = true;
        ((BufferedSink) this.stream.sink).writeUtf8("0\r\n\r\n");

        Timeout delegate = this.timeout.delegate;
        // The wrapper points at Timeout.NONE from here on, so later timeout changes through this
        // sink cannot affect the shared sink's timeout.
        this.timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();

        this.stream.loadState = 3;
    }
}
