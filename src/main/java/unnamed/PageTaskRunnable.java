package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * A page-management action on one page, run once access is granted: kind 0 hides the page, 1 makes
 * it private, 2 makes it non-private (the private flag is the page's enabled flag).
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
            case 0:
                view.setPageVisibility(data, false);
                return;
            case 1:
            case 2: {
                boolean makePrivate = kind == 1;
                data.enabled = makePrivate;
                // A page made private starts locked.
                view.privatePageIds.remove(data.id);
                HomeMetadataDao dao = LauncherDatabase.getInstance(true).getHomeMetadataDao();
                DaoBase.post(new VisibilityUpdateTask(dao, data.id, makePrivate, null, 1));
                view.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
