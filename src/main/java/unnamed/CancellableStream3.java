package unnamed;

/**
 * A task whose completion state is read once and split into either a failure or a value.
 */
public abstract class CancellableStream3 {
    public abstract Object state();

    /**
     * The failure that the state carries, or null for a successful state.
     */
    public abstract Throwable exceptionOf(Object state);

    public Object valueOf(Object state) {
        return state;
    }
}
