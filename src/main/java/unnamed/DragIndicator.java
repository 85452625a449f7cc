package unnamed;

/**
 * The drag state shown for the touch state machine: whether a drag indicator is visible.
 */
public final class DragIndicator {
    public boolean visible;

    public final void show() {
        this.visible = true;
    }

    /** Hides the indicator and forgets the drag. */
    public final void reset() {
        this.visible = false;
    }
}
