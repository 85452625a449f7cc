package stores;

import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;

import java.util.Collections;

/**
 * The search history (DnaDatabase's RECENT_RESULTS table): records a chosen result and clears
 * the history. Writes run on the database's disk executor; a callback is told on the main
 * thread once its result is stored.
 */
public class RecentResultsRepo {
    private static volatile RecentResultsRepo instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told when a result has been stored; does nothing unless overridden. */
    public interface ResultCallback {
        default void onSaved(RecentResultsData data) {
        }
    }

    public static RecentResultsRepo getInstance() {
        if (instance == null) {
            synchronized (RecentResultsRepo.class) {
                if (instance == null) {
                    instance = new RecentResultsRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the result; one with the same recentKey (type, desc and action) is replaced, so a
     * repeated result moves up with its new timestamp.
     */
    public void add(final RecentResultsData data, final ResultCallback callback) {
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnaDatabase.getDatabase().recentResultDao().insertAll(Collections.singletonList(data));
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaved(data);
                        }
                    });
                }
            }
        });
    }

    /** Deletes the whole history. */
    public void clearAll() {
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnaDatabase.getDatabase().recentResultDao().deleteAll();
            }
        });
    }
}
