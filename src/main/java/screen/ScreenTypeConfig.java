package screen;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import java.util.ArrayList;
import java.util.List;

import page.ScreenConfig;

/** The pages of one screen type (home pages, dock, boards, folders), in their order. */
public class ScreenTypeConfig {
    public final int screenType;
    public final List<ScreenConfig> pages = new ArrayList<>();

    public ScreenTypeConfig(int screenType) {
        this.screenType = screenType;
    }

    public void addPage(ScreenConfig page) {
        pages.add(page);
    }

    /** The page at index, or null when there is none. */
    public ScreenConfig getPage(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The screen id of the page at index, or -1 when there is none. */
    public long idOf(int index) {
        ScreenConfig page = getPage(index);
        return page == null ? -1 : page.getScreenData().id;
    }

    /** The index of the page with this screen id, or -1 when there is none. */
    public int indexOfId(long id) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getScreenData().id == id) {
                return i;
            }
        }
        return -1;
    }

    public boolean isValidIndex(int index) {
        return index >= 0 && index < pages.size();
    }

    /** The page at index exists and none of its items is in a drop animation. */
    public boolean isIdle(int index) {
        ScreenConfig page = getPage(index);
        return page != null && page.isIdle();
    }

    /**
     * Reads this type's pages again (its SCREEN_TABLE rows by screenIndex, each with its
     * COMMON_ITEM rows by orderIndex); the callback, when given, hears each page, then the end of
     * the pages, then completion.
     */
    public void reload(ScreenLoadCallback callback) {
        List<ScreenData> rows = new ArrayList<>();
        for (ScreenData row : DnaDatabase.getDatabase().screenDao().getAll()) {
            if (row.screenType == screenType) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(a.screenIndex, b.screenIndex));
        List<CommonItemData> items = DnaDatabase.getDatabase().commonItemDao().getAll();
        List<ScreenConfig> loaded = new ArrayList<>();
        for (ScreenData row : rows) {
            ScreenConfig page = new ScreenConfig(row);
            for (CommonItemData item : items) {
                if (item.screenType == screenType && item.screenId == row.id) {
                    page.getItems().add(item);
                }
            }
            page.getItems().sort((a, b) -> Integer.compare(a.orderIndex, b.orderIndex));
            loaded.add(page);
        }
        synchronized (this) {
            pages.clear();
            pages.addAll(loaded);
        }
        if (callback != null) {
            for (ScreenConfig page : loaded) {
                callback.onPageLoaded(page);
            }
            callback.onScreensLoaded();
            callback.onComplete();
        }
    }
}
