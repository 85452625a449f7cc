/*
 * Restores a scroll position on one page of the start view: kind 0 targets the home page, 1 the
 * pinned page, and any other value the more page. Each branch acts only if its page is still the
 * current one, so a task that runs after the page has changed does nothing.
 */
package unnamed;

import android.view.View;

public final class ScrollToSectionTask implements Runnable {
    public final CacheKey3 scrollRequest;
    public final StartView owner;
    public final int kind;

    public ScrollToSectionTask(StartView view, CacheKey3 scrollTarget, int kind) {
        this.kind = kind;
        this.owner = view;
        this.scrollRequest = scrollTarget;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CacheKey3 request = this.scrollRequest;
        StartView view = this.owner;
        switch (i) {
            case 0:
                if (view.currentPage == LauncherTab.HOME) {
                    View homeScroll = view.homeScroll;
                    int top;
                    // Home offsets are relative to a named section: folders or upcoming use that
                    // section's top, and any other value scrolls from 0; for example, upcoming at
                    // top 400 with major 30 scrolls to 430.
                    if ("folders".equals(request.value)) {
                        View foldersSection = view.foldersSection;
                        top = foldersSection.getTop();
                    } else if ("upcoming".equals(request.value)) {
                        View upcomingList = view.upcomingList;
                        top = upcomingList.getTop();
                    } else {
                        top = 0;
                    }
                    homeScroll.scrollTo(0, top + request.major);
                    return;
                }
                return;
            case 1:
                if (view.currentPage == LauncherTab.PINNED) {
                    // The pinned and more pages take major as an absolute scroll position.
                    view.pinnedScroll.scrollTo(0, request.major);
                    return;
                }
                return;
            default:
                if (view.currentPage == LauncherTab.MORE) {
                    view.recommendedScroll.scrollTo(0, request.major);
                    return;
                }
                return;
        }
    }
}
