package unnamed;

/**
 * The confirmed side of the gesture page's module page warning: assigning action to direction
 * takes over the module page held at slot, so once the user agrees the stored pick goes on through
 * resultTask (the step check, then the write in actionTask). Cancelling runs nothing and leaves
 * the stored action as it was.
 */
public final class GestureCallback implements Runnable {
    public final GesturePageHandler handler;
    public final int direction;
    public final int action;
    public final int slot;
    public final Runnable resultTask;
    public final ActionTask actionTask;

    public GestureCallback(GesturePageHandler handler, int direction, int action, int slot, Runnable resultTask,
            ActionTask actionTask) {
        this.handler = handler;
        this.direction = direction;
        this.action = action;
        this.slot = slot;
        this.resultTask = resultTask;
        this.actionTask = actionTask;
    }

    @Override
    public final void run() {
        resultTask.run();
    }
}
