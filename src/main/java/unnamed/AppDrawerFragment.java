/*
 * Builds and runs a launcher page holding a dock panel, a bottom overlay, an app list with an
 * alphabet slider and a floating search field, each stored as a field on one lazily created
 * SearchController. onShellReady() creates and wires those parts. After that, preference changes
 * (onPackageChanged), result events (addDockItem), colour and theme changes, pinner callbacks,
 * size changes and touches are routed to whichever parts exist, so handlers such as onLoadFailed()
 * and addDockItem() check parts for null first. onAttached() and onShellReady() register receivers
 * and listeners that onDestroy() takes down again, including a static callback on
 * PrivateSpaceManager. The debug getters read counts and keywords from the search results adapter
 * and the search field.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.core.utils.CoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher panel holding the dock grid, the bottom search overlay, the app list with its alphabet
 * slider and the search field. Every part hangs off the controller from getController(). That
 * method needs onInitViews() (injector) and onInitData() (controllerHolder) to have run, or it throws
 * NullPointerException.
 */
public final class AppDrawerFragment extends LauncherWidgetBase implements NotificationCallback {
    /**
     * Filled lazily by getController(). onDestroy() reads it with get() instead of calling
     * getController(), so teardown never creates a controller. onSearchToggled() checks it for
     * null because it is only assigned in onInitData().
     */
    public ObservableValue controllerHolder;
    /**
     * Source of the SearchController and of OnePlusPinnedAppsHelper. It is assigned in
     * onInitViews(), so any getController() or getService() call made before that throws
     * NullPointerException.
     */
    public ServiceInjector injector;
    /**
     * Settings whose key fields onPackageChanged() compares against, and whose mediaBar entry
     * gates onPinnerAvailable(). Set in onInitData().
     */
    public MinimalSettings prefs;
    /**
     * Receiver registered in onAttached(). It is null before the first attach and again after
     * onDestroy(), which lets onDestroy() skip unregistering when nothing was registered.
     */
    public DispatchingReceiver pinnedAppsReceiver;
    /** The notification hub's item-pinner listeners; this version's hub keeps none, so it stays null. */
    public NotificationListener.ListenerSet notificationListener;

    public AppDrawerFragment(ComponentContext context) {
        super(context);
    }

    /**
     * Fixed answers for the base class: the dock is always visible, reports one item and cannot be
     * dragged.
     */
    @Override
    public final boolean isDockVisible() {
        return true;
    }

    @Override
    public final int getDockItemCount() {
        return 1;
    }

    @Override
    public final boolean isDockDragEnabled() {
        return false;
    }

    @Override
    public final void onInitViews() {
        super.onInitViews();
        // getController() uses this injector to create the controller on first use. This runs
        // inside the constructor, before presenter is set, so the context is the activity.
        this.injector = new ServiceInjector((ComponentContext) getContext());
    }

    @Override
    public final void onInitData() {
        super.onInitData();
        // Read through ServiceRegistry2's get(). AppContainer.instance must already be set up, or
        // this line throws.
        this.prefs = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
        // A new, empty holder, so the first getController() after this asks the injector for a
        // fresh controller instead of reusing one.
        this.controllerHolder = new ObservableValue();
    }

    /**
     * Left empty: the view size reaches the controller through onSizeChanged() and onLayout()
     * instead.
     */
    @Override
    public final void onSizeChanged2(int i, int i2) {
    }

    @Override
    public final void onDockAttached() {
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // Paired with the removal in onDestroy(). With no listener, nothing is registered.
        if (this.notificationListener != null) {
            this.notificationListener.listeners.add(this);
        }
        Context context = getContext();
        // The receiver is registered through LocalBroadcastManager, so the EDIT_PINNED_APPS action
        // reaches it only when broadcast inside this process, not as a system broadcast. It is
        // built with code 13 and the presenter.
        DispatchingReceiver pinnedAppsReceiver = new DispatchingReceiver(13, this.presenter);
        IntentFilter intentFilter = new IntentFilter("com.lanravik.launcher.minimalism.EDIT_PINNED_APPS");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(pinnedAppsReceiver, intentFilter);
        // Kept so onDestroy() unregisters exactly this receiver. Each attach creates a new one.
        this.pinnedAppsReceiver = pinnedAppsReceiver;
    }

    @Override
    public final void onDestroy() {
        // Base teardown runs first. The rest then undoes, in turn, the hub listener and local
        // receiver from onAttached() and the static callback, focus listener and profile receiver
        // from onShellReady().
        super.onDestroy();
        if (this.notificationListener != null) {
            this.notificationListener.listeners.remove(this);
        }
        Context context = getContext();
        if (this.pinnedAppsReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this.pinnedAppsReceiver);
        }
        this.pinnedAppsReceiver = null;
        // Read with get() rather than getController(): if no controller was ever created there is
        // nothing of its to undo, and none is created here.
        SearchController searchController = (SearchController) this.controllerHolder.get();
        if (searchController != null) {
            // Drops the static callback set in onShellReady(), so the static field no longer points
            // at this controller.
            PrivateSpaceManager.pendingTask = null;
            View focusView = searchController.focusView;
            if (focusView != null && searchController.focusListener != null) {
                // A ViewTreeObserver that is no longer alive throws IllegalStateException on any
                // call, so removal is skipped then. The two fields are cleared either way.
                ViewTreeObserver vto = focusView.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.removeOnWindowFocusChangeListener(searchController.focusListener);
                }
                searchController.focusView = null;
                searchController.focusListener = null;
            }
            if (searchController.receiver != null) {
                // Unregistered from the application context, the same context onShellReady()
                // registered it on.
                AnalyticsLogger.unregisterReceiver(searchController.context.getApplicationContext(), searchController.receiver);
                searchController.receiver = null;
            }
        }
    }

    @Override
    public final void onShellReady() {
        // The dock panel's container is added as a full-size child before the overlay and search
        // field, so those sit above it. The controller gets the panel now because the lines below
        // read it back through getController().
        MinimalWidgetPanel dockPanel = new MinimalWidgetPanel(this.presenter);
        // Builds the panel (state, list and decoration) before its container is added.
        dockPanel.build();
        addContentView(dockPanel.container);
        this.getController().dockPanel = dockPanel;
        // addViewInLayout with preventRequestLayout true attaches the overlay without asking for a
        // new layout pass. Index -1 appends it above the dock container.
        OverlayHolder overlayHolder = new OverlayHolder(1, this.presenter);
        // The overlay sits on the bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        this.addViewInLayout((SearchOverlayView) overlayHolder.view, -1, layoutParams, true);
        this.getController().searchOverlay = overlayHolder;

        SearchController controller = this.getController();
        ContainerLayout effectConfig = controller.dockPanel.container;
        View overlay = (SearchOverlayView) controller.searchOverlay.view;

        // One MultiTaskRunnable2 over the dock container and the overlay is posted to the
        // overlay's queue to run later. It is also handed to a LayoutChangeDispatcher that listens
        // for the overlay's layout changes.
        MultiTaskRunnable2 runnable2 = new MultiTaskRunnable2(effectConfig, overlay, false, 22);
        overlay.post(runnable2);
        overlay.addOnLayoutChangeListener(new LayoutChangeDispatcher(5, runnable2));

        WidgetStackHandler listener = new WidgetStackHandler(24, this);

        // The listener is set before initialize(), so the presenter holds it from its first step.
        // The presenter then supplies the RecyclerView, adapter, slider width and tag decoration
        // used further down.
        SearchPresenter searchPresenter = new SearchPresenter(this.presenter);
        searchPresenter.listener = listener;
        searchPresenter.initialize();

        SearchController controller1 = this.getController();
        // The list style is read once here for the search field. Later changes reach the field
        // through onPackageChanged(), which calls applyType() again.
        int n = (Integer) this.prefs.listStyle.getValue();
        ComponentContext componentContext = controller1.componentContext;
        Context context = controller1.context;
        // Stored as secondaryPanel, which is how onPackageChanged() and addDockItem() reach this
        // presenter later.
        controller1.secondaryPanel = searchPresenter;

        // Registers at most once, and only where work profiles are supported. onDestroy()
        // unregisters it and nulls the field, so a later build registers again.
        if (controller1.receiver == null && PrivateSpaceManager.isApi35OrLater()) {
            Context context1 = context.getApplicationContext();
            controller1.receiver = new DispatchingReceiver(12, controller1);
            IntentFilter intentFilter1 = new IntentFilter();
            intentFilter1.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
            intentFilter1.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
            intentFilter1.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
            intentFilter1.addAction("android.intent.action.PROFILE_AVAILABLE");
            intentFilter1.addAction("android.intent.action.PROFILE_UNAVAILABLE");
            util.LayoutUtils.registerReceiver(context1, controller1.receiver, intentFilter1);
        }

        // Removes a focus listener left by an earlier onShellReady() on the same controller, using
        // the same steps as onDestroy(), so only one SearchFocusListener stays registered.
        View focusView = controller1.focusView;
        if (focusView != null && controller1.focusListener != null) {
            ViewTreeObserver vto = focusView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnWindowFocusChangeListener(controller1.focusListener);
            }
            controller1.focusView = null;
            controller1.focusListener = null;
        }

        controller1.focusView = this;
        controller1.focusListener = new SearchFocusListener(controller1);
        // Added on this view's tree, matching focusView = this, which is the tree onDestroy()
        // removes it from.
        this.getViewTreeObserver().addOnWindowFocusChangeListener(controller1.focusListener);

        controller1.sessionInfo = CoreUtils.getSessionInfo();

        // Static slot. onDestroy() clears it.
        PrivateSpaceManager.pendingTask = new ProxyCallback2(controller1, 1);

        ThreadUtils.post(new PresenterTask(searchPresenter, 2));

        // The field is built on the controller's plain Context, while the results fragment below
        // takes its ComponentContext. The controller receives the field's focus changes.
        controller1.searchField = new MinimalSearchView(context);
        controller1.searchField.setOnSearchFocusChangeListener(controller1);
        // The field starts fully transparent and takes the list style read above (its input is
        // made by applyType, as AppSearchFragment's search bar's is).
        controller1.searchField.setAlpha(0.0f);
        controller1.searchField.applyType(n);

        MinimalSearchView searchField1 = controller1.searchField;
        // The fragment shares the controller's search field and keeps a top margin. Once stored on
        // the controller, it is what the listStyle and search-source branches of
        // onPackageChanged() and the debug getters read.
        SearchResultsFragment2 resultsFragment = new SearchResultsFragment2(componentContext);
        resultsFragment.hasTopMargin = true;
        resultsFragment.searchField = searchField1;
        controller1.resultsFragment = resultsFragment;

        // The field reports its vertical translation to the results fragment.
        controller1.searchField.setOnTranslationYListener(resultsFragment);

        // Gives the presenter an overlay handler bound to the controller, built with code 12.
        searchPresenter.overlay = new WidgetStackHandler(12, controller1);

        // The guide starts at -1 rather than at a list index, and bindSlider() below receives it.
        GuidePosition guidePosition = new GuidePosition();
        guidePosition.position = -1;

        RecyclerView recyclerView = searchPresenter.recyclerView;
        NotificationListAdapter notificationListAdapter = searchPresenter.adapter;

        // SliderOverlayController works on the presenter's RecyclerView through recyclerView2. The
        // fading edge, tag decoration and alphabet slider below are all applied to that same list.
        SliderOverlayController sliderOverlayController = new SliderOverlayController();
        sliderOverlayController.recyclerView2 = recyclerView;

        // Edge effects, here the bounce factory below, are drawn
        // even on short lists.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // The bounce factory is bound to the list and left with no listener.
        BounceEdgeEffectFactory edgeEffectFactory = new BounceEdgeEffectFactory(recyclerView);
        edgeEffectFactory.listener = null;

        recyclerView.setEdgeEffectFactory(edgeEffectFactory);
        // Window insets for the list are handed to an InsetsApplier that holds the slider
        // controller.
        recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(sliderOverlayController));

        SliderDecoration sliderDecoration = new SliderDecoration(1, sliderOverlayController);
        // Index -1 makes RecyclerView append the decoration after any already present, and
        // decorations draw in list order, so the tag decoration added later draws after this one.
        recyclerView.addItemDecoration(sliderDecoration, -1);

        // The slider data, width mode, height offset and alphabet listener are all set before
        // bindSlider() is called with the -1 guide.
        sliderOverlayController.slider = notificationListAdapter;
        sliderOverlayController.sliderWidthMode = searchPresenter.sliderWidth;
        sliderOverlayController.sliderHeightOffset = 0;
        sliderOverlayController.alphabetListener = searchPresenter;
        sliderOverlayController.bindSlider(guidePosition);

        // computeFadingEdge() gives the edge length in pixels. With 24 the list fades over 24 px
        // at top and bottom. With 0 or any negative value, vertical fading is turned off and no
        // length is set.
        int i2 = SearchPresenter.computeFadingEdge(this.presenter);
        RecyclerView recyclerView1 = sliderOverlayController.recyclerView2;
        if (i2 <= 0) {
            recyclerView1.setVerticalFadingEdgeEnabled(false);
        } else {
            recyclerView1.setVerticalFadingEdgeEnabled(true);
            sliderOverlayController.recyclerView2.setFadingEdgeLength(i2);
        }

        AlphaTagItemDecoration alphaTagItemDecoration = searchPresenter.tagDecoration;

        sliderOverlayController.recyclerView2.addItemDecoration(alphaTagItemDecoration, -1);

        // A second bindSlider(), with a new GuidePosition instead of the -1 one, runs only if the
        // first left the slider controller's recyclerView field null.
        if (sliderOverlayController.recyclerView == null) {
            sliderOverlayController.bindSlider(new GuidePosition());
        }

        RecyclerView recyclerView2 = sliderOverlayController.recyclerView2;
        // The alphabet slider sits on the same list with bubble and auto-hide off. Its
        // selectedIndex is set to -1 after setData(), and the controller receives its letter
        // choices.
        AlphabetSlider alphabetSlider = new AlphabetSlider(recyclerView2);
        alphabetSlider.showBubble = false;
        alphabetSlider.autoHide = false;
        controller1.alphabetSlider = alphabetSlider;

        alphabetSlider.setData(sliderOverlayController.slider);
        controller1.alphabetSlider.selectedIndex = -1;
        controller1.alphabetSlider.setAlphabetChosenListener(controller1);

        LauncherPrefs launcherPrefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
        AlphabetSlider sliderView = controller1.alphabetSlider;
        // The slider colour comes from getAppsResult().value and the theme colour source
        // preference, resolved by ColorResolver. Only an AnimatedProgress renderer is recoloured;
        // other renderers keep their colour. onLoadFailed() repeats these steps with the colour
        // and theme name it is given.
        int h = getAppsResult().value;
        String s = launcherPrefs.getThemeColorSource();
        int color_res = ColorResolver.resolveColor(context, h, s);

        DrawableWidget renderedObj = sliderView.renderer;
        if (renderedObj instanceof AnimatedProgress) {
            AnimatedProgress prog = (AnimatedProgress) renderedObj;
            prog.paint.setColor(ColorTools.withAlpha(color_res, 255));
            prog.update();
        }

        // onTouchEvent() and onInterceptTouchEvent() feed touches to this handler, which is built
        // over the alphabet slider and the slider controller.
        controller1.touchHandler = new SwipeTouchHandler(
                controller1.alphabetSlider,
                sliderOverlayController);

        // TaskRunnable5 gets the controller, this page and the slider controller, and is handed to
        // AnimUtils.runOnLayout() together with the search field.
        AnimUtils.runOnLayout(controller1.searchField, false, new TaskRunnable5(controller1, this, sliderOverlayController, 4));

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1): the field sits on
        // the bottom edge, centred horizontally, and index -1 puts it above all earlier children.
        layoutParams1.gravity = 81;
        this.addOverlayView(controller1.searchField, -1, layoutParams1);

        View searchField = controller1.searchField;
        RecyclerView recyclerView3 = sliderOverlayController.recyclerView2;
        // The same post-and-layout-listener pairing as for the overlay, this time over the list
        // and the search field.
        MultiTaskRunnable2 runnable = new MultiTaskRunnable2(recyclerView3, searchField, false, 22);
        searchField.post(runnable);
        searchField.addOnLayoutChangeListener(new LayoutChangeDispatcher(5, runnable));

        // Called last, once every child and listener above is in place.
        this.onContentReady();
    }

    @Override
    public final void setDockScrollable(boolean visible) {
        // The base class handles the flag first, and the controller is then told the same value.
        super.setDockScrollable(visible);
        SearchController controller = this.getController();
        controller.onPanelVisibilityChanged(visible);
    }

    @Override
    public final void onLoadFailed(int color, String themeName) {
        // Both steps below skip any part onShellReady() has not built yet. getController() itself
        // still needs onInitViews() and onInitData() to have run.
        SearchController controller = this.getController();
        AlphabetSlider slider = controller.alphabetSlider;
        if (slider != null) {
            int resolved = ColorResolver.resolveColor(controller.context, color, themeName);
            DrawableWidget renderer = slider.renderer;
            if (renderer instanceof AnimatedProgress) {
                AnimatedProgress prog = (AnimatedProgress) renderer;
                prog.paint.setColor(ColorTools.withAlpha(resolved, 255));
                prog.update();
            }
        }
        MinimalWidgetPanel dockPanel = controller.dockPanel;
        if (dockPanel != null) {
            AppContainer registry = AppContainer.instance;
            AppearanceService provider = registry.find(AppearanceService.class);
            boolean darkTheme = provider != null && provider.isDarkMode((Context) dockPanel.context);
            if (dockPanel.dockView != null) {
                LauncherPrefs launcherPrefs = ((ServiceRegistry2) registry).get(LauncherPrefs.class);
                View dockView = dockPanel.dockView;
                // The dock background follows the accent colour for the current mode. No
                // AppearanceService counts as light.
                dockView.setBackgroundColor(AppUtils3.applyAccentTint(LauncherPrefs.getAccentColor(darkTheme)));
            }
        }
    }

    @Override
    public final void onSearchToggled(boolean darkTheme) {
        // The two guards make a call that arrives before onInitViews() or onInitData() do nothing
        // instead of throwing inside getController(). The flag picks the accent colour for the
        // dock background, as onLoadFailed() does with the mode it looks up.
        if (this.injector != null && this.controllerHolder != null) {
            MinimalWidgetPanel dockPanel = this.getController().dockPanel;
            if (dockPanel != null && dockPanel.dockView != null) {
                LauncherPrefs launcherPrefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
                View dockView = dockPanel.dockView;
                int n = LauncherPrefs.getAccentColor(darkTheme);
                int color = AppUtils3.applyAccentTint(n);
                dockView.setBackgroundColor(color);
            }
        }
    }

    /**
     * 0 reloads dock data. TYPE_PAYLOAD looks up the edited item in the background. -1 posts
     * refreshes for dock and list. 1 sets overlay visibility from a string. Other codes only reach
     * the base class.
     */
    @Override
    public final void addDockItem(LoadResult result) {
        // The base class sees every result first. Each branch below then reads the payload only as
        // far as its type needs.
        super.addDockItem(result);
        int resultCode = result.type;
        Parcelable payload = result.payload;
        if (resultCode == 0) {
            MinimalWidgetPanel dockPanel = this.getController().dockPanel;
            if (dockPanel != null) {
                dockPanel.requestData(false);
            }
        } else if (resultCode == EventTypes.TYPE_PAYLOAD) {
            // The payload must be a StringParcel here, or the cast throws ClassCastException. A
            // null payload ends the call.
            StringParcel parcel = (StringParcel) payload;

            if (parcel == null) {
                return;
            }

            String value = parcel.value;
            if (!TextUtils.isEmpty(value)) {
                MinimalWidgetPanel dockPanel = this.getController().dockPanel;
                if (dockPanel != null) {
                    // The lookup starts only for a non-empty value that the dock panel reports as
                    // one of its items. TagLookupTask runs through ThreadUtils.executeParallel()
                    // and reports to a CallbackAdapter bound to the dock panel.
                    if (!TextUtils.isEmpty(value) &&
                            dockPanel.hasItem(value)) {
                        AppLabelRepository settingsSource = dockPanel.settingsSource;
                        CallbackAdapter callback = new CallbackAdapter(6, dockPanel);
                        if (!TextUtils.isEmpty(value)) {
                            ThreadUtils.executeParallel(new TagLookupTask(settingsSource, value, callback, 3));
                        }
                    }
                }
            }
        } else if (resultCode == -1) {
            // Neither refresh runs inline. One task for the dock panel and one for the presenter
            // are queued through ThreadUtils.post(), each only if that part exists.
            SearchController searchController = this.getController();
            MinimalWidgetPanel dockPanel = searchController.dockPanel;
            if (dockPanel != null) {
                ThreadUtils.post(new TaskRunnable6(29, dockPanel));
            }

            SearchPresenter searchPresenter = searchController.secondaryPanel;
            if (searchPresenter != null) {
                ThreadUtils.post(new PresenterTask(searchPresenter, 1));
            }
        } else if (resultCode == 1) {
            // Boolean.parseBoolean() is true only for "true" in any letter case. So "TRUE" sets
            // the overlay visible, while "yes", "1" or a null value set it not visible.
            boolean visible = Boolean.parseBoolean(((StringParcel) payload).value);
            this.getController().setOverlayVisible(visible);
        }
    }

    @Override
    public final void onPackageChanged(String key) {
        // The base class sees each key first. Keys are compared with TextUtils.equals(), which
        // treats two nulls as equal. Only the first matching branch runs, and an unknown key
        // changes nothing here.
        super.onPackageChanged(key);
        SPContainers spc = ((ServiceRegistry2) AppContainer.instance).get(SPContainers.class);

        if (TextUtils.equals(key, this.prefs.autoHideSlider.key)) {
            // The autoHideSlider value is stored as showSuggestions, and the suggestions are then
            // updated from it.
            SearchController controller = this.getController();
            controller.showSuggestions = (Boolean) this.prefs.autoHideSlider.getValue();
            controller.updateSuggestions();
        } else if (TextUtils.equals(key, this.prefs.listStyle.key)) {
            SearchController controller = this.getController();
            // One setting drives both the adapters' page size and the search field's type.
            int limit = (Integer) this.prefs.listStyle.getValue();
            // The same limit sets the badge offset on both panel adapters, and both the result cap
            // and the adapter page size on the results fragment. Each part is skipped if not yet
            // built, and notifications are synced afterwards.
            BasePanel dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                dockPanel.adapter.setBadgeOffset(limit);
            }

            BasePanel secondaryPanel = controller.secondaryPanel;
            if (secondaryPanel != null) {
                secondaryPanel.adapter.setBadgeOffset(limit);
            }

            SearchResultsFragment2 searchFragment = controller.resultsFragment;
            if (searchFragment != null) {
                searchFragment.maxResults = limit;
                searchFragment.adapter.setPageSize(limit);
            }

            MinimalSearchView searchField = controller.searchField;
            if (searchField != null) {
                searchField.applyType(limit);
            }
            LocalNotificationService.syncActiveNotifications();
        } else if (TextUtils.equals(key, this.prefs.notificationDisplay.key)) {
            // The value is reloaded before notifications are synced and the results are refreshed.
            this.prefs.notificationDisplay.reloadValue();
            LocalNotificationService.syncActiveNotifications();
            SearchController controller = this.getController();
            controller.refreshResults();
        } else if (TextUtils.equals(key, this.prefs.notificationRedact.key)) {
            // Each of these three display options reads its value and then refreshes the results.
            this.prefs.notificationRedact.getValue();
            SearchController controller = this.getController();
            controller.refreshResults();
        } else if (TextUtils.equals(key, this.prefs.notificationRedactLocked.key)) {
            this.prefs.notificationRedactLocked.getValue();
            SearchController controller = this.getController();
            controller.refreshResults();
        } else if (TextUtils.equals(key, this.prefs.notificationBadgeInAppList.key)) {
            this.prefs.notificationBadgeInAppList.getValue();
            SearchController controller = this.getController();
            controller.refreshResults();
        } else if (TextUtils.equals(key, this.prefs.mediaBar.key)) {
            // With the pref on and notification listener access granted, the current pinner is
            // re-applied through onPinnerAvailable(). With the pref off or access missing, the
            // helper's reset task is queued instead. For example, pref on but access off takes the
            // reset path.
            boolean enabled = (Boolean) this.prefs.mediaBar.getValue();
            if (enabled && ColorUtils.isNotificationListenerEnabled()) {
                ItemPinner currentPinner =
                        (ItemPinner) ((NotificationListener) ((BaseLauncherActivity) this.presenter).getLauncherModel().notifications).currentPinner;
                // With no current pinner, nothing is applied here.
                if (currentPinner != null) {
                    this.onPinnerAvailable(currentPinner);
                }
            } else {
                OnePlusPinnedAppsHelper pinnedAppsHelper = (OnePlusPinnedAppsHelper) this.injector.getService(OnePlusPinnedAppsHelper.class);
                SearchController controller = this.getController();
                ThreadUtils.post(pinnedAppsHelper.resetTask);
            }
        } else if (TextUtils.equals(key, this.prefs.topWidgetSpacing.key)) {
            Math.max(0, ((Integer) this.prefs.topWidgetSpacing.getValue()).intValue());

            SearchController controller = this.getController();
            MinimalWidgetPanel dockPanel = controller.dockPanel;
            if (dockPanel != null && dockPanel.gridController != null) {
                // The grid's bound 1 becomes minus the dock's max height, so a max height of 300
                // gives -300. isDockAnimating() compares the grid's scrollY against this bound.
                int height = dockPanel.getMaxHeight();
                MinimalWidgetPage gridController = dockPanel.gridController;
                int offset = -height;
                gridController.grid.setBoundValue(1, offset);
                StateChecker stateChecker = dockPanel.stateChecker;
                // Only while state bit 0 is set is the grid moved to the new bound, its children's
                // visibility updated and its clip reset to run from 0 down to the dock's total
                // height. Offset, layout params and prompt state are refreshed in either case.
                if (stateChecker != null && stateChecker.isSet(0)) {
                    dockPanel.gridController.grid.scrollTo(0, offset);
                    dockPanel.gridController.updateChildVisibility();
                    MinimalWidgetPage gridController2 = dockPanel.gridController;
                    int totalHeight = dockPanel.getTotalHeight();

                    FadingEdgeLayout grid = gridController2.grid;

                    // Clip the grid to the dock's total height
                    ThreadUtils.checkMainThread();

                    // The grid's own clipRect is changed in place and handed back through
                    // setClipBounds(), and invalidate() then redraws with the new clip.
                    Rect rect = grid.clipRect;
                    rect.top = 0;
                    rect.bottom = totalHeight;
                    grid.setClipBounds(rect);
                    grid.invalidate();
                }
                dockPanel.updateDockOffset();
                dockPanel.updateLayoutParams();
                dockPanel.updatePromptState();
            }
        } else if (TextUtils.equals(key, this.prefs.mostUsedApps.key)) {
            // Each most-used option reloads the dock panel's data with requestData(false). A
            // change to either separator key reads both separator values before the reload.
            this.prefs.mostUsedApps.getValue();
            SearchController controller = this.getController();
            MinimalWidgetPanel dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                dockPanel.requestData(false);
            }
        } else if (TextUtils.equals(key, this.prefs.mostUsedExcludedApps.key)) {
            this.prefs.mostUsedExcludedApps.getValue();
            SearchController controller = this.getController();
            MinimalWidgetPanel dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                dockPanel.requestData(false);
            }
        } else if (TextUtils.equals(key, this.prefs.mostUsedSeparatorStyle.key) ||
                TextUtils.equals(key, this.prefs.mostUsedSeparatorTitle.key)) {
            this.prefs.mostUsedSeparatorStyle.getValue();
            this.prefs.mostUsedSeparatorTitle.getValue();
            SearchController controller = this.getController();
            MinimalWidgetPanel dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                dockPanel.requestData(false);
            }
        } else if (TextUtils.equals(key, spc.searchSources.key) ||
                TextUtils.equals(key, spc.searchOrder.key)) {
            SearchController controller = this.getController();
            SearchResultsFragment2 searchFragment = controller.resultsFragment;
            if (searchFragment != null) {
                // queryRevision is raised before the refresh task is queued, so the refresh is
                // queued under a new revision number.
                ++searchFragment.queryRevision;
                ThreadUtils.post(new ResultsRefreshTask(searchFragment, 1));
            }
        }
    }

    @Override
    public final void onPinnerAvailable(ItemPinner pinner) {
        // Ignored while the pref is off. onPackageChanged() re-applies the current pinner when
        // it is turned on.
        if (!(Boolean) this.prefs.mediaBar.getValue()) {
            return;
        }

        OnePlusPinnedAppsHelper helper = (OnePlusPinnedAppsHelper) this.injector.getService(OnePlusPinnedAppsHelper.class);
        SearchController controller = this.getController();
        controller.applyPinner(helper, pinner, 0);
    }

    @Override
    public final void onPinnerStateChanged(boolean enabled) {
        // Turning the pinner off queues the helper's reset task, as the mediaBar-off branch of
        // onPackageChanged() does. The results are refreshed for either state.
        if (!enabled) {
            OnePlusPinnedAppsHelper pinnedAppsHelper = (OnePlusPinnedAppsHelper) this.injector.getService(OnePlusPinnedAppsHelper.class);
            SearchController controller = this.getController();
            ThreadUtils.post(pinnedAppsHelper.resetTask);
        }

        SearchController controller = this.getController();
        controller.refreshResults();
    }

    @Override
    public final void checkPinnedItems(ArrayList items, Consumer5 callback) {
        // The callback is called once on each path. It gets true only when a dock panel exists and
        // its grid controller's handleOverflow() reports true, in which case the prompt state is
        // updated first; otherwise it gets false.
        SearchController controller = this.getController();
        boolean overflow = false;
        MinimalWidgetPanel dockPanel;
        if (controller != null) {
            dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                if (dockPanel.gridController.handleOverflow(items)) {
                    dockPanel.updatePromptState();
                    overflow = true;
                }
            }
        }

        callback.onResult(overflow);
    }

    @Override
    public final void onPinnedItemsUpdated(List items) {
        // Same overflow handling as checkPinnedItems(), but without a callback. The list must be
        // an ArrayList at run time, since it is cast to one.
        MinimalWidgetPanel dockPanel = this.getController().dockPanel;
        if (dockPanel != null) {
            if (dockPanel.gridController.handleOverflow((ArrayList) items)) {
                dockPanel.updatePromptState();
            }
        }
    }

    @Override
    public final void prepareDock() {
        // Starts a new task on each call. getDockModel() builds the same kind without
        // starting it.
        new ShortcutTask(4, this.presenter).start(new ShortcutCallback(14, this), null);
    }

    @Override
    public final void clearDockSelection() {
        // Clears the controller's search state, the same step isDockFull() takes when it reports
        // true.
        SearchController controller = this.getController();
        controller.clearState();
    }

    @Override
    public final HostedTask getDockModel() {
        return new ShortcutTask(4, this.presenter);
    }

    @Override
    public final boolean isDockFull() {
        // Returns true when it cleared something. In search state 0, a pending popup key is read,
        // cleared and reported first. Otherwise the controller's state is cleared when the overlay
        // is visible or the state is 1. For example, state 0 with no popup key and the overlay
        // hidden gives false and changes nothing, while state 1 clears and gives true.
        SearchController controller = this.getController();
        if (controller.searchState == 0) {
            PopupStateManager contextManager = PopupStateManager.INSTANCE;
            String contextId;

            // currentKey is read while holding the manager's monitor. setCurrentKey() below runs
            // after the lock is released.
            synchronized (contextManager) {
                contextId = contextManager.currentKey;
            }

            if (contextId != null) {
                contextManager.setCurrentKey(null);
                return true;
            }
        }

        if (!controller.overlayVisible && controller.searchState != 1) {
            return false;
        }

        controller.clearState();
        return true;
    }

    @Override
    public final boolean isDockAnimating() {
        // True only when the dock panel exists, the search state is 0, state bit 2 is set and the
        // grid's scrollY is at or below bound 1. With bound -300, a scrollY of -300 or -350 gives
        // true and 0 gives false.
        SearchController controller = this.getController();
        MinimalWidgetPanel dockPanel = controller.dockPanel;
        boolean atTop = false;
        if (dockPanel != null) {
            if (controller.searchState == 0) {
                if (dockPanel.stateChecker.isSet(2)) {
                    MinimalWidgetPage gridController = controller.dockPanel.gridController;
                    int scrollY = gridController.grid.getScrollY();
                    if (scrollY <= gridController.grid.getBoundValue(1)) {
                        atTop = true;
                    }
                }
            }
        }

        return atTop;
    }

    /** Adds a view filling the page; onShellReady adds these before the overlays. */
    public final void addContentView(View view) {
        // Both sides are MATCH_PARENT, and with no index the view goes after, and so above,
        // earlier children.
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Adds a view with its own params at index (-1 for on top). */
    public final void addOverlayView(View view, int index, android.view.ViewGroup.LayoutParams params) {
        addView(view, index, params);
    }

    /** Lays the added views out and redraws (ContainerLayout.applyChanges' step). */
    public final void finishSetup() {
        requestLayout();
        invalidate();
    }

    public SearchController getController() {
        // Created through the injector on the first call and kept in the holder, so later calls
        // and every part wired in onShellReady() share one controller until onInitData() replaces
        // the holder.
        SearchController controller = (SearchController) this.controllerHolder.get();
        if (controller == null) {
            controller = (SearchController) this.injector.getService(SearchController.class);
            this.controllerHolder.set(controller);
        }
        return controller;
    }

    /** Hands the drawer's search text to the search controller. */
    public final void setSearchQuery(String query) {
        getController().setQuery(query);
    }

    /** Reloads what the fragment shows: the dock panel's data and the list's results. */
    public final void refreshContent() {
        SearchController controller = this.getController();
        MinimalWidgetPanel dockPanel = controller.dockPanel;
        if (dockPanel != null) {
            dockPanel.requestData(false);
        }
        controller.refreshResults();
    }

    @Override
    public final LifecycleHook getLifecycleHook() {
        // Each instance returns the same shared ChipRuleHolder.INSTANCE.
        return ChipRuleHolder.INSTANCE;
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a layout that changed this view's bounds updates the stored size and the dock
        // offset. onSizeChanged() does the same from the size callback, so both paths keep
        // viewSize current.
        if (changed) {
            SearchController controller = this.getController();
            int width = this.getWidth();
            int height = this.getHeight();
            controller.viewSize.set(width, height);
            MinimalWidgetPanel dockPanel = controller.dockPanel;
            if (dockPanel != null) {
                dockPanel.updateDockOffset();
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SearchController controller = this.getController();
        // Same update as onLayout(), using the new size passed in directly.
        controller.viewSize.set(w, h);
        MinimalWidgetPanel dockPanel = controller.dockPanel;
        if (dockPanel != null) {
            dockPanel.updateDockOffset();
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        SearchController controller = this.getController();
        boolean handled = false;
        // The swipe handler sees a touch only while the overlay is hidden and dragging is not
        // locked. If the handler is absent or does not take the event, the base class handles it.
        if (!controller.overlayVisible && !controller.dragLocked) {
            SwipeTouchHandler touchHandler = controller.touchHandler;
            if (touchHandler != null) {
                handled = touchHandler.dispatchToView(event);
            }
        }
        if (handled) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        SearchController controller = this.getController();
        SwipeTouchHandler touchHandler = controller.touchHandler;
        boolean handled = false;
        // The handler inspects each intercepted event, with the page width, unless dragging is
        // locked. The slider is enabled exactly when the handler claims the event and disabled
        // otherwise. Returning true takes the rest of the gesture from the children, so it goes to
        // onTouchEvent().
        if (touchHandler != null && !controller.dragLocked) {
            handled = touchHandler.onTouchEvent(this.getWidth(), event, false);
        }

        View alphabetSlider = controller.alphabetSlider;
        if (alphabetSlider != null) {
            alphabetSlider.setEnabled(handled);
        }

        if (handled) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public int getSearchAppResultCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null && fragment.adapter != null) {
                AppLibraryAdapter adapter = fragment.adapter;
                // Counts rows whose item exists and whose viewType AdEventListener.isNegative()
                // accepts; the negated condition reads as holder != null && isNegative(viewType).
                // The method returns 0 when the controller, fragment or adapter is missing.
                int c = 0;
                for (int i = 0; i < adapter.recycleInfos.size(); ++i) {
                    ListItem holder = adapter.getItem(i);
                    if (!(holder == null || !AdEventListener.isNegative(holder.viewType))) {
                        ++c;
                    }
                }

                return c;
            }
        }

        return 0;
    }

    public int getSearchContactResultCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null && fragment.adapter != null) {
                AppLibraryAdapter adapter = fragment.adapter;
                // Same scan as getSearchAppResultCountForDebug(), but matching one exact viewType
                // instead of the isNegative() test.
                int c = 0;

                for (int i = 0; i < adapter.recycleInfos.size(); ++i) {
                    ListItem holder = adapter.getItem(i);
                    // item code of contact results
                    if (holder != null && holder.viewType == 1297305601) {
                        ++c;
                    }
                }

                return c;
            }
        }

        return 0;
    }

    public int getSearchResultItemCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null) {
                AppLibraryAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // Every row counts here whatever its type, so the result is never smaller than
                    // either count above.
                    return adapter.recycleInfos.size();
                }
            }
        }

        return 0;
    }

    public String getSearchKeywordsForDebug() {
        SearchController controller = this.getController();
        if (controller == null) {
            // Returns an empty string, not null, when the controller or the search field is
            // missing.
            return "";
        }

        MinimalSearchView searchField = controller.searchField;
        if (searchField == null) {
            return "";
        }

        return searchField.getSearchKeywords();
    }
}
