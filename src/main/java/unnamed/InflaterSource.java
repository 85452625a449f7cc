/*
 * Inflates compressed bytes from a buffered source into a segmented sink buffer. read gives the
 * inflater one source head segment at a time and skips the source by exactly what the inflater
 * consumed. It returns as soon as one inflate call produces output. remaining counts the bytes of
 * the last fed segment that the inflater has not yet used. close ends the inflater and closes the
 * source only on its first call.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements ReadableSource {
    public final BufferedInput source;
    public final Inflater inflater;
    public int remaining;
    public boolean closed;

    public InflaterSource(BufferedInput $this$inflate, Inflater inflater) {
        this.source = $this$inflate;
        this.inflater = inflater;
    }

    /**
     * Returns the bytes inflated, at most one segment and at most byteCount per call.
     * Returns -1 when finished or a preset dictionary is needed. Throws EOFException if the source
     * runs out first.
     */
    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            // A zero request returns 0 without touching the source or the inflater.
            if (byteCount == 0L) {
                return 0L;
            }
            while (!this.closed) {
                try {
                    // Asks for a tail segment with at least one free byte; toRead is bounded by
                    // that segment's free space.
                    BufferSegment tail = sink.writableSegment(1);
                    // This is at most the free space left in the tail segment: a limit of 1000 gives 7192.
                    int toRead = (int) Math.min(byteCount, 8192L - tail.limit);
                    // New input is fed only once the inflater has used up the previous segment;
                    // otherwise it still holds unread bytes from the last setInput.
                    if (this.inflater.needsInput() && !this.source.exhausted()) {
                        BufferSegment head = this.source.buffer.head;

                        this.remaining = head.limit - head.pos;

                        this.inflater.setInput(head.data, head.pos, this.remaining);
                    }

                    int inflated = this.inflater.inflate(tail.data, tail.limit, toRead);
                    int consumed = this.remaining;
                    if (consumed != 0) {
                        // The consumed count is the fed bytes minus those still unused. If 100
                        // were fed and 40 remain, the source skips 60 and remaining becomes 40.
                        consumed -= this.inflater.getRemaining();
                        this.remaining -= consumed;
                        this.source.skip(consumed);
                    }

                    if (inflated > 0) {
                        tail.limit += inflated;
                        sink.size += inflated;
                        return (long) inflated;
                    }

                    // A call that produced nothing can leave an empty tail segment, which is
                    // unlinked from the sink and returned to the pool.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentPool.recycle(tail);
                    }
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }

                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                }

                // The inflater wants more input but the source has none, so the stream ends before
                // its compressed data does.
                if (this.source.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }

            // The loop exits only when the source is closed, so reading after close fails here.
            StateChecks.fail("closed");
            return 0L;
        } catch (Throwable thrown) {
            // IOException and EOFException from the loop escape unchanged, even though read
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // The timeout is the source's upstream timeout, so reads here obey the underlying stream's
        // deadline.
        return this.source.upstream.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
