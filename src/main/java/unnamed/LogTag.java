package unnamed;

/**
 * Prefix written in front of fine log lines.
 */
public final class LogTag {
    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public final String toString() {
        return tag;
    }
}
