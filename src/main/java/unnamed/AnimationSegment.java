package unnamed;

/**
 * One step of a SegmentedAnimator: the state it shows and the time it starts at. A running copy
 * starts unstamped (timestamp -1) and gets the time it finished; endMs is where a listed step ends.
 */
public final class AnimationSegment {
    public final int state;
    public long timestamp;
    public final long endMs;
    /** When a segment posted on its own started, -1 until then. */
    public long startTime = -1L;

    public AnimationSegment(int state, long timestamp, long endMs) {
        this.state = state;
        this.timestamp = timestamp;
        this.endMs = endMs;
    }

    public AnimationSegment(int state) {
        this(state, -1L, -1L);
    }
}
