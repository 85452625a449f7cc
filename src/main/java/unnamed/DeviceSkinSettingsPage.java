/*
 * Drives a retro keyboard-and-screen launcher page. createInnerView builds the view; the first
 * onShellReady builds the renderer (presenter2), the app-list loader, the preference notifier, the
 * device-status monitor and the gesture tracker, and binds them to that view. Later onShellReady
 * calls only re-apply the skin, sound, haptic, navigation, resolution and status-row settings.
 * onPackageChanged re-applies whichever of those settings changed, and applyFilteredApps pushes a
 * new app filter into the renderer. onDestroy sets destroyed3 and locks the renderer, then
 * detaches every listener and receiver. Most entry points check destroyed3 first and skip renderer
 * work while presenter2.locked is set.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class DeviceSkinSettingsPage extends LauncherWidgetBase implements SwipeHandler {
   public RetroKeyboardView launcherView;
   public Renderer presenter2;
   public SkinRefresher skinManager;
   public ConnectivityMonitor delayedTask;
   public DelayedCallback pendingCallback;
   public PostHolder inputBinder;
   public PendingLoader appListController;
   public ConfigHolder4 preferenceNotifier;
   /**
    * Built in onShellReady next to the other first-run objects.
    */
   public Handler mainHandler;
   public Runnable settingsRoute;
   public DeviceStatusMonitor broadcastRegistrar;
   /**
    * The GestureTracker built in onShellReady and handed to the Renderer. The page later reaches
    * it through presenter2.gestureTracker.
    */
   public GestureTracker requestQueue;
   /**
    * Set only in onDestroy and never cleared. Once it is true, onShellReady, onPagePaused,
    * onPackageChanged, refreshSkin and the other guarded paths do nothing.
    */
   public boolean destroyed3;
   public PageOverlay overlay;
   public RetroPageState pageState;
   public ShellHost shellHost;

   public DeviceSkinSettingsPage(ComponentContext context) {
      super(context);
   }

   @Override
   public final void prepareDock() {
      // getDockModel returns a new ShortcutTask on every call, so the page does not keep the task
      // started here.
      this.getDockModel().start(new DelayedActionRunnable(this, 0), null);
   }

   @Override
   public final void onShellReady() {
      if (!this.destroyed3) {
         // Created lazily so repeated onShellReady calls reuse one host and one monitor.
         if (this.shellHost == null) {
            this.shellHost = new ShellHost(this.getContext());
         }
         if (this.broadcastRegistrar == null) {
            this.broadcastRegistrar = new DeviceStatusMonitor(this.getContext(), new PauseState(this));
         }

         DeviceStatusMonitor monitor = this.broadcastRegistrar;
         Context monitorContext = monitor.context;
         DispatchingReceiver receiver = monitor.receiver;
         // Registration happens only while the monitor has no receiver. onDestroy sets it back to
         // null after unregistering, so each register is paired with one unregister.
         if (receiver == null) {
            monitor.receiver = new DispatchingReceiver(18, monitor);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.TIME_TICK");
            filter.addAction("android.intent.action.TIME_SET");
            filter.addAction("android.intent.action.TIMEZONE_CHANGED");
            filter.addAction("android.intent.action.DATE_CHANGED");
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            // Listens for clock, date, timezone and battery broadcasts, so the screen's time and
            // battery display can follow them.
            util.LayoutUtils.registerReceiver(monitorContext, monitor.receiver, filter);
            // Sticky broadcast: reads the current battery state right away
            monitor.battery = DeviceStatusMonitor.parseBattery(monitorContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")));
            // Fills the connection status before the first TIME_TICK arrives, so the screen never
            // starts without one.
            monitor.refreshStatus();
         }

         // Copies the current battery and connection snapshot into the screen and redraws it.
         this.showDeviceStatus(false);

         // A null presenter2 marks the first onShellReady. Everything in this block runs once per
         // page.
         if (this.presenter2 == null) {
            Looper mainLooper = Looper.getMainLooper();
            this.mainHandler = new Handler(mainLooper);
            PauseState delayedTarget = new PauseState(this);
            this.pendingCallback = new DelayedCallback(delayedTarget);
            HostCallback hostCallback = new HostCallback(this);
            this.delayedTask = new ConnectivityMonitor(hostCallback);
            Random random = new Random();
            new Logs(12);
            MultiHolder stepAction = new MultiHolder(7, this);
            CallbackAdapter2 randomSource = new CallbackAdapter2(10, random);
            PauseState onUpdate = new PauseState(this);
            PauseState onComplete = new PauseState(this);
            GestureTracker gestureTracker = new GestureTracker();
            // Starts in state 5, the value onDestroy writes to stop the tracker. Pausing elsewhere
            // only happens in state 2.
            gestureTracker.state = 5;
            gestureTracker.stepAction = stepAction;
            gestureTracker.randomSource = randomSource;
            gestureTracker.onUpdate = onUpdate;
            gestureTracker.onComplete = onComplete;
            this.requestQueue = gestureTracker;
            // Posts the monitor's start task to the main thread unless it has already been closed
            // by onDestroy.
            if (!this.delayedTask.closed) {
               ThreadUtils.postToMain(new DispatchTask8(29, this.delayedTask));
            }

            ImageLoader imageLoader = new ImageLoader(26, this);
            GestureTracker tracker = this.requestQueue;
            this.presenter2 = new Renderer(imageLoader, tracker);
            String reselect = this.getContext().getString(R.string.retro_row_reselect);
            String addFavorite = this.getContext().getString(R.string.retro_action_add_favorite);
            String clearFavorites = this.getContext().getString(R.string.retro_action_clear_favorites);
            RowLabels labels = this.presenter2.labels;
            // Labels are stored before refreshItems so rebuilt rows pick up the new text. While
            // the renderer is locked the labels are kept but no refresh happens.
            labels.reselect = reselect == null ? "" : reselect;
            labels.addFavorite = addFavorite == null ? "" : addFavorite;
            labels.clearFavorites = clearFavorites == null ? "" : clearFavorites;
            if (!this.presenter2.locked) {
               this.presenter2.refreshItems();
            }

            Renderer controller = this.presenter2;
            String allTab = this.getContext().getString(R.string.retro_tab_all);
            // The tab label is shown by the host view, so it needs refreshView rather than an item
            // refresh.
            controller.allTabLabel = allTab != null ? allTab : "";
            if (!controller.locked) {
               controller.host.refreshView();
            }

            controller = this.presenter2;
            String open = this.getContext().getString(R.string.retro_label_open);
            String optionAddFavorite = this.getContext().getString(R.string.retro_option_add_favorite);
            String optionRemoveFavorite = this.getContext().getString(R.string.retro_option_remove_favorite);
            String move = this.getContext().getString(R.string.retro_label_move);
            String assignKey = this.getContext().getString(R.string.retro_option_assign_key);
            String appShortcuts = this.getContext().getString(R.string.retro_option_app_shortcuts);
            String appInfo = this.getContext().getString(R.string.retro_option_app_info);
            // Menu texts for an item's option list, bundled into one MenuStyle before the rows are
            // rebuilt.
            controller.menuStyle = new MenuStyle(open, optionAddFavorite, optionRemoveFavorite, move, assignKey, appShortcuts, appInfo);
            if (!controller.locked) {
               controller.refreshItems();
            }

            String snakeLabel = this.getContext().getString(R.string.retro_entry_snake);
            controller = this.presenter2;
            // Adds one extra entry keyed "snake". Unlike the labels above, the list is not stored
            // at all when the renderer is locked.
            List entries = Collections.singletonList(new CellInfo(2, "snake", snakeLabel));
            if (!controller.locked) {
               controller.extraEntries = entries;
               controller.refreshItems();
            }

            PauseState notifierCallback = new PauseState(this);
            this.preferenceNotifier = new ConfigHolder4(notifierCallback);
            BaseActivity activity = this.presenter;
            PauseState loaderCallback = new PauseState(this);
            PauseState loaderUpdates = new PauseState(this);
            this.appListController = new PendingLoader(activity, loaderCallback, loaderUpdates);
            if (!this.appListController.released) {
               PendingLoader loader = this.appListController;
               CategoryRef pinned;
               // The pinned category exists only when the label resolved; otherwise the loader
               // gets null.
               if (snakeLabel != null) {
                  pinned = new CategoryRef("snake", snakeLabel, true);
               } else {
                  pinned = null;
               }

               loader.pinnedCategory = pinned;
               // On a fresh loader no package listener is attached yet, so the reload waits for
               // the registration block further down, which reloads once itself.
               if (this.appListController.packageCallback != null) {
                  this.appListController.reload();
               }
            }

            Renderer filtered = this.presenter2;
            // The renderer keeps the filter version it last saw. In view state 6 it restarts a
            // search, and in state 7 a shortcut search, so results reflect the current filter.
            // applyFilteredApps repeats this step.
            int filterVersion = this.appListController.filter.version;
            if (!filtered.locked) {
               filtered.filterVersion = filterVersion;
               if (filtered.viewState == 6) {
                  filtered.startSearch(false);
               } else if (filtered.viewState == 7) {
                  filtered.startShortcutSearch(false);
               }
            }

            activity = this.presenter;
            controller = this.presenter2;
            RequestTracker requestTracker = controller.requestTracker;
            PauseState holderCallback = new PauseState(this);
            // Joins the activity, the renderer's request tracker and a page callback. Its view may
            // be null if createInnerView has not run.
            PostHolder holder = new PostHolder();
            holder.activity = activity;
            holder.tracker = requestTracker;
            holder.callback = holderCallback;
            this.inputBinder = holder;
            RetroKeyboardView keyboard = this.launcherView;
            holder.view = keyboard;
            // Keyboard binding happens only here, on the first onShellReady. A view created later
            // would stay unbound to the renderer.
            if (keyboard != null) {
               PauseState keyCallback = new PauseState(this);
               CallbackAdapter2 entryLookup = new CallbackAdapter2(11, this.appListController);
               keyboard.gameState = controller;
               keyboard.pauseState = keyCallback;
               keyboard.keyAction = new KeyAction(9, keyboard);
               int touchSlop = keyboard.touchSlop;
               long longPressTimeout = ViewConfiguration.getLongPressTimeout();
               Logs keyLogs = new Logs(11);
               KeyAction keyAction = keyboard.keyAction;
               CallbackAdapter2 keyHandler = new CallbackAdapter2(7, keyCallback);
               MultiHolder keyHolder = new MultiHolder(6, keyboard);
               // Key tracking uses the view's own touch slop and the system long-press timeout.
               keyboard.keyTracker = new KeyTracker(touchSlop, longPressTimeout, keyLogs, keyAction, keyHandler, keyHolder);
               keyboard.keyHandler = keyHandler;
               RetroView screen = keyboard.lcdView;
               screen.drawer = controller;
               screen.iconLoader = entryLookup;
               // Scroll bounds are recomputed after the drawer is attached, then the screen is
               // redrawn.
               screen.updateScrollBounds();
               screen.invalidate();
               this.launcherView.setImeVisibilityListener(new DelayedActionRunnable(this, 1));
            }

            PendingLoader loader = this.appListController;
            // Registers each listener with its service and keeps a reference on the loader.
            // onDestroy can then remove exactly these objects. The null check keeps repeated calls
            // from registering twice.
            if (!loader.released && loader.packageCallback == null) {
               loader.packageCallback = new LoaderCallback(3, loader);
               ((PackageEvents) ServiceLocator2.get(PackageEvents.class, true)).addListener(loader.packageCallback);
               loader.categoryWatcher = new CategoryWatcher(1, loader);
               ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).mListeners.add(loader.categoryWatcher);
               loader.profileListener = new ProfileListener(loader);
               ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).listeners.add(loader.profileListener);
               loader.profileReceiver = new DispatchingReceiver(17, loader);
               IntentFilter profileFilter = new IntentFilter();
               profileFilter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
               profileFilter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
               profileFilter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
               // Registered on the application context, which is also the context onDestroy
               // unregisters it from.
               util.LayoutUtils.registerReceiver(CoreApplication.instance.getApplicationContext(), loader.profileReceiver, profileFilter);
               loader.reload();
            }

            ConfigHolder4 notifier = this.preferenceNotifier;
            if (!notifier.stopped) {
               // Bumps the generation and posts a task carrying the new value to the main thread.
               // For example, a generation of 4 becomes 5 and the task carries 5. onPackageChanged
               // repeats this step for the store key.
               long generation = notifier.generation += 1L;
               ThreadUtils.postToMain(new DeferredTask6(3, generation, notifier));
            }
         }

         // Runs on every onShellReady, not only the first, so setting changes made while the page
         // was away are applied.
         this.applySkinSetting();
         this.applyVisibilitySettings();
         if (this.launcherView != null) {
            // Navigation style and LCD resolution are read from config tags and applied only when
            // the view exists.
            this.launcherView.setNavStyle(NavStyle.fromTag((String) ConfigHolder4.getConfig().navStyle.getValue()));
         }

         if (this.launcherView != null) {
            this.launcherView.setLcdResolution(ImageQuality.fromTag((String) ConfigHolder4.getConfig().lcdResolution.getValue()));
         }

         this.updateStatusRowVisibility();
         this.finishLazyLoad();
      }
   }

   @Override
   public final void onSearchToggled(boolean enabled) {
   }

   @Override
   public final void onPagePaused() {
      // If the gesture tracker is in state 2 it is paused, then the renderer returns home. A
      // locked or missing renderer is left alone.
      if (!this.destroyed3) {
         Renderer controller = this.presenter2;
         if (controller != null && !controller.locked) {
            GestureTracker gestures = controller.gestureTracker;
            if (gestures != null && gestures.state == 2) {
               gestures.pause();
            }

            controller.resetToHome();
         }
      }
   }

   @Override
   public final void setDockScrollable(boolean visible) {
      // Skin and status row are refreshed whether the dock becomes visible or not. Visible means
      // pause and go home; hidden means rebuild the items and redraw.
      if (!this.destroyed3 && this.presenter2 != null) {
         this.refreshSkin();
         this.updateStatusRowVisibility();
         Renderer controller = this.presenter2;
         if (visible) {
            if (!controller.locked) {
               GestureTracker gestures = controller.gestureTracker;
               if (gestures != null && gestures.state == 2) {
                  gestures.pause();
               }

               controller.resetToHome();
            }
         } else if (!controller.locked) {
            controller.refreshItems();
            controller.host.refreshView();
         }

      }
   }

   @Override
   public final View createInnerView() {
      // Sets launcherView, which the keyboard binding in the first onShellReady depends on.
      this.launcherView = new RetroKeyboardView(this.getContext(), false);
      // The view fills the page in both directions.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.launcherView.setLayoutParams(params);
      return this.launcherView;
   }

   @Override
   public final void onSizeChanged2(int width, int height) {
   }

   @Override
   public final void applyInsets(Insets2 insets) {
      // The page drops its own padding so only the view applies insets. Equal insets, or a view
      // set to ignore them, cause no relayout.
      this.setPadding(0, 0, 0, 0);
      RetroKeyboardView view = this.launcherView;
      if (!view.ignoreInsets && !view.padding.equals(insets)) {
         view.padding = insets;
         view.requestLayout();
         view.invalidate();
      }
   }

   @Override
   public final boolean handlesEvent(MotionEvent event) {
      // Claims every event after dispatching it to this page's own touch handling.
      this.dispatchTouchEvent(event);
      return true;
   }

   @Override
   public final Boolean getLightBars() {
      // Reads the resolved skin's screen color. getSkinManager creates the refresher if needed.
      int background = this.getSkinManager().pendingState.scheme.screenColor;
      int white = -1;
      boolean light;
      // Light when black text contrasts at least as well as white text
      if (ColorTools.contrastRatio(-16777216, background) >= ColorTools.contrastRatio(white, background)) {
         light = true;
      } else {
         light = false;
      }

      return light;
   }

   @Override
   public final void onLeaveHost(HostEvent event) {
      // Clears the config store before the base class handles leaving.
      ConfigHolder4.getConfig().store.clear();
      super.onLeaveHost(event);
   }

   @Override
   public final boolean isDockDragEnabled() {
      return false;
   }

   @Override
   public final void onPackageChanged(String key) {
      super.onPackageChanged(key);
      // Before the first onShellReady there is no notifier, so changes are ignored. Each check
      // below stands alone, and every setting whose key matches is re-applied.
      if (!this.destroyed3 && this.preferenceNotifier != null) {
         if (ConfigHolder4.getConfig().store.key.equals(key)) {
            ConfigHolder4 notifier = this.preferenceNotifier;
            if (!notifier.stopped) {
               long generation = notifier.generation += 1L;
               ThreadUtils.postToMain(new DeferredTask6(3, generation, notifier));
            }
         }

         if (ConfigHolder4.getConfig().shellSkin.key.equals(key)) {
            this.applySkinSetting();
         }

         // Sound and haptic share one apply step, so a change to either key re-reads both.
         if (ConfigHolder4.getConfig().keyTone.key.equals(key) || ConfigHolder4.getConfig().haptic.key.equals(key)) {
            this.applyVisibilitySettings();
         }

         if (ConfigHolder4.getConfig().navStyle.key.equals(key) && this.launcherView != null) {
            this.launcherView.setNavStyle(NavStyle.fromTag((String) ConfigHolder4.getConfig().navStyle.getValue()));
         }

         if (ConfigHolder4.getConfig().lcdResolution.key.equals(key) && this.launcherView != null) {
            this.launcherView.setLcdResolution(ImageQuality.fromTag((String) ConfigHolder4.getConfig().lcdResolution.getValue()));
         }

      }
   }

   @Override
   public final boolean isDockFull() {
      // Handles a back-style action and returns true whenever a renderer exists, even a locked one
      // that does nothing. State 9 ends the gesture and state 1 is left as is. States 6 and 7
      // leave search, state 5 closes the picker, and any other state presses soft_right if the
      // renderer accepts it.
      Renderer controller = this.presenter2;
      if (controller != null) {
         int mode = controller.viewState;
         if (!controller.locked) {
            if (mode == 9) {
               controller.handleGesture("end");
            } else if (mode != 1) {
               if (mode != 6 && mode != 7) {
                  if (mode == 5) {
                     controller.closePicker(null);
                  } else if (controller.canHandleKey("soft_right")) {
                     controller.handleNavigation("soft_right", controller.currentSelectionId());
                  }
               } else {
                  // The state saved when typing began is read before the fields are cleared, then
                  // restored.
                  ResourceVersion version = controller.lastTypedState;
                  // Clears the typed text and results, and bumps refreshToken before returning to
                  // the state the search was opened from.
                  controller.typedText = "";
                  controller.typedTextSecondary = "";
                  controller.searchResults = Collections.EMPTY_LIST;
                  ++controller.refreshToken;
                  controller.restoreState(version);
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final HostedTask getDockModel() {
      return new ShortcutTask(5, this.presenter);
   }

   @Override
   public final int getDockItemCount() {
      // Constant dock size.
      return 5;
   }

   @Override
   public final void onDestroy() {
      // A pending callback is flushed only if its value exceeds the threshold. With value 3 and
      // threshold 2 it runs runDelayed(3); with value 2 it is dropped.
      DelayedCallback callback = this.pendingCallback;
      if (callback != null && callback.pending) {
         int value = callback.value;
         if (value > callback.threshold) {
            callback.callback.runDelayed(value);
         }
      }

      ConnectivityMonitor connectivity = this.delayedTask;
      if (connectivity != null) {
         connectivity.closed = true;
      }

      // Set early, so any callback arriving during the rest of teardown returns at its guard.
      this.destroyed3 = true;
      PostHolder holder = this.inputBinder;
      if (holder != null) {
         holder.released = true;
      }

      Renderer controller = this.presenter2;
      if (controller != null) {
         // Locking first makes later renderer calls no-ops. Bumping refreshToken lets searches
         // already started be told apart from current ones.
         controller.locked = true;
         // Pending searches and the scroll animation are dropped.
         ++controller.refreshToken;
         controller.cancelScrollAnimation();
         RequestTracker requestTracker = controller.requestTracker;
         requestTracker.cancelled = true;
         requestTracker.pending = null;
         GestureTracker gestures = controller.gestureTracker;
         // Stops the tracker and cancels its timer unless it is already in state 5.
         if (gestures != null && gestures.state != 5) {
            gestures.state = 5;
            gestures.cancelTimer();
            gestures.pendingRun = null;
         }
      }

      PendingLoader loader = this.appListController;
      if (loader != null) {
         // Marking the loader released stops its own callbacks. Each listener is removed from the
         // same service it was added to in onShellReady and then dropped.
         loader.released = true;
         if (loader.packageCallback != null) {
            ((PackageEvents) ServiceLocator2.get(PackageEvents.class, true)).listeners.remove(loader.packageCallback);
         }
         loader.packageCallback = null;
         if (loader.categoryWatcher != null) {
            ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).mListeners.remove(loader.categoryWatcher);
            loader.categoryWatcher = null;
         }

         if (loader.profileListener != null) {
            ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).listeners.remove(loader.profileListener);
            loader.profileListener = null;
         }

         if (loader.profileReceiver != null) {
            AnalyticsLogger.unregisterReceiver(CoreApplication.instance.getApplicationContext(), loader.profileReceiver);
            loader.profileReceiver = null;
         }

         // Cached apps, icons and per-item data are cleared, and both app lists point at one
         // shared empty list.
         loader.items.clear();
         loader.iconCache.clear();
         loader.itemStates.clear();
         loader.itemExtras.clear();
         List emptyList = Collections.EMPTY_LIST;
         loader.visibleApps = emptyList;
         loader.allApps = emptyList;
         FilterState filter = loader.filter;
         Set emptySet = Collections.EMPTY_SET;
         filter.names = emptySet;
         // The filter is emptied under a fresh global version. Anyone comparing versions sees a
         // change even though the names set is empty.
         int version = filter.version = FilterState.VERSIONS.incrementAndGet();
         ValueMap index = TaggedHolder2.createIndex(null, emptyList);
         // The set is empty, so the condition falls through and the empty set itself is stored in
         // the snapshot.
         filter.snapshot = new TaggedHolder2(index, emptySet != null && !emptySet.isEmpty() ? Collections.unmodifiableSet(new HashSet<>(emptySet)) : emptySet, version, 29, false);
      }

      ConfigHolder4 notifier = this.preferenceNotifier;
      if (notifier != null) {
         notifier.stopped = true;
      }

      DeviceStatusMonitor monitor = this.broadcastRegistrar;
      if (monitor != null) {
         DispatchingReceiver receiver = monitor.receiver;
         if (receiver != null) {
            // Unregisters with the same context the monitor registered on, then clears the field.
            AnalyticsLogger.unregisterReceiver(monitor.context, receiver);
            monitor.receiver = null;
         }
      }

      RetroKeyboardView view = this.launcherView;
      if (view != null) {
         view.stopGame();
      }

      super.onDestroy();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      RetroKeyboardView view = this.launcherView;
      // When focus is lost, key tracking moves to state 3 and the current key is cleared.
      if (view != null && !hasFocus) {
         KeyTracker keyTracker = view.keyTracker;
         if (keyTracker != null) {
            keyTracker.setState(3);
            RetroKeyboardView.setKeyFromHandler(view, null);
         }
      }

      // refreshSkin checks destroyed3 itself, so this runs safely even after onDestroy.
      if (hasFocus) {
         this.refreshSkin();
         this.updateStatusRowVisibility();
      }

      if (!this.destroyed3) {
         if (hasFocus) {
            DeviceStatusMonitor monitor = this.broadcastRegistrar;
            if (monitor != null) {
               // On regaining focus, the screen gets a fresh connection and battery snapshot.
               monitor.refreshStatus();
               this.showDeviceStatus(false);
            }
         } else {
            Renderer controller = this.presenter2;
            if (controller != null && !controller.locked) {
               GestureTracker gestures = controller.gestureTracker;
               // Focus loss pauses a tracker in state 2 and redraws so the paused state shows.
               if (gestures != null && gestures.state == 2) {
                  gestures.pause();
                  controller.host.refreshView();
               }
            }
         }
      }

   }

   /**
    * Copies the monitor's battery and connection snapshot into the screen and redraws it. A time
    * change also refreshes the screen's clock formats.
    */
   public final void showDeviceStatus(boolean timeChanged) {
      if (this.launcherView != null && this.broadcastRegistrar != null) {
         RetroView screen = this.launcherView.lcdView;
         if (timeChanged) {
            screen.updateFormats();
         }
         screen.searchState = this.broadcastRegistrar.battery;
         screen.loadState = this.broadcastRegistrar.strength;
         screen.invalidate();
      }
   }

   public void setSettingsRoute(Runnable route) {
      this.settingsRoute = route;
   }

   public final void applyVisibilitySettings() {
      RetroKeyboardView view = this.launcherView;
      if (view != null) {
         // Only a stored Boolean.TRUE turns a feature on. A null or non-Boolean value counts as
         // off.
         boolean showOverlay = Boolean.TRUE.equals(ConfigHolder4.getConfig().keyTone.getValue());
         boolean showStatus = Boolean.TRUE.equals(ConfigHolder4.getConfig().haptic.getValue());
         view.soundEnabled = showOverlay;
         view.hapticEnabled = showStatus;
      }
   }

   public final boolean isNotShowingOverlay() {
      BaseActivity activity = this.presenter;
      boolean showing = false;
      if (activity != null) {
         BaseLauncherActivity launcher = (BaseLauncherActivity) activity;
         if (launcher.getLauncherModel() != null) {
            Object windowManager = launcher.getLauncherModel().windowManager;
            LocalWindowManager localWindowManager = (LocalWindowManager) launcher.getLauncherModel().windowManager;
            // Works on a snapshot of the window stack and looks for any container whose window is
            // modal. It returns true when none is found, including when there is no activity, no
            // model or an empty stack.
            DragCallback stack = ((DragCallback) localWindowManager.windowStore.third).snapshot();
            if (stack != null && !stack.isEmpty()) {
               int index = 0;

               while (index < stack.size()) {
                  WindowContainerView container = (WindowContainerView) stack.items.get(index);
                  if (container != null && container.windowAttr.modal) {
                     showing = true;
                     break;
                  }

                  ++index;
               }
            }
         }
      }

      return !showing;
   }

   public final void applySkinSetting() {
      SkinRefresher refresher = this.getSkinManager();
      // The refresher is refreshed before resolving, so resolve sees its current skinEnabled
      // value. Unlike refreshSkin, this always pushes the skin to the view, even if it is
      // unchanged.
      String skinKey = (String) ConfigHolder4.getConfig().shellSkin.getValue();
      refresher.state = DefaultThemes.fromTag(skinKey);
      refresher.refresh();
      refresher.pendingState = DefaultThemes.resolve(refresher.state, refresher.skinEnabled);
      DefaultThemes skin = this.getSkinManager().pendingState;
      RetroKeyboardView view = this.launcherView;
      if (view != null) {
         view.setSkin(skin);
         BaseLauncherActivity launcher = (BaseLauncherActivity) this.presenter;
         ((ModelUpdater) launcher.getLauncherModel().updater).flush();
      }

   }

   public final void refreshSkin() {
      if (!this.destroyed3) {
         SkinRefresher refresher = this.getSkinManager();
         refresher.refresh();
         DefaultThemes resolved = DefaultThemes.resolve(refresher.state, refresher.skinEnabled);
         // An identical resolved skin instance means nothing changed, so the view update and model
         // flush are skipped.
         if (resolved == refresher.pendingState) {
            return;
         }

         refresher.pendingState = resolved;
         DefaultThemes skin = this.getSkinManager().pendingState;
         RetroKeyboardView view = this.launcherView;
         if (view != null) {
            view.setSkin(skin);
            BaseLauncherActivity launcher = (BaseLauncherActivity) this.presenter;
            ((ModelUpdater) launcher.getLauncherModel().updater).flush();
         }
      }

   }

   public final void updateStatusRowVisibility() {
      if (!this.destroyed3 && this.launcherView != null) {
         DeviceSettings settings = ((ServiceRegistry2) AppContainer.instance).get(DeviceSettings.class);
         RetroKeyboardView view = this.launcherView;
         // The row mirrors the system setting inversely. With the status bar hidden the page shows
         // its own status row, and with it visible the row is hidden.
         boolean statusBarVisible = (Boolean) settings.statusBarVisible.getValue();
         boolean showRow = false;
         if (!statusBarVisible) {
            showRow = true;
         }

         view.setStatusRowVisible(showRow);
      }

   }

   public final void applyFilteredApps(RetroRefs refs) {
      if (!this.destroyed3 && this.appListController != null && refs != null) {
         // Collects the keys of non-placeholder slots. Null keys are skipped and duplicates
         // collapse, so three slots sharing one key yield one name.
         HashSet names = new HashSet<>();
         for (FavoriteSlot entry : (List<FavoriteSlot>) refs.apps) {
            if (!entry.isPlaceholder()) {
               String packageName = entry.key;
               if (packageName != null) {
                  names.add(packageName);
               }
            }
         }

         PendingLoader loader = this.appListController;
         if (!loader.released) {
            FilterState filter = loader.filter;
            // An unchanged name set ends here without a version bump or notification.
            if (!filter.names.equals(names)) {
               filter.names = Collections.unmodifiableSet(new HashSet<>(names));
               int version = FilterState.VERSIONS.incrementAndGet();
               filter.version = version;
               TaggedHolder2 previous = filter.snapshot;
               Set current = filter.names;
               // The new snapshot keeps the previous index but takes the new names and version.
               filter.snapshot = new TaggedHolder2((ValueMap) previous.primary,
                     current != null && !current.isEmpty() ? Collections.unmodifiableSet(new HashSet<>(current))
                     : Collections.EMPTY_SET, version, 29, false);
               FilterListener listener = filter.listener;
               PendingLoader owner = (PendingLoader) listener.loader;
               PauseState callback = (PauseState) listener.callback;
               // The listener's loader and page callback are used directly to pass the new version
               // to the renderer. A released loader, destroyed page or locked renderer stops the
               // notification.
               if (!owner.released) {
                  DeviceSkinSettingsPage page = callback.page;
                  if (!page.destroyed3) {
                     Renderer controller = page.presenter2;
                     if (controller != null && !controller.locked) {
                        controller.filterVersion = version;
                        int mode = controller.viewState;
                        if (mode == 6) {
                           controller.startSearch(false);
                           return;
                        }

                        if (mode == 7) {
                           controller.startShortcutSearch(false);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public final SkinRefresher getSkinManager() {
      // Created lazily once and reused by getLightBars, applySkinSetting and refreshSkin.
      if (this.skinManager == null) {
         PauseState callback = new PauseState(this);
         HostCallback hostCallback = new HostCallback(this);
         this.skinManager = new SkinRefresher(callback, hostCallback, new Logs(13));
      }

      return this.skinManager;
   }
}
