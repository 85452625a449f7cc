/*
 * Runs one call to handleResumeState on the StateSyncController held by the target bridge: mode 0,
 * set by the one-argument constructor, passes true, and every other mode passes false. The second
 * constructor does not store its middle argument.
 */
package unnamed;

public final class FlagSetterRunnable implements Runnable {
    public final int mode;
    public final CollapsingHeaderBridge target;

    public FlagSetterRunnable(CollapsingHeaderBridge target) {
        this.mode = 0;
        this.target = target;
    }

    public FlagSetterRunnable(CollapsingHeaderBridge target, int ignored, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((StateSyncController) target.target).handleResumeState(true);
                break;
            case 1:
                ((StateSyncController) target.target).handleResumeState(false);
                break;
            default:
                ((StateSyncController) target.target).handleResumeState(false);
                break;
        }
    }
}
