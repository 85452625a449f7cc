package stores;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.MinimalHostData;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/**
 * The minimal home's stored apps (MINIMAL_HOST rows: app key and rank), read and written on the
 * disk thread; callbacks are told on the main thread.
 */
public final class AppActions {
    private static final AppActions INSTANCE = new AppActions();

    /** Handed the stored row of an app (null when it has none). */
    public interface ItemCallback {
        default void onItem(MinimalHostData item) {
        }
    }

    /** Told once rows are written, with the rows the store now holds for the change. */
    public interface SaveCallback {
        void onCompleted(List arr);
    }

    private AppActions() {
    }

    public static AppActions getInstance() {
        return INSTANCE;
    }

    public void fetchItem(final String appKey, final ItemCallback callback) {
        AsyncExecutor.disk.execute(() -> {
            MinimalHostData found = null;
            for (MinimalHostData row : DnaDatabase.getDatabase().minimalHostDao().getAll()) {
                if (row.appKey != null && row.appKey.equals(appKey)) {
                    found = row;
                    break;
                }
            }
            final MinimalHostData item = found;
            ThreadUtils.runOnMain(() -> callback.onItem(item));
        });
    }

    /** The app leaves the minimal home's stored apps. */
    public void uninstallApp(final String appKey, final ActionCallback callback) {
        AsyncExecutor.disk.execute(() -> {
            DnaDatabase.getDatabase().minimalHostDao().delete(appKey);
            if (callback != null) {
                ThreadUtils.runOnMain(callback::onAction);
            }
        });
    }

    /** Stores the apps' ranks. */
    public void saveOrder(final List<MinimalHostData> rows, final SaveCallback callback) {
        final List<MinimalHostData> copy = new ArrayList<>(rows);
        AsyncExecutor.disk.execute(() -> {
            DnaDatabase.getDatabase().minimalHostDao().insertAll(copy);
            ThreadUtils.runOnMain(() -> callback.onCompleted(copy));
        });
    }

    /** No app is stored any more. */
    public void resetApps(final SaveCallback callback) {
        AsyncExecutor.disk.execute(() -> {
            DnaDatabase.getDatabase().minimalHostDao().deleteAll();
            ThreadUtils.runOnMain(() -> callback.onCompleted(new ArrayList<>()));
        });
    }
}
