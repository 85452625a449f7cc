package unnamed;

import java.io.Closeable;

/**
 * Told about an exception thrown while closing a resource after another failure, so that the
 * second one can be recorded instead of replacing the first.
 */
public interface CloseSuppressor {
    void logSuppressed(Closeable closeable, Throwable original, Throwable suppressed);
}
