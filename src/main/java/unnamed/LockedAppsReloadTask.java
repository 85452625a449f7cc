package unnamed;

import java.util.ArrayList;

/**
 * Follows a reload of the metro tiles when the user picked another column count: once the tiles
 * are read, the new count is stored and the settings page is told on the main thread.
 */
public final class LockedAppsReloadTask implements ForecastLoadListener {
    public final LockedAppsRepository repository;
    public final int columns;
    public final MetroSettings settings;
    public final Runnable callback;

    public LockedAppsReloadTask(LockedAppsRepository repository, int columns, MetroSettings settings, Runnable callback) {
        this.repository = repository;
        this.columns = columns;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onDataLoaded(ForecastSchedule schedule, ArrayList tiles) {
        settings.columns.setValue(MetroSettings.normalizeColumns(columns));
        ThreadUtils.runOnMain(callback);
    }
}
