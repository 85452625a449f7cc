package unnamed;

/**
 * Resets the state of a swipe once it has ended.
 */
public final class SwipeResetTask implements Runnable {
    public final SwipeState state;

    public SwipeResetTask(SwipeState state) {
        this.state = state;
    }

    @Override
    public void run() {
        SwipeState.reset(state);
    }
}
