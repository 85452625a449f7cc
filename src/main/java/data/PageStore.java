package data;

import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.ResultCallback;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;

/**
 * The classic style's page rows (the Page table): saved and removed on the disk executor; a
 * save's callback runs on the main thread.
 */
public final class PageStore {
    private static final PageStore INSTANCE = new PageStore();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PageStore get() {
        return INSTANCE;
    }

    /** Stores the page (replacing the row with its id); a new page gets its row id as pageId. */
    public void saveCore(final PageInfo.PageCore core, final ResultCallback callback) {
        DnaDatabase.diskExecutor.execute(() -> {
            Long id = DnaDatabase.getDatabase().pageDao().insert(core).get(0);
            if (core.pageId <= 0 && id != null) {
                core.pageId = id;
            }
            if (callback != null) {
                mainHandler.post(callback::onResult);
            }
        });
    }

    public void removeCore(final PageInfo.PageCore core) {
        final long pageId = core.pageId;
        DnaDatabase.diskExecutor.execute(() -> DnaDatabase.getDatabase().pageDao().deleteById(pageId));
    }
}
