package unnamed;

/**
 * A value waiting to be reported to the page: the snake's best score of the game in progress.
 * pending is set while a value waits; it is reported (callback.runDelayed) only when it is above
 * threshold, the best score the page already has.
 */
public final class DelayedCallback {
    public final PauseState callback;
    public boolean pending;
    public int value;
    public int threshold;

    public DelayedCallback(PauseState callback) {
        this.callback = callback;
    }
}
