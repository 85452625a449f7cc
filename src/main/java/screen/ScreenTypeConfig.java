package screen;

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
}
