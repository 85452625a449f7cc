package com.lanravik.launcher.dna.style.type.classical.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one paged area (home, dock or a folder), hidden ones included. A page's real index
 * is its place among all pages; its home index is its place among the visible pages, or -2 while
 * it is hidden (what PageInfo reads from a loaded core). The provider builds the core of a new,
 * empty page.
 */
public class PageModel {

    public interface PageCoreProvider {
        PageInfo.PageCore getPageCore();
    }

    private static final int HIDDEN = -2;

    public final PageCoreProvider provider;
    private final ArrayList<PageInfo> pages = new ArrayList<>();

    public PageModel(PageCoreProvider provider) {
        this.provider = provider;
    }

    /** The core of a new default page. */
    public PageInfo.PageCore obtainCore() {
        return provider.getPageCore();
    }

    /** Appends a page (a core read from the database keeps its hidden mark). */
    public PageInfo addPage(PageInfo.PageCore core) {
        PageInfo info = new PageInfo(core, null);
        pages.add(info);
        reindex();
        return info;
    }

    public PageInfo addPage(int realIndex, PageInfo.PageCore core) {
        PageInfo info = new PageInfo(core, null);
        pages.add(Math.max(0, Math.min(realIndex, pages.size())), info);
        reindex();
        return info;
    }

    /** Replaces the core of the visible page at homeIndex, as when a page is emptied. */
    public void resetPage(int homeIndex, PageInfo.PageCore core) {
        PageInfo info = getPageInfoByHome(homeIndex);
        if (info == null) {
            return;
        }
        core.pageId = info.core.pageId;
        info.core = core;
        reindex();
    }

    /** Removes the visible page at homeIndex; null when there is none. */
    public PageInfo removePage(int homeIndex) {
        PageInfo info = getPageInfoByHome(homeIndex);
        if (info != null) {
            pages.remove(info);
            reindex();
        }
        return info;
    }

    public void showPage(int realIndex) {
        PageInfo info = getPageInfoAt(realIndex);
        if (info != null) {
            info.show();
            reindex();
        }
    }

    public void hidePage(int homeIndex) {
        PageInfo info = getPageInfoByHome(homeIndex);
        if (info != null) {
            info.hide();
            reindex();
        }
    }

    public PageInfo getPageInfoAt(int realIndex) {
        return realIndex >= 0 && realIndex < pages.size() ? pages.get(realIndex) : null;
    }

    public PageInfo getPageInfoByHome(int homeIndex) {
        for (PageInfo info : pages) {
            if (info.isVisible() && info.getHomeIndex() == homeIndex) {
                return info;
            }
        }
        return null;
    }

    public List<PageInfo> getAllPages() {
        return pages;
    }

    public List<PageInfo> getVisiblePages() {
        ArrayList<PageInfo> visible = new ArrayList<>();
        for (PageInfo info : pages) {
            if (info.isVisible()) {
                visible.add(info);
            }
        }
        return visible;
    }

    /** The number of visible pages. */
    public int getPageCount() {
        int count = 0;
        for (PageInfo info : pages) {
            if (info.isVisible()) {
                count++;
            }
        }
        return count;
    }

    /** Every page, hidden ones included. */
    public int getTotalCount() {
        return pages.size();
    }

    /** The page count the wallpaper is spread over (the visible pages). */
    public int getTitle() {
        return getPageCount();
    }

    private void reindex() {
        int home = 0;
        for (int i = 0; i < pages.size(); i++) {
            PageInfo info = pages.get(i);
            if (info.core == null) {
                continue;
            }
            info.setRealIndex(i);
            info.setHomeIndex(info.isVisible() ? home++ : HIDDEN);
        }
    }
}
