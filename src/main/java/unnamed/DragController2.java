/*
 * Tracks a drag for an activity: the stack of dragged DrawerItem views, the ids of their metadata,
 * the pressed view that may start a drag, and the page under the drag. It also owns helpers for
 * the message pool, overlays, deferred cleanup and auto-scroll. createDragData checks the current
 * view's drag info and wraps the view and that info in a ResourceHolder. startDrag takes a holder
 * whose first entry is a DrawerItem and whose second and third are ParcelableInfo. reset cancels
 * pending work and clears the transient drag state.
 */
package unnamed;

import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

public final class DragController2 {

    public final BaseActivity activity;
    /**
     * Dragged views in start order; the last one pushed is the top that peek returns.
     */
    public final Stack viewStack;
    /**
     * Metadata ids (above 0) of the dragged items, added by startDrag.
     */
    public final HashSet draggedKeys;
    /**
     * Holds the pressed view that may start a drag; getCurrentView and createDragData read it, and
     * cancelPending and reset set it to null.
     */
    public final ValueHolder4 currentHolder;
    public final MessagePool messagePool;
    /**
     * Page that reset compares with activeView; when the two are the same, reset skips onDragExit
     * for it.
     */
    public final ValueHolder4 pendingHolder;
    public final DeferredTask cleanupRunnable;
    public final OverlayController overlayController;
    public ItemModel activeView;
    /** When the drag last settled on a drop target (the hover runnable's 370 ms count from it). */
    public long hoverStartTime;
    public float lastY;
    public float lastX;
    public boolean dragging;
    /** Interactive cards under the finger that may start a drag. */
    public final ArrayList candidates = new ArrayList();
    /** Pages the space under the drag when the finger rests at its edge. */
    public final AutoScroller autoScroller = new AutoScroller(this);

    public DragController2(BaseActivity baseActivity) {
        activity = baseActivity;
        viewStack = new Stack<>();
        draggedKeys = new HashSet<>();
        currentHolder = new ValueHolder4();
        messagePool = new MessagePool(5);
        pendingHolder = new ValueHolder4();
        cleanupRunnable = new DeferredTask(9, this, baseActivity);
        overlayController = new OverlayController(0, baseActivity);
    }

    public final void startDrag(ResourceHolder resourceHolder) {
        DrawerItem itemView = (DrawerItem) resourceHolder.first;
        // The new view is raised first and then the earlier stacked views, newest to oldest. Where
        // they share a parent, the oldest dragged view therefore ends on top and the new view
        // below the earlier ones.
        itemView.bringToFront();
        Stack arrayList = viewStack;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ((DrawerItem) arrayList.get(size)).bringToFront();
        }
        // Pushed only after the loop, so the new view is not raised a second time.
        arrayList.add(itemView);
        Object object = ((ParcelableInfo) resourceHolder.second).extras;
        if (object instanceof BitmapItem) {
            LauncherItemEntity metaData = ((BitmapItem) object).metaData;
            if (metaData != null) {
                long b = metaData.id;
                // Only positive ids are recorded; an id of 0 or below is left out.
                if (b > 0) {
                    draggedKeys.add(Long.valueOf(b));
                }
            }
        }
        itemView.dim();
        ((LocalWindowManager) ((BaseLauncherActivity) activity).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(1, (ParcelableInfo) resourceHolder.third)));
    }

    public final void reset() {
        // Order: the deferred cleanup is cancelled first, the active page is exited and detached,
        // then the pool, the pressed view, the dragging flag and the overlay's task, source and
        // target are cleared. viewStack and draggedKeys are left as they are.
        ThreadUtils.cancelRunnable(cleanupRunnable);
        ItemModel current = activeView;
        if (current != null) {
            // A page the drag left without dropping on it is told so.
            if (current != pendingHolder.value) {
                current.onDragExit(viewStack);
            }
            detachActiveView();
        }
        pendingHolder.value = null;
        // Drain the pool
        while (messagePool.recycled.acquire() != null) {
        }
        currentHolder.value = null;
        dragging = false;
        OverlayController overlay = overlayController;
        ThreadUtils.cancelRunnable(overlay.pendingTask);
        overlay.source = null;
        overlay.target = null;
    }

    public final void detachActiveView() {
        // A dock grid whose parent is a BaseSpace gets onBeforeLayout before the reference is
        // dropped; any other view is only dropped.
        boolean isDockGrid = activeView instanceof DockGridLayout;
        if (isDockGrid) {
            ViewParent parent = ((DockGridLayout) activeView).getParent();
            if (parent instanceof BaseSpace) {
                ((BaseSpace) parent).onBeforeLayout();
            }
        }
        activeView = null;
    }

    public final DrawerItem getCurrentView() {
        return (DrawerItem) currentHolder.value;
    }

    public final boolean hasDraggedViews() {
        return !viewStack.isEmpty();
    }

    /** The view dragged last (the top of the stack), else the pressed card that may start one, or null. */
    public final DrawerItem peek() {
        return viewStack.isEmpty() ? getCurrentView() : (DrawerItem) viewStack.peek();
    }

    /** An up, cancel or reset drops the views that could still have started a drag. */
    public final void cancelPending() {
        candidates.clear();
        currentHolder.value = null;
    }

    public final boolean isActive() {
        return dragging;
    }

    /**
     * Returns null with no log when there is no current view. Returns null with a logged issue
     * when the drag info is not a ParcelableInfo, when its extras are null, or when the extras are
     * a BitmapItem without metaData. Otherwise returns a new ResourceHolder of the view and the
     * info.
     */
    public final ResourceHolder createDragData() {
        ResourceHolder temp = null;
        DrawerItem view = getCurrentView();
        if (view == null) {
            temp = null;
        } else {
            Object obj = view.getDragInfo();
            if (obj instanceof ParcelableInfo) {
                ParcelableInfo obj2 = (ParcelableInfo) obj;
                ParcelSerializable draggableDetail = obj2.extras;
                if (draggableDetail == null) {
                    Logger5.logIssue("skip dragging because draggable detail is null, draggableItemType: " + view.getDraggableType());
                    temp = null;
                } else {
                    boolean isBitmapItem = draggableDetail instanceof BitmapItem;
                    if (isBitmapItem && (((BitmapItem) draggableDetail).metaData == null)) {
                        Logger5.logIssue("skip dragging because metaData is null, draggableItemType: " + view.getDraggableType());
                    } else {
                        temp = new ResourceHolder(view, obj2, obj2, false, 7);
                    }
                }
            } else {
                Logger5.logIssue("skip dragging because draggable info is invalid, draggableItemType: " + view.getDraggableType());
                temp = null;
            }
        }
        return temp;
    }
}
