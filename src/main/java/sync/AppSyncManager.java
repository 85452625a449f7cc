package sync;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

import executor.AsyncExecutor;
import scheduler.UiScheduler;

/** Fetches app labels from the stored label rows in the background and hands them on on the main thread. */
public final class AppSyncManager {
    private static final AppSyncManager INSTANCE = new AppSyncManager();

    /** Gets the fetched labels; a listener that needs none keeps the default. */
    public interface TaskListener {
        default void onFetched(List<String> labels) {
        }
    }

    public static AppSyncManager getInstance() {
        return INSTANCE;
    }

    /** Up to limit display labels, in the table's order. */
    public void fetch(final int limit, final TaskListener listener) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> labels = new ArrayList<>();
                for (LabelData row : DnaDatabase.getDatabase().labelDao().getAll()) {
                    if (labels.size() >= limit) break;
                    labels.add(row.displayLabel());
                }
                UiScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetched(labels);
                    }
                });
            }
        });
    }
}
