package unnamed;

/**
 * A gesture rule's status as MeasureState carries it: whether the rule is on, whether it has a
 * mode and which (0 or 1), and whether it changed since the gesture began.
 */
public final class ContactInfo2 {
    public final boolean enabled;
    public final boolean hasMode;
    public final int mode;
    public final boolean changed;

    public ContactInfo2(boolean enabled, boolean hasMode, int mode, boolean changed) {
        this.enabled = enabled;
        this.hasMode = hasMode;
        this.mode = mode;
        this.changed = changed;
    }
}
