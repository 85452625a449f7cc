package unnamed;

import java.util.List;

/** The dropped-event counts of one log source, as LogEventEncoder writes them. */
public final class LogEventRecord {
    public final String logSource;
    public final List logEventDropped;

    public LogEventRecord(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
