package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * DropHandler.mergeDrop's append to a folder whose pages' children were not loaded yet (kind 14):
 * the loaded pages and their children join the workspace index, then the items are appended on the main thread.
 */
public final class ChildrenLoadedTask implements ListCallback {
    public final WorkspaceManager workspace;
    public final LauncherItemEntity folder;
    public final ArrayList items;
    public final FolderAppendCallback callback;
    public final HomeMetadataRepository repository;
    public final int kind;
    public final boolean flag;

    public ChildrenLoadedTask(WorkspaceManager workspace, LauncherItemEntity folder, ArrayList items, FolderAppendCallback callback,
            HomeMetadataRepository repository, int kind, boolean flag) {
        this.workspace = workspace;
        this.folder = folder;
        this.items = items;
        this.callback = callback;
        this.repository = repository;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResult(List list) {
        ThreadUtils.runOnMain(() -> {
            ArrayList pending = new ArrayList();
            if (list != null) {
                for (Object object : list) {
                    LauncherItemEntity child = (LauncherItemEntity) object;
                    if (workspace.deskIndex.childrenOf(child.id) == null) {
                        pending.add(child);
                    }
                    workspace.putItem(child.containerId, child);
                }
            }
            // Each page's children join the index too, then the items are appended (ColorQuantizer kind 12, DropTarget's twin).
            PendingCounter counter = new PendingCounter(pending.size() + 1,
                    () -> UiThread.post(() -> AppListUtils.appendToFolder(workspace, folder, items, callback, workspace.getChildren(folder.id))));
            for (Object page : pending) {
                repository.loadChildren(((LauncherItemEntity) page).id, loaded -> UiThread.post(() -> {
                    if (loaded != null) {
                        for (Object item : loaded) {
                            workspace.putItem(((LauncherItemEntity) item).containerId, (LauncherItemEntity) item);
                        }
                    }
                    counter.countDown();
                }));
            }
            counter.countDown();
        });
    }
}
