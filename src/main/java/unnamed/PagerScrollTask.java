/*
 * Restores the home view's dock, indicator and edit mode. When smooth is set, it then jumps the
 * pager to a target page and updates the page tracker and its listener.
 */
package unnamed;

public final class PagerScrollTask implements Runnable {
    public final ClassicHomeView host;
    public final int targetPage;
    public final LauncherView pager;
    public final boolean smooth;
    public final boolean instant;

    public PagerScrollTask(ClassicHomeView host, int targetPage, LauncherView pager, boolean smooth, boolean instant) {
        this.host = host;
        this.targetPage = targetPage;
        this.pager = pager;
        this.smooth = smooth;
        this.instant = instant;
    }

    @Override
    public final void run() {
        // 恢复 Dock 和指示器
        host.restoreDock();
        host.restoreIndicator();
        host.restoreEditModeAfterManagement(instant);

        // With smooth false only the restore steps run, and the pager stays where it is.
        if (!smooth) return;

        // 滚动到目标页面
        int targetX = pager.getWidth() * targetPage;
        // Page offsets are whole widths, so with a 1080-pixel pager and targetPage 2 the target is
        // x = 2160.
        int currentPage = pager.getCurrentPageIndex();
        int currentScrollX = pager.getScrollX();

        // 只有真正需要滚动时才执行
        if (currentPage != targetPage || currentScrollX != targetX) {
            // Any running scroll is stopped first, so it does not move the pager away from targetX
            // after the jump.
            pager.scroller.forceFinished(true);
            pager.scrollTo(targetX, 0);
            MatchCountUtil pagingHelper = pager.pageTracker;
            pagingHelper.currentIndex = targetPage;
            pagingHelper.update();
            pagingHelper.notifyScroll(pager, 0);
            ProgressListener pageListener = (ProgressListener) pagingHelper.listener;
            if (pageListener != null) {
                pageListener.onIndexChanged(pagingHelper.currentIndex);
            }
        }
    }
}
