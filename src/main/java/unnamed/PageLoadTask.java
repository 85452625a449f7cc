package unnamed;

/**
 * The classic home's page load (ClassicHomeView.startPagesLoad, kind 13): reads the home's item
 * index off the main thread, then on it builds each home page (the type-200 container's pages)
 * with its items and fills the dock (type 201). A load started for a page area that has been
 * measured anew since starts over for the new height.
 */
public final class PageLoadTask implements Runnable {
    public final ClassicHomeView view;
    public final int pageHeight;
    public final int kind;

    public PageLoadTask(ClassicHomeView view, int pageHeight, int kind) {
        this.view = view;
        this.pageHeight = pageHeight;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkspaceManager model = view.getWorkspaceManager();
        if (!model.loaded) {
            model.load();
        }
        // The pages are visited here, off the main thread, so that an empty page's delete has run
        // (and dropped it) before the pages are built.
        java.util.List<Object[]> pages = new java.util.ArrayList<>();
        view.forEachContainerPage(200, (page, items) -> pages.add(new Object[] {page, items}));
        ThreadUtils.runOnMainThread(() -> bindPages(pages));
    }

    public final void bindPages(java.util.List<Object[]> pages) {
        ClassicHomeView home = this.view;
        if (home.pageAreaHeight != pageHeight) {
            home.pagesLoadStarted = false;
            home.startPagesLoad();
            return;
        }
        TaskDispatcher2 adapter = home.pageAdapter;
        BaseSpace space = (BaseSpace) adapter.primary;
        for (Object[] pair : pages) {
            adapter.bindShortcutItems(space.createPage((LauncherItemEntity) pair[0], 1, space.getColumnCount(), -1), (java.util.List) pair[1], null);
        }
        home.reloadDockPages();
    }
}
