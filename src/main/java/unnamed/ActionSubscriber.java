/*
 * Turns a RunnableTask into a StateListener5 that runs the task only when onError fires. Open,
 * event, close and release callbacks do nothing.
 */
package unnamed;

public final class ActionSubscriber implements StateListener5 {
    public final RunnableTask action;

    public ActionSubscriber(RunnableTask action) {
        this.action = action;
    }

    @Override
    public final void onEvent(StateEvent event) {}

    @Override
    public final void onError(StateEvent event) {
        action.run();
    }

    @Override
    public final void onOpen(StateEvent event) {}

    @Override
    public final void onClose() {}

    @Override
    public final void onRelease() {}
}
