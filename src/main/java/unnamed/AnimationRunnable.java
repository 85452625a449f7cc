/*
 * Bundles many small callback adapters into one class. Each interface method casts the stored
 * target to the type it expects and forwards to it, so an instance must be built with a target
 * that matches whichever method will be called. The kind field only steers onResult, and kind 25
 * marks the lazily built profile-store singleton. Static helpers size and create widget stacks,
 * while the drop methods check whether a dragged stack may land on a grid cell, then animate the
 * drop and tell the workspace model. The RecyclerView-side methods report horizontal child and
 * parent edges for a LayoutManager and handle events from a search list's children.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Stack;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class AnimationRunnable implements CompletionListener, Reader, TextCallback2, ItemsListener, StateCallback, ListCallback, ActionCallback4, ViewAttachListener, View.OnClickListener, ItemMapper, BoundsCallback, DatabaseReadyCallback, Consumer3, TaskCallback2, SuspendCallback, Action2, PositionCallback {
    /**
     * Singleton built by getInstance around the profile store; it stays null until the first call
     * that passes the feature check.
     */
    public static AnimationRunnable profileStoreInstance;
    /**
     * Chooses the branch in onResult; no other method reads it.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its expected type depends on which interface method is
     * invoked, and a mismatch fails the cast with ClassCastException.
     */
    public final Object target;

    public AnimationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns an item's stored spans into a grid size. Each span is cast to int, rounded and kept at
     * least 1, so a spanV of 0 becomes 1. For a GridCellView the spans are replaced by
     * computeCellSize's result when that result is scrollable. The size is finally clamped to the
     * grid's column and row counts.
     */
    public static SizeSpec computeSpan(Deletable itemView, ItemModel gridHost) {
        int round;
        int round2;
        GridLayoutDesc spanResult;
        round = Math.round(((int) itemView.getMetaData().spanH));
        int max = Math.max(1, round);
        round2 = Math.round(((int) itemView.getMetaData().spanV));
        int max2 = Math.max(1, round2);
        if (itemView instanceof GridCellView) {
            spanResult = UiUtils.computeCellSize(max, max2, ((GridCellView) itemView).getWidgetSpec(gridHost.getGrid().getGridCol(), gridHost.getGrid().getGridRow(), gridHost.getGrid().getCellWidth(), gridHost.getGrid().getCellHeight()));
            // Only a scrollable result overrides the stored spans; otherwise the metadata spans
            // stand.
            if (spanResult.scrollable) {
                max = spanResult.columns;
                max2 = spanResult.rows;
            }
        }
        return LauncherUtils5.clampSize(gridHost.getGrid().getGridCol(), gridHost.getGrid().getGridRow(), new SizeSpec(max, max2));
    }

    /**
     * Replaces two items with a new stack item. Each item that is a DraggableItem is taken out of
     * its container view and, if Deletable, has its record deleted. A stack record of type 2001 is
     * then inserted at index, with both original metadata objects attached to the request and the
     * SwitchingCallback that wraps callback set as the request's callback.
     */
    public static void createWidgetStack(LauncherHost host, HomeMetadataRepository repository, ItemModel container, LauncherItemEntity parentMeta, Deletable first, Deletable second, SizeSpec size, int index, CompletionCallback callback) {
        // Metadata is read before the records are deleted, so the list below still carries both
        // items into the stack request.
        LauncherItemEntity metaData = first.getMetaData();
        LauncherItemEntity metaData2 = second.getMetaData();
        if (first instanceof DraggableItem) {
            DraggableItem draggable = (DraggableItem) first;
            PageContainer owner = draggable.getContainer();
            if (owner != null) {
                owner.removeView(draggable.asView());
            }
            if (draggable instanceof Deletable) {
                LauncherItemEntity metaData3 = ((Deletable) draggable).getMetaData();
                repository.delete(metaData3.key, metaData3);
            }
        }
        if (second instanceof DraggableItem) {
            DraggableItem draggable = (DraggableItem) second;
            PageContainer owner = draggable.getContainer();
            if (owner != null) {
                owner.removeView(draggable.asView());
            }
            if (draggable instanceof Deletable) {
                LauncherItemEntity metaData4 = ((Deletable) draggable).getMetaData();
                repository.delete(metaData4.key, metaData4);
            }
        }
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(metaData);
        arrayList.add(metaData2);
        long parentId = parentMeta.id;
        int itemType = parentMeta.itemType;
        SwitchingCallback pendingDrop = new SwitchingCallback(host, container, callback, 17);
        if (arrayList.size() < 2) {
            pendingDrop.onItemChanged(null);
            return;
        }
        HomeMetadataRepository inserter = AppUtils4.getConfigService();
        int columns = size.width;
        int rows = size.height;
        JsonCodec factoryState = ItemFactory.coreSerializer;
        // Width and height are floored at 1, so a zero or negative size still yields a 1 by 1
        // stack.
        LauncherItemEntity stackMeta = ItemFactory.createMetaItem(parentId, itemType, 2001, "Widget stack", index, Math.max(1, columns), Math.max(1, rows));
        // The new record starts with the JSON form of a fresh StackCore.
        stackMeta.core = AppContainer.instance.getCodec().toJson(new StackCore());
        StackRequest request = new StackRequest();
        request.repository = repository;
        request.parentId = parentId;
        request.inserter = inserter;
        request.items = arrayList;
        request.callback = pendingDrop;
        // Insertion goes through the config-service repository, while the deletes above used the
        // passed repository; the request carries both.
        inserter.insert(stackMeta, request);
    }

    /**
     * Has the drag handler's mover place the handler's current cell, passing the flag through.
     */
    public final void onToggle(boolean enabled) {
        DragHandler handler = (DragHandler) this.target;
        handler.mover.placeAt(handler.cell, enabled);
    }

    /**
     * Handles a search-list child by view type, with position -1 meaning no item. A contact row
     * opens that contact by its lookup key. On the enable-contacts card, a view tagged with the
     * dismiss key records the dismissal; any other view asks for the contacts permission. Every
     * other item goes to the panel's actionDelegate.
     */
    @Override
    public final void onChildAttached(View view, int childAdapterPosition) {
        ListItem result;
        FilterableListPresenter panel = (FilterableListPresenter) this.target;
        if (childAdapterPosition == -1) {
            result = null;
        } else {
            result = panel.adapter.getItem(childAdapterPosition);
        }
        if (result != null && result.viewType == 1297305601) {
            Object data = result.data;
            if (data instanceof ContactRow) {
                ContactRow contact = (ContactRow) data;
                com.lanravik.core.utils.KeyboardUtils.openContact(view.getContext(), contact.lookupKey);
                return;
            }
        }
        if (result != null && result.viewType == 1297305602) {
            if (TextUtils.equals("contacts_search_enable_card_dismiss", String.valueOf(view.getTag()))) {
                AppContainer.instance.get(SearchEngineViewModel.class).reset();
                // Remembered as the contacts prompt's "not now" (HomeActionClickListener's flag).
                ThemeUtils2.getContactsSettingsState().searchPref.setValue(true);
                ThemeUtils2.updateContactsPermissionState(view.getContext());
                // The presenter task is posted only after the preference and the permission state
                // have been updated.
                ThreadUtils.post(new PresenterTask(panel, 0));
                return;
            }
            // The permission callback is built with kind 7 and this object, so the answer comes
            // back through this adapter.
            ThemeUtils2.requestContactsPermission(view.getContext(), 1, new PermissionCallback(7, this));
            return;
        }
        panel.actionDelegate.onChildAttached(view, childAdapterPosition);
    }

    @Override
    public final void onTextChange(String str) {
        ((SearchController) this.target).setQuery(str);
    }

    @Override
    public final void onTextSubmit(String str) {
        ((SearchController) this.target).setQuery(str);
    }

    /**
     * Start edge of a child in a horizontal layout: decorated left minus left margin, so a
     * decorated left of 40 with a margin of 8 gives 32.
     */
    @Override
    public final int getChildStart(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    /**
     * Start edge of the parent is its left padding.
     */
    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public final Object execute(ContextHolder context) {
        return ((SuspendBlock) this.target).invoke(context);
    }

    /**
     * Forwards the event first, then hides the keyboard only if the search field still has focus.
     */
    @Override
    public final void onChildDetached(View view, int childAdapterPosition) {
        FilterableListPresenter panel = (FilterableListPresenter) this.target;
        panel.actionDelegate.onChildDetached(view, childAdapterPosition);
        MinimalSearchView searchBar = panel.searchBarHolder;
        if (searchBar.searchInput.isFocused()) {
            com.lanravik.core.utils.KeyboardUtils.hideKeyboard(searchBar.searchInput);
        }
    }

    /**
     * End edge of the parent: width minus right padding, so 1080 wide with 16 padding gives 1064.
     */
    @Override
    public final int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Finishes a widget bind or configure activity result. The session is found by the id extra,
     * or by status 2 when the extra reads -1; with no session the bind is marked failed and
     * nothing else happens. A result code other than -1 (Activity.RESULT_OK) cancels: state 5,
     * widget released, callback told, session removed. On success, missing provider info fails the
     * bind, a provider with a configure activity moves on to configuration, and any other provider
     * is marked restored.
     */
    @Override
    public final void onComplete(TaskResult obj) {
        WidgetBinding pending;
        ActivityResult outcome = (ActivityResult) (Object) obj;
        Intent intent = outcome.getData();
        LauncherWidgetManager binder = (LauncherWidgetManager) this.target;
        int widgetId = LauncherWidgetManager.getAppWidgetIdExtra(intent);
        if (widgetId == -1) {
            pending = binder.findSessionByStatus(2);
        } else {
            pending = binder.getSession(widgetId);
        }
        AppWidgetProviderInfo appWidgetInfo = null;
        if (pending == null) {
            binder.markFailed(null, WidgetBindStatus.SESSION_MISSING);
            return;
        }
        if (outcome.getResultCode() != -1) {
            pending.state = 5;
            binder.releaseWidget(pending);
            ResultCallback5 hostView = binder.takeCallback(pending);
            if (hostView != null) {
                hostView.onCancelled();
            }
            binder.removeSession(pending);
            return;
        }
        // Provider info is looked up only with an intent and an id other than -1; otherwise
        // appWidgetInfo stays null and the failure branch runs.
        if (!(intent == null || widgetId == -1)) {
            appWidgetInfo = binder.appWidgetManager.getAppWidgetInfo(widgetId);
        }
        if (appWidgetInfo == null) {
            binder.markFailed(pending, WidgetBindStatus.PROVIDER_MISSING);
            binder.releaseWidget(pending);
            binder.removeSession(pending);
        } else if (appWidgetInfo.configure != null) {
            binder.startConfigure(pending);
        } else {
            binder.markRestored(pending);
            binder.removeSession(pending);
        }
    }

    /**
     * A null from the wrapped mapper becomes an empty Optional rather than null.
     */
    @Override
    public final Object map(Object obj) {
        Object key = obj;
        return Optional.ofNullable(((ItemMapper) this.target).map(key));
    }

    @Override
    public final View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public final void accept(Object obj) {
        ((IntCallback) this.target).onValue((Integer) obj);
    }

    /**
     * Adds the notification service's lifecycle handler to the label store's listeners, then
     * queues a load whose ImageLoader is built with kind 4 and this object.
     */
    @Override
    public final void onDatabaseReady(LauncherDatabase launcherDatabase) {
        AppLabelRepository dao = LauncherDatabase.getRepository(AppLabelRepository.class);
        NotificationServiceHolder listener = ((LocalNotificationService) this.target).lifecycleHandler;
        dao.store2.listeners.addIfAbsent(listener);
        dao.postLoad(new ImageLoader(4, this));
    }

    /**
     * End edge of a child: decorated right plus right margin.
     */
    @Override
    public final int getChildEnd(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
    }

    @Override
    public final void onListReady(ArrayList arrayList) {
        ((ItemsPresenter) this.target).showItems(arrayList);
    }

    /**
     * Runs the target on the caller's thread.
     */
    @Override
    public final void perform() {
        ((Runnable) this.target).run();
    }

    /**
     * Clears the preview, then picks a style from the pressed button. Any other view keeps the
     * previous selection but still refreshes and reapplies it. The picker field keeps the sign
     * bit, which is masked off before storing, so -2147483647 & Integer.MAX_VALUE stores 1, and
     * the four buttons store 1 to 4.
     */
    @Override
    public final void onClick(View view) {
        StackStylePicker picker = (StackStylePicker) this.target;
        ((StackStyleBinding) picker.binding).preview.removeAllViews();
        if (view == ((StackStyleBinding) picker.binding).styleOneButton) {
            picker.selectedStyle = -2147483647;
        } else if (view == ((StackStyleBinding) picker.binding).styleTwoButton) {
            picker.selectedStyle = -2147483646;
        } else if (view == ((StackStyleBinding) picker.binding).styleThreeButton) {
            picker.selectedStyle = -2147483645;
        } else if (view == ((StackStyleBinding) picker.binding).styleFourButton) {
            picker.selectedStyle = -2147483644;
        }
        StackStylePicker.refreshSelection(picker);
        picker.config.style.set(picker.selectedStyle & Integer.MAX_VALUE);
        picker.applyStyle(picker.config.style.value);
    }

    /**
     * Routes a list result by kind. Kinds 2 and 3 pass the list through ListUtils.toArrayList and
     * post update tasks 21 and 24. Kind 12 posts the list as given with task 3. Kind 14 hands the
     * first entry to the consumer held by the MultiTypeHolder3 target, or null when the list is
     * null or empty. Every other kind ignores the list and refreshes the RefreshHolder's view.
     */
    @Override
    public final void onResult(List list) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                ArrayList copy = ListUtils.toArrayList(list);
                ThreadUtils.post(new ListUpdateTask(21, this, copy));
                return;
            case 3:
                ArrayList copy2 = ListUtils.toArrayList(list);
                ThreadUtils.post(new ListUpdateTask(24, this, copy2));
                return;
            case 12:
                ThreadUtils.post(new ListUpdateTask(3, this, list));
                return;
            case 14:
                Consumer3 selectionListener = (Consumer3) ((MultiTypeHolder3) target).target;
                LauncherItemEntity selected = null;
                if (list != null && !list.isEmpty()) {
                    selected = (LauncherItemEntity) list.get(0);
                }
                selectionListener.accept(selected);
                return;
            default:
                ((Refreshable) ((RefreshHolder) target).view).refresh();
                return;
        }
    }

    /**
     * Start, stop, begin and end all make the same argument-free call, so any difference between
     * them rests on the drop target's own state.
     */
    @Override
    public final void onStart() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onStop() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onBegin() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onEnd() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    /**
     * Tells the RecyclerView the child detached and clears its animation before removing it; when
     * no child sits at index, only the removal runs.
     */
    public final void removeViewAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Throws when profiles are unsupported; otherwise gets or creates the named profile through
     * the boundary store and wraps it.
     */
    public final ProfileImpl getOrCreateProfile(String name) {
        if (!ProfileFeature.PROFILES.isSupported()) {
            throw ProfileFeature.unsupported();
        }
        return new ProfileImpl((ProfileBoundaryInterface) BoundaryUtils.cast(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.target).getOrCreateProfile(name)));
    }

    /**
     * Decides whether the dragged items may merge into the item under cell in the secondary grid.
     * Targets of type 10000, 40000 to 49999, 2000, 20000 or 2001 qualify unless they sit in
     * container type 5000 or 5001. A target of type 20000 or 2001 accepts only a single dragged
     * item of type 20000, and only when the target has container id 0 and container type 1000; two
     * dragged items give false. Other targets refuse any media-key item unless isSameFolderDrop
     * holds.
     */
    public final boolean canMerge(Stack stack, ProximityTarget cell) {
        boolean isStack;
        Deletable found = ((GridDragManager) ((DropHandler) this.target).cache).secondaryGrid.getItemAt(cell.getX(), cell.getY());
        if (found != null) {
            LauncherItemEntity metaData = found.getMetaData();
            int type = metaData.itemType;
            if (type == 20000 || type == 2001) {
                isStack = true;
            } else {
                isStack = false;
            }
            if ((type == 10000 || 40000 <= type && type <= 49999 || type == 2000 || isStack) && type != 5000002) {
                int containerType = metaData.containerType;
                if (containerType != 5000 && containerType != 5001) {
                    if (isStack) {
                        if (!(metaData.containerId == 0 && containerType == 1000 && stack.size() == 1)) {
                            return false;
                        }
                        Iterator it = stack.iterator();
                        while (it.hasNext()) {
                            DraggableItem item = (DraggableItem) it.next();
                            if (!(item instanceof Deletable) || ((Deletable) item).getMetaData().itemType != 20000) {
                                return false;
                            }
                        }
                        return true;
                    }
                    if (!DropHandler.isSameFolderDrop(stack, metaData)) {
                        Iterator it2 = stack.iterator();
                        while (it2.hasNext()) {
                            if (AppUiHelper.isMediaKey(((DrawerItem) it2.next()).getItemType())) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The feature check runs on every call, so an unsupported device throws even after the
     * singleton exists.
     */
    public static AnimationRunnable getInstance() {
        if (!ProfileFeature.PROFILES.isSupported()) {
            throw ProfileFeature.unsupported();
        }
        int kind = 25;
        if (profileStoreInstance == null) {
            profileStoreInstance = new AnimationRunnable(kind, WebkitAdapter.factory.getProfileStore());
        }
        return profileStoreInstance;
    }

    /**
     * Animates dragged items landing on cell, then notifies the workspace model. Retries are
     * spaced 16 ms apart and count attempts down; at 0 the drop goes ahead even with a zero-sized
     * view. Each span from ClampUtils.computeSpans becomes a placement anchored at the cell's
     * column and row.
     */
    public final void applyStackDrop(LauncherHost host, Stack stack, ProximityTarget cell, ItemModel container, Deletable itemView, LauncherItemEntity metaData, Parcelable parcelable, int attempts) {
        ArrayList bounds;
        ArrayList animatedRects;
        Rect rect;
        DropHandler dropTarget = (DropHandler) this.target;
        // The stack view has not been laid out yet, so try again shortly.
        if ((itemView instanceof StackHost) && attempts > 0 && (((WidgetStackView) itemView).getWidth() <= 0 || ((WidgetStackView) itemView).getHeight() <= 0)) {
            ThreadUtils.postDelayed(() -> applyStackDrop(host, stack, cell, container, itemView, metaData, parcelable, attempts - 1), 16L);
        } else {
            AbstractCollection slots = ClampUtils.computeSpans(stack, container.getGrid().getGridRow(), container.getGrid().getGridCol());
            int column = cell.getX();
            int row = cell.getY();
            ArrayList placements = new ArrayList();
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                CapacitySpan slot = (CapacitySpan) it.next();
                placements.add(new PlacementInfo((DrawerItem) slot.item, new GuidePosition(column, slot.width, 8), new GuidePosition(row, slot.height, 8)));
            }
            int size = stack.size();
            if (itemView instanceof StackHost) {
                StackHost provider = (StackHost) itemView;
                // A single animated rect is used only when there is metadata, a SavedStackState
                // and non-empty host bounds for that metadata; the dispatched change carries the
                // saved state.
                if (!(metaData == null || !(parcelable instanceof SavedStackState) || (rect = provider.getItemBounds(metaData)).isEmpty())) {
                    ((OperationDispatcher) ((BaseLauncherActivity) host).getLauncherModel().dispatcher).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(5, (SavedStackState) parcelable)));
                    // The first argument is the number of dragged items.
                    DragItem animatedRect = new DragItem(size, 0, 0, 0, 0);
                    animatedRect.setBounds(rect);
                    animatedRects = new ArrayList(1);
                    animatedRects.add(animatedRect);
                    if (itemView instanceof StackHost) {
                        StackHost provider2 = (StackHost) itemView;
                        if (!stack.isEmpty()) {
                            // Source bounds come from the host per item, with an empty Rect for
                            // items that are not Deletable, so the list stays aligned with the
                            // stack's order.
                            bounds = new ArrayList(stack.size());
                            Iterator it2 = stack.iterator();
                            while (it2.hasNext()) {
                                DraggableItem item = (DraggableItem) it2.next();
                                if (item instanceof Deletable) {
                                    bounds.add(provider2.getItemBounds(((Deletable) item).getMetaData()));
                                } else {
                                    bounds.add(new Rect());
                                }
                            }
                            dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                            notifyStackDropped(host, itemView);
                            return;
                        }
                    }
                    // An empty stack passes null bounds.
                    bounds = null;
                    dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                    notifyStackDropped(host, itemView);
                    return;
                }
            }
            // Without that saved state, no animated rect is passed.
            animatedRects = null;
            if (itemView instanceof StackHost) {
                StackHost provider3 = (StackHost) itemView;
                if (!stack.isEmpty()) {
                    bounds = new ArrayList(stack.size());
                    Iterator it3 = stack.iterator();
                    while (it3.hasNext()) {
                        DraggableItem item2 = (DraggableItem) it3.next();
                        if (item2 instanceof Deletable) {
                            bounds.add(provider3.getItemBounds(((Deletable) item2).getMetaData()));
                        } else {
                            bounds.add(new Rect());
                        }
                    }
                    dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                    notifyStackDropped(host, itemView);
                    return;
                }
            }
            // Views that are not stack hosts, and empty stacks, get null bounds.
            bounds = null;
            dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
            notifyStackDropped(host, itemView);
        }
    }

    /**
     * Accepts a drop only when enabled and the stack is non-null and non-empty. A cell of kind 0
     * passes without a grid lookup; otherwise the grid item under the cell must exist and be user
     * code per isUserCode, or of type 20000 or 2001.
     */
    public final boolean canDropStack(Stack stack, ProximityTarget cell, boolean enabled) {
        if (enabled && stack != null && !stack.isEmpty()) {
            if (cell.kind == 0) {
                return true;
            }
            Deletable found = ((GridDragManager) ((DropHandler) this.target).cache).secondaryGrid.getItemAt(cell.getX(), cell.getY());
            if (found == null) {
                return false;
            }
            LauncherItemEntity metaData = found.getMetaData();
            if (!AppUiHelper.isUserCode(metaData.itemType)) {
                int type = metaData.itemType;
                if (type != 20000) {
                    if (type != 2001) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /** The workspace model tells the dropped-on item's listeners, as WidgetStackHandler.layoutStackWidgets does. */
    private static void notifyStackDropped(LauncherHost host, Deletable itemView) {
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel((ComponentContext) host, "AnimationRunnable.applyStackDrop", true);
        // A null workspace model skips the notification; the drop animation has already been
        // started.
        if (workspace != null) {
            workspace.notifyChanged(itemView.getMetaData().id);
        }
    }
}
