package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * The main settings page's category count: loads the stored categories and hands them, with the
 * page's load id, to the main thread (IndexedTaskRunnable kind 19 drops a stale id).
 */
public final class SummaryLoadTask implements DatabaseReadyCallback, ListLoadedListener {
    public final SettingsMainFragment fragment;
    public final int requestId;

    public SummaryLoadTask(SettingsMainFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        LauncherDatabase.getRepository(AppCategoryStore.class).execute(this);
    }

    @Override
    public void onListLoaded(List list) {
        ThreadUtils.runOnMain(new IndexedTaskRunnable(fragment, requestId, list, 19));
    }
}
