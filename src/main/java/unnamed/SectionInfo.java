package unnamed;

import java.util.List;

/**
 * The dropped-event counts of one log source, in a store's metrics report.
 */
public final class SectionInfo {
    /** Default value of a section's numeric fields. */
    public static final int DEFAULT_VALUE = 0;

    public final String logSource;
    public final List logEventDropped;

    public SectionInfo(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
