package unnamed;

/**
 * Posted clean-up of a target. Kind 2: an AlignGridContainer's clearAll resets the grid's
 * transient state once the current frame is done.
 */
public final class ClearTask implements Runnable {
    public final int kind;
    public final Object target;

    public ClearTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((AlignGridContainer) target).resetState();
                break;
            default:
                break;
        }
    }
}
