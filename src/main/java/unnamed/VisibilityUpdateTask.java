package unnamed;

/**
 * Background write of one home page's visibility. Kind 0 loads the page row by id, sets its visible
 * flag and writes it back (kind 1 the same for its private, enabled, flag); a page that no longer
 * exists is skipped.
 * callback is kept for the caller's bookkeeping; nothing is reported back through it.
 */
public final class VisibilityUpdateTask implements Runnable {
    public final HomeMetadataDao dao;
    public final long pageId;
    public final boolean visible;
    public final Object callback;
    public final int kind;

    public VisibilityUpdateTask(HomeMetadataDao dao, long pageId, boolean visible, Object callback, int kind) {
        this.dao = dao;
        this.pageId = pageId;
        this.visible = visible;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LauncherItemEntity page = dao.findById(pageId);
        if (kind == 1) {
            // Kind 1: the page's private (enabled) flag.
            if (page == null || page.enabled == visible) {
                return;
            }
            page.enabled = visible;
            dao.update(page);
            return;
        }
        if (page == null || page.visible == visible) {
            return;
        }
        page.visible = visible;
        dao.update(page);
    }
}
