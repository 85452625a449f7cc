package unnamed;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Goes on with a system widget drop on a DropTarget once the widget is bound (ContainerHolder
 * kind 4 runs it after the created widget item is recorded as the preview's item): the same drop
 * that DropTarget.handleDrop makes for other items, then the parent folder hears of it.
 */
public final class WidgetDropCallback implements PlacementCallback {
    public final DropTarget dropTarget;
    public final BaseActivity launcher;
    public final Stack draggables;
    public final ChildRefreshable target;
    public final GridPagerState cell;
    public final ArrayList containers;

    public WidgetDropCallback(DropTarget dropTarget, BaseActivity launcher, Stack draggables, ChildRefreshable target, GridPagerState cell, ArrayList containers) {
        this.dropTarget = dropTarget;
        this.launcher = launcher;
        this.draggables = draggables;
        this.target = target;
        this.cell = cell;
        this.containers = containers;
    }

    @Override
    public void run() {
        dropTarget.dropItems(launcher, draggables, target, cell, new PendingDropTask(dropTarget, launcher, containers, 9));
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.onWidgetBound", true);
        LauncherItemEntity pageMeta = target.getPageMeta();
        if (workspace != null && pageMeta != null && pageMeta.containerType == 2000) {
            workspace.notifyContainerChanged(pageMeta.containerId);
        }
    }
}
