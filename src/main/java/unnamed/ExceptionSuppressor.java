package unnamed;

import java.io.Closeable;

/** Records an exception thrown while closing a resource on the exception already being thrown. */
public interface ExceptionSuppressor {
    void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
}
