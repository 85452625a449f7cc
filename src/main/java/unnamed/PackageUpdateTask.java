package unnamed;

import java.util.List;

/**
 * The main-thread end of a package update (CapturingRunnable 14): the package's saved items are
 * put back into the workspace model, whose listeners redraw them, and pages the update left with
 * no items leave the model.
 */
public final class PackageUpdateTask implements Runnable {
    public final PackageLoader helper;
    public final List items;
    public final List emptyScreens;

    public PackageUpdateTask(PackageLoader helper, String packageName, long userSerial, boolean replacing, List items,
            java.util.Set addedIds, java.util.Set screenIds, List emptyScreens, HomeMetadataRepository policy) {
        this.helper = helper;
        this.items = items;
        this.emptyScreens = emptyScreens;
    }

    @Override
    public void run() {
        LauncherFragment workspace = ((BaseLauncherActivity) helper.launcher).getWorkspace();
        if (workspace == null) {
            return;
        }
        WorkspaceManager model = ((LauncherWidgetBase) workspace).getWorkspaceManager();
        for (Object element : items) {
            LauncherItemEntity item = (LauncherItemEntity) element;
            model.updateItem(item.id, item);
        }
        for (Object screenId : emptyScreens) {
            model.cleanUpContainer((Long) screenId);
        }
    }
}
