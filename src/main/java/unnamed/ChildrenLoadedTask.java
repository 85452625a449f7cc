package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * DropHandler.mergeDrop's append to a folder whose pages' children were not loaded yet (kind 14):
 * the loaded items join the workspace index, then the items are appended on the main thread.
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
            if (list != null) {
                for (Object object : list) {
                    LauncherItemEntity child = (LauncherItemEntity) object;
                    workspace.putItem(child.containerId, child);
                }
            }
            AppListUtils.appendToFolder(workspace, folder, items, callback, workspace.getChildren(folder.id));
        });
    }
}
