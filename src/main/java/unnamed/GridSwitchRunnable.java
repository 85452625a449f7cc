package unnamed;

/**
 * A grid step run before a draw, chosen by kind. Kind 0: the grid container (target) measures its
 * cells again from its current size, so a size change shows in the same frame.
 */
public final class GridSwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public GridSwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((GridContainerView) target).remeasureCells();
        }
    }
}
