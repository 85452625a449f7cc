package unnamed;

/**
 * The gesture page's move of an action that another direction (step) already holds: the other
 * binding is cleared (set to 0 and reported), then write stores the pick on direction.
 */
public final class GestureStepTask implements Runnable {
    public final GesturePageHandler handler;
    public final int step;
    public final int direction;
    public final int action;
    public final Runnable write;

    public GestureStepTask(GesturePageHandler handler, int step, int direction, int action, Runnable write) {
        this.handler = handler;
        this.step = step;
        this.direction = direction;
        this.action = action;
        this.write = write;
    }

    @Override
    public final void run() {
        handler.clearGestureBinding(direction, action);
        write.run();
    }
}
