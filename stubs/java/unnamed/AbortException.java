package unnamed;

import java.io.IOException;

/** Stand-in for the proto data store's (not served) abort: a read failure that no fallback may replace. */
public final class AbortException extends IOException {
    public AbortException(String message) {
        super(message);
    }
}
