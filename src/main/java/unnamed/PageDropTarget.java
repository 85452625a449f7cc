/*
 * An invisible view with drawing turned off that serves as a page-shaped drop target for its host
 * EffectSearchBar. Most container callbacks do nothing; it reports page index 1, is not scrollable
 * and finds no view at any point. onDrop moves dropped items into the host's current item in two
 * cases. In the first, an item of type 2000 has 5000-type children whose 10000/30000 items are
 * moved out individually, while the 2000 item and its children are deleted. In the second, a
 * single 10000/30000 item is re-parented directly. Both paths update the WorkspaceManager, persist
 * through HomeMetadataRepository, clear the drag controller and dispatch an overlay operation;
 * every other drop cancels the stack animations and logs an event on the host.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

public final class PageDropTarget extends View implements PageContainer2, ItemDropTarget {
    public final EffectSearchBar host;

    /**
     * Built with mode 11 and returned from getAlignHelper.
     */
    public final MultiModeComponent alignHelper;
    /**
     * Returned from getPageState as this target's page state.
     */
    public final MultiModeHandler dropHelper;
    /**
     * Not assigned in this class, so getPageMeta returns null unless it is set from outside.
     */
    public LauncherItemEntity pageMeta;

    public PageDropTarget(EffectSearchBar showWidget, Context context) {
        super(context);
        this.dropHelper = new MultiModeHandler(this);
        this.alignHelper = new MultiModeComponent(11, this);
        this.host = showWidget;
        // Fully transparent, not drawn and hidden from accessibility, so the view takes part only
        // in drag and drop.
        setAlpha(0.0f);

        setWillNotDraw(true);

        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public final void setActive(boolean val) {
    }

    @Override
    public final int getPageIndex() {
        return 1;
    }

    @Override
    public final GridLayoutSpec getPageState() {
        return this.dropHelper;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void addView(View child) {
    }

    public final void bindHost(WindowHost launcherProvider, PageContainer2 layoutInfo) {
    }

    public final void onDragStart(BaseActivity launcher, Stack viewObjs) {
    }

    @Override
    public final AlignHelper getAlignHelper() {
        return this.alignHelper;
    }

    @Override
    public final LauncherItemEntity getPageMeta() {
        return this.pageMeta;
    }

    @Override
    public final void setBackStack(Stack stack) {
    }

    public final void setOffsetY(int y) {
    }

    /**
     * Never reports a child under a point, so nothing inside this target can be hit.
     */
    @Override
    public final View getViewAt(float x, float y) {
        return null;
    }

    @Override
    public final void removeView(View view) {
    }

    /**
     * Returns the given list unchanged.
     */
    public final List filterItems(List list) {
        return list;
    }

    public final void onDrop(BaseActivity launcher, Stack viewObjs, int x, int y, GridPagerState viewState) {
        BaseActivity appContainer = this.host.itemFactory;
        LauncherItemEntity currentItem = this.host.currentItem;
        // Without a current host item or any dragged views there is no destination, so only the
        // event is logged and no animations are cancelled.
        if (currentItem == null || viewObjs == null || viewObjs.isEmpty()) {
            this.host.logEvent();
            return;
        }
        SavableView savable = viewObjs.isEmpty() ? null : (SavableView) viewObjs.get(0);
        // The first stacked view is the dropped one; a drop whose source is the host's background
        // view is rejected like an unusable one.
        if (savable == null || savable.getLayoutInfo() == this.host.backgroundView) {
            EffectSearchBar.cancelStackAnimations(viewObjs, null);
            this.host.logEvent();
            return;
        }

        if (savable instanceof DraggableItem) {
            LauncherItemEntity item = ((DraggableItem) savable).getMetaData();
            // Type 2000 case: its children of type 5000 contribute every non-null child to
            // drawerAnimInts; the next block collects only the 10000/30000 children as primaries.
            if (item != null && item.itemType == 2000) {
                List<LauncherItemEntity> seOverlys = this.host.getSubscriptions().getChildren(item.id);
                // Copied so that this pass and the deletion pass near the end work from the same
                // fixed list of children.
                List<LauncherItemEntity> seOverlysCopy = new ArrayList<>(seOverlys);
                List<LauncherItemEntity> drawerAnimInts = new ArrayList<>();
                if (!seOverlysCopy.isEmpty()) {
                    WorkspaceManager ds = this.host.getSubscriptions();
                    for (LauncherItemEntity seScreenID : seOverlysCopy) {
                        if (seScreenID == null || seScreenID.itemType != 5000) {
                            continue;
                        }
                        List<LauncherItemEntity> drawerDps = ds.getChildren(seScreenID.id);
                        if (drawerDps.isEmpty()) {
                            continue;
                        }
                        for (LauncherItemEntity dp : drawerDps) {
                            if (dp != null) {
                                drawerAnimInts.add(dp);
                            }
                        }
                    }
                }
                ArrayList<LauncherItemEntity> drawerPrimaries = new ArrayList<>();
                {
                    WorkspaceManager ds = this.host.getSubscriptions();
                    List<LauncherItemEntity> drawerScreens = ds.getChildren(item.id);
                    if (!drawerScreens.isEmpty()) {
                        for (LauncherItemEntity screen : drawerScreens) {
                            if (screen == null || screen.itemType != 5000) {
                                continue;
                            }
                            List<LauncherItemEntity> drawerDps = ds.getChildren(screen.id);
                            if (drawerDps.isEmpty()) {
                                continue;
                            }
                            for (LauncherItemEntity dp : drawerDps) {
                                if (dp != null) {
                                    if (dp.itemType == 10000 || dp.itemType == 30000) {
                                        drawerPrimaries.add(dp);
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: a 5000 child holding items of types 10000 and 4 gives two grandchildren
                // but one primary, so the sizes differ and the drop is rejected.
                if (drawerPrimaries.isEmpty() || drawerAnimInts.size() != drawerPrimaries.size()) {
                    EffectSearchBar.cancelStackAnimations(viewObjs, null);
                    this.host.logEvent();
                    return;
                }
                HashSet<Long> primaryIds = EffectSearchBar.collectPositiveIds(drawerPrimaries);
                boolean ok = true;
                for (LauncherItemEntity da : drawerAnimInts) {
                    if (da == null) {
                        ok = false;
                        break;
                    }
                    long ownerId = da.id;
                    // Every grandchild must have a positive id found among the primaries' ids, so
                    // no grandchild of another type can slip through by matching the count.
                    if (ownerId <= 0L || !primaryIds.contains(ownerId)) {
                        ok = false;
                        break;
                    }
                }
                if (!ok) {
                    EffectSearchBar.cancelStackAnimations(viewObjs, null);
                    this.host.logEvent();
                    return;
                }
                // Moved items get consecutive ranks from the host's next index: with next index 7
                // and three primaries the ranks are 7, 8 and 9, and their target points are added
                // at positions 0, 1 and 2.
                int seScreens = this.host.computeNextIndex();
                ListWithOffset seDataAdds = new ListWithOffset();
                WorkspaceManager ds = this.host.getSubscriptions();
                long seFolderId = this.host.currentItem.id;
                // Animations are cancelled for every view except the dropped one, which is then
                // detached from its source page and from its actual parent, in case the two
                // differ.
                EffectSearchBar.cancelStackAnimations(viewObjs, savable);
                PageContainer2 sourceLayoutInfo = savable.getLayoutInfo();
                // The old container id comes from the source page's metadata when available,
                // otherwise from the item's own containerId.
                long oldSeFolderId = sourceLayoutInfo != null && sourceLayoutInfo.getPageMeta() != null
                        ? sourceLayoutInfo.getPageMeta().id
                        : item.containerId;
                View dragView = savable.getView();
                if (sourceLayoutInfo != null) {
                    sourceLayoutInfo.removeView(dragView);
                }
                ViewParent par = dragView.getParent();
                if (par instanceof ViewGroup) {
                    ((ViewGroup) par).removeView(dragView);
                }
                List<LauncherItemEntity> movedItems = new ArrayList<>();
                int idx = 0;
                for (LauncherItemEntity item2 : drawerPrimaries) {
                    if (item2 == null) {
                        continue;
                    }
                    long oldId = item2.containerId;
                    item2.containerId = seFolderId;
                    item2.containerType = this.host.currentItem.itemType;
                    item2.rank = seScreens + idx;
                    // Each primary is moved from its old container to the current item in the
                    // store; the moves are then persisted together in one update.
                    ds.removeChild(oldId, item2);
                    ds.addChild(seFolderId, item2);
                    movedItems.add(item2);
                    this.host.addTargetPoint(seDataAdds, idx, savable, x, y, false);
                    idx++;
                }
                // The third argument tells the refresh callbacks apart within this method: 2 for
                // the batch update here, 0 for an insert and 1 for a save below.
                RefreshHolder callback = new RefreshHolder(ds, seFolderId, 2);
                ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, false)).updateItems(movedItems, callback);
                HashSet<Long> movedIds = EffectSearchBar.collectPositiveIds(drawerPrimaries);
                WorkspaceManager cleanupStore = this.host.getSubscriptions();
                // The 2000 item and all its direct children are deleted from storage; the loop
                // then removes those children from the store and deletes their own children,
                // except the primaries just moved.
                HomeMetadataRepository.deleteItem(item, null);
                LauncherDatabase.getInstance(false).getClass();
                HomeMetadataRepository.deleteAll(seOverlysCopy, null);
                if (!seOverlysCopy.isEmpty()) {
                    for (LauncherItemEntity seOverly : seOverlysCopy) {
                        if (seOverly != null) {
                            long seOverlyId = seOverly.id;

                            List oldChildsM = cleanupStore.deskIndex.childrenOf(seOverlyId);
                            if (oldChildsM != null && !oldChildsM.isEmpty()) {
                                List<LauncherItemEntity> oc = new ArrayList<>(oldChildsM);
                                for (LauncherItemEntity child : oc) {
                                    if (child != null) {
                                        long childId = child.id;
                                        // Children with a positive id among the moved primaries
                                        // are kept; every other child is deleted and removed from
                                        // its container.
                                        if (childId > 0L && movedIds.contains(childId)) {
                                            continue;
                                        }
                                    }
                                    HomeMetadataRepository.deleteItem(child, null);
                                    cleanupStore.removeChild(child.containerId, child);
                                }
                            }
                            cleanupStore.removeChild(seOverly.containerId, seOverly);
                        }
                    }
                }
                // Only a positive old container id is cleaned up: the 2000 item is removed from it
                // and cleanUpContainer runs on it.
                if (oldSeFolderId > 0L) {
                    ds.removeChild(oldSeFolderId, item);
                    ds.cleanUpContainer(oldSeFolderId);
                }
                // The drag controller's view stack and dragged keys are cleared once the move is
                // applied.
                DragController2 ids = (DragController2) ((BaseLauncherActivity) appContainer).launcherHost.touchController.touchState.dragController;
                ids.viewStack.clear();
                ids.draggedKeys.clear();
                // The overlay event hands the collected target points to the window manager as a
                // single operation.
                LauncherModel model = ((BaseLauncherActivity) appContainer).getLauncherModel();
                ((LocalWindowManager) model.windowManager).dispatchOperation(
                        new WindowContainerChange(16, 3, 2, new OverlayEvent(3, seDataAdds))
                );
                return;
            }

            // Single-item case: a 10000 or 30000 item is moved straight to the host's next rank in
            // the current item.
            if (item != null && (item.itemType == 10000 || item.itemType == 30000)) {
                int seScreens = this.host.computeNextIndex();
                ListWithOffset seDataAdds = new ListWithOffset();
                WorkspaceManager ds = this.host.getSubscriptions();
                EffectSearchBar.cancelStackAnimations(viewObjs, savable);
                PageContainer2 sourceLayoutInfo = savable.getLayoutInfo();
                int oldPageType = sourceLayoutInfo != null && sourceLayoutInfo.getPageMeta() != null
                        ? sourceLayoutInfo.getPageMeta().itemType
                        : item != null ? item.containerType : 0;
                // A source page of type 206 is remembered: the item's id becomes the host's
                // pendingThirdId, and its target point is added with the flag set.
                boolean wasDeleteAppInfo = oldPageType == 206;
                long oldPageId = sourceLayoutInfo != null && sourceLayoutInfo.getPageMeta() != null
                        ? sourceLayoutInfo.getPageMeta().id
                        : item.containerId;
                View dragView = savable.getView();
                if (sourceLayoutInfo != null) {
                    sourceLayoutInfo.removeView(dragView);
                }
                ViewParent parent = dragView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(dragView);
                }
                // The item leaves its old container in the store only when that id is positive; it
                // is always added to the current item.
                if (oldPageId > 0L) {
                    ds.removeChild(oldPageId, item);
                }
                long currentItemId = this.host.currentItem.id;
                item.containerId = currentItemId;
                item.containerType = this.host.currentItem.itemType;
                item.rank = seScreens;
                ds.addChild(currentItemId, item);
                if (wasDeleteAppInfo) {
                    this.host.pendingThirdId = item.id;
                }
                this.host.addTargetPoint(seDataAdds, 0, savable, x, y, wasDeleteAppInfo);
                // An item whose id is 0 is inserted; any other id has its metadata saved, each
                // with its own refresh mode.
                if (item.id == 0L) {
                    RefreshHolder callback = new RefreshHolder(ds, currentItemId, 0);
                    ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, false)).insertItem(item, callback);
                } else {
                    RefreshHolder callback = new RefreshHolder(ds, currentItemId, 1);
                    ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, false)).saveMeta(item, callback);
                }
                DragController2 idSetHolder = (DragController2) ((BaseLauncherActivity) appContainer).launcherHost.touchController.touchState.dragController;
                idSetHolder.viewStack.clear();
                idSetHolder.draggedKeys.clear();
                LauncherModel launcherModel = ((BaseLauncherActivity) appContainer).getLauncherModel();
                LocalWindowManager windows = (LocalWindowManager) launcherModel.windowManager;
                windows.dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(3, seDataAdds)));
                return;
            }
        }
        // Any other dropped object or item type is rejected: every animation is cancelled and the
        // event is logged.
        EffectSearchBar.cancelStackAnimations(viewObjs, null);
        this.host.logEvent();
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    public final void onDragEnd(BaseActivity launcher, Stack viewObjs, GridPagerState viewState) {
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams params) {
    }
}
