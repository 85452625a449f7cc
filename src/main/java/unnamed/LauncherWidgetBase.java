/*
 * Provides the shared base for launcher home pages: it tracks its measured size and reports
 * changes to the abstract onSizeChanged2, and picks how the shell content starts (prepareDock, a
 * deferred task or onShellReady) from the dock item count. It starts the app model load unless the
 * model is loaded or loading, and finishes the deferred lazy load on the main thread. It also
 * places pinned shortcuts and widgets, keeps a cached theme color in step with the stored
 * preferences under this object's lock, and applies wallpaper zoom and back-gesture exclusion.
 * Most dock callbacks do nothing or post the task they receive to the main thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * onAttached registers this page with the model's data listener and the presenter, and onDestroy
 * removes it from both; subclasses supply onSizeChanged2, onShellReady and onSearchToggled.
 */
public abstract class LauncherWidgetBase extends LauncherFragment
        implements DockCallbacks, BooleanCallback, PageHost {
   /**
    * One Rect shared by every page, since the field is static: onLayout overwrites it in place and
    * setDisallowBackGesture hands the list over as the gesture exclusion area.
    */
   public static final List EMPTY_RECT_LIST = Collections.singletonList(new Rect());

   /**
    * Rebuilt by each onInitData; setDockLocked hands the lock state to each entry, and each entry
    * must be a BooleanCallback2.
    */
   public DragCallback childViews;

   /**
    * Last spec size onMeasure acted on; setPadding and setDockItemSelected pass these to
    * onSizeChanged2, and both stay 0 until the first measure.
    */
   public int measuredWidth;
   public int measuredHeight;

   // Cached theme color and the source it came from
   public volatile String themeColorKey;
   /**
    * Built lazily by getAppsResult and nulled by isDockSlotEmpty to force a rebuild; both
    * touch it while holding this object's lock.
    */
   public volatile AppsResult themeColors;
   /**
    * Kept so onLayout and setForceHideBackArrow can apply the exclusion again with the current
    * value.
    */
   public boolean disallowBackGesture;
   public boolean forceHideBackArrow;
   /**
    * Set by onDestroy; finishLazyLoad, onItemsLoaded, showLoadingForeground and initShellDatabase
    * return early once it is set.
    */
   public boolean destroyed;
   /**
    * Set in onAttached and removed from in onDestroy; the null check there covers a page destroyed
    * before it attached.
    */
   public NotificationListener dataListener;

   /**
    * Set on the main thread by finishLazyLoad for a live page, even when the deferred-ready path
    * then skips the rest.
    */
   public boolean lazyLoaded;
   /**
    * Created by the first getWorkspaceManager call and unloaded by onDestroy only if it exists.
    */
   public WorkspaceManager animationHelper;
   public int colorScheme;
   /**
    * Built in the constructor by createItemFactory and returned by getLauncherItemFactory.
    */
   public LauncherItemFactory itemFactory;
   /** The activity this page belongs to, set by the constructor. */
   public BaseActivity presenter;
   public boolean released;
   /** Saved view state waiting for the view to attach; applied by applyState. */
   public SparseArray<Parcelable> pendingState;
   /**
    * Target of applyState, which needs it non-null.
    */
   public View view;

   /**
    * context must be a BaseActivity or the cast throws ClassCastException; presenter is set before
    * createItemFactory because the factory is built from it.
    */
   public LauncherWidgetBase(final ComponentContext context) {
      super((BaseActivity) context);
      this.presenter = (BaseActivity) context;
      createItemFactory();
   }

   /**
    * Releases a widget id left over from a placement that did not finish. With no AppWidgetHost
    * there is nothing to release, and a RuntimeException from the host is logged instead of
    * thrown, so the caller carries on.
    */
   public static void deleteUncommittedWidget(
           LauncherWidgetBase clipManager, LauncherWidgetManager manager, int widgetId) {
      AppWidgetHost appWidgetHost = manager.appWidgetHost;
      if (appWidgetHost != null) {
         try {
            appWidgetHost.deleteAppWidgetId(widgetId);
         } catch (RuntimeException unused) {
            String msg = "failed to delete uncommitted widget id: " + widgetId;
            Logger5.logMessage("WidgetPlacement", msg, true);
         }
      }
   }

   /**
    * Handles a pin request in one of three ways: a request carrying a shortcut becomes a workspace
    * item, one with neither a shortcut nor provider info is refused with a toast, and otherwise a
    * PinItemBuilder copies the request's placement fields and the widget manager binds it.
    */
   public static void addWidget(LauncherWidgetBase clipManager, PinItemRequest pinWidgetRequest) {
      BaseActivity activity = clipManager.presenter;
      LauncherItemEntity launcher = pinWidgetRequest.shortcut;
      AppWidgetProviderInfo providerInfo = pinWidgetRequest.appWidgetProviderInfo;

      if (launcher != null) {
         // Place the shortcut
         LauncherItemFactory factory = ((BaseLauncherActivity) activity).getWorkspace()
                                                                        .getLauncherItemFactory();
         Deletable item = factory.createItem(launcher);
         // A null item means the factory could not build one; the toast reports it and nothing is
         // added.
         if (item == null) {
            ToastUtil.show(R.string.widget_add_failed);
            return;
         }

         ArrayList shurtcutContainer = new ArrayList();
         shurtcutContainer.add(item);
         // False means neither a card nor the workspace page took the item.
         if (!clipManager.addItemsToWorkspace(shurtcutContainer)) {
            ToastUtil.show(R.string.add_to_home_style_unsupported);
         }
      } else if (providerInfo == null) {
         Logger5.logMessage("WidgetPlacement", "skip widget add because provider info is null", true);
         ToastUtil.show(R.string.widget_provider_unavailable);
      } else {
         // Place the widget
         LauncherWidgetManager widgetHelper =
                 (LauncherWidgetManager) ((BaseLauncherActivity) activity).getLauncherModel().widgetManager;
         PinItemBuilder widgetInfo = new PinItemBuilder();
         widgetInfo.providerInfo = providerInfo;
         widgetInfo.shortcut = launcher;
         widgetInfo.source = pinWidgetRequest.source;
         widgetInfo.startTime = pinWidgetRequest.timestamp;
         widgetInfo.width = pinWidgetRequest.width;
         widgetInfo.height = pinWidgetRequest.height;
         widgetInfo.cellX = pinWidgetRequest.cellX;
         widgetInfo.cellY = pinWidgetRequest.cellY;
         widgetInfo.spanX = pinWidgetRequest.spanX;
         widgetInfo.spanY = pinWidgetRequest.spanY;
         widgetInfo.locationMode = pinWidgetRequest.locationMode;
         widgetInfo.resultCallback = pinWidgetRequest.resultCallback;
         // Ties the bind result back to this page, the widget manager and the original request.
         widgetInfo.stateListener = new MultiTypeHolder2(
                 clipManager, widgetHelper, pinWidgetRequest, 29);
         widgetHelper.bindWidget(new PinItemRequest(widgetInfo));
      }
   }

   /**
    * Registers for or replays the app model result, then starts the load unless the model is
    * loaded or already loading. Both steps lock the same AppCache, so the loaded check and the
    * listener registration, and later the loading check and the flag update, each happen as one
    * step.
    */
   public void loadAppModel() {
      BaseActivity host = presenter;
      AppManager appState = (AppManager)
              ((BaseLauncherActivity) host).getLauncherModel().appManager;
      AppCache model = appState.appCache;
      boolean alreadyLoaded;
      synchronized (model) {
         alreadyLoaded = model.loaded.get();
         if (!alreadyLoaded) {
            model.loadListeners.add(this);
         }
      }
      if (alreadyLoaded) {
         // Run models callbacks right away.
         ThreadUtils.runOnMain(new LauncherTask(this, 0));
      }

      // The app host's workspace builds its theme color cache here if it has none; the returned
      // result is not used.
      BaseActivity appHost = appState.host;
      ((LauncherWidgetBase) ((BaseLauncherActivity) appHost).getWorkspace()).getAppsResult();
      AppModelListener listener = new AppModelListener(appState);
      // Start loading the app model only once
      synchronized (model) {
         // Only a caller that finds neither flag set gets past this; it sets loading, so later
         // callers return.
         if (model.loaded.get() || model.loading) {
            return;
         }
         model.loading = true;
         // With LauncherApps, a settings callback runs as the pre task and AppLabelReconcileTask
         // as the main task, given the cache, the listener and the two cached settings.
         if (model.launcherApps != null) {
            CachedResourceValue labelsDb = new CachedResourceValue(R.string.app_labels_db, Boolean.FALSE);
            CachedResourceValue repairVersion = new CachedResourceValue(
                    R.string.app_labels_single_entry_repair_version, Integer.valueOf(0));
            ChainedTask task = new ChainedTask(2);
            task.preTask = new SettingCallback(1, labelsDb, false);
            task.mainTask = new AppLabelReconcileTask(model, repairVersion, listener, appHost, labelsDb);
            task.start();
            return;
         }
         Logger5.logMessage("APP_MODELS",
                 "LauncherApps unavailable, publishing an empty app model without reconciliation", true);
         // Without LauncherApps the model is marked loaded before publishing, so later
         // loadAppModel calls take the already-loaded path instead of loading.
         model.loaded.set(true);
         ThreadUtils.runOnMain(new IndexedRunnable(model, listener, false, 13));
      }
   }

   public void onLoadStart() {
   }

   /**
    * Both arguments are ignored; it only runs onLoadStart.
    */
   public void onLoadFailed(int errorCode, String reason) {
      onLoadStart();
   }

   @Override
   public int getDockHeight() {
      return 135;
   }

   /**
    * Off the main thread it only posts LauncherTask kind 3 and returns. On it, a destroyed page
    * stops, lazyLoaded is set, and a deferred-ready activity records a trace and stops; otherwise
    * the rest runs inside the dna_lazyLoad trace, which finally closes even when a step throws.
    */
   public final void finishLazyLoad() {
      if (!ThreadUtils.isMainThread()) {
         ThreadUtils.runOnMain(new LauncherTask(this, 3));
         return;
      }

      if (destroyed) {
         return;
      }
      lazyLoaded = true;

      DnaLauncher di = (DnaLauncher) presenter;
      if (di.isDeferredReady()) {
         AnalyticsTrace.record("dna_lazyLoad_deferred_skip");
         return;
      }
      AnalyticsTrace.begin("dna_lazyLoad");
      try {
         // A deferred create has its page prepared again once the lazy load comes.
         if (di.deferredCreate) {
            AnalyticsTrace.begin("lazyLoad");
            try {
               di.launcherHost.refresh();
            } finally {
               AnalyticsTrace.end("lazyLoad");
            }
         }
         // A dock item count of -1 takes the no-home path, which only schedules hints and the
         // deferred analytics.
         if (di.getWorkspace().getDockItemCount() != -1) {
            di.showFirstRunHint();
            DefaultHolder.DEFAULT.reset();
            di.onHomeShown();

            CategoryResumeTracker st = CategoryResumeTracker.INSTANCE;
            // The label request runs only with cloud consent and before the tracker has started.
            if (BackupUtils2.isCloudConsentGranted() && !st.started) {
               String mi = "launcher_startup";
               QuickLabelsResolver pr = new QuickLabelsResolver(st, di, mi, 0);
               LauncherDatabase.getInstance(true);
               AppLabelRepository labelDb = LauncherDatabase.getRepository(AppLabelRepository.class);
               DelegatingHandler handler = new DelegatingHandler(11, pr);
               labelDb.requestAll(new GridWrapper(17, labelDb, handler));
            }

            AnalyticsTrace.setActive(true);
            AnalyticsTrace.flush();
            // elapsed_ms is -1 when lastTimestamp is 0 or less, otherwise the milliseconds since
            // it; a timestamp 1500 ms old reports 1500.
            LauncherUtils5.logEvent("dna_perf_event", LauncherUtils5.param("first_home_rendered", "action"),
                    LauncherUtils5.param(LauncherUtils2.lastTimestamp <= 0L ? -1L
                            : System.currentTimeMillis() - LauncherUtils2.lastTimestamp, "elapsed_ms"),
                    LauncherUtils5.param(LauncherUtils5.getLauncherStyleName(di.getLauncherStyle()), "launcher_style"));
            DnaLauncherApp.scheduleDeferredAnalytics();
            // Run the startup task only once per process
            boolean startupTaskScheduled;
            // Read and set in one step under the class lock, so when two pages finish together
            // only one of them sees false.
            synchronized (DnaLauncherApp.class) {
               startupTaskScheduled = DnaLauncherApp.chainStarted;
               DnaLauncherApp.chainStarted = true;
            }
            if (!startupTaskScheduled) {
               ThreadUtils.runInBackground(new LauncherTask(6));
            }
            di.scheduleHintsDelayed("first_home_rendered");
         } else {
            String op = "lazyLoad_no_home";
            di.scheduleHintsDelayed(op);
            DnaLauncherApp.scheduleDeferredAnalytics();
         }
         // Both paths reach here, so the intent is dispatched with dnaEnabled already true.
         di.dnaEnabled = true;
         di.dispatchIntent(di.getIntent());
         HomeScreenCallbacks hs = di.getPageHandler();
         // DnaLauncherTask kind 1 is posted only when a page handler exists and its onBackPressed
         // returns true.
         if (hs != null && hs.onBackPressed(di.getWorkspace())) {
            ThreadUtils.runOnMain(new DnaLauncherTask(di, 1));
         }

         ProUpgradePrompt.instance.show(di, "lazy_load");
      } finally {
         AnalyticsTrace.end("dna_lazyLoad");
      }
   }

   public void onWidgetReady() {
   }

   @Override
   public boolean isDockAnimating() {
      return false;
   }

   /**
    * Places the dispatched items on this page (DispatchRunnable kind 13). A page that places none
    * reports false, as dispatchWhenReady does when no page takes them; ClassicHomeView overrides it.
    */
   public void applyItems(ArrayList items, Consumer5 callback) {
      callback.onResult(false);
   }

   /**
    * Offers the items to the card stack first; when the scan sets result[0], it returns without
    * calling callback. Otherwise a workspace launcher page receives them later through a posted
    * DispatchRunnable, and any other case reports false at once.
    */
   public final void dispatchWhenReady(ArrayList items, Consumer5 callback) {
      boolean[] result = {false};

      BaseActivity host = presenter;
      host.cardStack.scanForward(new RewardRequest(items, callback, result, 0));
      if (result[0]) {
         return;
      }

      LauncherFragment workspace = ((BaseLauncherActivity) host).getWorkspace();
      if (workspace instanceof LauncherWidgetBase manager) {
         if (manager.isWorkspaceLauncher()) {
            ThreadUtils.runOnMain(new DispatchRunnable(
                    manager, items, callback, 13));
            return;
         }
      }

      callback.onResult(false);
   }

   /**
    * Each call replaces childViews with a new list; the inner view is added only when
    * createInnerView returns one, which the default never does.
    */
   @Override
   public void onInitData() {
      childViews = new DragCallback();
      View childView = createInnerView();
      if (childView != null) {
         addView(childView);
      }
   }

   /**
    * With no dock model the listener runs right away on the calling thread; otherwise the model
    * runs it when ready.
    */
   public void runWhenAttached(LauncherTask listener) {
      HostedTask model = getDockModel();
      if (model == null) {
         listener.run();
      } else {
         model.runWhenReady(listener);
      }
   }

   /**
    * Hooks the page into the model's data listener and the presenter, both undone in onDestroy,
    * then runs LauncherTask kind 6 after the next layout and posts kind 7 to the main thread.
    */
   @Override
   public void onAttached() {
      dataListener = (NotificationListener)
              ((BaseLauncherActivity) presenter).getLauncherModel().database;
      dataListener.callbacks.add(this);
      presenter.registerPage(this);

      AnimUtils.runOnLayout(this, false, new LauncherTask(this, 6));
      ThreadUtils.postToMain(new LauncherTask(this, 7));
   }

   /**
    * Wallpaper zoom is 1.0 unless the zoom settings enable it and the dock is empty, in which case
    * the scaled zoomAmount sets the zoom. The offset is always reset to the middle, 0.5, and
    * onWidgetReady runs last.
    */
   public final void applyThemeAlpha() {
      BaseActivity host = presenter;

      int dockCount = getDockItemCount();
      WallpaperSettings alphaModel =
              ((ServiceRegistry2) AppContainer.instance).get(WallpaperSettings.class);
      WallpaperDelegate wallpapers = (WallpaperDelegate) ((BaseLauncherActivity) host).getLauncherModel().wallpaper;
      // Whether zoom applies comes from the main zoom setting combined with whether any of the
      // drawer, folder or animation settings is on.
      boolean alphaEnabledForCount = AppListUtils.isEnabled((Boolean) alphaModel.zoom.getValue(),
              AppListUtils.anyOf((Boolean) alphaModel.zoomAppDrawer.getValue(), (Boolean) alphaModel.zoomFolder.getValue(),
                      (Boolean) alphaModel.zoomAppAnimation.getValue()));
      if (!alphaEnabledForCount) {
         wallpapers.applyZoomOut(1.0f);
      } else {
         if (dockCount == 0) {
            // Only an empty dock uses zoomFor on the configured amount; a non-empty dock keeps
            // 1.0, as the disabled case does.
            float overviewZoom = AppListUtils.zoomFor((Integer) alphaModel.zoomAmount.getValue(), 0.0f);
            wallpapers.applyZoomOut(overviewZoom);
         } else {
            wallpapers.applyZoomOut(1.0f);
         }
      }

      int width = wallpapers.getScreenWidth();
      WallpaperDelegate.isZoomSupported();
      WallpaperLock.updateOffset(width, 0.5f);
      Handler workerHandler = wallpapers.workerHandler;
      // The worker thread gets the 0.5 offset as msg.obj only when a worker handler exists.
      if (workerHandler != null) {
         Message msg = workerHandler.obtainMessage();
         msg.obj = 0.5f;
         wallpapers.workerHandler.sendMessage(msg);
      }

      onWidgetReady();
   }

   @Override
   public void bindDockModel(TaggedHolder3 dataHolder) {
   }

   /**
    * dropDockItem, updateDockItem and dispatchTask ignore their other arguments and only post the
    * given task to the main thread.
    */
   @Override
   public void dropDockItem(GuidePosition dragSource, DeferredTask dropItem) {
      ThreadUtils.runOnMain(dropItem);
   }

   @Override
   public void updateDockItem(int wid, boolean delete, TaskRunnable removeItem) {
      ThreadUtils.runOnMain(removeItem);
   }

   @Override
   public void dispatchTask(TaskRunnable6 task) {
      ThreadUtils.runOnMain(task);
   }

   @Override
   public void clearDockSelection() {
   }      // Do nothing by default

   /**
    * Synchronized with isDockSlotEmpty; after a clear, the next call reads the stored color and
    * its source together and keeps returning that same instance.
    */
   @Override
   public final synchronized AppsResult getAppsResult() {
      if (themeColors == null) {
         LauncherPrefs prefs =
                 ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
         int storedThemeColor = LauncherPrefs.getThemeColor();
         themeColors = new AppsResult(storedThemeColor);
         themeColorKey = prefs.getThemeColorSource();
      }
      return themeColors;
   }

   @Override
   public boolean isDockFull() {
      return false;
   }

   @Override
   public final ViewGroup getContainerView() {
      return this;
   }

   /**
    * Dispatches by type: an added item goes to the main thread with the whole LoadResult, a
    * payload update runs on the cached executor with only the payload, and a search toggle is
    * handled on the calling thread. Other types are ignored.
    */
   @Override
   public void addDockItem(LoadResult itemInfo) {
      int type = itemInfo.type;
      Parcelable payload = itemInfo.payload;
      if (type == DockItemKind.ITEM_ADDED) {
         ThreadUtils.runOnMain(new DispatchRunnable3(0, this, itemInfo));

      } else if (type == DockItemKind.PAYLOAD_UPDATED) {
         ThreadUtils.executeCached(new DispatchRunnable3(2, this, payload));

      } else if (type == DockItemKind.SEARCH_TOGGLED) {
         StringParcel op = (StringParcel) payload;
         // Boolean.parseBoolean gives true only for "true" in any letter case; "yes", "1" or null
         // give false.
         onSearchToggled(Boolean.parseBoolean(op.value));
      }
   }

   /** The layout mode setDockItemSelected stores (0 the natural orientation). */
   @Override
   public final int getMode() {
      return this.colorScheme;
   }

   /**
    * Stores position as the mode; the same value does nothing. A change re-lays out with the last
    * measured size only when visible: mode 0 followed by (1, false) stores 1 without resizing, and
    * a later (1, true) does nothing because 1 is already stored.
    */
   @Override
   public final void setDockItemSelected(int position, boolean visible) {
      if (this.colorScheme != position) {
         this.colorScheme = position;
         if (visible) {
            onSizeChanged2(measuredWidth, measuredHeight);
         }
      }
   }

   @Override
   public void onDockRefresh() {
   }

   @Override
   public boolean canDockItem(GuidePosition dropTarget) {
      return false;
   }

   /**
    * The list is reset before its size is read, and each entry is cast to BooleanCallback2 and
    * told the lock state.
    */
   @Override
   public void setDockLocked(boolean locked) {
      DragCallback cl = childViews;
      cl.reset();
      int count = cl.size();
      for (int i = 0; i < count; i++) {
         BooleanCallback2 callbacks = (BooleanCallback2) cl.items.get(i);
         callbacks.onResult(locked);
      }
   }

   @Override
   public boolean removeDockItemAt(int index, boolean removeOnly) {
      return false;
   }

   @Override
   public LauncherItemFactory getLauncherItemFactory() {
      return itemFactory;
   }

   @Override
   public boolean hasDockItemNamed(String amount) {
      return false;
   }

   @Override
   public boolean replaceDockItemLabel(int wid, String oldLabel) {
      return false;
   }

   @Override
   public void onItemsChanged(List siblings) {
   }

   /**
    * Syncs the stored theme color with newColor and returns true when the cached result must be
    * rebuilt.
    */
   @Override
   public final boolean isDockSlotEmpty(int newColor) {
      Set<String> updateKeys = new LinkedHashSet<>();
      String updatedIconTheme;
      synchronized (this) {
         LauncherPrefs prefs =
                 ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
         boolean isThemeStored = prefs.isThemeColorStored();
         int existingThemeColor = LauncherPrefs.getThemeColor();
         updatedIconTheme = prefs.getThemeColorSource();
         boolean isIconThemeChanged = !TextUtils.equals(themeColorKey, updatedIconTheme);
         // A missing or different stored color, or a source that differs from themeColorKey,
         // clears the cache. For example, stored 0xFF112233 with source "wallpaper" and newColor
         // 0xFF445566 writes the new color and sets the source to "wallpaper" again, giving both
         // update keys; a "manual" source is left as it is and only theme_color is reported.
         if (!isThemeStored || newColor != existingThemeColor || isIconThemeChanged) {
            if (!isThemeStored || newColor != existingThemeColor) {
               prefs.setThemeColor(newColor);
               updateKeys.add("theme_color");
               if (!TextUtils.equals("manual", prefs.getThemeColorSource())) {
                  prefs.setThemeColorSource("wallpaper");
                  updateKeys.add("theme_color_source");
                  updatedIconTheme = prefs.getThemeColorSource();
               }
            }
            themeColors = null;
         } else if (themeColors == null || themeColors.value == newColor) {
            return false;
         } else {
            themeColors = null;
         }
         themeColorKey = updatedIconTheme;
      }
      // Listeners are notified after the lock is released, and only for keys actually written; a
      // source-only change posts the DelayedCall with no notification.
      if (!updateKeys.isEmpty()) {
         SettingsStore.notifyChanged(getContext(), updateKeys);
      }
      ThreadUtils.runOnMain(new DelayedCall(
              this, newColor, updatedIconTheme, 1));
      return true;
   }

   @Override
   public void refreshDockLayout() {
   }

   @Override
   public void onDockStateChanged() {
   }

   /**
    * True only for LauncherLayout pages unless a subclass overrides it; dispatchWhenReady and
    * addItemsToWorkspace check it.
    */
   public boolean isWorkspaceLauncher() {
      return this instanceof LauncherLayout;
   }

   @Override
   public void dismissDock() {
   }

   public final int getPageCount() {
      return presenter.pageMetrics.count();
   }

   @Override
   public void onLayout(boolean changed, int start, int top, int right, int bottom) {
      super.onLayout(changed, start, top, right, bottom);

      // From API 29 the shared exclusion rect is rebuilt from the view's own area minus the presenter
      // insets. For example, bounds 0,0,1080,2400 with insets top 63 and bottom 126 give
      // 0,63,1080,2274.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         int absLeft = getLeft();
         int absTop = getTop();
         int absRight = getRight();
         int absBottom = getBottom();

         SystemInsets pi = presenter.insets;
         // The Rect is static, so every page's layout overwrites the same one.
         Rect excludeRect = (Rect) EMPTY_RECT_LIST.get(0);
         excludeRect.set(pi.left, pi.top,
                 absRight - absLeft - pi.right, absBottom - absTop - pi.bottom);

         // With each layout change, we need to reset back gesture exclusion
         setDisallowBackGesture(disallowBackGesture);
      }
   }

   /**
    * The spec sizes, not the measured dimensions, are compared with the last ones. onSizeChanged2
    * runs before the fields are updated, so during the call they still hold the previous size; a
    * first measure at 1080x2400 differs from 0x0 and triggers it, while a repeat does not.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (width == measuredWidth && measuredHeight == height) {
         return;
      }

      onSizeChanged2(width, height);
      measuredWidth = width;
      measuredHeight = height;
   }

   public abstract void onSizeChanged2(int width, int height);

   /**
    * Integer division, so a width of 1081 gives 540.
    */
   public final int getHalfPageWidth() {
      return presenter.pageMetrics.width() / 2;
   }

   /**
    * Clears the foreground set by showLoadingForeground, posts LauncherTask kind 4 after 350 ms,
    * then runs onShellReady for mode 2 and prepareDock for any other mode; unlike
    * initShellDatabase, it neither checks LauncherApps nor defers mode 1.
    */
   public void onItemsLoaded(List validComponentsInfo) {
      if (destroyed) {
         return;
      }
      setForeground(null);
      ThreadUtils.runOnMainDelayed(new LauncherTask(this, 4), 350L);

      int initMode = BitmapMath.resolveMode(getDockItemCount());
      if (initMode == 2) {
         Logger5.logMessage("OsShellInit",
            "shell database already initialized for os " + getDockItemCount() + ", rendering instead of initializing again", true);
         onShellReady();
      } else {
         prepareDock();
      }
   }

   public final WorkspaceManager getWorkspaceManager() {
      if (animationHelper == null) {
         animationHelper = new WorkspaceManager();
      }
      return animationHelper;
   }

   /**
    * destroyed is set first, so posted work that later reaches the guarded methods stops.
    */
   @Override
   public void onDestroy() {
      destroyed = true;
      presenter.unregisterPage(this);
      if (dataListener != null) {
         dataListener.callbacks.remove(this);
      }
      if (animationHelper != null) {
         animationHelper.unload();
      }
   }

   /**
    * Called from the constructor, so an override runs before the subclass's own field
    * initializers.
    */
   public void createItemFactory() {
      itemFactory = new LauncherItemFactory(presenter);
   }

   public View createInnerView() {
      return null;
   }

   @Override
   public void setActive(boolean active) {
   }

   /**
    * Same order as dispatchWhenReady: the card stack first, then a workspace launcher page through
    * a posted TaskRunnable13. True means an item was taken or the post was made, not that
    * placement finished.
    */
   public final boolean addItemsToWorkspace(ArrayList items) {
      boolean[] result = {false};

      BaseActivity host = presenter;
      host.cardStack.scanForward(new StateHolder2(items, result, false, 5));
      if (result[0]) {
         return true;
      }

      LauncherFragment workspace = ((BaseLauncherActivity) host).getWorkspace();
      if (workspace instanceof LauncherWidgetBase manager) {
         if (manager.isWorkspaceLauncher()) {
            ThreadUtils.runOnMain(new TaskRunnable13(29, manager, items));
            return true;
         }
      }
      return false;
   }

   /**
    * Without gesture exclusion support it returns before storing, so the flag keeps its old value.
    * Otherwise the shared rect list is excluded when either flag is set, and an empty list clears
    * the exclusion.
    */
   @Override
   @TargetApi(29)
   public void setDisallowBackGesture(boolean disallowed) {
      if (!util.DeviceFeatures.supportsGestureExclusion) {
         return;
      }

      disallowBackGesture = disallowed;
      setSystemGestureExclusionRects((forceHideBackArrow || disallowed)
              ? EMPTY_RECT_LIST : Collections.emptyList());
   }

   @Override
   @TargetApi(29)
   public void setForceHideBackArrow(boolean forced) {
      // Stores the flag, then applies the exclusion again with the current disallow value.
      forceHideBackArrow = forced;
      setDisallowBackGesture(disallowBackGesture);
   }

   /**
    * Every call runs onSizeChanged2 again with the last measured size, even when the padding is
    * unchanged.
    */
   @Override
   public final void setPadding(int padding, int start, int top, int end) {
      super.setPadding(padding, start, top, end);
      onSizeChanged2(measuredWidth, measuredHeight);
   }

   @Override
   public void setVerticalInset(int inset) {
      presenter.pageMetrics.verticalInset = inset;
   }

   /**
    * Reacts only when packageName (a changed setting key) matches the key of one of the six
    * wallpaper scroll and zoom settings. All six are then
    * reloaded, not just the match, and the zoom is applied again.
    */
   public void onPackageChanged(String packageName) {
      WallpaperSettings alphaModel =
              ((ServiceRegistry2) AppContainer.instance).get(WallpaperSettings.class);
      CachedResourceValue percentSysUiA = alphaModel.scrollable;
      CachedResourceValue toogleHotseatCount = alphaModel.zoom;
      CachedResourceValue hotseatCount = alphaModel.zoomAmount;
      CachedResourceValue showHotseat = alphaModel.zoomAppDrawer;
      CachedResourceValue showWorkspace = alphaModel.zoomFolder;
      CachedResourceValue alignAdjacent = alphaModel.zoomAppAnimation;
      // TextUtils.equals treats two nulls as equal, so a null name matches only a null key.
      if (!TextUtils.equals(packageName, percentSysUiA.key)
              && !TextUtils.equals(packageName, toogleHotseatCount.key)
              && !TextUtils.equals(packageName, hotseatCount.key)
              && !TextUtils.equals(packageName, showHotseat.key)
              && !TextUtils.equals(packageName, showWorkspace.key)
              && !TextUtils.equals(packageName, alignAdjacent.key)) {
         return;
      }
      percentSysUiA.reloadValue();
      toogleHotseatCount.reloadValue();
      hotseatCount.reloadValue();
      showHotseat.reloadValue();
      showWorkspace.reloadValue();
      alignAdjacent.reloadValue();

      applyThemeAlpha();
   }

   /**
    * The opaque black foreground covers the page until onItemsLoaded clears it.
    */
   public void showLoadingForeground() {
      if (destroyed) {
         return;
      }
      setForeground(new ColorDrawable(0xff000000));

      BaseActivity host = presenter;
      LocalWindowManager logConfig = (LocalWindowManager)
              ((BaseLauncherActivity) host).getLauncherModel().windowManager;
      ServiceLocator2.dispatch(16, 0, 1, null, logConfig);
   }

   /**
    * Mode 2 renders through onShellReady and does not need LauncherApps. Modes 0 and 1 require the
    * launcherapps service; without it the call logs and stops. Mode 0 prepares the dock at once,
    * mode 1 waits for runWhenAttached, and any other value does nothing.
    */
   public void initShellDatabase() {
      if (destroyed) {
         return;
      }
      int initMode = BitmapMath.resolveMode(getDockItemCount());
      boolean needsLauncherApps = initMode != 2;
      if (needsLauncherApps && CoreApplication.instance.getSystemService("launcherapps") == null) {
         Logger5.logMessage("OsShellInit",
            "LauncherApps unavailable, deferring shell database initialization for os " + getDockItemCount(), true);
         return;
      }

      if (initMode == 0) {
         prepareDock();
         return;
      }
      if (initMode == 1) {
         runWhenAttached(new LauncherTask(this, 5));
         return;
      }
      if (initMode == 2) {
         onShellReady();
      }
   }

   public void onAttachedHook() {
   }

   /** Runs at the end of a page's onShellReady, once its content views are all added. */
   public void onContentReady() {
   }

   /** Runs once after the first layout that follows onAttached. */
   public void onLayoutHook() {
   }

   /** Runs when the page is paused; pages with gestures in flight settle them. */
   public void onPagePaused() {
   }

   /** Runs when the page leaves its host. */
   public void onLeaveHost(HostEvent event) {
   }

   /**
    * LauncherFragment's shell-preparation hook, which onItemsLoaded and initShellDatabase (modes 0
    * and 1) run; every first-commit page overrides it, so the default does nothing.
    */
   @Override
   public void prepareDock() {
   }

   /**
    * Called by onItemsLoaded and by initShellDatabase for mode 2.
    */
   public abstract void onShellReady();

   /**
    * Called by addDockItem with the parsed flag, on the thread that delivered the item.
    */
   public abstract void onSearchToggled(boolean toggleSearchAction);

   /** Restores the saved view state into the view and clears it. */
   public void applyState(SparseArray<Parcelable> state) {
      view.restoreHierarchyState(state);
      pendingState = null;
   }
}
