/*
 * Deferred launcher start-up step. For each flag that is false, run asks the launcher controller
 * to reset the matching part: layout, selection, state or extras. Both isPaused and isMuted map to
 * resetSelection, so it can be called twice. It then builds a chain of follow-up tasks ending in
 * finalTask. When a grid position exists and isReady is true, the controller moves to that
 * position and receives finalTask to run afterwards. Otherwise finalTask runs at once.
 */
package unnamed;

public final class StartupRunnable implements Runnable {
    public final DeferredViewUpdate owner;
    public final boolean isReady;
    public final boolean isPaused;
    public final boolean isMuted;
    public final boolean isHidden;
    public final boolean isLocked;

    /**
     * Arguments map in order: l is isReady, p is isPaused, m is isMuted, h is isHidden, k is
     * isLocked.
     */
    public StartupRunnable(DeferredViewUpdate f, boolean l, boolean p, boolean m, boolean h, boolean k) {
        this.owner = f;
        this.isReady = l;
        this.isPaused = p;
        this.isMuted = m;
        this.isHidden = h;
        this.isLocked = k;
    }

    @Override
    public final void run() {
        DeferredViewUpdate f = this.owner;

        GridPosition position = f.position;

        EndIconHost n = f.host;
        boolean flag = this.isReady;
        if (!flag) {
            ((BaseLauncherActivity) n.launcherHost()).controller()
                    .resetLayout();
        }

        if (!this.isPaused) {
            ((BaseLauncherActivity) n.launcherHost()).controller()
                    .resetSelection();
        }

        if (!this.isMuted) {
            ((BaseLauncherActivity) n.launcherHost()).controller()
                    .resetSelection();
        }

        if (!this.isHidden) {
            ((BaseLauncherActivity) n.launcherHost()).controller()
                    .resetState();
        }

        if (!this.isLocked) {
            ((BaseLauncherActivity) n.launcherHost()).controller()
                    .resetExtras();
        }

        // The chain nests from the inside out: StepRunnable 29, then DeferredTask 12, then
        // TaskRunnable 12, then DeferredTask 13. Running finalTask starts the outermost link.
        StepRunnable step = new StepRunnable(29, this);
        DeferredTask deferred = new DeferredTask(12, this, step);
        TaskRunnable chained = new TaskRunnable(12, this, deferred);
        DeferredTask finalTask = new DeferredTask(13, this, chained);
        // A move is tried only when isReady is true, which is also the only case where resetLayout
        // was skipped above.
        boolean flag2 = position != null && flag;

        if (flag2) {
            try {
                ((BaseLauncherActivity) n.launcherHost()).controller()
                        .moveTo(new GuidePosition(position.x, position.y, 10), finalTask);
            } catch (Exception e) {
                ((BaseLauncherActivity) n.launcherHost()).controller()
                        .resetLayout();
                finalTask.run();
            }
        } else {
            finalTask.run();
        }
    }
}
