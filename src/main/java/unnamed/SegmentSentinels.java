package unnamed;

/** The marker a segment lookup holds in place of a segment once the list has none (compared by identity). */
public final class SegmentSentinels {
    public static final Object MISSING = new Object();
}
