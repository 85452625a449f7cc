package unnamed;

import java.util.ArrayList;

/**
 * Deferred page binding of FolderModule, posted with the scroll token and page session current at
 * posting time; a post that is stale by either does nothing (incrementToken invalidates them).
 * Kind 0 (48 ms after a page change) binds the current page and its neighbours; kind 1 (500 ms
 * after opening) ends the pending check and binds every page still waiting.
 */
public final class PageChangeTask implements Runnable {
    public final FolderModule module;
    public final int token;
    public final int session;
    public final int kind;

    public PageChangeTask(FolderModule module, int token, int session, int kind) {
        this.module = module;
        this.token = token;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FolderModule module = this.module;
        if (this.kind == 1) {
            if (this.token != module.scrollToken) {
                return;
            }
            module.scrollPending = false;
            if (this.session != module.pageSession || module.contentPager == null) {
                return;
            }
            // bindPage removes each entry, so the waiting pages are copied first.
            for (Object pending : new ArrayList(module.pendingPages.values())) {
                PagePending page = (PagePending) pending;
                module.bindPage(this.session, page.page, page.items);
            }
            return;
        }
        if (this.token != module.scrollToken || this.session != module.pageSession
                || module.contentPager == null) {
            return;
        }
        int current = module.contentPager.getCurrentPageIndex();
        module.ensurePageBound(current, this.session);
        module.ensurePageBound(current - 1, this.session);
        module.ensurePageBound(current + 1, this.session);
    }
}
