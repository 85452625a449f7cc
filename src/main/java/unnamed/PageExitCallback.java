package unnamed;

/**
 * Runs once the classic page host's page management has closed (the classic home's
 * PagerScrollTask): the dock and indicator come back and the pending edit transition finishes;
 * when edit mode had started page management, the pages jump to the page chosen there.
 */
public final class PageExitCallback implements ExitCallback {
    public final ClassicPageHost host;
    public final int targetPage;
    public final PageManagementView pager;
    public final boolean wasEdit;
    public final boolean publish;

    public PageExitCallback(ClassicPageHost host, int targetPage, PageManagementView pager, boolean wasEdit, boolean publish) {
        this.host = host;
        this.targetPage = targetPage;
        this.pager = pager;
        this.wasEdit = wasEdit;
        this.publish = publish;
    }

    @Override
    public void run() {
        host.restoreDock();
        host.hideIndicator();
        host.finishPendingTransition(publish);
        if (!wasEdit) {
            return;
        }
        int targetX = pager.getWidth() * targetPage;
        if (pager.getCurrentPageIndex() != targetPage || pager.getScrollX() != targetX) {
            pager.scroller.forceFinished(true);
            pager.scrollTo(targetX, 0);
        }
    }
}
