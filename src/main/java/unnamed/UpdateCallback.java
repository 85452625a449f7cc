package unnamed;

/**
 * Told when a queued update has been applied. Implementations that only need to be queued keep
 * the empty default.
 */
public interface UpdateCallback {
    default void onUpdate() {
    }

    /** A package update brought a new launchable activity (AppUpdatedProcessor). */
    default void onAppAdded(android.content.pm.LauncherActivityInfo info) {
        onUpdate();
    }
}
