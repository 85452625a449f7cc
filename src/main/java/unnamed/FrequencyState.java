package unnamed;

/**
 * Frequency-cap state of a request's ad slot: whether a cap applies (active), how far the slot
 * is (readiness: READY when a show is due, WAITING while the interval runs, UNKNOWN before the
 * first check) and whether the due show has already been used (consumed).
 */
public final class FrequencyState {
    public static final int READY = 0;
    public static final int WAITING = 1;
    public static final int UNKNOWN = -1;

    public boolean active;
    public int readiness;
    public boolean consumed;

    public FrequencyState() {
        this(false, UNKNOWN, false);
    }

    public FrequencyState(boolean active, int readiness, boolean consumed) {
        this.active = active;
        this.readiness = readiness;
        this.consumed = consumed;
    }

    /** A show was made from the due slot. */
    public void consume() {
        consumed = true;
    }

    /** A new interval has started: the slot waits and is not yet used. */
    public void restart() {
        readiness = WAITING;
        consumed = false;
    }
}
