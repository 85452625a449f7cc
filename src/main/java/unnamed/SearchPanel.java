package unnamed;

/**
 * The content model of a search container (mode 1 the effect search bar, 2 the app search panel):
 * the database-state task its container checks (HomeContainerView.checkDatabaseState) and
 * refreshes.
 */
public final class SearchPanel extends BaseLauncherTask {

    public SearchPanel(WindowHost host, int mode) {
        super(host, mode);
    }

    /** Writes the initialization state again and schedules onReady behind it. */
    public void show(Runnable onReady, Object data) {
        showDbInitialization(onReady, data);
    }
}
