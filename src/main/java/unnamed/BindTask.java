package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * FolderModule's content load for one opening (its page session), run through TaskDispatcher2
 * kind 2. Kind 1, the work off the main thread: the folder's pages (its children of the folder
 * page type 5000) with each page's items. Kind 2, the main-thread step: while the session is
 * still current, each page gets its view and its items wait in pendingPages; page 0 is bound at
 * once, the others as they scroll into view.
 */
public final class BindTask implements Callable, Consumer {
    public final FolderModule module;
    public final int session;
    public final LauncherItemEntity folder;

    // kind 1 sits in the dispatcher's work slot (call), kind 2 in its step slot (accept).
    public BindTask(FolderModule module, int session, LauncherItemEntity folder, int kind) {
        this.module = module;
        this.session = session;
        this.folder = folder;
    }

    // The workspace model's children first, then the database (as LargeFolderIcon reads them).
    public static ArrayList children(WorkspaceManager model, long id) {
        ArrayList list = model == null ? null : model.getChildrenSorted(id);
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).listByContainer(id);
    }

    @Override
    public final Object call() {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(module.componentContext, "FolderModule.load", true);
        LinkedHashMap pages = new LinkedHashMap();
        for (LauncherItemEntity page : (ArrayList<LauncherItemEntity>) children(model, folder.id)) {
            if (page.itemType == 5000) {
                pages.put(page, children(model, page.id));
            }
        }
        return pages;
    }

    @Override
    public final void accept(Object result) {
        FolderModule module = this.module;
        ContinuousPageView pager = module.contentPager;
        if (session != module.pageSession || result == null || pager == null) {
            return;
        }
        for (Map.Entry entry : ((Map<Object, Object>) result).entrySet()) {
            DockGridLayout page = pager.createPage((LauncherItemEntity) entry.getKey(), 0, pager.getColumnCount(), -1);
            page.setOnClickListener(module.dummyPageClickHandler);
            module.pendingPages.put(page, new PagePending(page, (List) entry.getValue()));
        }
        module.rebuildPageMap();
        module.ensurePageBound(0, session);
        // The content is ready: a window already open (resumed before the load ended) reveals it now.
        module.contentReady = true;
        if (((LogFactory) module.attachedView.stateHolder.state).level == 3) {
            module.onResume();
        }
    }
}
