package unnamed;

/**
 * Host that lets components listen for changes to multi-window mode.
 */
public interface MultiWindowHost {
    void addOnMultiWindowModeChangedListener(Consumer2 consumer);
    void removeOnMultiWindowModeChangedListener(Consumer2 consumer);
}
