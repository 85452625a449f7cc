/*
 * Hosts many unrelated callbacks in one class: each instance holds a delegate object and a kind
 * number, and most methods cast the delegate to the type they expect and forward to it, so a call
 * that does not match what the instance was built with fails its cast. The larger pieces are
 * widget-stack handling on the launcher grid (sizing, creating, laying out and accepting drops), a
 * binder client for the install-referrer service whose connection state lives in the delegate's
 * tagSize field, the result of a widget-bind request, and a Room statement run inside a
 * transaction. onDatabaseReady, onResult and onDragStart branch on kind; the other instance
 * methods cast the delegate directly.
 */
package unnamed;


import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class WidgetStackHandler implements DatabaseReadyCallback, ResponseCallback, Consumer3, ViewProvider, LifecycleListener, ListCallback, SearchCallback, Listener4, MenuBuilder.Callback, ActivityResultCallback, EventHandler, OnItemClickListener, DragListener, StateProvider, Callback7, Updater {
   /**
    * Target of the forwarded calls; its runtime type must match the method invoked, otherwise the
    * cast throws ClassCastException.
    */
   public final Object delegate;
   /**
    * Chooses the branch in onDatabaseReady, onResult and onDragStart; no other method reads it.
    */
   public final int kind;

   public WidgetStackHandler(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Kind 3 wraps a MacDigest built from the context, the state holder the install-referrer
    * methods read and write; a null context is logged and the constructor throws before any
    * delegate is set.
    */
   public WidgetStackHandler(Context context) {
      this.kind = 3;
      if (context == null) {
         Logger3.error("Please provide a valid Context.");
         throw null;
      }
      this.delegate = new MacDigest(context);
   }

   /**
    * Kind 1 wraps a fresh MultiMap, the map that putAllValues fills.
    */
   public WidgetStackHandler() {
      this.kind = 1;
      this.delegate = MultiMap.create();
   }

   /**
    * Rounds the item's stored horizontal and vertical spans and floors each at 1. A GridCellView
    * may then replace them with the columns and rows from its own widget spec, and the result goes
    * with the grid's column and row counts to LauncherUtils5.clampSize. For example, spans of 0.4
    * and 2.6 round to 0 and 3 and become 1 and 3 before any cell-view adjustment.
    */
   public static SizeSpec computeWidgetSize(Deletable item, ItemModel grid) {
      int spanX = Math.max(1, Math.round(item.getMetaData().spanH));
      int spanY = Math.max(1, Math.round(item.getMetaData().spanV));
      // Only grid-cell views supply a widget spec; other items keep the rounded spans.
      if (item instanceof GridCellView) {
         GridLayoutDesc cellSize = UiUtils.computeCellSize(spanX, spanY, ((GridCellView) item).getWidgetSpec(grid.getGridLayout().getGridCol(), grid.getGridLayout().getGridRow(), grid.getGridLayout().getColumnCellSize(), grid.getGridLayout().getRowCellSize()));
         // scrollable: both span ranges were consistent; columns/rows: the clamped spans.
         if (cellSize.scrollable) {
            spanX = cellSize.columns;
            spanY = cellSize.rows;
         }
      }

      return LauncherUtils5.clampSize(grid.getGridLayout().getGridCol(), grid.getGridLayout().getGridRow(), new SizeSpec(spanX, spanY));
   }

   /**
    * Detaches both items from their parent grids and writes back their metadata, then builds a
    * stack entry of type 2001 sized from size and positioned from screenId. The stack entry and a
    * StackCallback that holds the two item records are passed to the config store's deleteAsync.
    * The outcome reaches options through a SwitchingCallback.
    */
   public static void createWidgetStack(ComponentContext context, WorkspaceManager workspace, ItemModel grid, LauncherItemEntity target, Deletable first, Deletable second, SizeSpec size, int screenId, Consumer2 options) {
      LauncherItemEntity firstMeta = first.getMetaData();
      LauncherItemEntity secondMeta = second.getMetaData();
      // A DrawerItem is removed from its parent grid's views before it is folded into the stack;
      // when it is also Deletable, its metadata is pushed to the workspace under its item id. The
      // second item goes through the same steps.
      if (first instanceof DrawerItem) {
         DrawerItem drawerItem = (DrawerItem) first;
         ItemModel parent = drawerItem.getParentGrid();
         if (parent != null) {
            parent.removeView(drawerItem.getView());
         }

         if (drawerItem instanceof Deletable) {
            LauncherItemEntity metaData = ((Deletable) drawerItem).getMetaData();
            workspace.updateNode(metaData.itemId, metaData);
         }
      }

      if (second instanceof DrawerItem) {
         DrawerItem drawerItem = (DrawerItem) second;
         ItemModel parent = drawerItem.getParentGrid();
         if (parent != null) {
            parent.removeView(drawerItem.getView());
         }

         if (drawerItem instanceof Deletable) {
            LauncherItemEntity metaData = ((Deletable) drawerItem).getMetaData();
            workspace.updateNode(metaData.itemId, metaData);
         }
      }

      // The stack's contents are the two items' records, first and then second.
      ArrayList items = new ArrayList<>(2);
      items.add(firstMeta);
      items.add(secondMeta);
      long containerId = target.id;
      int itemType = target.itemType;
      SwitchingCallback callback = new SwitchingCallback(context, grid, options, 17);
      if (items.size() < 2) {
         callback.onItemChanged(null);
         return;
      }
      AsyncDataStore store = AppUtils4.getConfigService();
      int width = size.width;
      int height = size.height;
      JsonCodec serializer = ItemFactory.coreSerializer;
      // Width and height are floored at 1, so a zero-sized spec still yields a one-cell stack.
      LauncherItemEntity stackMeta = ItemFactory.createMetaItem(containerId, itemType, 2001, "Widget stack", screenId, Math.max(1, width), Math.max(1, height));
      // screenId is used as a linear cell index: on a 4-column grid, index 9 gives cellH 9 % 4 = 1
      // and cellV 9 / 4 = 2.
      stackMeta.cellH = screenId % grid.getGridLayout().getGridCol();
      stackMeta.cellV = screenId / grid.getGridLayout().getGridCol();
      // The stack's core payload is a new StackCore serialized with the app-wide codec.
      stackMeta.core = AppContainer.instance.getCodec().toJson(new StackCore());
      // StackCallback carries what the store's completion uses: the workspace, the container id,
      // the store, the two item records and the result callback.
      StackCallback stackCallback = new StackCallback();
      stackCallback.handler = workspace;
      stackCallback.containerId = containerId;
      stackCallback.store = store;
      stackCallback.items = items;
      stackCallback.callback = callback;
      store.deleteAsync(stackMeta, stackCallback);
   }

   /**
    * Moves the dragged stack into the target cell with the drop animation, then notifies the
    * workspace. While retries is positive and the receiving StackHost has no measured size yet, it
    * posts a StackLayoutRetry holding the same arguments to run 16 ms later and returns. With
    * retries at 0 it goes ahead at whatever size the view has.
    */
   public void layoutStackWidgets(ComponentContext context, Stack stack, ProximityTarget target, ItemModel grid, Deletable item, LauncherItemEntity metaData, Parcelable state, int retries) {
      DropHandler handler = (DropHandler) this.delegate;
      boolean isStackHost = item instanceof StackHost;
      if (isStackHost && retries > 0) {
         View view = (View) item;
         // Wait until the stack view has been measured before laying out its children.
         if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            ThreadUtils.runOnMainDelayed(new StackLayoutRetry(this, context, stack, target, grid, item, metaData, state, retries), 16L);
            return;
         }
      }

      // The panel open over the launcher: the dialog shown in its overlay layer (attachToLauncher).
      DialogView panel = DialogView.peekDialog(System.identityHashCode(((BaseLauncherActivity) context).launcherHost.overlayLayout));
      // An open panel in the overlay layer is asked to dismiss before the drop animation begins.
      if (panel != null && panel.getParent() != null) {
         panel.onDismissRequested();
      }

      // Spans for the stack's items are computed against the grid's rows and columns; each becomes
      // a placement anchored at the target cell's x and y, using that span's width and height.
      AbstractCollection slots = ClampUtils.computeSpans(stack, grid.getGridLayout().getGridRow(), grid.getGridLayout().getGridCol());
      int cellX = target.getX();
      int cellY = target.getY();
      ArrayList placements = new ArrayList<>();
      for (CapacitySpan slot : (AbstractCollection<CapacitySpan>) slots) {
         placements.add(new PlacementInfo((DrawerItem) slot.item, new GuidePosition(cellX, slot.width, 11), new GuidePosition(cellY, slot.height, 11)));
      }

      int size = stack.size();
      ArrayList itemBounds = null;
      ArrayList restoredBounds;
      // restoredBounds is set only for a StackHost that is given metadata and a SavedStackState
      // and whose bounds for that metadata are non-empty. That case also dispatches an overlay
      // change carrying the saved state and wraps the rect in a single DragItem built with the
      // stack size.
      if (isStackHost) {
         StackHost host = (StackHost) item;
         if (metaData != null && state instanceof SavedStackState) {
            SavedStackState savedState = (SavedStackState) state;
            Rect rect = host.getItemBounds(metaData);
            if (!rect.isEmpty()) {
               ((OperationDispatcher) ((BaseLauncherActivity) context).getLauncherModel().dispatcher).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(5, savedState)));
               DragItem bounds = new DragItem(size, 0, 0, 0, 0);
               bounds.setBounds(rect);
               restoredBounds = new ArrayList<>(1);
               restoredBounds.add(bounds);
            } else {
               restoredBounds = null;
            }
         } else {
            restoredBounds = null;
         }
      } else {
         restoredBounds = null;
      }

      // For a StackHost with a non-empty stack, itemBounds holds each entry's bounds inside the
      // host, in stack order; an entry that is not Deletable gets an empty Rect, so indices stay
      // aligned with the stack.
      if (isStackHost) {
         StackHost host = (StackHost) item;
         if (!stack.isEmpty()) {
            itemBounds = new ArrayList<>(stack.size());
            for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
               if (drawerItem instanceof Deletable) {
                  itemBounds.add(host.getItemBounds(((Deletable) drawerItem).getMetaData()));
                  continue;
               }
               itemBounds.add(new Rect());
            }
         }
      }

      // itemBounds and restoredBounds are both null when the receiving item is not a StackHost.
      handler.playDropAnimation(context, stack, placements, itemBounds, restoredBounds);
      // The workspace model tells the laid-out stack's (or folder's) listeners and its parent's.
      WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(context, "WidgetStackHandler.layoutStackWidgets", true);
      // When no workspace model is found, the change notification is skipped.
      if (workspace != null) workspace.notifyChanged(item.getMetaData().id);
   }

   /**
    * Refuses when dropping is disabled or the stack is null or empty. A target of kind 0 is then
    * accepted with no further check. Any other kind needs an item at the target cell of the drop
    * handler's secondary grid whose type passes AppUiHelper.isUserCode or is one of the stack
    * types 20000 and 2001.
    */
   public boolean canDropOnStack(Stack stack, ProximityTarget target, boolean enabled) {
      if (enabled && stack != null && !stack.isEmpty()) {
         if (target.kind != 0) {
            Deletable item = ((GridDragManager) ((DropHandler) this.delegate).cache).secondaryGrid.getItemAt(target.getX(), target.getY());
            if (item == null) {
               return false;
            }

            LauncherItemEntity metaData = item.getMetaData();
            if (!AppUiHelper.isUserCode(metaData.itemType)) {
               int itemType = metaData.itemType;
               if (itemType != 20000 && itemType != 2001) {
                  return false;
               }
            }
         }

         return true;
      }

      return false;
   }

   /**
    * The query is ignored; the delegate's search field is hidden.
    */
   public void onSearch(String query) {
      ((SearchController) this.delegate).searchField.hide();
   }

   /**
    * Moves one entry of the quick-row list from index from to index to and notifies the adapter.
    * Any negative or out-of-range index leaves the list untouched and returns false. For a list of
    * 5, moving 4 to 0 removes the last entry and inserts it first.
    */
   @Override
   public boolean canHandle(int from, int to) {
      QuickRowAdapter adapter = (QuickRowAdapter) this.delegate;
      ArrayList items = adapter.items;
      if (from >= 0 && to >= 0 && from < items.size() && to < items.size()) {
         items.add(to, (StringFlagPair) items.remove(from));
         adapter.notifyItemMoved(from, to);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Pause and resume go through the same DropTarget dispatcher; start and stop share another.
    */
   @Override
   public void onPause() {
      DropTarget.dispatchPauseResume((DropTarget) this.delegate);
   }

   /**
    * Returns the settings controller's current page id as a boxed Integer, which callers must
    * allow to be null.
    */
   @Override
   public Integer getCount() {
      return ((SettingsController2) this.delegate).currentPageIdOrNull();
   }

   /**
    * Forwards the click to the delegate's tertiary listener; without a listener the item is
    * reported as not handled.
    */
   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) ((RewardRequest) this.delegate).tertiary;
      return listener != null ? listener.onMenuItemClick(item) : false;
   }

   /**
    * Clears the adapter's filtered snapshot and posts a LoadRunnable to the owning RecyclerView if
    * there is one. If the earlier snapshot differs from the current items, it saves an
    * unmodifiable copy of the new order as the action-center quick actions, then reports the key
    * change and refreshes the page's limit text and preview.
    */
   @Override
   public void handleEvent(BaseViewHolder holder) {
      QuickRowAdapter adapter = (QuickRowAdapter) this.delegate;
      ArrayList items = adapter.items;
      ArrayList previous = (ArrayList) adapter.filteredItems;
      adapter.filteredItems = null;
      View owner = (RecyclerView) adapter.owner;
      if (owner != null) {
         owner.post(new LoadRunnable(27, adapter));
      }

      // A null snapshot skips saving, and so does an unchanged list; ArrayList.equals compares
      // element by element, so a reorder counts as a change.
      if (previous != null && !previous.equals(items)) {
         CallbackAdapter source = (CallbackAdapter) adapter.source;
         List quickActions = Collections.unmodifiableList(new ArrayList<>(items));
         SettingsPage page = (SettingsPage) source.target;
         MetroSettings prefs = SettingsPage.getActionCenterPrefs();
         prefs.actionCenterQuickActions.setValue(MetroSettings.serializeQuickActions(quickActions));
         page.reportKeyChange(prefs.actionCenterQuickActions.key);
         page.updateQuickLimitText();
         page.updateActionCenterPreview();
      }
   }

   /**
    * Runs the DAO's prepared single-parameter update/delete statement with the task's string key
    * bound (a null key binds SQL NULL). The statement runs inside a transaction and is returned to
    * its pool afterwards. If the entry is a LauncherAppItem, the repository's change dispatcher is
    * then told to hide it.
    */
   @Override
   public void accept(Object value) {
      AppInfo entry = (AppInfo) value;
      ActionRunnable6 task = (ActionRunnable6) this.delegate;
      AppLabelRepository repository = (AppLabelRepository) task.target;
      AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
      String key = (String) task.payload;
      RoomDatabase database = dao.__db;
      // Room throws here if a suspending transaction is active on this thread, because this call
      // blocks.
      database.assertNotSuspendingTransaction();
      SqliteConnectionBase pool = dao.__preparedStmtOfClearAll;
      SqlStatement statement = pool.acquire();
      if (key == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, key);
      }
      // The inner finally ends the transaction whether or not the statement succeeded, and it
      // commits only if setTransactionSuccessful was reached; the outer finally releases the
      // statement even when beginTransaction throws.
      try {
         database.beginTransaction();
         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         pool.release(statement);
      }
      if (entry instanceof LauncherAppItem) {
         LauncherAppItem cachedEntry = (LauncherAppItem) entry;
         repository.changeDispatcher.onHide(cachedEntry);
      }
   }

   /** Kind 8: the result of the widget-bind request LauncherWidgetManager launched. */
   @Override
   public void onActivityResult(Object value) {
      androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
      Intent data = result.getData();
      LauncherWidgetManager manager = (LauncherWidgetManager) this.delegate;
      int appWidgetId = LauncherWidgetManager.getAppWidgetIdExtra(data);
      WidgetBinding session;
      // A widget id of -1 from the result data falls back to the session in status 2; any other id
      // selects that id's session directly.
      if (appWidgetId == -1) {
         session = manager.findSessionByStatus(2);
      } else {
         session = manager.getSession(appWidgetId);
      }

      if (session == null) {
         manager.markFailed(null, WidgetBindStatus.SESSION_MISSING);
         return;
      }
      // -1 is Activity.RESULT_OK. Any other code sets the session's state to 5, releases its
      // widget, reports BIND_PERMISSION_DENIED, cancels the pending callback if one was taken and
      // removes the session.
      if (result.getResultCode() != -1) {
         session.state = 5;
         manager.releaseWidget(session);
         SystemClock.uptimeMillis();
         manager.reportTerminal(session, 5, WidgetBindStatus.BIND_PERMISSION_DENIED);
         ResultCallback5 callback = manager.takeCallback(session);
         if (callback != null) {
            callback.onCancelled();
         }

         manager.removeSession(session);
         return;
      }
      // On success with data and an id: a missing provider marks the session failed, releases the
      // widget and removes the session. A provider with a configure activity starts configuration,
      // unless slotIndex is 3, and the session stays registered. Otherwise the session is marked
      // restored and removed.
      if (data != null && appWidgetId != -1) {
         AppWidgetProviderInfo providerInfo = manager.appWidgetManager.getAppWidgetInfo(appWidgetId);
         if (providerInfo == null) {
            manager.markFailed(session, WidgetBindStatus.PROVIDER_MISSING);
            manager.releaseWidget(session);
            manager.removeSession(session);
            return;
         }
         if (providerInfo.configure != null && session.slotIndex != 3) {
            manager.startConfigure(session);
            return;
         }
         manager.markRestored(session);
         manager.removeSession(session);
         return;
      }
      // Success without data, or without a widget id, fails with the matching status, releases the
      // widget and removes the session.
      manager.markFailed(session, data == null ? WidgetBindStatus.BIND_RESULT_MISSING : WidgetBindStatus.BIND_RESULT_MISSING_WIDGET_ID);
      manager.releaseWidget(session);
      manager.removeSession(session);
   }

   public void onDataLoaded(Object value) {
      Integer header = (Integer) value;
      ((HeaderViews) this.delegate).setHeader(header);
   }

   @Override
   public View getView() {
      return ((SettingsController2) this.delegate).currentView;
   }

   /**
    * Resumes the waiting continuation. A successful response resumes with its body. A successful
    * response with a null body resumes with a NullBodyException naming the invoked method. An
    * unsuccessful response resumes with an ApiException built from the response. Both errors are
    * wrapped in HandlerCreationError.
    */
   @Override
   public void onResponse2(Cancellable call, TaggedValue response) {
      CallbackHolder continuation = (CallbackHolder) this.delegate;
      if (response.tag.isSuccessful()) {
         Object body = response.value;
         if (body == null) {
            Request request = call.getRequest();
            // The invoked interface method is read from the request's ReflectedCall tag so that
            // its name can appear in the error message.
            Object invocation = ReflectedCall.class.cast(request.tags.get(ReflectedCall.class));
            Method method = ((ReflectedCall) invocation).method;
            NullBodyException exception = new NullBodyException("Response from " + RemoteVersionApi.class.getName() + "." + method.getName()
                  + " was null but response body type was declared as non-null");
            continuation.resumeWith(new HandlerCreationError(exception));
            return;
         }
         continuation.resumeWith(body);
         return;
      }
      ApiException exception = new ApiException(response);
      continuation.resumeWith(new HandlerCreationError(exception));
   }

   @Override
   public void onDragStart(View view, int position) {
      if (kind == 24) {
         // The minimal drawer's list (SearchPresenter): a tap on an app's row starts it, as the dock list's handler does.
         AppDrawerFragment drawer = (AppDrawerFragment) this.delegate;
         ResultHolder4 row = drawer.getController().secondaryPanel.adapter.getItem(position);
         if (row != null && ItemTypes.isApp(row.code)) {
            AppUtils5.launchAppWithLock((ComponentContext) drawer.presenter, view, (AppInfo) row.data);
         }
         return;
      }
      // Every kind other than 24 treats the delegate as a search results fragment; a position of
      // -1 means no row, and no row, like any row not matched below, goes to the action handler's
      // onChildAttached.
      SearchResultsFragment2 fragment = (SearchResultsFragment2) this.delegate;
      ListItem record;
      if (position == -1) {
         record = null;
      } else {
         record = fragment.adapter.getItem(position);
      }

      // A row of the first special view type whose data is an IconInfo opens that icon. In a row
      // of the second type, the view tagged as the card's dismiss resets the search engine model,
      // stores the preference, refreshes the permission state and posts a dismiss; any other view
      // in that row requests the contacts permission.
      if (record != null && record.viewType == 1297305601 && record.data instanceof IconInfo) {
         ContextChecks.openIcon(view.getContext(), (IconInfo) record.data);
      } else if (record != null && record.viewType == 1297305602) {
         if (TextUtils.equals("contacts_search_enable_card_dismiss", String.valueOf(view.getTag()))) {
            ((ServiceRegistry2) AppContainer.instance).get(SearchEngineViewModel.class).reset();
            // Remembered as the contacts prompt's "not now" (HomeActionClickListener's flag).
            ThemeUtils2.getContactsSettingsState().searchPref.setValue(true);
            ThemeUtils2.updateContactsPermissionState(view.getContext());
            ThreadUtils.runOnMain(new DismissTask(fragment, 0));
         } else {
            ThemeUtils2.requestContactsPermission(view.getContext(), 1, new PermissionCallback(8, fragment));
         }
      } else {
         ((LauncherActionDelegate) fragment.actionHandler).onChildAttached(view, position);
      }
   }

   /**
    * A transport failure resumes the continuation with the error wrapped in HandlerCreationError,
    * as the unsuccessful branch of onResponse2 does.
    */
   @Override
   public void onFailure2(Cancellable call, Throwable error) {
      ((CallbackHolder) this.delegate).resumeWith(new HandlerCreationError(error));
   }

   /**
    * Hides the search field when the controller's count is 0; otherwise fades it in and marks it
    * visible.
    */
   public void showBanner() {
      SearchController controller = (SearchController) this.delegate;
      int count = controller.count;
      MinimalSearchView searchField = controller.searchField;
      if (count == 0) {
         searchField.hide();
      } else {
         // The initialized flag stops the fade-in from restarting while the field is already visible. A
         // count of 0 always hides it.
         if (searchField.initialized) {
            return;
         }

         AnimationHelper.fadeInWithDelay(searchField, 350, 0);
         searchField.setVisibility(View.VISIBLE);
         searchField.initialized = true;
      }
   }

   /**
    * Binds to the store's referrer service and reports the outcome through a
    * CollapsingHeaderBridge around listener. Each exit calls scheduleDispatch with a code: 0 if
    * already connected, 3 while connecting or after close, 4 on a SecurityException, 1 if the bind
    * is refused, and 2 if the service is missing or the store is too old. A successful bind
    * dispatches nothing here, and the ReferrerConnection receives what follows.
    */
   public void connectToInstallReferrer(ReferrerStateListener listener) {
      MacDigest client = (MacDigest) this.delegate;
      CollapsingHeaderBridge callback = new CollapsingHeaderBridge(28, listener);
      Context context = (Context) client.macHolder;
      int state = client.tagSize;
      // Connected means state 2 with both the service interface in callback and the connection in
      // payload present.
      if (state == 2 && client.callback != null && client.payload != null) {
         Log.isLoggable("InstallReferrerClient", 2);
         callback.scheduleDispatch(0);
         return;
      }
      if (state == 1) {
         ContextUtilsKt.logMessage("Client is already in the process of connecting to the service.");
         callback.scheduleDispatch(3);
         return;
      }
      if (state == 3) {
         ContextUtilsKt.logMessage("Client was already closed and can't be reused. Please create another instance.");
         callback.scheduleDispatch(3);
         return;
      }

      Log.isLoggable("InstallReferrerClient", 2);
      Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
      intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
      // The explicit component limits the query to one package and service; a null or empty result
      // drops to the final branch, which resets the state to 0 and dispatches code 2.
      List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
      if (services != null && !services.isEmpty()) {
         ServiceInfo serviceInfo = services.get(0).serviceInfo;
         if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String serviceName = serviceInfo.name;
            // The block is left when the package or service name does not match, the package is
            // not installed, or its version code is below 80837300; each of these resets the state
            // to 0 and dispatches code 2.
            compatible: {
               if ("com.android.vending".equals(packageName) && serviceName != null) {
                  PackageManager packageManager = context.getPackageManager();
                  try {
                     if (packageManager.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                        break compatible;
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     break compatible;
                  }

                  Intent bindIntent = new Intent(intent);
                  ReferrerConnection connection = new ReferrerConnection(client, callback);
                  // The connection is stored before binding, so disconnect can unbind it even
                  // while the bind is still pending.
                  client.payload = connection;
                  boolean bound;
                  try {
                     // Flag 1 is Context.BIND_AUTO_CREATE.
                     bound = context.bindService(bindIntent, connection, 1);
                  } catch (SecurityException e) {
                     ContextUtilsKt.logMessage("No permission to connect to service.");
                     client.tagSize = 0;
                     callback.scheduleDispatch(4);
                     return;
                  }

                  if (bound) {
                     Log.isLoggable("InstallReferrerClient", 2);
                     return;
                  }

                  ContextUtilsKt.logMessage("Connection to service is blocked.");
                  client.tagSize = 0;
                  callback.scheduleDispatch(1);
                  return;
               }
            }

            ContextUtilsKt.logMessage("Play Store missing or incompatible. Version 8.3.73 or later required.");
            client.tagSize = 0;
            callback.scheduleDispatch(2);
            return;
         }
      }

      client.tagSize = 0;
      Log.isLoggable("InstallReferrerClient", 2);
      callback.scheduleDispatch(2);
   }

   /**
    * Sets state 3, so later connect calls are refused with code 3. It unbinds and forgets the
    * stored connection if there is one, and drops the service interface, so getInstallReferrer no
    * longer sees a connection.
    */
   public void disconnect() {
      MacDigest client = (MacDigest) this.delegate;
      client.tagSize = 3;
      if (client.payload != null) {
         Log.isLoggable("InstallReferrerClient", 2);
         ((Context) client.macHolder).unbindService((android.content.ServiceConnection) client.payload);
         client.payload = null;
      }

      client.callback = null;
   }

   @Override
   public void onMenuModeChange(MenuBuilder menu) {
   }

   /**
    * Sends this app's package name to the connected service and returns the install_referrer
    * string from its reply. When not connected, it logs a warning and returns null. A
    * RemoteException resets the state to 0 and is rethrown.
    */
   public String getInstallReferrer() throws RemoteException {
      MacDigest client = (MacDigest) this.delegate;
      if (client.tagSize == 2 && client.callback != null && client.payload != null) {
         Bundle request = new Bundle();
         request.putString("package_name", ((Context) client.macHolder).getPackageName());

         BaseBundle response;
         try {
            response = ((ReferrerApi) client.callback).fetch(request);
         } catch (RemoteException e) {
            ContextUtilsKt.logMessage("RemoteException getting install referrer information");
            client.tagSize = 0;
            throw e;
         }

         return response.getString("install_referrer");
      }
      Logger3.warn("Service not connected. Please start a connection before using the service.");
      return null;
   }

   /**
    * Kind 0 posts a main-thread load of the icon-pack version store, with this instance wrapped as
    * its completion, unless the config holder is already ready. Every other kind registers the
    * notification service's lifecycle handler with the label repository once, using addIfAbsent,
    * and has the repository post a load back through an ImageLoader around this instance.
    */
   @Override
   public void onDatabaseReady(LauncherDatabase database) {
      switch (this.kind) {
      case 0:
         if (!((ConfigHolder) this.delegate).ready) {
            IconPackVersionStore store = LauncherDatabase.getRepository(IconPackVersionStore.class);
            CollapsingHeaderBridge callback = new CollapsingHeaderBridge(26, this);
            AsyncDataStore.runOnMainThread(new ActionRunnable6(7, store, callback));
         }
         return;
      default:
         AppLabelRepository repository = LauncherDatabase.getRepository(AppLabelRepository.class);
         NotificationServiceHolder handler = ((LocalNotificationService) this.delegate).lifecycleHandler;
         repository.store2.listeners.addIfAbsent(handler);
         repository.postLoad(new ImageLoader(4, this));
         return;
      }
   }

   /**
    * Checks the item at the target cell of the drop handler's secondary grid against the dragged
    * stack; an empty cell refuses.
    */
   public boolean canRemoveFromStack(Stack stack, ProximityTarget target) {
      Deletable item = ((GridDragManager) ((DropHandler) this.delegate).cache).secondaryGrid.getItemAt(target.getX(), target.getY());
      if (item != null) {
         LauncherItemEntity metaData = item.getMetaData();
         int itemType = metaData.itemType;
         boolean isStack = itemType == 20000 || itemType == 2001;
         // Accepted item types are 10000, 40000 to 49999, 2000, and the two stack types 20000 and
         // 2001. Items in containers of type 5000 and 5001 are refused for all of them.
         if ((itemType == 10000 || 40000 <= itemType && itemType <= 49999 || itemType == 2000 || isStack) && itemType != 5000002) {
            int subType = metaData.containerType;
            if (subType != 5000 && subType != 5001) {
               if (isStack) {
                  // A stack-type item passes only with flags 0, container type 1000, and a stack of
                  // exactly one entry that is a Deletable of type 20000. Any other entry, or any
                  // other count, refuses.
                  if (metaData.flags == 0 && subType == 1000 && stack.size() == 1) {
                     for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                        if (drawerItem instanceof Deletable && ((Deletable) drawerItem).getMetaData().itemType == 20000) {
                           continue;
                        }
                        return false;
                     }
                     return true;
                  }
                  return false;
               }

               // For a target that is not a stack type, a drop that is not into the same folder is
               // refused if any dragged item's type is a media key; a same-folder drop is
               // accepted.
               if (!DropHandler.isSameFolderDrop(stack, metaData)) {
                  for (Object element : stack) {
                     if (AppUiHelper.isMediaKey(((DrawerItem) element).getItemType())) {
                        return false;
                     }
                  }
                  return true;
               }
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Maps the clicked button to a target: 2 for the left button, 3 for the right, 1 for anything
    * else. A normalized style of 1, or an enabled notification listener, builds the holder with
    * true; otherwise it is built with style 1 and false. An unconsumed result stores the target,
    * applies the payload and opens the listener settings instead of calling handleTarget.
    */
   @Override
   public void onItemClick(View view) {
      ButtonGroupHolder holder = (ButtonGroupHolder) this.delegate;
      ButtonGroupViews views = holder.views;
      int target;
      if (view == views.leftButton) {
         target = 2;
      } else if (view == views.rightButton) {
         target = 3;
      } else {
         target = 1;
      }

      boolean listenerEnabled = LauncherUtils.isNotificationListenerEnabled();
      int style = MinimalSettings.normalizeListStyle(target);
      ListenerHolder result;
      if (style == 1) {
         result = new ListenerHolder(style, true);
      } else if (listenerEnabled) {
         result = new ListenerHolder(style, true);
      } else {
         result = new ListenerHolder(1, false);
      }

      if (!result.consumed) {
         holder.selected = target;
         holder.applyPayload(result.payload);
         LauncherUtils.openNotificationListenerSettings(holder.getContext());
         return;
      }
      holder.handleTarget(target);
   }

   /**
    * Adds every value under key in the delegate MultiMap, running LauncherUtils4.checkEntry on
    * each one first. An existing collection is extended in place. A missing key gets a new
    * ArraySet only when at least one value is given, so an empty call creates no entry. A null key
    * throws NullPointerException listing the values: null with 1 and 2 gives "null key in entry:
    * null=[1, 2]".
    */
   public void putAllValues(Object key, Object... values) {
      Iterable valueList = (List) Arrays.asList(values);
      MultiMap map = (MultiMap) this.delegate;
      if (key == null) {
         StringBuilder message = new StringBuilder("null key in entry: null=");
         Iterator iterator = valueList.iterator();
         StringBuilder joined = new StringBuilder("[");
         boolean first = true;

         while (iterator.hasNext()) {
            if (!first) {
               joined.append(", ");
            }

            joined.append(iterator.next());
            first = false;
         }

         String text = message.append(joined.append(']').toString()).toString();
         throw new NullPointerException(text);
      }
      Collection existing = (Collection) map.get(key);
      if (existing != null) {
         for (Object value : valueList) {
            LauncherUtils4.checkEntry(key, value);
            existing.add(value);
         }
      } else {
         Iterator iterator = valueList.iterator();
         if (iterator.hasNext()) {
            ArraySet set = ArraySet.create();

            while (iterator.hasNext()) {
               Object value = iterator.next();
               LauncherUtils4.checkEntry(key, value);
               set.add(value);
            }

            map.put(key, set);
         }
      }
   }

   /**
    * Routes a list result by kind. Kinds 10 and 11 merge it with the page's items into an app list
    * and post that to the main thread. Kind 17 gives the grid wrapper a copy, or an empty list for
    * null. Kind 20 posts the raw list. Kind 22 is covered by the comment below. Every other kind
    * just calls decrementAndNotify on the holder's release counter.
    */
   @Override
   public void onResult(List list) {
      int kind = this.kind;
      Object delegate = this.delegate;
      switch (kind) {
      case 10: {
         ArrayList apps = AppUtils4.buildAppList(((LockedAppsAddPage) delegate).items, list);
         ThreadUtils.runOnMain(new MultiTaskRunnable2(19, this, apps));
         return;
      }
      case 11: {
         ArrayList apps = AppUtils4.buildAppList((ArrayList) ((LockAndSummaryFragment) delegate).secondarySet, list);
         ThreadUtils.runOnMain(new ActionRunnable6(19, this, apps));
         return;
      }
      case 17:
         ((GridWrapper) delegate).applyResults(list == null ? new ArrayList<>() : new ArrayList<>(list));
         return;
      case 20:
         ThreadUtils.runOnMain(new MultiTaskRunnable2(25, this, list));
         return;
      case 22:
         // MinimalSettingsFragment's holder carries an ImageLoader, no Consumer3 (its count step is MultiTypeHolder3.onResult's default).
         if (((MultiTypeHolder3) delegate).target instanceof Consumer3) ((Consumer3) ((MultiTypeHolder3) delegate).target).accept(list != null && !list.isEmpty() ? (LauncherItemEntity) list.get(0) : null);
         else ((MultiTypeHolder3) delegate).onResult(list);
         return;
      default:
         ((ReleaseCounter) ((TaggedHolder3) delegate).primary).decrementAndNotify();
         return;
      }
   }

   /**
    * Forwards to the action handler's onChildDetached, then hides the keyboard if the search input
    * still has focus.
    */
   @Override
   public void onDragEnd(View view, int position) {
      SearchResultsFragment2 fragment = (SearchResultsFragment2) this.delegate;
      ((LauncherActionDelegate) fragment.actionHandler).onChildDetached(view, position);
      MinimalSearchView searchField = fragment.searchField;
      if (searchField.searchInput.isFocused()) {
         UiUtils.hideKeyboard(searchField.searchInput);
      }
   }

   /**
    * Stop and start both call dispatchStartStop; the dispatcher receives no argument that tells
    * the two apart.
    */
   @Override
   public void onStop() {
      DropTarget.dispatchStartStop((DropTarget) this.delegate);
   }

   @Override
   public void onResume() {
      DropTarget.dispatchPauseResume((DropTarget) this.delegate);
   }

   @Override
   public void onStart() {
      DropTarget.dispatchStartStop((DropTarget) this.delegate);
   }
}
