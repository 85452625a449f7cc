/*
 * Handles a parsed page result for an icon grid by starting one label lookup per app id and then
 * posting a follow-up task to the main thread. A result is dropped when it is null or when the
 * grid's request version has moved past the pageId this callback was created for.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PageLoadCallback extends SwipeDragCallback {
    public final IconGridView grid;
    public final int pageId;
    public final String key;
    public final AppsResult callback;
    public final int requestCode;

    public PageLoadCallback(IconGridView grid, int pageId, String key, AppsResult apps, int requestCode) {
        super(0);
        this.grid = grid;
        this.pageId = pageId;
        this.key = key;
        this.callback = apps;
        this.requestCode = requestCode;
    }

    @Override public final void setState(Object e) {
        ParsedSpec result = (ParsedSpec) e;
        // The version check discards results of an older request that finish after a newer request
        // has started.
        if (result == null || this.pageId != grid.requestVersion) {
            return;
        }
        AppLabelRepository labels = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        List<String> ids = result.values != null ? result.values : new ArrayList<>();
        // A list prefilled with one null per id; each lookup below is given its index i into the
        // batch, and a null id keeps its null slot.
        ArrayList cache = new ArrayList<>(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            cache.add(null);
        }
        LabelBatch apps = new LabelBatch(cache, result.minor, result.revision);
        for (int i = 0; i < ids.size(); i++) {
            final String appId = ids.get(i);
            if (appId != null) {
                labels.loadByKey(appId, new TaggedHolder2(this, apps, i, 14));
            }
        }
        // Posted after all lookups have been started, so the main-thread task may run before some
        // of them finish.
        ThreadUtils.runOnMain(new DeferredTask(25, this, apps));
    }
}
