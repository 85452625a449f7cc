package unnamed;

/**
 * Holds a screen's data across configuration changes. Its store clears it once it is replaced
 * or no longer needed.
 */
public abstract class ViewModel {
    public volatile boolean cleared;

    public final void clear() {
        cleared = true;
        onCleared();
    }

    /** Called once when the model is cleared; releases what the model holds. */
    public void onCleared() {
    }
}
