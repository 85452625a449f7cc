package unnamed;

/**
 * Launches from the retro skin page: a launch token (ChainedBitSet) recorded in the controller's
 * request tracker is carried out only while the holder is not released and the token is still
 * the tracker's pending one. handler is the thread that events are posted to, for the holders that
 * post events.
 */
public final class PostHolder {
    public BaseActivity activity;
    public RequestTracker tracker;
    public PauseState callback;
    public RetroKeyboardView view;
    public Object handler;
    public boolean released;

    public final boolean isActive(ChainedBitSet job) {
        return !released && tracker != null && !tracker.cancelled && tracker.pending == job;
    }
}
