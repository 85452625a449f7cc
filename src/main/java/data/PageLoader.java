package data;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.DockDataCallback;
import com.lanravik.launcher.dna.model.data.ScreenDataCallback;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import itemdata.ItemDataManager;
import page.ScreenConfig;
import screen.ScreenManager;

/**
 * Reads the dna home's screen rows of a type on the disk thread and hands each, in screenIndex
 * order, to the callback; a type with no row yet gets its first one, stored.
 */
public final class PageLoader {
    private static final PageLoader INSTANCE = new PageLoader();

    private PageLoader() {
    }

    public static PageLoader getInstance() {
        return INSTANCE;
    }

    public void loadByType(final int screenType, final DockDataCallback callback) {
        DnaDatabase.diskExecutor.execute(() -> {
            List<ScreenData> rows = new ArrayList<>();
            for (ScreenData row : DnaDatabase.getDatabase().screenDao().getAll()) {
                if (row.screenType == screenType) {
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                ScreenData first = new ScreenData(screenType, 0);
                DnaDatabase.getDatabase().screenDao().insertAll(Collections.singletonList(first));
                rows.add(first);
            }
            rows.sort((a, b) -> Integer.compare(a.screenIndex, b.screenIndex));
            for (ScreenData row : rows) {
                callback.onLoaded(row);
            }
        });
    }

    /** The type's pages registered with ScreenManager, each page's items then read and told to the callback. */
    public void load(final int screenType, final ScreenDataCallback callback) {
        loadByType(screenType, data -> {
            ScreenManager.getInstance().getConfig(screenType).addPage(new ScreenConfig(data));
            ItemDataManager.getInstance().loadScreen(data, callback);
        });
    }
}
