package unnamed;

import java.util.List;

/**
 * A folder page whose items are loaded but not yet bound (FolderModule.pendingPages, keyed by the
 * page view): bindPage hands page and items to the page loader once the page is reached.
 */
public final class PagePending {
    public final DockGridLayout page;
    public final List items;

    public PagePending(DockGridLayout page, List items) {
        this.page = page;
        this.items = items;
    }
}
