package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts restore failure reports in this process, so only the first few are sent.
 */
public final class RestoreReportLimiter {
    public static final AtomicInteger count = new AtomicInteger();

    private RestoreReportLimiter() {
    }
}
