package unnamed;

/**
 * The desk a LaunchTracker reports to: when a tracked app launch completes, the tracker stores
 * the desk state to restore in appData.pendingState.
 */
public final class LauncherProvider {
    public final LauncherLayout appData;

    public LauncherProvider(LauncherLayout appData) {
        this.appData = appData;
    }
}
