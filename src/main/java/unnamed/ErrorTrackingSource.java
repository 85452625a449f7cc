package unnamed;

import java.io.IOException;

public final class ErrorTrackingSource extends ForwardingStreamSource
{
    /**
     * The last IOException from reading is kept here.
     */
    public final WrappedResponseBody owner;

    public ErrorTrackingSource(final WrappedResponseBody owner, final ReadableSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final long read(final Buffer2 buffer2, final long byteCount) {
        try {
            buffer2.getClass();
            // Reads up to byteCount bytes per call. A null buffer throws
            // NullPointerException first.
            return this.delegate.read(buffer2, byteCount);
        }
        catch (Exception ex) {
            // Remember I/O failures on the owner before passing them on.
            if (ex instanceof IOException) {
                this.owner.ioException = (IOException)ex;
            }
            // Every exception is rethrown unchanged, including checked ones.
            throw sneakyThrow(ex);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
