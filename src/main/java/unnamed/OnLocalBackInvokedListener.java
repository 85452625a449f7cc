package unnamed;

/**
 * Told when a back press reaches a window container view that handles back itself. onBack is
 * the same call under the name the platform back callback uses.
 */
public interface OnLocalBackInvokedListener {
    void onLocalBackInvoked();

    default void onBack() {
        onLocalBackInvoked();
    }
}
