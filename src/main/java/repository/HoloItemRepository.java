package repository;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.HoloItemData;

import java.util.List;

import executor.AsyncExecutor;
import unnamed.ThreadUtils;

/** The holo home's items (DnaDatabase's HOLO_TABLE). */
public final class HoloItemRepository {
    private static final HoloItemRepository INSTANCE = new HoloItemRepository();

    /** Told, on the main thread, of the stored items. */
    public interface HoloItemListener {
        void onLoaded(List<HoloItemData> data);
    }

    public static HoloItemRepository getInstance() {
        return INSTANCE;
    }

    /** Reads the items on the disk thread and hands them over on the main thread. */
    public void loadAll(HoloItemListener listener) {
        AsyncExecutor.disk.execute(() -> {
            List<HoloItemData> items = DnaDatabase.getDatabase().holoDao().getAll();
            ThreadUtils.runOnMain(() -> listener.onLoaded(items));
        });
    }
}
