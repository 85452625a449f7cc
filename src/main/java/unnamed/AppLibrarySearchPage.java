/*
 * Builds and drives a sliding app library sheet with a search bar header, a main category grid and
 * a secondary category panel, and tracks how far the sheet is revealed. createCache makes the
 * AppLibraryPanel, bindSlot fills it with the two controllers and the header, and getHostView
 * supplies the background view that fades in as the sheet opens. The reveal progress in
 * slideOffset, the blur overlay drawn on anchorView and the pre-draw registration are shared
 * state, kept in step by updateBlur, onPressure and the attach, detach and end hooks. Search text
 * is debounced by 120 ms before searchTask runs. The lifecycle hooks also write attach, detach and
 * teardown state straight into the main controller's fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

public final class AppLibrarySearchPage extends AnimatedComponent
implements TextWatcher, TouchInterceptor, ScrollStateProvider, OverlayEventListener {
    /**
     * preDrawListener is on the attached view's tree observer only while preDrawListening is true.
     * collapseTask is registered as a WallpaperCache callback when updateBlur cannot build an
     * overlay. searchTask is reposted after each text change.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(2, this);
    public final ThemeChangeListener collapseTask = new ThemeChangeListener(10, this);
    public final ObfuscatedTaskRunner searchTask = new ObfuscatedTaskRunner(23, this);
    public AppLibraryPanel slidingSheet;
    public CloudCategoryEntryManager mainController;
    public CategoryPanel secondaryController;
    public String searchQuery;
    public GradientDrawable shadowDrawable;
    public AppLibraryBarView searchBar;
    public BaseCardView backgroundView;
    /**
     * Reveal progress, clamped to 0..1 by onPressure. It sets the overlay alpha and scales the
     * blur radius in updateScrollOffset, and is reset to 0 on detach.
     */
    public float slideOffset;
    /**
     * Latch so that onWindowReady runs only on the first onPressure that reaches 1.
     * onDetachedFromWindow clears it.
     */
    public boolean fullyExpanded;
    public boolean blurActive;
    public View anchorView;
    public IconBackground blurOverlay;
    /**
     * Records whether preDrawListener is registered, so repeated register or unregister calls do
     * nothing.
     */
    public boolean preDrawListening;
    public TaskDispatcher touchHandler;

    public AppLibrarySearchPage(int n, ComponentContext componentContext) {
        super(n, componentContext);
    }

    /**
     * Adds a full-size anchor view to the attached container to carry the blur overlay, and
     * returns a background view that starts invisible. A swipe distance other than 2 or 8 gets a
     * BarBackgroundView with a bar height of PULL_DISTANCE. A distance of 2 or 8 gets a plain card
     * with a solid black fill.
     */
    public @Override View getHostView() {
        Context context = (Context) this.context;
        this.anchorView = new View(context);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        this.attachedView.addView(this.anchorView, params);
        // The anchor is a child of the scrolled container, so it is moved to the current scroll
        // position as soon as it is added.
        this.syncOverlayTranslation();
        int displayMode = this.attachedView.getSwipeDistance();
        if (displayMode != 2 && displayMode != 8) {
            BarBackgroundView barBackground = new BarBackgroundView(context);
            barBackground.setWillNotDraw(false);
            barBackground.setBarBackgroundHeightPx(AppLibraryPanel.PULL_DISTANCE);
            this.backgroundView = barBackground;
        } else {
            this.backgroundView = new BaseCardView(context);
            this.backgroundView.setBackgroundColor(-16777216);
        }

        // onPressure later sets this alpha equal to the reveal progress.
        this.backgroundView.setAlpha(0.0F);
        return this.backgroundView;
    }

    /**
     * The flag is cleared only when an attached view exists. If the observer is no longer alive,
     * the removal call is skipped but the flag is still reset.
     */
    public final void unregisterPreDraw() {
        if (this.preDrawListening) {
            View view = this.attachedView;
            if (view != null) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this.preDrawListener);
                }

                this.preDrawListening = false;
            }
        }

    }

    /**
     * Registration needs a view that is attached to a window. Otherwise the flag stays false, so a
     * later call tries again.
     */
    public final void registerPreDraw() {
        if (!this.preDrawListening) {
            View view = this.attachedView;
            if (view != null && view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
                this.preDrawListening = true;
            }
        }

    }

    /**
     * Rebuilds the overlay from scratch. It drops the old overlay, decides support from platform
     * blur and layout mode 1 or 2, then installs a new overlay whose alpha follows slideOffset.
     * hadOverlay makes sure the container's radius and pending progress are restored only when the
     * page moves from having an overlay to having none. It returns at once if getHostView has not
     * created the anchor yet, as happens when bindSlot calls it.
     */
    public final void updateBlur() {
        Context context = (Context) this.context;
        View anchor = this.anchorView;
        if (anchor == null) {
            return;
        }

        boolean hadOverlay = this.blurOverlay != null;
        this.blurOverlay = null;
        anchor.setBackground(null);

        // Blur is only used in blur modes 1 and 2.
        boolean supported;
        if (BackgroundBlurCompat.isBlurSupported()) {
            int mode = AppUtils4.getLayoutMode();
            supported = mode == 1 || mode == 2;
        } else {
            supported = false;
        }

        this.blurActive = supported;
        if (!supported) {
            if (hadOverlay) {
                // With the overlay gone, the container's own blur radius is recomputed from
                // slideOffset.
                this.updateScrollOffset();
                WindowContainerView container = this.attachedView;
                if (container != null && !ConcatHelpers.isSpecialType(((LogFactory) container.stateHolder.state).level)) {
                    float pending = container.displayProgress;
                    // A negative displayProgress means none is shown yet. It is reset to -1 before
                    // applying, so a pending scale is applied once.
                    if (!(pending < 0.0F)) {
                        container.displayProgress = -1.0F;
                        container.applyProgress(pending);
                        return;
                    }
                }
            }

        } else {
            int blurType;
            // A layout value of 3 selects blur type 3, and any other value selects type 1. The
            // same type is passed to both createBlurEffect and applyBlurEffectToView.
            if (AppUtils3.getLayoutValue(context, false) == 3) {
                blurType = 3;
            } else {
                blurType = 1;
            }

            boolean nightMode = AppContainer.instance.getService(NightModeController.class).isSystemNightMode(context);
            View target = this.anchorView;
            IconBackground overlay = AppUtils3.applyBlurEffectToView(blurType, target,
                    AppUtils3.createBlurEffect(blurType, 10, target, 0.0F,
                            ColorTools.withAlpha(0, Math.round(AppUtils3.clamp01(0.0F) * 255.0F)), nightMode, 0, 0.0F));
            // No overlay could be built, so blurActive stays true with nothing installed.
            // collapseTask is registered with the wallpaper cache before returning.
            if (overlay == null) {
                if (hadOverlay) {
                    this.updateScrollOffset();
                    WindowContainerView container = this.attachedView;
                    if (container != null && !ConcatHelpers.isSpecialType(((LogFactory) container.stateHolder.state).level)) {
                        float pending = container.displayProgress;
                        if (!(pending < 0.0F)) {
                            container.displayProgress = -1.0F;
                            container.applyProgress(pending);
                        }
                    }
                }

                WallpaperCache.getInstance().addCallback(this.collapseTask);
                return;
            }

            this.blurOverlay = overlay;
            // The alpha tracks slideOffset. For example, an offset of 0.5 gives (int) 127.5 = 127.
            overlay.setAlpha((int) (Math.max(0.0F, Math.min(1.0F, this.slideOffset)) * 255.0F));
            this.anchorView.setBackground(overlay);
            // The anchor's translation is synced before updateBlurPosition receives the anchor.
            this.syncOverlayTranslation();
            AppUtils3.updateBlurPosition(overlay, this.anchorView);
            if (this.blurOverlay != null) {
                WindowContainerView container = this.attachedView;
                if (container != null) {
                    // While an overlay exists, the container's own blur radius is held at 0.
                    // onPressure and onVisibility apply the same rule.
                    container.applyBlurRadius(0);
                }
            }
        }

    }

    /**
     * Posts a DeferredTask2 for the main controller to the main thread. Before bindSlot creates
     * the controller, this does nothing.
     */
    public final void scheduleContentRefresh() {
        CloudCategoryEntryManager controller = this.mainController;
        if (controller == null) {
            return;
        }

        ThreadUtils.runOnMain(new DeferredTask2(controller, 3));
    }

    /**
     * Sets the container's blur radius. Only when the container is blurring and the sanitized
     * layout mode is nonzero does the radius scale with slideOffset. For example, a scaled icon
     * size of 40 at an offset of 0.5 gives 20 + 1 = 21, and an offset of 0 still gives 1.
     * Otherwise the radius is 0.
     */
    public final void updateScrollOffset() {
        if (!this.isActive()) {
            return;
        }

        if (this.attachedView.isBlurring() && ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
            int radius = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(this.attachedView.windowAttr.level));
            this.attachedView.applyBlurRadius((int) (radius * this.slideOffset) + 1);
            return;
        }

        this.attachedView.applyBlurRadius(0);
    }

    // Keeps the blur overlay aligned with the scrolled container.
    public final void syncOverlayTranslation() {
        // Either view may be missing before getHostView or after detach.
        if (this.anchorView == null) {
            return;
        }

        View view = this.attachedView;
        if (view == null) {
            return;
        }

        // Scrolling a ViewGroup shifts its children, so translating by the scroll offsets keeps
        // the anchor over the visible area.
        this.anchorView.setTranslationX(view.getScrollX());
        this.anchorView.setTranslationY(view.getScrollY());
    }

    /**
     * The answer comes from the shared gate evaluation, given this page's gate and slotId. The
     * event itself is not inspected.
     */
    public @Override Boolean intercept(MotionEvent event) {
        ComponentContext componentContext = this.componentContext;
        return TaskDispatcher.evaluateGate(componentContext, this.gate, this.slotId);
    }

    // The touch gate's view of this page, as ExtendedListener gives the twin AppLibraryPage: a
    // swipe passes while the list rests at its bottom (slot 2) or top (slot 8). Not the page
    // itself: BaseConfigFragment.isActive() is the back-step check.
    public final GateEntry gate = new GateEntry() {
        @Override
        public boolean isVisible() {
            return isScrollable();
        }

        @Override
        public boolean isActive() {
            return isScrolledToTop();
        }
    };

    /**
     * mainController is read without a null check, so bindSlot must have run first. The same holds
     * for isScrollable.
     */
    public @Override boolean isScrolledToTop() {
        return this.mainController.isScrolledToTop();
    }

    public @Override int getLayoutId() {
        return 10000;
    }

    public @Override Integer getOverrideColor() {
        return 0;
    }

    /**
     * The sheet starts in state 0 with pullOffset 0.25 and pullRange 0.55. Pull-down is disabled
     * only in slot 8. bindSlot depends on the slidingSheet stored here.
     */
    public @Override ContextWrapperView createCache() {
        AppLibraryPanel dragView = new AppLibraryPanel((Context) this.context);
        dragView.appLibraryState = 0;
        dragView.pullOffset = 0.25F;
        dragView.pullRange = 0.55F;
        this.slidingSheet = dragView;
        dragView.setDisallowPullDown(this.slotId == 8);
        return this.slidingSheet;
    }

    /**
     * The query is stored at once, but the search is debounced. Each edit cancels the pending
     * searchTask and reposts it 120 ms later, so typing three quick keys runs one search, 120 ms
     * after the last key.
     */
    public @Override void afterTextChanged(Editable editable) {
        this.searchQuery = ArgbUtils.asString(editable);
        ObfuscatedTaskRunner task = this.searchTask;
        ThreadUtils.cancelRunnable(task);
        ThreadUtils.runOnMainDelayed(task, 120L);
    }

    /**
     * Teardown runs only when y is the currently attached view. The blur cleanup runs before
     * super.detachView, while attachedView still refers to y, because updateScrollOffset uses it.
     * The controller and search bar links are cleared afterwards.
     */
    public @Override void detachView(WindowContainerView y) {
        boolean detaching = this.attachedView == y;

        if (detaching) {
            this.unregisterPreDraw();
            boolean hadOverlay = this.blurOverlay != null;
            this.blurOverlay = null;
            View anchor = this.anchorView;
            if (anchor != null) {
                anchor.setBackground(null);
            }

            this.blurActive = false;
            if (hadOverlay) {
                this.updateScrollOffset();
            }

            this.slideOffset = 0.0F;
        }

        super.detachView(y);
        if (detaching) {
            CloudCategoryEntryManager controller = this.mainController;
            if (controller != null) {
                controller.launcherHost = null;
            }

            AppLibraryBarView bar = this.searchBar;
            if (bar != null) {
                bar.provider = null;
            }
        }

    }

    public @Override void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Clears the search bar's query and reports true in every case.
     */
    public @Override boolean isAnimating() {
        ViewConfiguration.get((Context) this.context).getScaledMinimumFlingVelocity();
        this.searchBar.clearSearch();
        return true;
    }

    /**
     * Hands the container to the controller as launcherHost and to the search bar as provider.
     * Each is skipped if it does not exist yet; detachView clears both links.
     */
    public @Override void attachView(WindowContainerView y) {
        this.attachedView = y;
        CloudCategoryEntryManager controller = this.mainController;
        if (controller != null) {
            controller.launcherHost = y;
        }

        AppLibraryBarView bar = this.searchBar;
        if (bar != null) {
            bar.provider = y;
        }

    }

    /**
     * Animates the sheet's progress back to 0 over 300 ms. It is skipped when the header is
     * scrolled exactly PULL_DISTANCE, which is the position bindSlot sets up.
     */
    public @Override void onStart() {
        AppLibraryPanel sheet = this.slidingSheet;
        if (sheet.headerRoot.getScrollY() == AppLibraryPanel.PULL_DISTANCE) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(sheet.progress, 0.0F);
        animator.setInterpolator(InterpolatorFactory.getInterpolator(2.0F));
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimatorListener(sheet, animator, 0));
        animator.start();
    }

    /**
     * The search bar background follows visibility. An installed overlay keeps the container
     * radius at 0.
     */
    public @Override void onVisibility(boolean visible) {
        this.searchBar.applyBackground(visible);
        if (this.blurOverlay != null) {
            WindowContainerView container = this.attachedView;
            if (container != null) {
                container.applyBlurRadius(0);
            }
        }

    }

    public @Override boolean isScrollable() {
        return this.mainController.isScrolledToBottom();
    }

    /**
     * Tears down the blur the same way detach does, but leaves slideOffset and fullyExpanded as
     * they are. It then marks the main controller as destroyed and clears its queues. It also
     * increments its requestCounter, dismissToken and generation, and releases the secondary
     * panel.
     */
    public @Override void onEnd() {
        this.unregisterPreDraw();
        boolean hadOverlay = this.blurOverlay != null;
        this.blurOverlay = null;
        View anchor = this.anchorView;
        if (anchor != null) {
            anchor.setBackground(null);
        }

        this.blurActive = false;
        if (hadOverlay) {
            this.updateScrollOffset();
        }

        CloudCategoryEntryManager controller = this.mainController;
        if (controller != null) {
            controller.destroyed = true;
            controller.attached = false;
            controller.windowReady = false;
            controller.loadPending = false;
            ThreadUtils.cancelRunnable(controller.retryRunnable);
            controller.pendingItems = null;
            controller.keptIds = null;
            controller.dataReady = false;
            controller.requestPending = false;
            controller.requestCounter++;
            controller.dismissToken++;
            controller.pendingIds.clear();
            controller.addedIds.clear();
            controller.generation++;
        }

        CategoryPanel holder = this.secondaryController;
        if (holder != null) {
            holder.released = true;
            holder.visible = false;
            holder.generation++;
            holder.clearItems();
            holder.cancelLoading();
        }

    }

    /**
     * Restores scroll from the pageIndex saved by onDetachedFromWindow. scrollOffset becomes
     * max(0, pageIndex), and scrolling is enabled only when that is positive: -5 gives 0 and
     * disabled, while 240 gives 240 and enabled. The controller is registered as a category store
     * listener, and onDetachedFromWindow removes it.
     */
    public @Override void onAttachedToWindow() {
        CloudCategoryEntryManager controller = this.mainController;
        controller.attached = true;
        controller.windowReady = false;
        controller.savedScrollY++;
        controller.scrollEnabled = (controller.scrollOffset = Math.max(0, controller.pageIndex)) > 0;
        controller.scrollRestored = false;
        controller.updateScrollOffset();
        controller.updateEntryAlpha();
        // The database instance is obtained before the repository is looked up.
        LauncherDatabase.getInstance(true);
        AppCategoryStore categoryStore = LauncherDatabase.getRepository(AppCategoryStore.class);
        categoryStore.mListeners.add(controller);
        // Items kept from an earlier session count as ready data. With ready data, a load is
        // posted through fc7 on the main thread; without it, the loading view is shown.
        if (controller.pendingItems != null) {
            controller.dataReady = true;
        }

        if (!controller.dataReady) {
            controller.showLoading();
        } else {
            ActionHandlerHost handler = new ActionHandlerHost(29, controller);
            AsyncDataStore.runOnMainThread(new fc7(categoryStore, handler, false, 23));
        }

        // The same refresh order as onResume: register pre-draw, sync the translation, rebuild the
        // blur, then schedule the content refresh.
        this.registerPreDraw();
        this.syncOverlayTranslation();
        this.updateBlur();
        this.scheduleContentRefresh();
    }

    public @Override void onDetachedFromWindow() {
        this.unregisterPreDraw();
        boolean hadOverlay = this.blurOverlay != null;
        this.blurOverlay = null;
        View anchor = this.anchorView;
        if (anchor != null) {
            anchor.setBackground(null);
        }

        this.blurActive = false;
        if (hadOverlay) {
            this.updateScrollOffset();
        }

        this.slideOffset = 0.0F;
        this.fullyExpanded = false;
        CloudCategoryEntryManager controller = this.mainController;
        View grid = controller.gridView;
        if (grid != null) {
            // The grid's scroll position is saved into pageIndex for the next onAttachedToWindow.
            controller.pageIndex = grid.getScrollY();
        }

        controller.attached = false;
        controller.windowReady = false;
        controller.scrollEnabled = false;
        controller.scrollRestored = false;
        controller.dismissToken++;
        if (controller.pendingItems != null) {
            controller.dataReady = true;
        }

        // Unregisters the listener that onAttachedToWindow added to the same store type.
        ServiceLocator2.getService(AppCategoryStore.class, true).mListeners.remove(controller);
    }

    public @Override void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    /**
     * slideOffset uses the clamped progress, but the background and shadow alphas use the raw
     * value. For example, a progress of 0.5 gives a background alpha of 0.5 and a shadow alpha of
     * 127.
     */
    public @Override void onPressure(float progress) {
        this.slideOffset = Math.max(0.0F, Math.min(1.0F, progress));
        this.syncOverlayTranslation();
        IconBackground overlay = this.blurOverlay;
        if (overlay != null) {
            overlay.setAlpha((int) (Math.max(0.0F, Math.min(1.0F, this.slideOffset)) * 255.0F));
            if (this.blurOverlay != null) {
                WindowContainerView container = this.attachedView;
                if (container != null) {
                    container.applyBlurRadius(0);
                }
            }
        }

        this.backgroundView.setAlpha(progress);
        this.shadowDrawable.setAlpha((int) (255.0F * progress));
        // The first progress of 1 or more tells both controllers the window is ready, once per
        // attach.
        if (progress >= 1.0F && !this.fullyExpanded) {
            this.fullyExpanded = true;
            this.mainController.onWindowReady();
            this.secondaryController.onWindowReady();
        }

    }

    public @Override void onReset2() {
        CloudCategoryEntryManager controller = this.mainController;
        if (controller != null) {
            controller.updateScrollOffset();
        }
    }

    /**
     * Repeats the attach refresh sequence, then notifies the secondary panel. secondaryController
     * must already exist from bindSlot.
     */
    public @Override void onResume() {
        this.registerPreDraw();
        this.syncOverlayTranslation();
        this.updateBlur();
        this.scheduleContentRefresh();
        this.secondaryController.onWindowReady();
    }

    /**
     * Rebuilds the blur, then makes the search bar background match whether the container is
     * blurring. It invalidates the bar's glass view so it redraws, and asks each FolderPreviewView
     * in the grid to refresh its background.
     */
    public @Override void onIndex(int index) {
        this.updateBlur();
        AppLibraryBarView bar = this.searchBar;
        if (bar != null) {
            WindowContainerView container = this.attachedView;
            bar.applyBackground(container != null && container.isBlurring());
            View glass = this.searchBar.blurView;
            if (glass != null) {
                glass.invalidate();
            }
        }

        CloudCategoryEntryManager controller = this.mainController;
        if (controller != null) {
            ViewGroup grid = controller.gridView;
            if (grid != null) {
                for (int child = 0; child < grid.getChildCount(); ++child) {
                    View view = grid.getChildAt(child);
                    if (view instanceof FolderPreviewView) {
                        ((FolderPreviewView) view).updateBackground();
                    }
                }
            }
        }

    }

    /**
     * Type 1 with a PageSelection at index 0 animates the search bar. Type 2 clears the search and
     * sets sheet state 0. Type 3 sets state 1 and starts a search. Every other type, or type 1
     * with any other payload, does nothing.
     */
    public @Override void onSelect(OverlayEvent g) {
        int type = g.type;
        if (type == 1) {
            Parcelable payload = g.payload;
            if (payload instanceof PageSelection && ((PageSelection) payload).index == 0) {
                ScaleAnimator animator = new SearchBarAnimator(this.searchBar, 1);
                animator.prepare();
                animator.start(null);
                return;
            }
        } else {
            if (type == 2) {
                this.searchBar.clearSearch();
                this.slidingSheet.setAppLibraryState(0);
                return;
            }

            if (type == 3) {
                this.slidingSheet.setAppLibraryState(1);
                this.searchBar.startSearch(false);
            }
        }

    }

    public @Override void onReset() {
        super.onReset();
        // A fresh TaskDispatcher replaces touchHandler after the superclass reset.
        this.touchHandler = new TaskDispatcher(29);
    }

    public @Override void onSize(int width, int height) {
        ComponentContext componentContext = this.componentContext;
        View barView = this.searchBar;
        if (barView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
            BaseActivity activity = (BaseActivity) componentContext;
            // Header height counts the edge margin twice: margin + (margin + top inset + bar
            // dimen). For example, 24, 0 and 56 give 104. bindSlot and baseTop below use the
            // same formula and must agree.
            int top = activity.pageMetrics.getVerticalInset() + activity.insets.top;
            int barBottom = AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height) + top;
            layoutParams.height = activity.pageMetrics.getVerticalInset() + barBottom;
            this.searchBar.setLayoutParams(layoutParams);
            AppLibraryBarView bar = this.searchBar;
            bar.updateBlurState();
            if (bar.searchActive) {
                bar.showCancel();
            } else {
                View content = bar.searchContainer;
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                bar.applyHostMargins(contentParams);
                content.setLayoutParams(contentParams);
                ((FontAwareTextView) bar.cancelBinding.second).setVisibility(View.GONE);
                bar.updateClearVisibility();
            }

            View subtitle = (FontAwareTextView) bar.cancelBinding.first;
            FrameLayout.LayoutParams subtitleParams = (FrameLayout.LayoutParams) subtitle.getLayoutParams();
            bar.applyCancelMargins(subtitleParams);
            subtitle.setLayoutParams(subtitleParams);
            BaseCardView background = this.backgroundView;
            if (background instanceof BarBackgroundView) {
                ((BarBackgroundView) background).setBarBackgroundHeightPx(layoutParams.height);
            }
        }

        // The grid layout is recomputed from the same header height as the bar. baseTop stores
        // that height for the controller.
        CloudCategoryEntryManager controller = this.mainController;
        BaseActivity controllerActivity = (BaseActivity) controller.context;
        CategoryGridView grid = controller.gridView;
        int top = controllerActivity.pageMetrics.getVerticalInset() + controllerActivity.insets.top;
        int barBottom = AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height) + top;
        int headerHeight = controllerActivity.pageMetrics.getVerticalInset() + barBottom;
        controller.baseTop = headerHeight;
        // Grid content starts below the header, plus 96 dp while the entry is shown. For example,
        // a header of 104 with the entry hidden gives 104.
        int renderingStart = (controller.entryShown ? AppUtils5.dipToPx(96.0F) : 0) + headerHeight;
        grid.setPadding(controllerActivity.pageMetrics.getHorizontalInset() / 2, 0,
                controllerActivity.pageMetrics.getHorizontalInset() / 2, 0);
        grid.setRenderingStartInVertical(renderingStart);
        // Extra bottom padding is 20% of one row's share of the height. For example, a height of
        // 2000 with 5 rows gives 400 * 0.2 = 80.
        grid.setInnerBottomPadding((int) (height / grid.getGridRow() * 0.2F));
        int deviceType = (Integer) ((ServiceRegistry2) AppContainer.instance)
                .get(DeviceSettings.class).deviceType.getValue();
        // For device type 1, portrait gives 6 columns by 4 rows and landscape gives 3 by 5. For
        // other types, portrait gives 4 by 2 and landscape gives 2 by 5.
        int rowCount = 5;
        int columnCount = 4;
        if (deviceType != 1) {
            if (width < height) {
                rowCount = 2;
            } else {
                columnCount = 2;
            }
        } else if (width < height) {
            rowCount = 4;
            columnCount = 6;
        } else {
            columnCount = 3;
        }

        grid.setGridSize(columnCount, rowCount);
        // On the first call the grid is added to the container. Later calls rescale the visible
        // children instead.
        if (grid.getParent() == null) {
            controller.container.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            int halfInset = controllerActivity.pageMetrics.getHorizontalInset() / 2;
            int gridCol = grid.getGridCol();
            int totalInset = halfInset * 2;
            // For example, a width of 1080, a half inset of 20 and 4 columns give 1 - 40 / 260 ≈
            // 0.846.
            float scale = 1.0F - totalInset * 1.0F / ((width - totalInset) / gridCol);
            ContentUtils.forEachVisibleChildSorted(grid, new FastScrollThumb(grid, scale));
        }

        // The controller's top margin sits 8 dp below the header.
        controller.topMargin = AppUtils5.dipToPx(8.0F) + headerHeight;
        controller.updateEntryAlpha();
        View loading = controller.loadingView;
        if (loading != null) {
            loading.bringToFront();
        }

        // The loading view is raised first and the header second, so the header ends up above it.
        controller.bringHeaderToFront();
        this.syncOverlayTranslation();
        this.updateBlur();
    }

    /**
     * Must run after createCache, which sets slidingSheet. The header stacks a black strip
     * DRAG_THRESHOLD tall above the search bar and is scrolled by that amount, so the strip starts
     * out of view.
     */
    public @Override void bindSlot(int slot, ContextWrapperView root) {
        WindowContainerView container = this.attachedView;
        // Children are added as main grid, secondary panel, then header, so later ones draw on top
        // and the header sits over both.
        root.addView((this.mainController = new CloudCategoryEntryManager(container)).container);
        ComponentContext componentContext = this.componentContext;
        root.addView((this.secondaryController = new CategoryPanel(componentContext)).root);
        // The secondary panel starts hidden and transparent.
        this.secondaryController.contentView.setAlpha(0.0F);
        this.secondaryController.root.setVisibility(View.GONE);
        Context context = (Context) this.context;
        GlanceLinearLayout header = new GlanceLinearLayout(context);
        header.setOrientation(LinearLayoutCompat.VERTICAL);
        WindowContainerView host = this.attachedView;
        ((SearchBox) (this.searchBar = new AppLibraryBarView((FragmentActivityContext) componentContext, host)).binding.second)
                .addTextChangedListener(this);
        // Gradient from opaque black to transparent behind the search bar. onPressure sets its
        // alpha from the reveal progress.
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        int[] colors = {-16777216, 0};
        GradientDrawable shadow = this.shadowDrawable = new GradientDrawable(orientation, colors);
        this.searchBar.setBackground(shadow);
        View view = new View(context);
        view.setBackgroundColor(-16777216);
        int threshold = AppLibraryPanel.PULL_DISTANCE;
        header.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, threshold));
        BaseActivity activity = (BaseActivity) componentContext;
        int top = activity.pageMetrics.getVerticalInset() + activity.insets.top;
        int barBottom = AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height) + top;
        // Same header-height formula as onSize.
        int headerHeight = activity.pageMetrics.getVerticalInset() + barBottom;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
        header.addView(this.searchBar, params);
        header.scrollTo(0, threshold);
        root.addView(header);
        this.slidingSheet.setHeaderRoot(header);
        this.slidingSheet.setHeader(this.searchBar);
        AppLibraryPanel sheet = this.slidingSheet;
        CloudCategoryEntryManager controller = this.mainController;
        CategoryPanel holder = this.secondaryController;
        sheet.homeContent = controller;
        sheet.categoryPanel = holder;
        // The search bar uses both content roots as glass sources and serves as each panel's
        // scroll listener.
        this.searchBar.setGlassContentSources(controller.container, holder.root);
        this.mainController.scrollListener = new ThemeChangeListener(9, this.searchBar);
        this.secondaryController.listener = new ThemeChangeListener(9, this.searchBar);
        this.updateBlur();
    }

}
