package unnamed;

import java.util.List;

/**
 * The log requests sent together in one upload.
 */
public final class LogBatch {
    public final List logRequests;

    public LogBatch(List logRequests) {
        this.logRequests = logRequests;
    }
}
