package com.lanravik.launcher.base.data;

import com.lanravik.launcher.home.config.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of a box on a home app page, in mini pages of Dimens.miniPageCapacity each. Every
 * change renumbers the items' slots (page, position) and drops pages left empty, so that a box
 * view rebuilt from the pages finds each item under its own "page-position" key.
 */
public class BoxInfo {
    private final int fragmentIndex;
    private int index;
    private final List<List<AppItem>> pages = new ArrayList<>();

    public BoxInfo(int fragmentIndex, int index) {
        this.fragmentIndex = fragmentIndex;
        this.index = index;
    }

    /** The box's cell on its home page. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        updateMiniIcons();
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The items of mini page i, null when the box has no such page. */
    public List<AppItem> getPage(int i) {
        return i >= 0 && i < pages.size() ? pages.get(i) : null;
    }

    public AppItem getItem(int page, int position) {
        return pages.get(page).get(position);
    }

    /** Adds an app at the end of the box. */
    public void addApp(AppInfo appInfo) {
        addItem(new AppItem(appInfo, new AppLocationInfo()));
    }

    /** Adds an item (taken from another box) at the end of the box. */
    public void addItem(AppItem item) {
        if (item.getAppInfo() != null) {
            item.getAppInfo().parentBox = this;
        }
        List<AppItem> last = pages.isEmpty() ? null : pages.get(pages.size() - 1);
        if (last == null || last.size() >= Dimens.miniPageCapacity) {
            last = new ArrayList<>();
            pages.add(last);
        }
        last.add(item);
        updateMiniIcons();
    }

    public AppItem removeItem(int page, int position) {
        AppItem item = pages.get(page).remove(position);
        updateMiniIcons();
        return item;
    }

    /** Puts an item at a slot; a page after the last one is opened for it. */
    public void insertItem(int page, int position, AppItem item) {
        while (pages.size() <= page) {
            pages.add(new ArrayList<>());
        }
        List<AppItem> items = pages.get(page);
        items.add(Math.min(position, items.size()), item);
        updateMiniIcons();
    }

    public void moveItem(int fromPage, int fromPosition, int toPage, int toPosition) {
        AppItem item = pages.get(fromPage).remove(fromPosition);
        while (pages.size() <= toPage) {
            pages.add(new ArrayList<>());
        }
        List<AppItem> items = pages.get(toPage);
        items.add(Math.min(toPosition, items.size()), item);
        fillPage(toPage);
    }

    /** Moves what a page holds beyond its capacity on to the front of the next pages. */
    public void fillPage(int page) {
        for (int i = page; i < pages.size(); i++) {
            List<AppItem> items = pages.get(i);
            if (items.size() <= Dimens.miniPageCapacity) {
                break;
            }
            AppItem overflow = items.remove(items.size() - 1);
            if (i + 1 == pages.size()) {
                pages.add(new ArrayList<>());
            }
            pages.get(i + 1).add(0, overflow);
        }
        updateMiniIcons();
    }

    /** Drops empty pages and gives every item its current slot and the box's place. */
    public void updateMiniIcons() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).isEmpty()) {
                pages.remove(i);
            }
        }
        for (int p = 0; p < pages.size(); p++) {
            List<AppItem> items = pages.get(p);
            for (int i = 0; i < items.size(); i++) {
                AppLocationInfo location = items.get(i).getAppLocationInfo();
                location.setPageIndex(p);
                location.setPosition(i);
                location.setFragmentIndex(fragmentIndex);
                location.setIndex(index);
            }
        }
    }
}
