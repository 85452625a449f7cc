package unnamed;

/**
 * A page action run once access checks have passed. Kind 0 hides the page from the home screen
 * (PageManagementView.setPageVisibility keeps the last visible page and saves the change).
 */
public final class PageTaskRunnable implements Runnable {
    public final PageManagementView view;
    public final LauncherItemEntity data;
    public final int kind;

    public PageTaskRunnable(PageManagementView view, LauncherItemEntity data, int kind) {
        this.view = view;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                view.setPageVisibility(data, false);
                return;
        }
    }
}
