/*
 * Wraps a stream codec source and runs the end-of-stream handler once, either when a read first
 * returns -1 or when the source is closed before that. Reads with a negative byte count or after
 * close are reported and return 0.
 */
package unnamed;

public final class EofDetectingSource extends ForwardingSource {
    public boolean exhausted;

    public EofDetectingSource(StreamCodec codec) {
        super(codec);
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        if (byteCount < 0) {
            ErrorReporter.reportNegative(ConcatHelpers.concatLong(byteCount, "byteCount < 0: "));
            return 0L;
        } else if (!this.closed) {
            // Once exhausted, later reads return -1 without reaching the wrapped source.
            if (this.exhausted) {
                return -1;
            }
            long read = super.read(sink, byteCount);
            if (read != -1) {
                return read;
            }
            // Set before the handler runs, so that close() does not call it a second time.
            this.exhausted = true;
            handleEndOfStream();
            return -1;
        } else {
            ErrorReporter.reportClosed("closed");
            return 0L;
        }
    }

    @Override
    public final void close() {
        if (!this.closed) {
            if (!this.exhausted) {
                handleEndOfStream();
            }
            this.closed = true;
        }
    }
}
