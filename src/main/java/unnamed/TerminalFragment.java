/*
 * Launcher page that hosts a command-line TerminalPanel and binds it to the shared CliController.
 * createInnerView builds the panel and onAttached creates the TouchHandler and registers the
 * keyboard listener. onShellReady wires the controller, panel and completer together, applies the
 * style and runs the init commands; onDestroy undoes those bindings. A change to a setting key
 * reloads the matching TerminalSettings value, and appearance keys also restyle the panel.
 * dispatchTouchEvent classifies each gesture on its down event and turns drags into sidebar, input
 * or pull-down actions, and onInterceptTouchEvent takes over once a gesture is consumed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncher;


public final class TerminalFragment extends LauncherWidgetBase implements SwipeHandler {
   /**
    * Set first in onDestroy; refreshSettings checks it, so setting changes that arrive later do
    * nothing.
    */
   public boolean isDestroyed;
   /**
    * Limits the last-login exchange in onShellReady to the first call on this instance, so a
    * repeated ready call does not overwrite the stored time with a fresh one.
    */
   public boolean hasLastLoginRecorded;
   /**
    * Created in onAttached. While it is null, touch dispatch and interception fall back to the
    * base class.
    */
   public TouchHandler touchHandler;
   /**
    * One instance for the fragment's whole life, so the remove in onDestroy finds the same object
    * that onAttached registered.
    */
   public final KeyboardListener keyboardListener = new KeyboardListener(this, 0);
   public CliController controller;
   /**
    * Set through setHost. onShellReady hands it to the controller, so it has to be set before that
    * call to reach the controller.
    */
   public HostCallback host;
   /**
    * Built by createInnerView. isDockFull, clearDockSelection, applyInsets, getLightBars and the
    * aliases branch of onPackageChanged use it without a null check, so that call must have run
    * first.
    */
   public TerminalPanel terminal;
   public HiddenAppsAccessController hiddenAppsAccessController;

   public TerminalFragment(BaseActivity activity) {
      super(activity);
   }

   /**
    * Looks the settings object up in the registry on every call instead of keeping it.
    */
   public static TerminalSettings getSettings() {
      return ((ServiceRegistry2)AppContainer.instance).get(TerminalSettings.class);
   }

   @Override
   public final void prepareDock() {
      // getDockModel builds a new ShortcutTask each time, so start runs on a fresh object with
      // TerminalTask(this, 1) and a null argument.
      this.getDockModel().start(new TerminalTask(this, 1), (Object)null);
   }

   @Override
   public final void onPackageChanged(String key) {
      // The base handling runs first. A null key throws NullPointerException in the string switch,
      // and any key not listed is ignored.
      super.onPackageChanged(key);
      switch(key) {
      case "setting_cli_init_commands":
         getSettings().initCommands.reloadValue();
         return;
      case "setting_cli_prompt_style":
      case "setting_cli_show_wallpaper":
      case "setting_cli_banner_template":
      case "setting_cli_font_size":
      case "setting_cli_prompt_template":
      case "setting_cli_username":
         // Every appearance key restyles through refreshSettings, which reloads all seven
         // appearance settings, not only the one that changed.
         this.refreshSettings();
         return;
      case "setting_cli_font":
         this.refreshSettings();
         // A font change also queues the same TerminalTask(this, 0) as onShellReady when a preset
         // font is in use.
         if (getSettings().usesPresetFont()) {
            ((InfoDao)AppContainer.instance.info).enqueue(new TerminalTask(this, 0));
         }
         break;
      case "setting_cli_hide_keyboard_after_command":
         getSettings().hideKeyboard.reloadValue();
         return;
      case "setting_cli_search_engine":
         getSettings().searchEngine.reloadValue();
         return;
      case "setting_cli_aliases_json":
         getSettings().aliases.reloadValue();
         // The aliases value is reloaded before updateCompletions is called on the terminal.
         this.terminal.updateCompletions();
         return;
      case "setting_cli_tap_to_focus":
         getSettings().tapToFocus.reloadValue();
         return;
      default:
         break;
      }
   }

   @Override
   public final void onSearchToggled(boolean enabled) {
      // The flag is ignored; any toggle just restyles.
      this.refreshSettings();
   }

   @Override
   public final HostedTask getDockModel() {
      return new ShortcutTask(1, this.presenter);
   }

   @Override
   public final void onLoadFailed(int code, String message) {
      // The code and message are ignored; a failed load only restyles the panel.
      this.refreshSettings();
   }

   @Override
   public final boolean isDockFull() {
      // Tries the steps in order and returns true once one acts: hiding the sidebar when
      // setSidebarHidden(true) returns true, then clearing the model's output while the scroll
      // helper is hidden, then dismissing the input while it is visible. It returns false only
      // when the helper is hidden and there is no output.
      if (this.terminal.setSidebarHidden(true)) {
         return true;
      } else if (!this.terminal.scrollHelper.isVisible) {
         ConsoleManager model = this.terminal.model;
         if (model.getOutput() == null) {
            return false;
         } else {
            model.setOutput(null);
            return true;
         }
      } else {
         this.terminal.dismissInput();
         return true;
      }
   }

   @Override
   public final void onShellReady() {
      // Read here for the theme colour source that the styling step below needs.
      LauncherPrefs prefs = ((ServiceRegistry2)AppContainer.instance).get(LauncherPrefs.class);
      // The controller comes from getInstance and is shared, so owner records which fragment bound
      // it; onDestroy unbinds it only while this fragment is still the owner.
      CliController instance = CliController.getInstance(this.getContext());
      this.controller = instance;
      BaseActivity activity = this.presenter;
      TerminalPanel terminal = this.terminal;
      HostCallback host = this.host;
      instance.owner = this;
      instance.activity = activity;
      instance.terminal = terminal;
      instance.host = host;
      // The launcher's gate runs a new window's session step that waits on it (openNewWindow).
      instance.gate = ((DnaLauncher)activity).gateController;
      // The device commands' gesture actions run on this page, from its activity.
      instance.sessionCache = this;
      instance.shellSession = activity;
      // The CLI config in the launcher's slot 3 holds what this page bound; its release clears it.
      ProductConfig config = (ProductConfig)((SlotStore2)activity).getSlot(3, ProductConfig.class);
      if (config != null) {
         config.context = this.getContext();
         config.settings = this;
      }
      TerminalPanel sessionPanel = this.terminal;
      // The panel's host and the completer's controller both point at the controller bound above,
      // and onDestroy clears both.
      CliController sessionController = sessionPanel.host = this.controller;
      KeyboardCompleter suggester = sessionPanel.completer;
      suggester.controller = sessionController;
      ConsoleManager model = sessionPanel.model;
      String text = model.getPrompt();
      // Seeds the completer with the prompt text and its length.
      suggester.update(model.getPrompt().length(), text, false, false);
      if (!this.hasLastLoginRecorded) {
         TerminalPanel loginPanel = this.terminal;
         long now = loginPanel.lastVersion = System.currentTimeMillis();
         // The previous stamp is read before the new one is written, and putAsync may finish
         // later, so seedTime gets the earlier login and lastVersion gets now. On a first run with
         // nothing stored, seedTime is 0.
         long lastLogin = (Long)CacheStore.getInstance().getWithFallback(0L, "cli_last_login_ms");
         CacheStore.getInstance().putAsync(now, "cli_last_login_ms");
         loginPanel.seedTime = lastLogin;
         loginPanel.pendingReset = true;
         this.hasLastLoginRecorded = true;
      }

      TerminalPanel stylePanel = this.terminal;
      // Styling uses the settings, the apps result value and the theme colour source.
      // requestApplyInsets then asks the framework for a fresh insets pass on the styled panel.
      stylePanel.applyStyle(getSettings(), this.getAppsResult().value, prefs.getThemeColorSource());
      stylePanel.updateItemCount();
      androidx.core.view.ViewCompat.requestApplyInsets(stylePanel);
      if (getSettings().usesPresetFont()) {
         ((InfoDao)AppContainer.instance.info).enqueue(new TerminalTask(this, 0));
      }

      ((ModelUpdater)((BaseLauncherActivity)this.presenter).getLauncherModel().updater).flush();
      this.finishLazyLoad();
      TerminalPanel commandPanel = this.terminal;
      // The init command string is cast from the settings value and handed whole to a single
      // CommandTask.
      String initCommands = (String)getSettings().initCommands.getValue();
      CliController panelController = commandPanel.host;
      // Commands run only when the panel has a controller, and they run on the executor of the
      // controller that current() returns.
      if (panelController != null) {
         DelegatingHandler shell = commandPanel.renderCache;
         CliController current = panelController.current();
         // Run as the "init" source, which keeps them out of the command history.
         current.executor.execute(new CommandTask(shell, current, "init", initCommands));
      }
   }

   @Override
   public final int getDockHeight() {
      return 0;
   }

   @Override
   public final void onAttached() {
      super.onAttached();
      // A fresh TouchHandler replaces any earlier one; the listener added here is taken out again
      // in onDestroy.
      this.touchHandler = new TouchHandler(this, this.terminal, this.presenter);
      ((InfoDao)AppContainer.instance.info).registerListener(this.keyboardListener);
   }

   @Override
   public final boolean isDockAnimating() {
      // True whenever the window list cannot scroll up, that is, whenever it sits at its top.
      return !this.terminal.windowList.canScrollVertically(-1);
   }

   @Override
   public final void onSizeChanged2(int width, int height) {
   }

   @Override
   public final int getDockItemCount() {
      return 3;
   }

   @Override
   public final Boolean getLightBars() {
      // Asks for light bars exactly when the palette is not dark; the result is boxed into a
      // Boolean.
      return !this.terminal.palette.dark;
   }

   public final void refreshSettings() {
      // No-op after onDestroy or before createInnerView has built the terminal.
      if (!this.isDestroyed && this.terminal != null) {
         TerminalSettings settings = getSettings();
         // Every appearance setting is reloaded before applyStyle, so the style is built from the
         // fresh values; the launcher model's updater is flushed afterwards.
         settings.promptStyle.reloadValue();
         settings.showWallpaper.reloadValue();
         settings.bannerTemplate.reloadValue();
         settings.fontSize.reloadValue();
         settings.promptTemplate.reloadValue();
         settings.username.reloadValue();
         settings.font.reloadValue();
         LauncherPrefs prefs = ((ServiceRegistry2)AppContainer.instance).get(LauncherPrefs.class);
         this.terminal.applyStyle(settings, this.getAppsResult().value, prefs.getThemeColorSource());
         ((ModelUpdater)((BaseLauncherActivity)this.presenter).getLauncherModel().updater).flush();
      }

   }

   public final boolean isFullScreen() {
      return false;
   }

   @Override
   public final View createInnerView() {
      // Each call makes a new panel and replaces the field, so bindings made to an earlier panel
      // are not carried over.
      this.terminal = new TerminalPanel(this.getContext());
      // The terminal fills the fragment both ways.
      this.terminal.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      return this.terminal;
   }

   @Override
   public final void clearDockSelection() {
      // Runs in this order: setSidebarHidden(false), then dismissing the input, then updating the
      // item count.
      this.terminal.setSidebarHidden(false);
      this.terminal.dismissInput();
      this.terminal.updateItemCount();
   }

   @Override
   public final void applyInsets(Insets2 insets) {
      // The fragment drops its own padding, so insets are applied only inside the terminal. The
      // top inset goes to the scroll helper's topPadding and to the padding view's top padding,
      // and that view's top-side neighbours, left and bottom, become 0.
      this.setPadding(0, 0, 0, 0);
      TerminalPanel terminal = this.terminal;
      int top = insets.top;
      InsetsPaddingController scrollHelper = terminal.scrollHelper;
      scrollHelper.topPadding = top;
      View container = scrollHelper.paddingView;
      container.setPadding(0, top, container.getPaddingRight(), 0);
      View sidePanel = terminal.sidebar;
      // The sidebar's top padding is 8dp rounded plus the top inset; at density 2.75 with a 66px
      // inset this is 22 + 66 = 88px.
      sidePanel.setPadding(sidePanel.getPaddingLeft(), Math.round(terminal.getResources().getDisplayMetrics().density * 8.0F) + top,
            sidePanel.getPaddingRight(), sidePanel.getPaddingBottom());
   }

   public void setHiddenAppsAccessController(HiddenAppsAccessController controller) {
      this.hiddenAppsAccessController = controller;
   }

   public void setHost(HostCallback host) {
      this.host = host;
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      // With no TouchHandler yet, before onAttached, the event goes straight to the base dispatch.
      TouchHandler handler = this.touchHandler;
      if (handler != null) {
         int touchSlop = handler.touchSlop;
         TerminalPanel panel = handler.terminal;
         int actionMasked = event.getActionMasked();
         String left = "left";
         // Each gesture is classified once, on its down event, and its later events reuse these
         // flags.
         if (actionMasked == MotionEvent.ACTION_DOWN) {
            handler.downX = event.getX();
            handler.downY = event.getY();
            CliWindowPanel sidePanel = panel.sidebar;
            OverlayRecyclerView windowList = panel.windowList;
            View inputRow = panel.input;
            handler.panelBusy = sidePanel.isAnimating();
            float offsetX = handler.downX - panel.getLeft();
            View panelView = sidePanel.host;
            // The edge zone is 41% of the sidebar host's width. At 1000px a left sidebar takes
            // touches with x below 410 and a right one takes x above 590; side none never counts.
            float edgeWidth = panelView.getWidth() * 0.41F;
            handler.edgeSwipe = !sidePanel.side.equals("none")
                  && (sidePanel.side.equals("left") ? offsetX < edgeWidth : offsetX > panelView.getWidth() - edgeWidth);
            boolean noPanel = sidePanel.side.equals("none");
            handler.panelOpen = !noPanel;
            boolean onControls;
            // Control hits are looked for only when no panel is open.
            if (noPanel) {
               float x = handler.downX - panel.getLeft();
               float y = handler.downY - panel.getTop();
               View toolbar = panel.buttons;
               // a touch below the header, outside the toolbar, only counts when it lands on the input row
               if (!(y >= panel.getRectInPanel(panel.tabBar).top)
                     && (toolbar.getVisibility() != View.VISIBLE || !panel.getRectInPanel(toolbar).contains((int) x, (int) y))) {
                  if (!inputRow.isShown()) {
                     onControls = false;
                  } else {
                     // The input row's vertical span comes from screen positions taken relative to
                     // the panel. With the panel at 100 and the row at 1700 with height 150,
                     // rowTop is 1600, so y 1650 counts and y 1760 does not; a hidden row never
                     // counts.
                     int[] panelLocation = new int[2];
                     int[] rowLocation = new int[2];
                     panel.getLocationOnScreen(panelLocation);
                     inputRow.getLocationOnScreen(rowLocation);
                     if (!(y >= rowLocation[1] - panelLocation[1])) {
                        onControls = false;
                     } else {
                        int[] panelOrigin = new int[2];
                        int[] rowOrigin = new int[2];
                        panel.getLocationOnScreen(panelOrigin);
                        inputRow.getLocationOnScreen(rowOrigin);
                        int rowTop = rowOrigin[1] - panelOrigin[1];
                        if (!(y <= inputRow.getHeight() + rowTop)) {
                           onControls = false;
                        } else {
                           onControls = true;
                        }
                     }
                  }
               } else {
                  // Touches at or below the tab bar's top, or inside a visible toolbar, count as
                  // on the controls.
                  onControls = true;
               }
            } else {
               onControls = false;
            }
            handler.onControls = onControls;
            float touchX = handler.downX - panel.getLeft();
            float touchY = handler.downY - panel.getTop();
            Rect rect = panel.getRectInPanel(windowList);
            // findChildViewUnder takes list coordinates, so the panel-relative point is shifted by
            // the list's rect inside the panel.
            View view = windowList.findChildViewUnder(touchX - rect.left, touchY - rect.top);
            handler.onClickable = view != null && view.hasOnClickListeners();
            float pressX = handler.downX - panel.getLeft();
            float pressY = handler.downY - panel.getTop();
            Rect listRect = panel.getRectInPanel(windowList);
            View pressedView = windowList.findChildViewUnder(pressX - listRect.left, pressY - listRect.top);
            handler.onLongClickable = pressedView != null && pressedView.isLongClickable();
            // Captured at down, so a later downward drag triggers pull-down only if the list was
            // already at its top when the gesture began.
            handler.atTop = !windowList.canScrollVertically(-1);
            // Reset for each gesture. consumed drives interception, and handled lets only one
            // action fire per gesture.
            handler.consumed = false;
            handler.handled = false;
         }
         // While the sidebar is animating, every event of the gesture is marked consumed, so
         // interception keeps it from the children.
         if (handler.panelBusy) {
            handler.consumed = true;
            handler.handled = true;
         } else if (!handler.onControls && !handler.edgeSwipe) {
            if (!handler.panelOpen) {
               // The gesture detector only sees gestures that started with no panel open.
               handler.gestureDetector.onTouchEvent(event);
            }
            // A tap with a panel open closes it. The up event must stay within three touch slops
            // on both axes, for example 72px for a 24px slop.
            if (handler.panelOpen && event.getActionMasked() == MotionEvent.ACTION_UP && !handler.handled
                  && Math.max(Math.abs(event.getX() - handler.downX), Math.abs(event.getY() - handler.downY)) <= touchSlop * 3) {
               panel.setSidebarHidden(true);
               handler.consumed = true;
               handler.handled = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !handler.handled) {
               float dx = event.getX() - handler.downX;
               float dy = event.getY() - handler.downY;
               // Movement within three slops is ignored. Past that the dominant axis decides, and
               // handled stops later moves from acting again.
               if (!(Math.max(Math.abs(dx), Math.abs(dy)) <= touchSlop * 3)) {
                  float absX = Math.abs(dx);
                  float absY = Math.abs(dy);
                  boolean panelOpen = handler.panelOpen;
                  if (absX > absY) {
                     if (!panelOpen) {
                        // A rightward drag opens the left sidebar and a leftward drag the right
                        // one; dx cannot be 0 here because absX is greater than absY.
                        String side = !(dx > 0.0F) ? "right" : left;
                        panel.sidebar.setSide(side, true);
                     } else if (panel.sidebar.side.equals("left") && dx < 0.0F || panel.sidebar.side.equals("right") && dx > 0.0F) {
                        panel.setSidebarHidden(true);
                     }
                     handler.consumed = true;
                     handler.handled = true;
                  } else if (panelOpen) {
                     handler.consumed = true;
                     handler.handled = true;
                  } else if (dy < 0.0F) {
                     panel.showInput();
                     handler.consumed = true;
                     handler.handled = true;
                  } else if (handler.atTop) {
                     handler.pullDownCallback.accept(100);
                     handler.consumed = true;
                     handler.handled = true;
                  }
               }
            }
         }
      }

      // The base dispatch always runs, so children still get events until interception takes over.
      return super.dispatchTouchEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      TouchHandler handler = this.touchHandler;
      // Once the handler marks a gesture consumed, the rest of it is intercepted and goes to this
      // view's onTouchEvent.
      return handler != null && handler.consumed || super.onInterceptTouchEvent(event);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Claims every event that reaches this view, so after a down it keeps receiving the rest of
      // the gesture.
      return true;
   }

   @Override
   public final boolean handlesEvent(MotionEvent event) {
      // Routes the event through the same classification and always reports it as handled.
      this.dispatchTouchEvent(event);
      return true;
   }

   @Override
   public final void onDestroy() {
      // Set first, so refreshSettings becomes a no-op from here on. The listener is then removed
      // directly from the registry's listener collection.
      this.isDestroyed = true;
      InfoDao listenerRegistry = (InfoDao)AppContainer.instance.info;
      KeyboardListener listener = this.keyboardListener;
      listenerRegistry.listeners.remove(listener);
      CliController controller = this.controller;
      if (controller != null && controller.owner == this) {
         controller.owner = null;
         controller.activity = null;
         controller.terminal = null;
         controller.host = null;
         controller.gate = null;
         controller.sessionCache = null;
         controller.shellSession = null;
      }

      TerminalPanel terminal = this.terminal;
      if (terminal != null) {
         // Pending hideAction callbacks are dropped, so none runs on the panel after destroy.
         terminal.input.editText.removeCallbacks(terminal.hideAction);
         terminal.host = null;
         // The completer is cleared and loses its controller, undoing the wiring done in
         // onShellReady.
         KeyboardCompleter suggester = terminal.completer;
         suggester.clear();
         suggester.controller = null;
      }

      // The host and hidden-apps controller references are dropped before the base class runs its
      // own teardown.
      this.host = null;
      this.hiddenAppsAccessController = null;
      super.onDestroy();
   }
}
