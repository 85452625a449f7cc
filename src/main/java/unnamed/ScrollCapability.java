package unnamed;

/**
 * Which ways the view under a touch can scroll: negative X is left, positive X right, negative Y
 * up and positive Y down. present (also read as scrollable) says whether a scrollable view was
 * found at all.
 */
public final class ScrollCapability {
    public static final ScrollCapability NONE = new ScrollCapability(false, false, false, false, false);

    public final boolean present;
    public final boolean negativeX;
    public final boolean positiveX;
    public final boolean negativeY;
    public final boolean positiveY;

    public ScrollCapability(boolean present, boolean negativeX, boolean positiveX, boolean negativeY,
            boolean positiveY) {
        this.present = present;
        this.negativeX = negativeX;
        this.positiveX = positiveX;
        this.negativeY = negativeY;
        this.positiveY = positiveY;
    }
}
