/*
 * Wraps a source so that at most the content length in bytes can be read, counting down
 * bytesRemaining on each read. Reaching zero closes the stream. Ending early cancels the
 * connection's handle and throws ProtocolException. close first tries HttpSupport.trySkip on any
 * leftover bytes, and cancels the handle only when that skip returns false or throws.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class ContentLengthSource extends AbstractSource {
    public long bytesRemaining;
    public final BannerLoadState connection;

    public ContentLengthSource(BannerLoadState banner, long contentLength) {
        super(banner);
        this.connection = banner;
        this.bytesRemaining = contentLength;
        if (contentLength == 0) {
            closeSafely();
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            if (this.closed) {
                Logger3.fail("closed");
                return 0;
            }
            if (this.bytesRemaining == 0) {
                return -1L;
            }
            // Each read is capped at the smaller of the remaining count and 8192, so with 20000
            // bytes left the reads ask for at most 8192, 8192, then 3616.
            long bytesRead = super.read(sink, Math.min(this.bytesRemaining, 8192L));
            if (bytesRead == -1) {
                ((ConnectionHandle) this.connection.handle).cancel();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                closeSafely();
                throw protocolException;
            }
            long remaining = this.bytesRemaining - bytesRead;
            this.bytesRemaining = remaining;
            if (remaining == 0) {
                closeSafely();
            }
            return bytesRead;
        } catch (Throwable thrown) {
            // This catch also receives the ProtocolException thrown above and passes it on
            // unchanged, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.bytesRemaining != 0) {
            boolean skipped = false;
            try {
                skipped = HttpSupport.trySkip(this, 100);
            } catch (IOException ignored) {
            }
            if (!skipped) {
                ((ConnectionHandle) this.connection.handle).cancel();
                closeSafely();
            }
        }
        this.closed = true;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
