package unnamed;

/**
 * One of several parties that share a count of pending jobs: each calls runWhenLastDone when its
 * job ends, and only the call that brings the count to zero runs the final action.
 */
public interface CountdownCallback {
    void runWhenLastDone();
}
