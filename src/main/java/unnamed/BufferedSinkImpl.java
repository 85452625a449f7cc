/*
 * Buffers writes in a Buffer2 before handing them to a wrapped ByteSink. Every write method
 * appends to the buffer and then calls emitCompleteSegments, which passes downstream only the byte
 * count the buffer reports as complete segments. Whatever is left waits for more data, flush or
 * close. The closed flag is shared by all methods: once it is set, writes report through
 * ErrorReporter instead of touching the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedSinkImpl implements BufferedByteSink {

    public final Buffer2 buffer;

    public final ByteSink sink;

    /**
     * Set only by close. After that, every write and flush is refused, and a second close returns
     * at once.
     */
    public boolean closed;

    public BufferedSinkImpl(ByteSink sink) {
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 buffer() {
        return buffer;
    }

    @Override
    public final BufferedByteSink write(byte[] bytes) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.write(bytes, 0, bytes.length);

        return emitCompleteSegments();
    }

    /**
     * Copies the first byteCount bytes of source, always from offset 0, so the caller must keep
     * byteCount within source.length.
     */
    @Override
    public final BufferedByteSink writeRange(int byteCount, byte[] source) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.write(source, 0, byteCount);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeUtf8(String str) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeUtf8(str);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeByte(int i) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeByte(i);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeInt(int i) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeInt(i);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeShort(int i) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeShort(i);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeDecimalLong(long v) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeDecimalLong(v);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeHexadecimalLong(long v) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        buffer.writeHexadecimalLong(v);

        return emitCompleteSegments();
    }

    @Override
    public final BufferedByteSink writeAll(ByteString source) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        // The ByteString writes all size() bytes of its contents into the buffer rather than
        // straight to the sink.
        source.write(buffer, source.size());

        return emitCompleteSegments();
    }

    public final BufferedByteSink emitCompleteSegments() {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return null;
        }
        // Only what completeSegmentByteCount reports is written. When it is 0 the sink is not
        // called at all, so small writes stay buffered.
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0L) {
            sink.write2(buffer, byteCount);
        }

        // Returns this so writes can be chained; the null returns above happen only when the sink
        // is closed.
        return this;
    }

    @Override
    public final int write(ByteBuffer source) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return 0;
        }

        // The count returned is the one Buffer2 reports for the ByteBuffer, taken before any bytes
        // are emitted.
        int result = buffer.write(source);
        emitCompleteSegments();

        return result;
    }

    @Override
    public final void write2(Buffer2 source, long byteCount) {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return;
        }
        buffer.write2(source, byteCount);

        emitCompleteSegments();
    }

    @Override
    public final void flush() {
        if (closed) {
            ErrorReporter.illegalState("closed");
            return;
        }
        // Unlike emitCompleteSegments, flush hands over every buffered byte, partial segments
        // included, and then flushes the sink so the data moves past it too.
        if (buffer.size > 0L) {
            sink.write2(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override
    public final SinkTimeout timeout() {
        // Has no timeout of its own; callers get the wrapped sink's timeout.
        return sink.timeout();
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // Try to close the sink even if writing the buffered bytes throws.
        Throwable thrown = null;
        try {
            // Pending bytes are written before the sink closes, so nothing buffered is lost on a
            // normal close.
            if (buffer.size > 0L) {
                sink.write2(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            // If both the write and the close fail, the write's error is kept and the close's
            // error is dropped.
            if (thrown == null) thrown = e;
        }
        // Marked closed even when either step threw, so a repeated close does nothing.
        closed = true;
        // Rethrows the first failure as it is, checked or not, without wrapping it.
        if (thrown != null) throw BufferedSinkImpl.<RuntimeException>sneakyThrow(thrown);
    }

    @Override
    public final boolean isOpen() {
        return !closed;
    }

    @Override
    public final String toString() {
        return "buffer(" + sink + ")";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
