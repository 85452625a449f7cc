/*
 * A deferred step for a column choice. Kind 0 reposts itself as kind 1 through
 * ThreadUtils.runOnMain. Kind 1 stores the normalized column count in owner.columns and then runs
 * action, so action sees the new value.
 */
package unnamed;

public final class ActionRunnable4 implements Runnable {
    public final int kind;
    public final MetroSettings owner;
    public final int index;
    public final Runnable action;

    public ActionRunnable4(MetroSettings owner, int index, Runnable action, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ThreadUtils.runOnMain(new ActionRunnable4(this.owner, this.index, this.action, 1));
                break;
            default:
                this.owner.columns.setValue(MetroSettings.normalizeColumns(this.index));
                this.action.run();
                break;
        }
    }
}
