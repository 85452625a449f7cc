/*
 * Reads a response body whose length is known in advance, counting bytesRemaining down with each
 * read so it never reads past that length. When the count reaches zero, either at construction or
 * after a read, finishBody runs. A stream that ends early marks the connection against reuse and
 * fails with ProtocolException. close tries IoUtils.discard on whatever is left and, if that does
 * not succeed, blocks reuse before finishing.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends ResponseBodySource {
    public long bytesRemaining;
    public final StreamCodec source;

    public FixedLengthSource(StreamCodec codec, long length) {
        super(codec);
        this.source = codec;
        this.bytesRemaining = length;
        // A zero-length body is finished here, so no read is needed to reach its end.
        if (length == 0) {
            finishBody();
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            if (byteCount >= 0) {
                if (closed) {
                    ErrorReporter.illegalState("closed");
                    return 0L;
                }
                long remaining = this.bytesRemaining;
                if (remaining == 0) {
                    return -1L;
                }
                // The request is capped at what remains: with 10 bytes left and byteCount 8192,
                // the parent is asked for only 10.
                long read = super.read(sink, Math.min(remaining, byteCount));
                // A -1 while bytesRemaining is still above zero means fewer bytes arrived than
                // declared; finishBody runs before the throw.
                if (read == -1) {
                    StreamConnection connection = (StreamConnection) this.source.connection;
                    connection.preventReuse();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    finishBody();
                    throw protocolException;
                }
                long left = this.bytesRemaining - read;
                this.bytesRemaining = left;
                if (left == 0) {
                    finishBody();
                }
                return read;
            }
            ErrorReporter.illegalArgument("byteCount < 0: " + byteCount);
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (this.bytesRemaining != 0) {
            // Touches IoUtils before discarding the rest of the body
            byte[] emptyBytes = IoUtils.EMPTY_BYTES;
            boolean discarded = false;
            try {
                // An IOException while discarding counts as a failed discard; any other exception
                // propagates.
                discarded = IoUtils.discard(this, 100);
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!discarded) {
                StreamConnection connection = (StreamConnection) this.source.connection;
                connection.preventReuse();
                finishBody();
            }
        }
        // closed is set whether or not the rest of the body was discarded.
        this.closed = true;
    }

    /** Rethrows checked exceptions that the overridden signature does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
