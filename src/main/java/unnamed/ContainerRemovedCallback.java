package unnamed;

import java.util.List;

/**
 * DropHandler.normalizeContainers' follow-up once an emptied container is removed, the steps
 * TaggedHolder kind 10 takes for DropTarget: a removed first page of a folder takes the folder with
 * it, and once the container holds nothing the cards shown for it refresh.
 */
public final class ContainerRemovedCallback implements DeleteCallback {
    public final DropHandler handler;
    public final WorkspaceManager workspace;
    public final ItemModel container;
    public final LauncherItemEntity containerMeta;
    public final BaseActivity activity;

    public ContainerRemovedCallback(DropHandler handler, WorkspaceManager workspace, ItemModel container, LauncherItemEntity containerMeta, BaseActivity activity) {
        this.handler = handler;
        this.workspace = workspace;
        this.container = container;
        this.containerMeta = containerMeta;
        this.activity = activity;
    }

    @Override
    public void onDelete(Object item) {
        LauncherItemEntity removed = (LauncherItemEntity) item;
        if (removed.metaIndex == 0 && container != null) {
            LauncherItemEntity pageMeta = container.getPageMeta();
            if (pageMeta != null && pageMeta.containerType == 2000) {
                workspace.removeFolder(pageMeta.containerId);
            }
        }
        if (ListUtils.isEmpty(workspace.deskIndex.childrenOf(containerMeta.id))) {
            LauncherItemEntity current = workspace.deskIndex.get(containerMeta.id);
            if (current != null) {
                List cards = ((BaseLauncherActivity) activity).getWorkspace().getLauncherItemFactory().findItems(current.getKey());
                if (!ListUtils.isEmpty(cards)) {
                    for (Object card : cards) {
                        ((Deletable) card).refreshMeta();
                    }
                }
            }
        }
    }
}
