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

    /** The style of the container (EffectSearchBar 2, AppSearchFragment 1), as checkDatabaseState keys it. */
    @Override
    public int getDbState() {
        return mode == 1 ? 2 : 1;
    }

    /**
     * The style's shell build, as its twin page's ShortcutTask runs it (EffectSearchBar.refresh is
     * DockSearchLayout.prepareDock's twin, AppSearchFragment.refresh AppDrawerFragment's); when it is
     * done SwitchTaskRunnable 5 runs the step on the main thread and stores 2.
     */
    @Override
    public void scheduleTask(Object obj, BackgroundTask backgroundTask) {
        new ShortcutTask(mode == 1 ? 2 : 4, (WindowHost) contextHolder).run(obj, new TaskRunnable4(29, new SwitchTaskRunnable(5, backgroundTask)));
    }
}
