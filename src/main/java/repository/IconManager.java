package repository;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;

import java.util.Collections;

import executor.AsyncExecutor;
import scheduler.UiScheduler;

/**
 * The stored icon data of apps (DnaDatabase's icon table, keyed by app key), as the app editor
 * reads and changes it.
 */
public final class IconManager {
    private static final IconManager INSTANCE = new IconManager();

    public interface IconChangeCallback {
        void onIconChanged(AppIconData icon);
    }

    public static IconManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the app key up on a background thread and hands its stored data to callback on the
     * main thread; null when no icon is stored for the key.
     */
    public void loadIcon(final String appKey, final IconChangeCallback callback) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppIconData found = null;
                for (AppIconData data : DnaDatabase.getDatabase().appIconDao().getAll()) {
                    if (data.appKey != null && data.appKey.equals(appKey)) {
                        found = data;
                        break;
                    }
                }
                final AppIconData result = found;
                UiScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIconChanged(result);
                    }
                });
            }
        });
    }

    /** Stores the data in place of the row with the same app key. Runs on the calling thread. */
    public void saveIcon(AppIconData data) {
        DnaDatabase.getDatabase().appIconDao().insertAll(Collections.singletonList(data));
    }
}
