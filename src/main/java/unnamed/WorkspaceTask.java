/*
 * Runs one of several deferred workspace steps on a LauncherView, chosen by kind. Kind 0 ends page
 * management: with a pending reorder and session it records the new page order, resets all reorder
 * state, rebuilds the pages, restores the scroll position, and queues a save when a page moved;
 * otherwise it just exits page management. Kind 1 completes a layout animation by finishing
 * pending removals and additions and jumping to the pending page. Kind 2 refreshes the scroll
 * bounds and jumps to the current page; any other kind does the same but skips the jump while a
 * layout animation runs.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public final class WorkspaceTask implements Runnable
{
    public final LauncherView workspace;

    public final int kind;

    public WorkspaceTask(LauncherView workspace, int kind)
    {
        this.kind = kind;
        this.workspace = workspace;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        // Only the child loop of kind 1 uses this index.
        int childIndex = 0;
        LauncherView workspace = this.workspace;
        switch(kind)
        {
            case 0:
            {
                ArrayList pageViews = workspace.managedPages;
                if(workspace.reorderPending && workspace.reorderSession != null)
                {
                    ArrayList pagesCopy = new ArrayList(pageViews);
                    pagesCopy.sort(new PageOrderComparator(1, workspace));
                    ArrayList tabList = new ArrayList();
                    long containerId = -1;

                    // pageIndex is the position in the sorted copy, so skipped views still take an
                    // index. containerId ends as the id of the last container seen, or -1 when
                    // none qualify.
                    for(int i = 0; i < pagesCopy.size(); i++)
                    {
                        View pageView = (View) pagesCopy.get(i);
                        if(!(pageView instanceof AlignGridContainer))
                        {
                            continue;
                        }

                        AlignGridContainer containerView = (AlignGridContainer) pageView;

                        if(!(pageView.getLayoutParams() instanceof PositionedLayoutParams))
                        {
                            continue;
                        }

                        LauncherItemEntity containerData = containerView.getContainerData();

                        if(containerData == null)
                        {
                            continue;
                        }

                        containerId = containerData.containerId;
                        containerData.pageIndex = i;
                        tabList.add(containerData);
                    }

                    // The target index is clamped into the sorted list before resolvePageIndex; an
                    // empty list gives min(to, -1) and then 0.
                    int targetPage = workspace.resolvePageIndex(Math.max(0, Math.min(workspace.reorderToIndex, pagesCopy.size() - 1)));
                    boolean pageMoved;
                    // pageMoved must be read before reorderFromIndex and reorderToIndex are reset
                    // to -1 below.
                    if(workspace.reorderFromIndex != workspace.reorderToIndex)
                    {
                        pageMoved = true;
                    }
                    else
                    {
                        pageMoved = false;
                    }

                    workspace.pageTracker.currentIndex = targetPage;
                    workspace.pageDragging = false;
                    // The scroll offset is captured before the pages are rebuilt and later clamped
                    // into the new scroll bounds; for example, 1200 with bounds 0..900 becomes
                    // 900.
                    int scrollY = workspace.getScrollY();
                    workspace.endPageManagement();
                    workspace.pageManagementMode = false;
                    workspace.reorderPending = false;
                    workspace.reorderSession = null;
                    workspace.reorderFromIndex = -1;
                    workspace.reorderToIndex = -1;
                    pageViews.clear();
                    workspace.reorderCache.clear();
                    workspace.reorderPositions.clear();
                    workspace.rebuildPages();
                    workspace.requestLayout();
                    workspace.updateScrollBounds();
                    Rect bounds = workspace.scrollBounds;
                    int clampedScrollY = Math.max(bounds.top, Math.min(scrollY, bounds.bottom));
                    workspace.scrollTo(0, clampedScrollY);
                    workspace.syncPageIndicator();
                    workspace.invalidate();

                    // Persists only when the order changed, some container was found and there are
                    // pages to save. The model lookup may return null, in which case nothing is
                    // queued.
                    if(pageMoved && containerId >= 0 && !tabList.isEmpty())
                    {
                        WorkspaceManager manager = LauncherUtils2.getWorkspaceModel(workspace.host, "WorkSpace.commitPageManagementReorder", true);
                        if(manager != null)
                        {
                            ThemeInstaller callback = new ThemeInstaller(27);
                            if(!tabList.isEmpty())
                            {
                                manager.taskQueue.enqueue(
                                    new TaskRunnable9(manager, tabList, containerId, callback, 6)
                                );
                            }
                        }
                    }
                }
                else
                {
                    // Without a pending reorder or session, exits through exitPageManagement with
                    // the currently selected page.
                    workspace.exitPageManagement(workspace.getPageManagementSelectedIndex(), true, null);
                }

                return;
            }
            case 1:
            {
                workspace.layoutAnimating = false;
                workspace.layoutAnimationProgress = 1.0f;
                workspace.animatingChildren.clear();

                for(; childIndex < workspace.getChildCount(); childIndex++)
                {
                    View child = workspace.getChildAt(childIndex);
                    if(workspace.isPendingRemoval(child))
                    {
                        workspace.finishRemoval(child);
                        // INVISIBLE hides the removed child while it still keeps its layout space.
                        child.setVisibility(View.INVISIBLE);
                    }
                    else if(workspace.isPendingAddition(child))
                    {
                        workspace.finishAddition(child);
                    }
                }

                workspace.requestLayout();
                workspace.updateScrollBounds();
                workspace.jumpToPage(workspace.pendingPage);
                workspace.invalidate();
                return;
            }
            case 2:
            {
                workspace.updateScrollBounds();
                workspace.jumpToPage(workspace.pageTracker.currentIndex);
                workspace.invalidate();
                return;
            }
            default:
            {
                workspace.updateScrollBounds();

                // While a layout animation runs, the jump is left to the end of the animation,
                // where kind 1 jumps to the pending page.
                if(!workspace.layoutAnimating)
                {
                    workspace.jumpToPage(workspace.pageTracker.currentIndex);
                }

                return;
            }
        }
    }
}
