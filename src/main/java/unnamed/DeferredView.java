package unnamed;

/**
 * A view shown on demand, and its state; 0 is hidden (ActionHandlerHost.hideView sets it when the
 * view is swiped away).
 */
public final class DeferredView {
    public int state;

    public final void setState(int state) {
        this.state = state;
    }
}
