/*
 * Invisible view that stands in the drag system as a drop target over the launcher's current
 * folder. Its only real work is in tryPlace, which takes the first dragged item. It moves an
 * allowed single item into the current folder. It merges a dropped folder into the current folder
 * if every item on that folder's pages is of an allowed type, then deletes the emptied folder and
 * its pages. Every outcome ends by resetting the drag stack or dispatching an overlay animation.
 * The other item-model and handler methods return neutral values or do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class DropOverlayView extends View implements ItemModel, ItemHandler {
   /**
    * Page metadata reported by getPageMeta. It is not assigned in this class.
    */
   public LauncherItemEntity pageMeta;
   public final DockSearchLayout launcher;
   /**
    * Grid layout handed out by getGridLayout. It is built with this view as its owner.
    */
   public final TaskDispatcher2 dragHelper = new TaskDispatcher2(this);
   public final OverlayAlignHelper alignHelper = new OverlayAlignHelper(this);

   /**
    * Zero alpha, willNotDraw and no accessibility importance keep the overlay unseen and out of
    * the accessibility tree while it still receives drops.
    */
   public DropOverlayView(DockSearchLayout launcher, Context context) {
      super(context);
      this.launcher = launcher;
      this.setAlpha(0.0F);
      this.setWillNotDraw(true);
      this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
   }

   @Override
   public final List transform(List list) {
      return list;
   }

   @Override
   public final boolean tryPlace(BaseActivity activity, Stack stack, int x, int y, ProximityTarget location) {
      DockSearchLayout launcher = this.launcher;
      BaseActivity cache = launcher.presenter;
      // Without an open folder or a dragged item there is nothing to drop into. Only the
      // background job is requested here, and the stack is left as it is.
      if (launcher.currentFolder != null && stack != null && !stack.isEmpty()) {
         DrawerItem item;
         if (stack.isEmpty()) {
            item = null;
         } else {
            item = (DrawerItem) stack.get(0);
         }

         // Items whose parent grid is the launcher's wheel controller are rejected, as are null
         // first entries.
         if (item != null && item.getParentGrid() != launcher.wheelController) {
            // Only Deletable items expose the metadata needed to re-parent them, so other items
            // are rejected.
            if (item instanceof Deletable) {
               LauncherItemEntity metaData = ((Deletable) item).getMetaData();
               // Type 2000 takes the folder-merge branch. The children of type 5000 are treated as
               // the folder's pages.
               if (metaData != null && metaData.type == 2000) {
                  ArrayList folderChildren = launcher.getWorkspaceManager().getChildrenSorted(metaData.id);
                  ArrayList oldChildren = new ArrayList(folderChildren);
                  // Collects every non-null item on every page. The count is compared below with
                  // the count of allowed items.
                  ArrayList nestedItems = new ArrayList();
                  if (!oldChildren.isEmpty()) {
                     WorkspaceManager sourceWorkspace = launcher.getWorkspaceManager();
                     for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) oldChildren) {
                        if (child != null && child.type == 5000) {
                           List grandChildren = sourceWorkspace.getChildrenSorted(child.id);
                           if (grandChildren.isEmpty()) {
                              continue;
                           }
                           for (LauncherItemEntity grandChild : (List<LauncherItemEntity>) grandChildren) {
                              if (grandChild != null) {
                                 nestedItems.add(grandChild);
                              }
                           }
                        }
                     }
                  }

                  // only app and shortcut items on the folder pages can be moved
                  ArrayList movableItems = new ArrayList();
                  // Makes a second pass over the same pages, keeping only types 10000 and 30000.
                  WorkspaceManager workspace = launcher.getWorkspaceManager();
                  List pages = workspace.getChildrenSorted(metaData.id);
                  if (!pages.isEmpty()) {
                     for (LauncherItemEntity page : (List<LauncherItemEntity>) pages) {
                        if (page != null && page.type == 5000) {
                           List pageItems = workspace.getChildrenSorted(page.id);
                           if (!pageItems.isEmpty()) {
                              for (LauncherItemEntity pageItem : (List<LauncherItemEntity>) pageItems) {
                                 if (pageItem != null) {
                                    int itemType = pageItem.type;
                                    if (itemType == 10000 || itemType == 30000) {
                                       movableItems.add(pageItem);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

                  // A size match means no page holds an item of another type. For example, a page
                  // with 3 allowed items and 1 other item gives 4 against 3, and the whole drop is
                  // rejected. An empty folder is rejected too.
                  if (!movableItems.isEmpty() && nestedItems.size() == movableItems.size()) {
                     HashSet movableIds = DockSearchLayout.collectIds(movableItems);
                     Iterator iterator = nestedItems.iterator();
                     while (iterator.hasNext()) {
                        LauncherItemEntity nested = (LauncherItemEntity) iterator.next();
                        if (nested == null) {
                           DockSearchLayout.resetViewStack(stack, null);
                           launcher.requestBackgroundJob();
                           return true;
                        }
                        long nestedId = nested.id;
                        // Every nested item also needs a positive id that is present among the
                        // movable ids; otherwise the merge is abandoned before anything changes.
                        if (nestedId <= 0L || !movableIds.contains(nestedId)) {
                           DockSearchLayout.resetViewStack(stack, null);
                           launcher.requestBackgroundJob();
                           return true;
                        }
                     }

                     // The merged items take consecutive sort indices from this base. A base of 7
                     // with three items gives 7, 8 and 9.
                     int sortIndex = launcher.nextSortIndex();
                     ListWithOffset animation = new ListWithOffset();
                     WorkspaceManager targetWorkspace = launcher.getWorkspaceManager();
                     long folderId = launcher.currentFolder.id;
                     // Keeps only the dragged folder item in the drag stack.
                     DockSearchLayout.resetViewStack(stack, item);
                     ItemModel parentModel = item.getParentGrid();
                     long sourcePageId;
                     // The folder's source page is taken from its parent grid when that grid has
                     // page metadata; otherwise it falls back to the folder's stored container id.
                     if (parentModel != null && parentModel.getPageMeta() != null) {
                        sourcePageId = parentModel.getPageMeta().id;
                     } else {
                        sourcePageId = metaData.containerId;
                     }

                     // The dragged view is detached from both its item model and its actual view
                     // parent, so it is not left attached to the old grid.
                     View view = item.getView();
                     if (parentModel != null) {
                        parentModel.removeView(view);
                     }

                     ViewParent parent = view.getParent();
                     if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                     }

                     ArrayList movedItems = new ArrayList();
                     int offset = 0;
                     // Each item is re-parented under the current folder, moved from its old
                     // container to the folder in the workspace, and given an animation step at
                     // its position in the run.
                     for (LauncherItemEntity movable : (ArrayList<LauncherItemEntity>) movableItems) {
                        if (movable == null) {
                           continue;
                        }
                        long previousContainer = movable.containerId;
                        movable.containerId = folderId;
                        movable.containerType = launcher.currentFolder.type;
                        movable.sortIndex = sortIndex + offset;
                        targetWorkspace.removeChild(previousContainer, movable);
                        targetWorkspace.putItem(folderId, movable);
                        movedItems.add(movable);
                        launcher.addAnimationStep(animation, offset, item, x, y, false);
                        offset++;
                     }

                     // All moved items are saved in one batch. The RefreshHolder ties the save to
                     // the target folder in the workspace.
                     RefreshHolder refresh = new RefreshHolder(targetWorkspace, folderId, 2);
                     ServiceLocator2.getService(HomeMetadataRepository.class, false).saveAllMeta(movedItems, refresh);
                     // Ids of the moved items. Page leftovers carrying these ids are skipped
                     // during cleanup, because they now live in the target folder.
                     HashSet movedIds = DockSearchLayout.collectIds(movableItems);
                     WorkspaceManager cleanupWorkspace = launcher.getWorkspaceManager();
                     HomeMetadataRepository repository = ServiceLocator2.getService(HomeMetadataRepository.class, false);
                     // Deletes the dropped folder's record and the records of all its pages.
                     HomeMetadataRepository.deleteItem(metaData, null);
                     LauncherDatabase.getInstance(false);
                     HomeMetadataRepository dao = LauncherDatabase.getRepository(HomeMetadataRepository.class);
                     HomeMetadataRepository.deleteAll(oldChildren, null);
                     if (!oldChildren.isEmpty()) {
                        for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) oldChildren) {
                           if (child == null) {
                              continue;
                           }
                           long childId = child.id;
                           // Anything still under a page that was not moved is deleted from
                           // storage and from the workspace. A copy is iterated because
                           // removeChild changes the underlying list.
                           List remaining = cleanupWorkspace.deskIndex.getChildren(childId);
                           if (remaining != null && !remaining.isEmpty()) {
                              for (LauncherItemEntity leftover : new ArrayList<LauncherItemEntity>(remaining)) {
                                 if (leftover != null) {
                                    long leftoverId = leftover.id;
                                    if (leftoverId > 0L && movedIds.contains(leftoverId)) {
                                       continue;
                                    }
                                 }
                                 HomeMetadataRepository leftoverRepository = ServiceLocator2.getService(HomeMetadataRepository.class, false);
                                 HomeMetadataRepository.deleteItem(leftover, null);
                                 cleanupWorkspace.removeChild(leftover.containerId, leftover);
                              }
                           }
                           // The page entry itself is removed last, after its contents.
                           cleanupWorkspace.removeChild(child.containerId, child);
                        }
                     }

                     // A positive source page id means the folder sat on a real page. That page
                     // drops the folder and its listeners are told to refresh.
                     if (sourcePageId > 0L) {
                        targetWorkspace.removeChild(sourcePageId, metaData);
                        targetWorkspace.notifyListeners(sourcePageId);
                     }

                     // Clears the drag controller's view stack and dragged keys, then dispatches
                     // an overlay event carrying the collected animation steps.
                     DragController2 selection = (DragController2) ((BaseLauncherActivity) cache).launcherHost.touchController.touchState.dragController;
                     selection.viewStack.clear();
                     selection.draggedKeys.clear();
                     ((LocalWindowManager) ((BaseLauncherActivity) cache).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(3, animation)));
                     return true;
                  }

                  DockSearchLayout.resetViewStack(stack, null);
                  launcher.requestBackgroundJob();
                  return true;
               }

               if (metaData != null) {
                  int itemType = metaData.type;
                  // Single-item branch: only types 10000 and 30000 may enter the folder directly.
                  if (itemType == 10000 || itemType == 30000) {
                     int sortIndex = launcher.nextSortIndex();
                     ListWithOffset animation = new ListWithOffset();
                     WorkspaceManager workspace = launcher.getWorkspaceManager();
                     DockSearchLayout.resetViewStack(stack, item);
                     ItemModel parentModel = item.getParentGrid();
                     boolean fromSpecialContainer;
                     // The item counts as coming from a type-206 container when its parent page
                     // has type 206. With no page metadata, its own stored container type is
                     // checked.
                     if (parentModel != null && parentModel.getPageMeta() != null ? parentModel.getPageMeta().type == 206
                           : metaData != null && metaData.containerType == 206) {
                        fromSpecialContainer = true;
                     } else {
                        fromSpecialContainer = false;
                     }

                     long sourcePageId;
                     if (parentModel != null && parentModel.getPageMeta() != null) {
                        sourcePageId = parentModel.getPageMeta().id;
                     } else {
                        sourcePageId = metaData.containerId;
                     }

                     View view = item.getView();
                     if (parentModel != null) {
                        parentModel.removeView(view);
                     }

                     ViewParent parent = view.getParent();
                     if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                     }

                     // The item is removed from its source page only when that page has a positive
                     // id.
                     if (sourcePageId > 0L) {
                        workspace.removeChild(sourcePageId, metaData);
                     }

                     LauncherItemEntity folder = launcher.currentFolder;
                     long folderId = folder.id;
                     // Re-parents the item under the current folder and puts it into the workspace
                     // before it is persisted.
                     metaData.containerId = folderId;
                     metaData.containerType = folder.type;
                     metaData.sortIndex = sortIndex;
                     workspace.putItem(folderId, metaData);
                     // Records the id of an item dropped from a type-206 container on the
                     // launcher. The same flag is passed to the animation step.
                     if (fromSpecialContainer) {
                        launcher.lastDroppedId = metaData.id;
                     }

                     launcher.addAnimationStep(animation, 0, item, x, y, fromSpecialContainer);
                     // An id of 0 means the item has no stored record yet, so it is inserted;
                     // otherwise its existing record is saved.
                     if (metaData.id == 0L) {
                        RefreshHolder refresh = new RefreshHolder(workspace, folderId, 0);
                        ServiceLocator2.getService(HomeMetadataRepository.class, false).insertItem(metaData, refresh);
                     } else {
                        RefreshHolder refresh = new RefreshHolder(workspace, folderId, 1);
                        ServiceLocator2.getService(HomeMetadataRepository.class, false).saveMeta(metaData, refresh);
                     }

                     DragController2 selection = (DragController2) ((BaseLauncherActivity) cache).launcherHost.touchController.touchState.dragController;
                     selection.viewStack.clear();
                     selection.draggedKeys.clear();
                     ((LocalWindowManager) ((BaseLauncherActivity) cache).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(3, animation)));
                     return true;
                  }
               }

               // Any metadata of another type, or null metadata, rejects the drop.
               DockSearchLayout.resetViewStack(stack, null);
               launcher.requestBackgroundJob();
               return true;
            }

            DockSearchLayout.resetViewStack(stack, null);
            launcher.requestBackgroundJob();
            return true;
         }

         DockSearchLayout.resetViewStack(stack, null);
         launcher.requestBackgroundJob();
         return true;
      }

      launcher.requestBackgroundJob();
      return true;
   }

   @Override
   public final int getType() {
      // Fixed item-model type reported by this overlay.
      return 1;
   }

   @Override
   public final GridLayoutInterface getGridLayout() {
      return this.dragHelper;
   }

   @Override
   public final View getView() {
      return this;
   }

   /**
    * Adding views, placing, binding, clearing and removing are no-ops here, because the overlay
    * holds no child items of its own.
    */
   @Override
   public final void addView(View view) {
   }

   @Override
   public final void placeAll(BaseActivity activity, Stack stack, ProximityTarget location) {
   }

   @Override
   public final void bind(ComponentContext context, ItemModel model) {
   }

   @Override
   public final void onResult(boolean result) {
   }

   @Override
   public final CallbackListener getAlignHelper() {
      return this.alignHelper;
   }

   @Override
   public final LauncherItemEntity getPageMeta() {
      return this.pageMeta;
   }

   @Override
   public final void clearStack(Stack stack) {
   }

   @Override
   public final void setCount(int count) {
   }

   /**
    * Hit tests never find a view, and the overlay never reports dragging, so drags do not treat it
    * as holding content.
    */
   @Override
   public final View findViewAt(float x, float y) {
      return null;
   }

   @Override
   public final void removeView(View view) {
   }

   @Override
   public final boolean isDragging() {
      return false;
   }

   @Override
   public final void collect(BaseActivity activity, Stack stack) {
   }

   @Override
   public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
   }

   // The overlay only takes drops (tryPlace); it holds no items, selection or listeners of its own.
   @Override
   public final List getItems() {
      return new ArrayList();
   }

   @Override
   public final void select(int index) {
   }

   @Override
   public final void remove(int index) {
   }

   @Override
   public final void clearAll() {
   }

   @Override
   public final void addListener(Deletable listener) {
   }

   @Override
   public final void removeListener(Deletable listener) {
   }
}
