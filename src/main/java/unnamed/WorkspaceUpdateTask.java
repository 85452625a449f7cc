/*
 * Runs one of several deferred updates on a PageManagementView, chosen by the type given at
 * construction. Type 0 finishes a drag. It ranks container items in the new child order, clears
 * the view's drag state, restores the scroll position and may queue a database reorder. Type 1
 * ends the page-management transition. It hides add pages, resets managed pages and scrolls to the
 * saved selection. Every other type recalculates bounds and scrolls to the selected page, but the
 * default case skips the scroll while a transition is running.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public final class WorkspaceUpdateTask implements Runnable {
    public final int type;
    public final PageManagementView workspace;

    public WorkspaceUpdateTask(PageManagementView workspace, int type) {
        this.type = type;
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        int type = this.type;
        PageManagementView workspace = this.workspace;
        switch (type) {
            case 0:
                ArrayList dragOrderedChildren = workspace.dragOrderedChildren;
                // A new order is committed only while a drag is releasing and a dragged view still
                // exists. Otherwise the drag is just ended.
                if (workspace.isDragReleasing && workspace.draggedView != null) {
                    ArrayList list = new ArrayList(dragOrderedChildren);
                    // The copy is sorted so the shared list keeps its order until it is cleared
                    // further down.
                    list.sort(new ViewComparator(workspace, 1));
                    ArrayList reorderedItems = new ArrayList();
                    // This stays -1 when no child yields container data, which blocks the database
                    // write below. When several children do, the last one's id is kept.
                    long containerId = -1;
                    for (int i = 0; i < list.size(); i++) {
                        View view = (View) list.get(i);
                        if (view instanceof ChildRefreshable) {
                            ChildRefreshable refreshable = (ChildRefreshable) view;
                            if (view.getLayoutParams() instanceof ContainerLayoutParams) {
                                LauncherItemEntity container = refreshable.getContainerData();
                                if (container != null) {
                                    containerId = container.containerId;
                                    // The rank is the position in the sorted copy, counting every
                                    // view. If the third view carries the data, its rank is 2.
                                    container.rank = i;
                                    reorderedItems.add(container);
                                }
                            }
                        }
                    }

                    // A target of -1 becomes 0, and a target of 9 with five children becomes 4. An
                    // empty list also gives 0.
                    int clampedIndex = Math.max(0, Math.min(workspace.targetDropIndex, list.size() - 1));
                    int selectionIndex = workspace.toSelectionIndex(clampedIndex);
                    // This is read before both indices are reset to -1 below, so it still reflects
                    // the drag.
                    boolean orderChanged = workspace.dragOriginIndex != workspace.targetDropIndex;
                    workspace.selectedPageIndex = selectionIndex;
                    workspace.hasPendingSelection = false;
                    // The scroll position is captured before the layout reset. It is restored
                    // later, clamped to scrollBound: with top 0 and bottom 800, a scrollY of 950
                    // becomes 800.
                    int scrollY = workspace.getScrollY();
                    workspace.cancelAllChildAnimations();
                    workspace.isDragActive = false;
                    workspace.isDragReleasing = false;
                    workspace.draggedView = null;
                    workspace.dragOriginIndex = -1;
                    workspace.targetDropIndex = -1;
                    dragOrderedChildren.clear();
                    workspace.originalChildIndices.clear();
                    workspace.currentChildIndices.clear();
                    workspace.refreshPageOrder();
                    workspace.requestLayout();
                    // This runs before scrollBound is read on the next line, so the clamp uses the
                    // bounds as they stand after the call.
                    workspace.onBoundsChanged();
                    Rect rect = workspace.scrollBound;
                    workspace.scrollTo(0, Math.max(rect.top, Math.min(scrollY, rect.bottom)));
                    workspace.beginDragSession();
                    workspace.invalidate();
                    // Items are persisted only when the order moved, a container id was found and
                    // at least one item was collected.
                    if (orderChanged && containerId >= 0 && !reorderedItems.isEmpty()) {
                        WorkspaceManager wm = LauncherUtils2.getWorkspaceModel(workspace.host, "WorkSpace.commitPageManagementReorder", true);
                        if (wm != null) {
                            LauncherDbHelper launcherDbHelper = new LauncherDbHelper(29);
                            if (!reorderedItems.isEmpty()) {
                                // The reorder is queued on the model's dbExecutor rather than run
                                // on this thread.
                                wm.dbExecutor.execute(new ReorderCallback(wm, reorderedItems, containerId, launcherDbHelper));
                            }
                        }
                    }
                } else {
                    workspace.endDrag(true);
                }
                break;
            case 1:
                // The transition is marked finished with progress at its end value before the
                // children are restored.
                workspace.isPageManagementTransitioning = false;
                workspace.animationProgress = 1.0f;
                workspace.managementAnimStates.clear();
                for (int i = 0; i < workspace.getChildCount(); i++) {
                    View childAt = workspace.getChildAt(i);
                    // Add pages have their state ensured and are hidden but keep their space.
                    // Managed pages have their transform reset.
                    if (workspace.isAddPage(childAt)) {
                        workspace.ensureChildState(childAt);
                        childAt.setVisibility(View.INVISIBLE);
                    } else if (workspace.isManagedPage(childAt)) {
                        workspace.resetChildTransform(childAt);
                    }
                }
                workspace.requestLayout();
                workspace.onBoundsChanged();
                // The view scrolls back to the child that holds the page selected before the
                // transition.
                workspace.scrollToY(workspace.getChildIndexForPage(workspace.savedSelectedIndex));
                workspace.invalidate();
                break;
            case 2:
                workspace.onBoundsChanged();
                workspace.scrollToY(workspace.getChildIndexForPage(workspace.selectedPageIndex));
                workspace.invalidate();
                break;
            default:
                workspace.onBoundsChanged();
                // While a transition is running, only the bounds are updated and the scroll is
                // left alone.
                if (!workspace.isPageManagementTransitioning) {
                    workspace.scrollToY(workspace.getChildIndexForPage(workspace.selectedPageIndex));
                    break;
                } else {
                    break;
                }
        }
    }
}
