package unnamed;

/**
 * Told when window blur becomes available or goes away.
 */
public interface BlurListener {
    void onBlurStateChanged(boolean enabled);

    default void onBlurEnabledChanged(boolean enabled) {
        onBlurStateChanged(enabled);
    }
}
