package unnamed;

/**
 * The launcher's current state (an int) and the objects kept beside it: the feature settings the
 * state depends on, the active-state cache, the ids of views set apart, the listener told of a
 * reset, a counter and the delegate that handles drops.
 */
public final class ImageLoadTask {
    public int state;
    public int count;
    public Object settings;
    public Object activeState;
    public Object idSet;
    public Object listener;
    public Object delegate;

    public boolean isInState(int expected) {
        return state == expected;
    }
}
