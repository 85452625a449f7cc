package unnamed;

/**
 * GlanceModule's wait for the glance page it had to create: once the repository has inserted the
 * page (with its new id), the page is filed under its parent in the workspace model and the
 * module's panel takes it as its page.
 */
public final class GlancePageCallback implements Consumer3 {
    public final GlanceModule module;
    public final WorkspaceManager model;
    public final long parentId;

    public GlancePageCallback(GlanceModule module, WorkspaceManager model, long parentId) {
        this.module = module;
        this.model = model;
        this.parentId = parentId;
    }

    @Override
    public final void accept(Object value) {
        LauncherItemEntity page = (LauncherItemEntity) value;
        model.deskIndex.put(parentId, page);
        module.pageView.containerData = page;
    }
}
