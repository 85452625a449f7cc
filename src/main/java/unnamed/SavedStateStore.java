package unnamed;

/**
 * Saved state of a screen. scheduleRecreation marks that its saved-state handles are to be
 * restored when the screen is next recreated.
 */
public class SavedStateStore {
    public volatile boolean recreationScheduled;

    public void scheduleRecreation() {
        recreationScheduled = true;
    }
}
