package unnamed;

/**
 * "Active" state: the marker a reusable suspended task is set back to before it is handed out
 * again ({@link #INSTANCE}, ViewHelper), and the active flag of a load task's pending work, which
 * the strip clears when a restore gesture completes (PinnedAppsStripView).
 */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    public boolean active;

    public final void reset() {
        this.active = false;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
