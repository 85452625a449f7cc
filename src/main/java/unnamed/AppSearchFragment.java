/*
 * Hosts a search page on the home container. Once the database is ready, it builds an agenda
 * dropdown panel, a bottom action view, an app list, a search bar, a filterable result list and an
 * alphabet slider. Each part is stored on a SearchPanelController, which is resolved through a
 * ServiceInjector and cached in a weak holder. onInitialize and initLauncherItemFactory must both
 * run before getController works, and nearly every callback goes through it. Settings changes,
 * system messages, page scrolls and touches are routed to the controller's parts, with null checks
 * on panels that may not exist yet. register adds a notification observer and a local broadcast
 * receiver; releaseResources removes them, along with the controller's focus listener and profile
 * receiver.
 */
package unnamed;

import androidx.core.content.ContextCompat;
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

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import com.lanravik.core.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppSearchFragment extends HomeContainerView implements SearchItemListener {
    /**
     * Created in initLauncherItemFactory. getController falls back to it to resolve the
     * controller, and it also supplies the MediaCardService.
     */
    public ServiceInjector injector;
    /**
     * Set in onInitialize. It holds the controller weakly, so getController may have to fetch it
     * again after it has been cleared.
     */
    public WeakHolder controllerHolder;
    /**
     * Settings bundle read on every change callback; keys are compared with TextUtils.equals to
     * pick the branch.
     */
    public MinimalSettings prefKeys;
    /**
     * Local receiver for the edit-pinned-apps action. It is non-null only between register and
     * releaseResources.
     */
    public DispatchingReceiver editPinnedAppsReceiver;

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // Undoes the observer registration made in register.
        NotificationListener cp = this.homeListener;
        if (cp != null) cp.observers.remove(this);
        Context ctx = this.getContext();
        DispatchingReceiver pinnedReceiver = this.editPinnedAppsReceiver;
        // Unregistered and then nulled, so a second release skips this step.
        if (pinnedReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).unregisterReceiver(pinnedReceiver);
        this.editPinnedAppsReceiver = null;
        // Reads the holder directly instead of calling getController, so a controller that has
        // already been cleared is not re-created just to be torn down.
        SearchPanelController sc = (SearchPanelController) this.controllerHolder.get();
        if (sc == null) return;
        // Clears the static task that onDatabaseReady sets.
        PrivateSpaceManager.pendingTask = null;
        View v = sc.inputHandler;
        // The window-focus listener installed in onDatabaseReady is removed only while the tree
        // observer is alive, since a dead ViewTreeObserver throws on removal.
        if (v != null && sc.listener != null) {
            ViewTreeObserver vto = v.getViewTreeObserver();
            if (vto.isAlive()) vto.removeOnWindowFocusChangeListener(sc.listener);
            sc.inputHandler = null;
            sc.listener = null;
        }
        DispatchingReceiver dr = sc.receiver;
        if (dr == null) return;
        // The profile receiver was registered on the application context, so it is unregistered on
        // that same context.
        Context ac = ((Context) sc.context).getApplicationContext();
        ac.unregisterReceiver(dr);
        sc.receiver = null;
    }

    public AppSearchFragment(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final void register() {
        super.register();
        NotificationListener cp = this.homeListener;
        if (cp != null) cp.observers.add(this);
        Context ctx = this.getContext();
        // Registered through LocalBroadcastManager, so only in-process broadcasts of the
        // edit-pinned-apps action reach it.
        DispatchingReceiver dr = new DispatchingReceiver(7, this.itemFactory);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).registerReceiver(dr, new IntentFilter("com.lanravik.launcher.minimalism.EDIT_PINNED_APPS"));
        this.editPinnedAppsReceiver = dr;
    }

    @Override
    public final void onPostLayout() {
        // Every post-layout call closes the search.
        this.getController().closeSearch();
    }

    @Override
    public final void onSettingChanged(String key) {
        super.onSettingChanged(key);
        // Fetched before branching, but only the final theme/separator branch reads it.
        SettingsKeys keys = AppComponents.components.serviceContainer.get(SettingsKeys.class);
        // The branches are tested in order and each returns after handling its key, so the first
        // matching key wins.
        if (TextUtils.equals(key, this.prefKeys.autoHideSlider.key)) {
            SearchPanelController sc = this.getController();
            // The stored value is unboxed as a Boolean, and updateAutoFade then applies it.
            sc.autoFade = (Boolean) this.prefKeys.autoHideSlider.getValue();
            sc.updateAutoFade();
            return;
        }
        if (TextUtils.equals(key, this.prefKeys.listStyle.key)) {
            SearchPanelController sc = this.getController();
            // One list-style integer is spread to every part that exists: the agenda adapter's
            // badge offset, the app list's page size, the result presenter's debounce and page
            // size, and the search bar's type.
            int v = (Integer) this.prefKeys.listStyle.getValue();
            DropdownLayout panel = sc.agendaPanel;
            if (panel != null) panel.adapter.setBadgeOffset(v);
            AppListFragment list = sc.searchView;
            if (list != null) list.adapter.setPageSize(v);
            FilterableListPresenter dt2 = sc.toolbar;
            if (dt2 != null) {
                dt2.debounceMillis = v;
                dt2.adapter.setPageSize(v);
            }
            MinimalSearchView smv = sc.searchBar;
            if (smv == null) return;
            smv.applyType(v);
            return;
        }
        if (TextUtils.equals(key, this.prefKeys.mediaBar.key)) {
            // If the media bar is switched off, or notification-listener access is not enabled,
            // the media service callback is posted to the main thread. Otherwise the listener's
            // pending merge state, if there is one, is bound through onItemSelected.
            if (!(Boolean) this.prefKeys.mediaBar.getValue() || !ColorUtils.isNotificationListenerEnabled()) {
                MediaCardService svc = (MediaCardService) this.injector.getService(MediaCardService.class);
                // The return value is not used; the call only makes sure the controller is
                // resolved and cached.
                this.getController();
                ThreadUtils.runOnMainThread(svc.callback);
                return;
            }
            MergeState sm = ((NotificationListener) ((BaseLauncherActivity) this.itemFactory).getLauncherModel().notifications).pendingState;
            if (sm == null) return;
            this.onItemSelected(sm);
            return;
        }
        if (TextUtils.equals(key, this.prefKeys.topWidgetSpacing.key)) {
            int pad = ((Integer) this.prefKeys.topWidgetSpacing.getValue()).intValue();
            int topPad = Math.max(0, pad);
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt == null) return;
            if (dt.panelView == null) return;
            // The grid is shifted up by the panel's scroll offset; for example, an offset of 40
            // gives a yTop of -40.
            int v = dt.getScrollOffset();
            PanelView container = dt.panelView;
            int yTop = -v;
            container.gridView.setLayoutValue(1, yTop);
            PanelStateController state = dt.panelState;
            // Only in panel state 0 does the grid also scroll to that position. Its clip rect is
            // then reset to run from 0 to the panel height, and assertMainThread guards that this
            // happens on the main thread.
            if (state != null && state.isInState(0)) {
                dt.panelView.gridView.scrollTo(0, yTop);
                dt.panelView.updateChildrenVisibility();
                PanelView pv = dt.panelView;
                int h = dt.getPanelHeight();
                FadingEdgeLayout el = pv.gridView;
                el.getClass();
                ThreadUtils.assertMainThread();
                Rect rect = el.clipRect;
                rect.top = 0;
                rect.bottom = h;
                el.setClipBounds(rect);
                el.invalidate();
            }
            // Layout, header and footer are refreshed in every panel state once the panel view
            // exists.
            dt.refreshLayout();
            dt.updateHeader();
            dt.updateFooter();
            return;
        }
        if (TextUtils.equals(key, this.prefKeys.mostUsedApps.key)) {
            this.prefKeys.mostUsedApps.getValue();
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt == null) return;
            // Changing the most-used setting collapses the agenda panel.
            dt.setExpanded(false);
            return;
        }
        // Either separator key collapses the panel in the same way.
        if (TextUtils.equals(key, this.prefKeys.mostUsedSeparatorStyle.key) || TextUtils.equals(key, this.prefKeys.mostUsedSeparatorTitle.key)) {
            this.prefKeys.mostUsedSeparatorStyle.getValue();
            this.prefKeys.mostUsedSeparatorTitle.getValue();
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt == null) return;
            dt.setExpanded(false);
        } else {
            // A theme or separator change from the shared SettingsKeys reruns the result search on
            // the main thread.
            if (TextUtils.equals(key, keys.themeSetting.key) || TextUtils.equals(key, keys.separatorSetting.key)) {
                FilterableListPresenter dt = this.getController().toolbar;
                if (dt == null) return;
                // The sequence is bumped before the runnable is queued, so the new run sees the
                // incremented value.
                dt.searchSequence++;
                SearchRunnable runnable = new SearchRunnable(dt, 1);
                ThreadUtils.runOnMainThread(runnable);
            }
        }
    }

    @Override
    public final void initLauncherItemFactory() {
        super.initLauncherItemFactory();
        // Must complete before getController is first used; the injector is built on the activity
        // item factory.
        this.injector = new ServiceInjector(this.itemFactory);
    }

    @Override
    public final boolean onBackPressed() {
        SearchPanelController sc = this.getController();
        // Back is consumed only while search is active or the controller state is 1; returning
        // false lets the caller handle it.
        if (!sc.searchActive && sc.state != 1) {
            return false;
        }
        sc.closeSearch();
        return true;
    }

    @Override
    public final void onLoadingState(boolean darkMode) {
        // Dark-mode changes can arrive before initLauncherItemFactory() or onInitialize() have run.
        // getController() needs both fields, so it is not called until they are set.
        if (this.injector != null && this.controllerHolder != null) {
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt != null && dt.backgroundView != null) {
                LauncherPreferences preferences = AppComponents.components.serviceContainer.get(LauncherPreferences.class);
                View backgroundView = dt.backgroundView;
                preferences.getClass();
                // The tint for the given dark flag is forced opaque before it is applied.
                backgroundView.setBackgroundColor(BackupUtils2.toOpaqueColor(LauncherPreferences.getAdaptiveTintColor(darkMode)));
            }
        }
    }

    @Override
    public final void onSystemMessage(Envelope msg) {
        super.onSystemMessage(msg);
        Parcelable payload = msg.payload;
        int type = msg.type;
        // Type 0 collapses the agenda panel.
        if (type == 0) {
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt == null) return;
            dt.setExpanded(false);
        } else if (type == EventTypes.TYPE_PAYLOAD) {
            BinaryPayload payloadBytes = (BinaryPayload) payload;
            if (payloadBytes == null) return;
            String text = payloadBytes.value;
            if (TextUtils.isEmpty(text)) return;
            DropdownLayout dt = this.getController().agendaPanel;
            if (dt == null) return;
            if (TextUtils.isEmpty(text)) return;
            if (!dt.acceptsQuery(text)) return;
            AppLabelRepository ref = dt.labelRepo;
            MultiplexAdapter cb = new MultiplexAdapter(26, dt);
            ref.getClass();
            if (TextUtils.isEmpty(text)) return;
            TagLookupTask runnable = new TagLookupTask(ref, text, cb, 3);
            DaoBase.execute(runnable);
        } else if (type == -1) {
            SearchPanelController controller = this.getController();
            DropdownLayout dt = controller.agendaPanel;
            if (dt != null) {
                ThreadUtils.runOnMainThread(dt::refreshLayout);
            }
            AppListFragment df = controller.searchView;
            if (df == null) return;
            PresenterTask runnable = new PresenterTask(df, 3);
            ThreadUtils.runOnMainThread(runnable);
        } else if (type == 1) {
            BinaryPayload payloadBytes = (BinaryPayload) payload;
            boolean v4 = Boolean.parseBoolean(payloadBytes.value);
            this.getController().setSearchMode(v4);
        }
    }

    @Override
    public final void onPageScrolled(int page) {
        SearchPanelController sc = this.getController();
        AlphabetScrollBar sv = sc.slider;
        if (sv != null) {
            // The page value picks a theme colour for the slider's highlight text. Setting alpha
            // to 255 makes it fully opaque, so a colour with alpha 0x80 ends up with alpha 0xFF.
            int color = BackupUtils2.resolveThemeColor((Context) sc.context, page);
            BaseDrawer hl = sv.helper;
            if (hl instanceof HighlightTextDrawer) {
                HighlightTextDrawer ti = (HighlightTextDrawer) hl;
                ti.textPaint.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255));
                ti.redraw();
            }
        }
        DropdownLayout dt = sc.agendaPanel;
        if (dt == null) return;
        AppComponents2 extensions = AppComponents.components;
        // The agenda background is then re-tinted from the current night-mode state.
        DarkModeFeature hp = extensions.find(DarkModeFeature.class);
        // A missing dark-mode feature counts as light mode.
        boolean isHomeUi = hp != null && hp.isUiModeNight((Context) dt.context);
        if (dt.backgroundView == null) return;
        LauncherPreferences ac = extensions.serviceContainer.get(LauncherPreferences.class);
        View backgroundView = dt.backgroundView;
        ac.getClass();
        backgroundView.setBackgroundColor(BackupUtils2.toOpaqueColor(LauncherPreferences.getAdaptiveTintColor(isHomeUi)));
    }

    @Override
    public final BaseLauncherTask getContentView() {
        SearchPanel contentModel = new SearchPanel(this.itemFactory, 2);
        return contentModel;
    }

    @Override
    public final void onSizeChanged2(int width, int height) {
    }

    @Override
    public final void refresh() {
        SearchPanel contentModel = new SearchPanel(this.itemFactory, 2);
        // Each refresh builds a new SearchPanel and shows it with a HomeViewRunnable bound to this
        // view.
        HomeViewRunnable clearListener = new HomeViewRunnable(this, 7);
        contentModel.show(clearListener, null);
    }

    @Override
    public final void onDatabaseReady() {
        // Builds the page in a fixed order. Each part is stored on the controller before later
        // steps read it back, and the build ends with setUp, which closes the loading state.
        BaseActivity activity = this.itemFactory;
        DropdownLayout dt = new DropdownLayout(activity);
        // The agenda panel fills the view and is stored first, because the action-view step below
        // reads its dropdown view.
        this.addChildView(dt.dropdownView, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.getController().agendaPanel = dt;
        LauncherActionDelegate delegate = new LauncherActionDelegate(activity, 1);
        // MATCH_PARENT width, WRAP_CONTENT height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // addViewInLayout with true adds the action view without requesting a layout.
        this.addViewInLayout((View) delegate.model, -1, lp, true);
        this.getController().searchPanel = delegate;
        SearchPanelController controller = this.getController();
        DropdownView dropdownView = controller.agendaPanel.dropdownView;
        View view = (View) controller.searchPanel.model;
        // The agenda panel's bottom margin follows the action view's height (AppDrawerFragment's step).
        MultiTaskRunnable2 runnable = new MultiTaskRunnable2(dropdownView, view, false, 22);
        // The runnable runs once when posted and again after every layout change of the action
        // view.
        view.post(runnable);
        view.addOnLayoutChangeListener(new PreviewLayoutListener(3, runnable));
        SyncEngine searchViewCallback = new SyncEngine(16, this);
        AppListFragment df = new AppListFragment(activity);
        // The callback must be in place before initList runs.
        df.pendingCallback = searchViewCallback;
        df.initList();
        controller = this.getController();
        int listStyle = (Integer) this.prefKeys.listStyle.getValue();
        WindowHost activityContext = controller.activityContext;
        Context ctx = (Context) controller.context;
        controller.searchView = df;
        // The profile receiver is registered only once, when none exists, and only on API 35 or
        // later. It goes on the application context and is not exported; releaseResources
        // unregisters it.
        if (controller.receiver == null && PrivateSpaceManager.isApi35OrLater()) {
            Context app = ctx.getApplicationContext();
            controller.receiver = new DispatchingReceiver(6, controller);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
            intentFilter.addAction("android.intent.action.PROFILE_AVAILABLE");
            intentFilter.addAction("android.intent.action.PROFILE_UNAVAILABLE");
            ContextCompat.registerReceiver(app, controller.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // A focus listener left from an earlier build is detached first, so rebuilding never
        // leaves two listeners attached.
        View previousHandler = controller.inputHandler;
        if (previousHandler != null && controller.listener != null) {
            ViewTreeObserver vto = previousHandler.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnWindowFocusChangeListener(controller.listener);
            }
            controller.inputHandler = null;
            controller.listener = null;
        }

        controller.inputHandler = this;
        controller.listener = new WindowFocusListener(controller);
        this.getViewTreeObserver().addOnWindowFocusChangeListener(controller.listener);

        controller.lastDarkMode = ThemeUtils.isDarkMode();

        // This static task is cleared again in releaseResources.
        PrivateSpaceManager.pendingTask = new ProxyCallback2(controller, 0);

        PresenterTask newRunnable = new PresenterTask(df, 4);
        ThreadUtils.runOnMainThread(newRunnable);

        MinimalSearchView searchView = new MinimalSearchView(ctx);
        controller.searchBar = searchView;
        searchView.setOnSearchFocusChangeListener(controller);

        // The search bar starts fully transparent and takes its list style from settings.
        controller.searchBar.setAlpha(0.0f);
        controller.searchBar.applyType(listStyle);

        MinimalSearchView sv = controller.searchBar;
        // The result presenter starts expanded, is bound to the search bar, and follows the bar's
        // vertical translation.
        FilterableListPresenter presenter = new FilterableListPresenter(activityContext);
        presenter.isExpanded = true;
        presenter.searchBarHolder = sv;
        presenter.initList();
        controller.toolbar = presenter;
        controller.searchBar.setOnTranslationYListener(presenter);

        df.listener = new MultiDispatcher(28, controller);

        ViewSpan span = new ViewSpan();
        // The holder is given this span first; the null check further down adds a fresh span only
        // if the holder still has none.
        span.position = -1;
        RecyclerView recyclerView = df.recyclerView;
        AppLibraryAdapter listAdapter = df.adapter;
        PreviewHolder containerHolder = new PreviewHolder();
        containerHolder.view = recyclerView;

        // Overscroll is drawn by the custom edge-effect factory set next.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        BounceEdgeEffectFactory edgeEffectFactory = new BounceEdgeEffectFactory(recyclerView);
        edgeEffectFactory.listener = null;
        recyclerView.setEdgeEffectFactory(edgeEffectFactory);

        recyclerView.setOnApplyWindowInsetsListener(new ListInsetsListener(containerHolder));

        recyclerView.addItemDecoration(new DecorationDispatcher(0, containerHolder), -1);

        containerHolder.adapter = listAdapter;
        containerHolder.overlay = df.backgroundView;
        // Both offsets start at zero.
        containerHolder.offsetStart = containerHolder.offsetEnd = 0;
        containerHolder.presenter = df;

        containerHolder.setSpan(span);

        int fadingEdgeLength = AppListFragment.getFadingEdgeLength(activity);
        View recyclerViewAsView = containerHolder.view;
        // A length of zero or less turns the vertical fading edge off. A positive length turns it
        // on with that length, so 24 gives a 24-pixel fade.
        if (fadingEdgeLength <= 0) {
            recyclerViewAsView.setVerticalFadingEdgeEnabled(false);
        } else {
            recyclerViewAsView.setVerticalFadingEdgeEnabled(true);
            containerHolder.view.setFadingEdgeLength(fadingEdgeLength);
        }

        AlphaTagItemDecoration recyclerViewLayout = df.fadeHelper;
        containerHolder.view.addItemDecoration(recyclerViewLayout, -1);

        if (containerHolder.span == null) {
            containerHolder.setSpan(new ViewSpan());
        }

        RecyclerView scrollView = containerHolder.view;
        AlphabetScrollBar alphabetScrollBar = new AlphabetScrollBar(scrollView);
        // The slider stays visible and shows no preview.
        alphabetScrollBar.autoHide = false;
        alphabetScrollBar.showPreview = false;
        controller.slider = alphabetScrollBar;
        alphabetScrollBar.setDataSource(containerHolder.adapter);

        AlphabetScrollBar chosenBar = controller.slider;
        chosenBar.selectedIndex = -1;
        chosenBar.setAlphabetChosenListener(controller);

        AlphabetScrollBar alphaBar = controller.slider;
        // The slider text colour comes from the theme seed colour, forced fully opaque, in the
        // same way onPageScrolled updates it.
        int alphaBaseColor = BackupUtils2.resolveThemeColor(ctx, this.getThemeState().seedColor);
        BaseDrawer alphaHelper = alphaBar.helper;

        if (alphaHelper instanceof HighlightTextDrawer) {
            HighlightTextDrawer alphaHighlighter = (HighlightTextDrawer) alphaHelper;
            alphaHighlighter.textPaint.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(alphaBaseColor, 255));
            alphaHighlighter.redraw();
        }

        // onInterceptTouchEvent and onTouchEvent both consult this helper, which ties the slider
        // to the list holder.
        controller.helper = new TouchDelegateHelper(controller.slider, containerHolder);

        CapturingRunnable preDrawCallback = new CapturingRunnable(controller, this, containerHolder, 11);
        // The pre-draw callback on the search bar receives the controller, this view and the list
        // holder.
        ViewUtils.addPreDrawListener(controller.searchBar, preDrawCallback, false);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = 81;
        this.addChildView(controller.searchBar, -1, lp2);

        View searchBarView = controller.searchBar;
        RecyclerView scrollTarget = containerHolder.view;
        // Uses the same post-plus-layout-listener pattern as the action view, here tying the list
        // to the search bar.
        MultiTaskRunnable2 searchBarRunnable = new MultiTaskRunnable2(scrollTarget, searchBarView, false, 22);
        searchBarView.post(searchBarRunnable);
        searchBarView.addOnLayoutChangeListener(new PreviewLayoutListener(3, searchBarRunnable));

        // Ends the loading state, so it must be the last step.
        this.setUp();
    }

    @Override
    public final boolean isAnimating() {
        SearchPanelController sc = this.getController();
        DropdownLayout dt = sc.agendaPanel;
        // Returns true only when the agenda panel exists, the controller state is 0, the panel is
        // in state 2, and the grid has at most one child or is scrolled no further than its second
        // child's top. For example, a second child at top 300 with scrollY 120 gives true.
        if (dt != null && sc.state == 0 && dt.panelState.isInState(2)) {
            PanelView panel = sc.agendaPanel.panelView;
            View second = panel.gridView.getChildAt(1);
            if (second == null || panel.gridView.getScrollY() <= second.getTop()) return true;
        }
        return false;
    }

    @Override
    public final boolean isHomeEnabled() {
        return false;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onItemsBound(List items) {
        DropdownLayout dt = this.getController().agendaPanel;
        if (dt == null) return;
        PanelView panel = dt.panelView;
        // Items go to the workspace of the activity reached through the panel view's context
        // holder; the cast requires the incoming list to be an ArrayList.
        LauncherFragment imv = ((BaseLauncherActivity) (WindowHost) panel.contextHolder).getWorkspace();
        imv.applyItems((ArrayList) items);
    }

    /**
     * The weak reference may have been cleared, so the controller is fetched from the injector
     * again and cached. This requires initLauncherItemFactory() and onInitialize() to have run first.
     */
    public final SearchPanelController getController() {
        SearchPanelController retrieved = (SearchPanelController) this.controllerHolder.get();
        if (retrieved == null) {
            retrieved = (SearchPanelController) this.injector.getService(SearchPanelController.class);
            this.controllerHolder.set(retrieved);
        }
        return retrieved;
    }

    public int getSearchAppResultCountForDebug() {
        SearchPanelController cw = this.getController();
        int i = 0;
        if (cw != null) {
            BasePresenter presenter = cw.toolbar;
            if (presenter != null && presenter.adapter != null) {
                int qp = 0;
                // Walks every adapter row and counts those whose view type ItemTypes.isApp
                // accepts. It gives 0 when the controller, presenter or adapter is missing.
                for (; i < presenter.adapter.recycleInfos.size(); i++) {
                    ListItem pw = presenter.adapter.getItem(i);
                    if (pw != null && ItemTypes.isApp(pw.viewType)) {
                        qp += 1;
                    }
                }
                return qp;
            }
        }
        return 0;
    }

    public int getSearchContactResultCountForDebug() {
        SearchPanelController controller = this.getController();
        int i = 0;
        if (controller != null) {
            BasePresenter presenter = controller.toolbar;
            if (presenter != null && presenter.adapter != null) {
                int qp = 0;
                for (; i < presenter.adapter.recycleInfos.size(); i++) {
                    ListItem item = presenter.adapter.getItem(i);
                    // Counts only rows whose viewType equals this exact constant.
                    if (item != null && item.viewType == 1297305601) {
                        qp += 1;
                    }
                }
                return qp;
            }
        }
        return 0;
    }

    public String getSearchKeywordsForDebug() {
        SearchPanelController controller = this.getController();
        // Returns an empty string instead of null when the controller or search bar is missing.
        if (controller == null) {
            return "";
        }
        MinimalSearchView sv = controller.searchBar;
        if (sv == null) {
            return "";
        }
        String keywords = sv.getSearchKeywords();
        return keywords;
    }

    public int getSearchResultItemCountForDebug() {
        SearchPanelController cw = this.getController();
        if (cw == null) return 0;
        FilterableListPresenter dt = cw.toolbar;
        if (dt == null) return 0;
        RecycleInfoAdapter cb = dt.adapter;
        if (cb == null) return 0;
        // Counts rows of every type, unlike the two filtered counters above.
        return cb.recycleInfos.size();
    }

    @Override
    public final void onItemSelected(MergeState item) {
        // Gated on the media-bar setting's current value.
        if (!(Boolean) this.prefKeys.mediaBar.getValue()) return;
        MediaCardService svc = (MediaCardService) this.injector.getService(MediaCardService.class);
        SearchPanelController sc = this.getController();
        // Binds the merge state into the media card through the service.
        sc.bindMediaCard(svc, item, 0);
    }

    /**
     * The alphabet slider fills the page on top of the lists (the drawer's twin step is
     * addContentView); it takes touches only while onInterceptTouchEvent enables it.
     */
    public final void addSlider(View slider) {
        addChildView(slider, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The page is built (the end of onDatabaseReady): the loading window closes, as when the database state is ready. */
    public final void setUp() {
        finishLoading();
    }

    /** The panel's views were added in layout (addChildView, no layout request): lay them out now. */
    public final void finishLayout() {
        requestLayout();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        SearchPanelController sc = this.getController();
        TouchDelegateHelper th = sc.helper;
        boolean shouldIntercept = false;
        // The helper is asked only while the controller is not expanded. The slider is enabled or
        // disabled on every event, so it switches off as soon as interception stops. Intercepted
        // events return true and are then delivered to onTouchEvent.
        if (th != null && !sc.expanded) {
            shouldIntercept = th.shouldIntercept(this.getWidth(), ev, false);
        }
        View os = sc.slider;
        if (os != null) {
            os.setEnabled(shouldIntercept);
        }
        if (shouldIntercept) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a layout that actually changed records the new size and refreshes the agenda panel;
        // onSizeChanged does the same on every size change.
        if (!changed) return;
        SearchPanelController sc = this.getController();
        int width = this.getWidth();
        int height = this.getHeight();
        sc.screenSize.set(width, height);
        DropdownLayout dt = sc.agendaPanel;
        if (dt == null) return;
        dt.refreshLayout();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SearchPanelController sc = this.getController();
        sc.screenSize.set(w, h);
        DropdownLayout dt = sc.agendaPanel;
        if (dt == null) return;
        dt.refreshLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        SearchPanelController sc = this.getController();
        boolean searchActive = sc.searchActive;
        boolean consumed = false;
        // The helper handles the touch only while search is inactive and the panel is not
        // expanded; otherwise, or when it does not consume the event, the base view handles it.
        if (!searchActive && !sc.expanded) {
            TouchDelegateHelper helper = sc.helper;
            if (helper != null) {
                consumed = helper.handleTouch(ev);
            }
        }
        if (consumed) return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onToggled(boolean newVal) {
        // Only a false toggle acts: it posts the media service callback, just as turning the media
        // bar off does in onSettingChanged.
        if (newVal) return;
        MediaCardService svc = (MediaCardService) this.injector.getService(MediaCardService.class);
        this.getController();
        ThreadUtils.runOnMainThread(svc.callback);
    }

    @Override
    public final boolean isHomeLayout() {
        return true;
    }

    @Override
    public final void onInitialize() {
        this.prefKeys = AppComponents.components.serviceContainer.get(MinimalSettings.class);
        // The holder starts empty, so the first getController call fetches the controller from the
        // injector.
        this.controllerHolder = new WeakHolder();
    }

    @Override
    public final void dispatchStateChanged(boolean focused) {
        super.dispatchStateChanged(focused);
        SearchPanelController sc = this.getController();
        // Focus is passed to the controller after the base class has handled the change.
        sc.onFocusChanged(focused);
    }
}
