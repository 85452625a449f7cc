package unnamed;

/**
 * Mutable stats holder. Every field starts at zero or false until assigned.
 */
public final class PlaybackStats {
    public boolean enabled;
    public int width;
    public int height;
    public int count;
    public long lastUpdate;
    public long elapsed;
    public long startTime;
    public int retries;
    public long endTime;
}
