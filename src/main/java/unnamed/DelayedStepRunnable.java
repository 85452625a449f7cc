/*
 * Runnable that advances a step chain for a DataHolder whose delegate is a MetroScreen. Steps 0, 1
 * and 2 hand new runnables for steps 5, 4 and 3 to ThreadUtils.runOnMain. Every other step logs a
 * "move" action and calls postOrRun(null) on the delegate. Step 4 logs with a null tile kind,
 * while step 3 and any step above 4 or below 0 pass TileKind.APP.
 */
package unnamed;

public final class DelayedStepRunnable implements Runnable {
    public final int step;
    public final DataHolder target;

    @Override // java.lang.Runnable
    public final void run() {
        int step = this.step;
        TileKind type = TileKind.APP;
        // Example: step 1 creates step 4, which later logs "move" with no kind.
        switch (step) {
            case 0:
                ThreadUtils.runOnMain(new DelayedStepRunnable(this.target, 5));
                return;
            case 1:
                ThreadUtils.runOnMain(new DelayedStepRunnable(this.target, 4));
                return;
            case 2:
                ThreadUtils.runOnMain(new DelayedStepRunnable(this.target, 3));
                return;
            case 3:
                DataHolder dataHolder = this.target;
                ((MetroScreen) dataHolder.delegate).logAction("move", true, type);
                ((MetroScreen) dataHolder.delegate).postOrRun(null);
                return;
            case 4:
                DataHolder dataHolder2 = this.target;
                ((MetroScreen) dataHolder2.delegate).logAction("move", true, null);
                ((MetroScreen) dataHolder2.delegate).postOrRun(null);
                return;
            default:
                DataHolder dataHolder3 = this.target;
                ((MetroScreen) dataHolder3.delegate).logAction("move", true, type);
                ((MetroScreen) dataHolder3.delegate).postOrRun(null);
                return;
        }
    }

    public DelayedStepRunnable(DataHolder target, int step) {
        this.step = step;
        this.target = target;
    }
}
