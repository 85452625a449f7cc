package unnamed;

/**
 * The retro list's scroll animation (Renderer, RetroKeyboardView): offsets from, to and current,
 * its start, duration and last frame times, the frame count and elapsed time, and whether it
 * runs. Every field starts at zero or false until assigned.
 */
public final class PlaybackStats {
    public boolean enabled;
    public int from;
    public int to;
    public int current;
    public long lastFrame;
    public long elapsed;
    public long startTime;
    public int frame;
    public long duration;
}
