package repository;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

/** The apps' label rows (DnaDatabase's LABEL_TABLE), looked up by app key. */
public final class LabelRepository {
    private static final LabelRepository INSTANCE = new LabelRepository();

    /** Told of the row found for a key; a key with no row gets no answer. */
    public interface LabelCallback {
        void onFound(LabelData labelData);
    }

    public static LabelRepository getInstance() {
        return INSTANCE;
    }

    /** Answers at once, on the calling thread. */
    public void findLabel(String appKey, LabelCallback callback) {
        for (LabelData row : DnaDatabase.getDatabase().labelDao().getAll()) {
            if (row.appKey != null && row.appKey.equals(appKey)) {
                callback.onFound(row);
                return;
            }
        }
    }
}
