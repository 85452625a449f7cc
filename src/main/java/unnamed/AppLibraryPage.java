/*
 * Hosts a pull-down app library page: a search bar header over a category grid and a hidden apps
 * panel, with a background view whose blur drawable and an overlay bar fade in with swipe
 * progress. createTouchHelper must run before bindTouchHelper, which wires the search bar, grid
 * and apps panel into the header that createTouchHelper built. getOverlayView must run before
 * onProgressChanged, which writes to the bar it creates and to the gradient from bindTouchHelper.
 * onHide and onWindowReady register a pre-draw listener and rebuild the background, while onPause,
 * release and detachPresenter remove the blur drawable and reset state. Typed search text is
 * debounced through a delayed runnable.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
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

public final class AppLibraryPage extends ComponentBase2 implements TextWatcher, ExtendedListener, TouchInterceptor, AppsChangeListener {
    /**
     * Lets the host change this page's alpha; the answer is always true.
     */
    @Override
    public boolean isAlphaAdjustable() {
        return true;
    }

  /**
   * Full-size view added to the container in getOverlayView; it carries the blur drawable and is
   * shifted by the container's scroll in syncBackgroundTranslation.
   */
  public View backgroundView;

  /**
   * Non-null only while a blur drawable is installed on backgroundView; each teardown path reads
   * it first to decide whether the container's blur radius must be recomputed.
   */
  public PopupBackgroundDrawable backgroundDrawable;

  /**
   * Overlay returned from getOverlayView; its alpha follows the raw progress value.
   */
  public ViewBase barView;

  public AppLibraryBarView searchBar;

  public AppLibraryPanel headerView;

  public CloudCategoryEntryManager contentController;

  public CategoryPanel appsHolder;

  public TaskDispatcher gestureHandler;

  /**
   * Recomputed on each updateBackground from blur support and layout mode; every teardown path
   * clears it.
   */
  public boolean useBlur;

  /**
   * Swipe progress clamped to 0..1; sets the drawable alpha and scales the blur radius in
   * scrollToBottom.
   */
  public float progress;

  public GradientDrawable fadeDrawable;

  public final PreDrawListener preDrawListener = new PreDrawListener(2, this);

  /**
   * Guards against adding the same pre-draw listener twice or removing it when it is absent.
   */
  public boolean preDrawListening;

  /**
   * Latch set the first time progress reaches 1, so the grid and apps panel refresh once per
   * reveal; onPause clears it.
   */
  public boolean revealed;

  /**
   * Added to WallpaperCache callbacks when no blur drawable could be built.
   */
  public final ThemeChangeListener deferredUpdate = new ThemeChangeListener(11, this);

  /**
   * Latest search box text, stored in afterTextChanged before the delayed runnable is posted.
   */
  public String searchText;

  public final MultiTaskRunnable searchTextRunnable = new MultiTaskRunnable(23, this);

  public AppLibraryPage(WindowHost windowHost, int slotIndex) {
    super(windowHost, slotIndex);
  }

  /**
   * Handles overlay events by type. Type 1 plays a scale transition on the search bar only when
   * the payload is a StateInfo with state 0. Type 2 clears the search and puts the header in state
   * 0. Type 3 puts the header in state 1 and then starts a search. Any other type is ignored.
   */
  @Override
  public final void onItemChanged(OverlayEvent dataUpdate) {
    int type = dataUpdate.type;
    if (type == 1) {
      Parcelable payload = dataUpdate.payload;
      if (payload instanceof StateInfo && ((StateInfo) payload).state == 0) {
        ViewDelegate viewDelegate = new ScaleTransition(this.searchBar, 1);
        viewDelegate.refreshView();
        viewDelegate.startAnimation(null);
        return;
      }
    } else {
      if (type == 2) {
        this.searchBar.clearSearch();
        this.headerView.setAppLibraryState(0);
        return;
      }
      if (type == 3) {
        this.headerView.setAppLibraryState(1);
        this.searchBar.startSearch(false);
      }
    }
  }

  /**
   * Recomputes search bar height and grid layout for a new size. The bar height counts the
   * vertical inset twice, plus the top inset and the bar dimension: inset 10, top inset 24 and a
   * 56px dimension give 56 + 34 + 10 = 100px. The grid controller recomputes that same height as
   * its base top, so grid content starts below the bar.
   */
  @Override
  public final void onSizeChanged(int width, int height) {
    WindowHost windowHost = (WindowHost) this.contextHolder;
    View searchBarView = this.searchBar;
    if (searchBarView != null) {
      LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) searchBarView.getLayoutParams();
      BaseActivity activity = (BaseActivity) windowHost;
      int topOffset = activity.pageMetrics.getVerticalInset() + activity.insets.top;
      int barHeight = LauncherUtils.getDimensionPixelSize2(R.dimen.app_lib_search_bar_height) + topOffset;
      layoutParams1.height = activity.pageMetrics.getVerticalInset() + barHeight;
      this.searchBar.setLayoutParams(layoutParams1);

      AppLibraryBarView appLibraryBarView = this.searchBar;
      appLibraryBarView.updateBlurState();
      // An active search shows the cancel button; otherwise the search container gets the host
      // margins and the second cancel view is hidden.
      if (appLibraryBarView.searchActive) {
        appLibraryBarView.showCancel();
      } else {
        View view = appLibraryBarView.searchContainer;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
        appLibraryBarView.applyHostMargins(layoutParams2);
        view.setLayoutParams(layoutParams2);
        ((FontAwareTextView) appLibraryBarView.cancelBinding.second).setVisibility(View.GONE);
        appLibraryBarView.updateClearVisibility();
      }
      // The first cancel view's margins are reapplied in both cases.
      View view1 = (FontAwareTextView) appLibraryBarView.cancelBinding.first;
      FrameLayout.LayoutParams layoutParams2b = (FrameLayout.LayoutParams) view1.getLayoutParams();
      appLibraryBarView.applyCancelMargins(layoutParams2b);
      view1.setLayoutParams(layoutParams2b);
      ViewBase bar = this.barView;
      // Only a ShadowBarView from getOverlayView follows the bar height; the plain bar does not.
      if (bar instanceof ShadowBarView) {
        ((ShadowBarView) bar).setBarBackgroundHeightPx(layoutParams1.height);
      }
    }
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    CategoryGridView categoryScrollView = cloudCategoryPanel.gridView;
    BaseActivity panelActivity = (BaseActivity) cloudCategoryPanel.context;
    int topOffset = panelActivity.pageMetrics.getVerticalInset() + panelActivity.insets.top;
    int barHeight = LauncherUtils.getDimensionPixelSize2(R.dimen.app_lib_search_bar_height) + topOffset;
    int topMarginBase = panelActivity.pageMetrics.getVerticalInset() + barHeight;
    cloudCategoryPanel.baseTop = topMarginBase;
    // An extra 96dp is reserved above the grid content while the entry row is shown.
    int renderingStart = (cloudCategoryPanel.entryShown ? LauncherUtils.dpToPxInt(96.0F) : 0) + topMarginBase;
    categoryScrollView.setPadding(panelActivity.pageMetrics.getHorizontalInset() / 2, 0, panelActivity.pageMetrics.getHorizontalInset() / 2, 0);
    categoryScrollView.setRenderingStartInVertical(renderingStart);
    // The division by rows happens in integer arithmetic first: height 2000 over 6 rows gives 333,
    // and 333 times 0.2 gives 66px of bottom padding.
    categoryScrollView.setInnerBottomPadding((int) (height / categoryScrollView.getGridRow() * 0.2F));
    int gridStyle = (Integer) ((GridStyleSetting) ((SettingsRegistry) AppComponents.components.settings).get(GridStyleSetting.class)).value.get();
    // Grid size depends on the grid style and on the orientation
    int columns = 5;
    int rows = 4;
    // Style 1 gives 6 rows by 4 columns in portrait and 3 rows by 5 in landscape; any other style
    // gives 4 rows by 2 columns in portrait and 2 rows by 5 in landscape.
    if (gridStyle != 1) {
      if (width < height) {
        columns = 2;
      } else {
        rows = 2;
      }
    } else if (width < height) {
      columns = 4;
      rows = 6;
    } else {
      rows = 3;
    }
    categoryScrollView.setGridSize(rows, columns);
    // The first call attaches the grid full-size; later calls rescale the visible cells instead.
    // With half inset 20 (padding 40), width 1080 and 4 columns, the cell width is 1040 / 4 = 260
    // in integer math and the scale is 1 - 40/260 ≈ 0.846.
    if (categoryScrollView.getParent() == null) {
      cloudCategoryPanel.container.addView(categoryScrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    } else {
      int halfInset = panelActivity.pageMetrics.getHorizontalInset() / 2;
      int gridCol = categoryScrollView.getGridCol();
      int padding = halfInset * 2;
      float scale = 1.0F - padding * 1.0F / ((width - padding) / gridCol);
      CompatUtils.forEachVisibleChild(categoryScrollView, new Actions(categoryScrollView, scale, 2));
    }
    // The header's top margin sits 8dp below the bar.
    cloudCategoryPanel.topMargin = LauncherUtils.dpToPxInt(8.0F) + topMarginBase;
    cloudCategoryPanel.updateEntryAlpha();
    // The loading view and then the header are raised so they draw above the grid.
    View loadingView = cloudCategoryPanel.loadingView;
    if (loadingView != null)
      loadingView.bringToFront();
    cloudCategoryPanel.bringHeaderToFront();
    // After these layout changes, the background is re-aligned to the container scroll and
    // rebuilt.
    syncBackgroundTranslation();
    updateBackground();
  }

  /**
   * Builds the page's view tree into the helper returned by createTouchHelper, so headerView must
   * already exist. The grid container and the apps panel are added first, with the apps panel
   * starting transparent and gone. A vertical layout then stacks a PULL_DISTANCE-tall spacer above
   * the search bar and is scrolled by PULL_DISTANCE, which keeps the spacer out of view until
   * pulled. The header, grid and apps panel are then cross-linked, and the scroll listeners on
   * both panels forward to the search bar.
   */
  @Override
  public final void bindTouchHelper(int index, ContextTask contextTask) {
    WindowContainerView attached = this.attachedView;
    contextTask.addView((this.contentController = new CloudCategoryEntryManager(attached)).container);
    WindowHost windowHost = (WindowHost) this.contextHolder;
    contextTask.addView((this.appsHolder = new CategoryPanel(windowHost)).root);
    this.appsHolder.root.setAlpha(0.0F);
    this.appsHolder.root.setVisibility(View.GONE);
    Context context = (Context) this.contextHolder;
    GlanceLinearLayout glanceLinearLayout = new GlanceLinearLayout(context);
    glanceLinearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
    WindowContainerView attached1 = this.attachedView;
    ((SearchBox) (this.searchBar = new AppLibraryBarView((FragmentActivityContext) windowHost, attached1)).binding.second).addTextChangedListener(this);
    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    // This gradient's alpha follows swipe progress in onProgressChanged.
    GradientDrawable drawable = this.fadeDrawable = new GradientDrawable(orientation, new int[] {-16777216, 0});
    this.searchBar.setBackground(drawable);

    View view = new View(context);
    view.setBackgroundColor(-16777216);
    int pullDistance = AppLibraryPanel.PULL_DISTANCE;
    glanceLinearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pullDistance));
    BaseActivity activity = (BaseActivity) windowHost;
    int topOffset = activity.pageMetrics.getVerticalInset() + activity.insets.top;
    int barHeight = LauncherUtils.getDimensionPixelSize2(R.dimen.app_lib_search_bar_height) + topOffset;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.pageMetrics.getVerticalInset() + barHeight);
    glanceLinearLayout.addView(this.searchBar, layoutParams);
    glanceLinearLayout.scrollTo(0, pullDistance);
    contextTask.addView(glanceLinearLayout);
    this.headerView.setHeaderRoot(glanceLinearLayout);
    this.headerView.setHeader(this.searchBar);
    AppLibraryPanel appLibraryPanel = this.headerView;
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    CategoryPanel categoryPanel1 = this.appsHolder;
    appLibraryPanel.homeContent = cloudCategoryPanel;
    appLibraryPanel.categoryPanel = categoryPanel1;
    // The search bar gets both the grid container and the apps panel root as its glass content
    // sources.
    this.searchBar.setGlassContentSources(cloudCategoryPanel.container, categoryPanel1.root);
    this.contentController.scrollListener = new ThemeChangeListener(9, this.searchBar);
    this.appsHolder.listener = new ThemeChangeListener(9, this.searchBar);
    updateBackground();
  }

  /**
   * Ignores the event and leaves the decision to TaskDispatcher, given this page and its slot
   * index.
   */
  @Override
  public final Boolean intercept(MotionEvent event) {
    return TaskDispatcher.evaluateGate((ComponentContext) this.contextHolder, this, this.slotIndex);
  }

  /**
   * Creates backgroundView at (0,0) over the container, then picks the overlay bar. Swipe-distance
   * values 2 and 8 get a plain ViewBase with a solid background; any other value gets a
   * ShadowBarView whose bar height starts at PULL_DISTANCE until onSizeChanged resizes it. The bar
   * starts fully transparent, and onProgressChanged raises its alpha.
   */
  @Override
  public final View getOverlayView() {
    Context context = (Context) this.contextHolder;
    this.backgroundView = new View(context);
    AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
    this.attachedView.addView(this.backgroundView, layoutParams);
    syncBackgroundTranslation();
    int mode = this.attachedView.getSwipeDistance();
    if (mode != 2 && mode != 8) {
      ShadowBarView shadowBarView = new ShadowBarView(context);
      shadowBarView.setWillNotDraw(false);
      shadowBarView.setBarBackgroundHeightPx(AppLibraryPanel.PULL_DISTANCE);
      this.barView = shadowBarView;
    } else {
      (this.barView = new ViewBase(context)).setBackgroundColor(-16777216);
    }
    this.barView.setAlpha(0.0F);
    return this.barView;
  }

  /**
   * Delegates to the grid controller, which exists only after bindTouchHelper; isScrolledToTop
   * does the same.
   */
  @Override
  public final boolean isScrolledToBottom() {
    return this.contentController.isScrolledToBottom();
  }

  @Override
  public final int getContentType() {
    return 10000;
  }

  /**
   * The gesture dispatcher is created after the base initialisation.
   */
  @Override
  public final void init() {
    super.init();
    this.gestureHandler = new TaskDispatcher(29);
  }

  @Override
  public final Integer getBackgroundColorOverride() {
    return Integer.valueOf(0);
  }

  /**
   * Removes the listener only while the observer is alive, but clears the flag whenever the
   * container is non-null; with no container, the flag stays set.
   */
  public final void unregisterPreDraw() {
    if (!this.preDrawListening)
      return; 
    View view = this.attachedView;
    if (view != null) {
      ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
      if (viewTreeObserver.isAlive())
        viewTreeObserver.removeOnPreDrawListener(this.preDrawListener); 
      this.preDrawListening = false;
    } 
  }

  /**
   * Registers only once the container is attached to a window; otherwise the flag stays false so
   * that a later call retries.
   */
  public final void registerPreDraw() {
    if (this.preDrawListening)
      return; 
    View view = this.attachedView;
    if (view != null && view.isAttachedToWindow()) {
      view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
      this.preDrawListening = true;
    } 
  }

  /**
   * Rebuilds the blur background from scratch. It returns early before getOverlayView has run,
   * always drops the old drawable, and installs a new one only when blur is supported and the
   * layout mode is 1 or 2. When blur is off, or the drawable factory returns null, and a drawable
   * had been installed, scrollToBottom recomputes the container blur radius and the progress is
   * refreshed. A null drawable also registers deferredUpdate with WallpaperCache.
   */
  public final void updateBackground() {
    Context context = (Context) this.contextHolder;
    View view = this.backgroundView;
    if (view == null)
      return; 
    boolean hadDrawable = this.backgroundDrawable != null;
    this.backgroundDrawable = null;
    if (view != null)
      view.setBackground(null); 
    boolean bool;
    if (BackgroundBlurCompat.isBlurSupported()) {
      int layoutMode = AppUtils4.getLayoutMode();
      bool = layoutMode == 1 || layoutMode == 2;
    } else {
      bool = false;
    } 
    this.useBlur = bool;
    if (!bool) {
      if (hadDrawable) {
        scrollToBottom();
        WindowContainerView attached = this.attachedView;
        if (attached != null)
          attached.refreshProgress(false); 
      } 
      return;
    } 
    int blurMode;
    // A resolveMode result of 3 is kept; every other result uses blur mode 1.
    if (ColorUtils.resolveMode(context, false) == 3) {
      blurMode = 3;
    } else {
      blurMode = 1;
    } 
    boolean enabled = AppComponents.components.getService(DarkModeFeature.class).isUiModeNight(context);
    View target = this.backgroundView;
    PopupBackgroundDrawable drawable = ColorUtils.clearBlurIfNeeded(blurMode, target, ColorUtils.createBlurDrawableInternal(blurMode, 10, target, 0.0F, ColorMath.withAlpha(0, Math.round(ColorUtils.clamp01(0.0F) * 255.0F)), enabled, 0, 0.0F));
    if (drawable == null) {
      if (hadDrawable) {
        scrollToBottom();
        WindowContainerView attached = this.attachedView;
        if (attached != null)
          attached.refreshProgress(false); 
      } 
      WallpaperCache.getInstance().addCallback(this.deferredUpdate);
      return;
    } 
    this.backgroundDrawable = drawable;
    // The alpha starts from the current progress: progress 0.5 gives alpha 127.
    drawable.setAlpha((int) (Math.max(0.0F, Math.min(1.0F, this.progress)) * 255.0F));
    this.backgroundView.setBackground(drawable);
    syncBackgroundTranslation();
    ColorUtils.reportViewLocation(drawable, this.backgroundView);
    // While a drawable is installed, the container's own blur radius is set to 0.
    if (this.backgroundDrawable != null && this.attachedView != null)
      this.attachedView.applyBlurRadius(0); 
  }

  /**
   * Translating by the container's scroll offset cancels that scroll, so backgroundView keeps
   * covering the visible area: scrollY 300 gives translationY 300.
   */
  public final void syncBackgroundTranslation() {
    if (this.backgroundView == null)
      return; 
    View view = this.attachedView;
    if (view == null)
      return; 
    this.backgroundView.setTranslationX(view.getScrollX());
    this.backgroundView.setTranslationY(view.getScrollY());
  }

  /**
   * Sets the container's blur radius rather than scrolling, and does nothing when no view is
   * attached. When the container reports blur active and the sanitised layout mode is non-zero,
   * the radius is the device-scaled icon size for the window level times progress, plus 1: a
   * scaled size of 40 at progress 0.5 gives 21. Otherwise the radius is 0.
   */
  public final void scrollToBottom() {
    if (!isViewAttached())
      return; 
    if (this.attachedView.isBlurActive() && IntUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
      int scaled = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(this.attachedView.windowAttr.value));
      this.attachedView.applyBlurRadius((int) (scaled * this.progress) + 1);
    } else {
      this.attachedView.applyBlurRadius(0);
    } 
  }

  /**
   * Tears down blur and progress before the base detach, but only when the view being detached is
   * the current one. Afterwards it clears the host references that attachPresenter set on the grid
   * controller and the search bar.
   */
  @Override
  public final void detachPresenter(WindowContainerView windowContainerView) {
    boolean detaching = this.attachedView == windowContainerView;
    if (detaching) {
      unregisterPreDraw();
      boolean hadDrawable = this.backgroundDrawable != null;
      this.backgroundDrawable = null;
      if (this.backgroundView != null)
        this.backgroundView.setBackground(null); 
      this.useBlur = false;
      if (hadDrawable)
        scrollToBottom(); 
      this.progress = 0.0F;
    } 
    super.detachPresenter(windowContainerView);
    if (detaching) {
      if (this.contentController != null)
        this.contentController.launcherHost = null; 
      if (this.searchBar != null)
        this.searchBar.provider = null; 
    } 
  }

  /**
   * Stores the container and hands it to the grid controller and the search bar when they exist;
   * detachPresenter removes these references.
   */
  @Override
  public final void attachPresenter(WindowContainerView windowContainerView) {
    this.attachedView = windowContainerView;
    if (this.contentController != null)
      this.contentController.launcherHost = windowContainerView; 
    if (this.searchBar != null)
      this.searchBar.provider = windowContainerView; 
  }

  @Override
  public final boolean isScrolledToTop() {
    return this.contentController.isScrolledToTop();
  }

  /**
   * Clears any search and always returns true.
   */
  @Override
  public final boolean isExpanded() {
    ViewConfiguration.get((Context) this.contextHolder).getScaledMinimumFlingVelocity();
    this.searchBar.clearSearch();
    return true;
  }

  /**
   * Restores the grid's scroll offset from the pageIndex saved by onPause, clamped to at least 0,
   * and enables scrolling only when the offset is positive. The controller joins the category
   * store's listeners here and leaves them in onPause. Pending items mark the data ready: data
   * that is not ready shows loading, and ready data starts a category load task. The pre-draw
   * listener, background and content are refreshed last.
   */
  @Override
  public final void onHide() {
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    cloudCategoryPanel.attached = true;
    cloudCategoryPanel.windowReady = false;
    cloudCategoryPanel.savedScrollY++;
    cloudCategoryPanel.scrollEnabled = (cloudCategoryPanel.scrollOffset = Math.max(0, cloudCategoryPanel.pageIndex)) > 0;
    cloudCategoryPanel.scrollRestored = false;
    cloudCategoryPanel.updateScrollOffset();
    cloudCategoryPanel.updateEntryAlpha();

    LauncherDatabase.getInstance(true);
    AppCategoryStore categoryHost = LauncherDatabase.getRepository(AppCategoryStore.class);
    categoryHost.mListeners.add(cloudCategoryPanel);

    if (cloudCategoryPanel.pendingItems != null)
      cloudCategoryPanel.dataReady = true; 
    if (!cloudCategoryPanel.dataReady) {
      cloudCategoryPanel.showLoading();
    } else {
      TaggedWrapper2 taggedWrapper2 = new TaggedWrapper2(5, cloudCategoryPanel);
      DaoBase.execute(new CategoryLoadTask(categoryHost, taggedWrapper2, 1));
    } 
    registerPreDraw();
    syncBackgroundTranslation();
    updateBackground();
    refreshContent();
  }

  /**
   * Posts the controller's refresh to the main thread; it does nothing before bindTouchHelper.
   */
  public final void refreshContent() {
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    if (cloudCategoryPanel == null)
      return; 
    ThreadUtils.runOnMainThread(new EntryManagerAction(cloudCategoryPanel, 6));
  }

  /**
   * Required by TextWatcher; left empty because only afterTextChanged acts.
   */
  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {}

  /**
   * Rebuilds the background and matches the search bar's blur to the container's blur state, then
   * redraws the bar's blur view. Finally it reapplies the background of each folder preview in the
   * grid.
   */
  @Override
  public final void onScrollChanged(int position) {
    updateBackground();
    AppLibraryBarView appLibraryBarView = this.searchBar;
    if (appLibraryBarView != null) {
      WindowContainerView attached = this.attachedView;
      appLibraryBarView.setBlurred(attached != null && attached.isBlurActive());
      View blurView = this.searchBar.blurView;
      if (blurView != null)
        blurView.invalidate(); 
    } 
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    if (cloudCategoryPanel != null) {
      ViewGroup gridView = cloudCategoryPanel.gridView;
      if (gridView != null)
        for (int index = 0; index < gridView.getChildCount(); index++) {
          View view = gridView.getChildAt(index);
          if (view instanceof FolderPreviewView2)
            ((FolderPreviewView2) view).applyBackground(); 
        }  
    } 
  }

  /**
   * Reapplies the grid's scroll offset when the controller exists.
   */
  @Override
  public final void onResume() {
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    if (cloudCategoryPanel != null)
      cloudCategoryPanel.updateScrollOffset(); 
  }

  /**
   * Runs the same refresh as the end of onHide, plus the apps panel; appsHolder is dereferenced,
   * so bindTouchHelper must have run.
   */
  public final void onWindowReady() {
    registerPreDraw();
    syncBackgroundTranslation();
    updateBackground();
    refreshContent();
    this.appsHolder.refresh();
  }

  /**
   * Passes the blur state to the search bar; the container's radius stays 0 while a drawable is
   * installed.
   */
  public final void setBlurred(boolean blurred) {
    this.searchBar.setBlurred(blurred);
    if (this.backgroundDrawable != null && this.attachedView != null)
      this.attachedView.applyBlurRadius(0); 
  }

  /**
   * Removes the blur drawable, resets the progress and the reveal latch, and saves the grid's
   * scrollY into pageIndex for onHide to restore. The controller is marked detached, its
   * dismissToken is incremented, and it leaves the category store's listeners it joined in onHide.
   */
  @Override
  public final void onPause() {
    unregisterPreDraw();
    boolean hadDrawable = this.backgroundDrawable != null;
    this.backgroundDrawable = null;
    if (this.backgroundView != null)
      this.backgroundView.setBackground(null); 
    this.useBlur = false;
    if (hadDrawable)
      scrollToBottom(); 
    this.progress = 0.0F;
    this.revealed = false;
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    View gridView = cloudCategoryPanel.gridView;
    if (gridView != null)
      cloudCategoryPanel.pageIndex = gridView.getScrollY(); 
    cloudCategoryPanel.attached = false;
    cloudCategoryPanel.windowReady = false;
    cloudCategoryPanel.scrollEnabled = false;
    cloudCategoryPanel.scrollRestored = false;
    cloudCategoryPanel.dismissToken++;
    if (cloudCategoryPanel.pendingItems != null)
      cloudCategoryPanel.dataReady = true; 
    ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).mListeners.remove(cloudCategoryPanel);
  }

  /**
   * Final teardown. It drops the blur drawable as onPause does, then marks the grid controller
   * destroyed, cancels its retry runnable, empties its pending and added id sets, and nulls its
   * buffered items. Its request counter, dismiss token and generation are incremented. The apps
   * panel is marked released and hidden, its generation is incremented, and its loading and items
   * are cleared.
   */
  @Override
  public final void release() {
    unregisterPreDraw();
    boolean hadDrawable = this.backgroundDrawable != null;
    this.backgroundDrawable = null;
    if (this.backgroundView != null)
      this.backgroundView.setBackground(null); 
    this.useBlur = false;
    if (hadDrawable)
      scrollToBottom(); 
    CloudCategoryEntryManager cloudCategoryPanel = this.contentController;
    if (cloudCategoryPanel != null) {
      cloudCategoryPanel.destroyed = true;
      cloudCategoryPanel.attached = false;
      cloudCategoryPanel.windowReady = false;
      cloudCategoryPanel.loadPending = false;
      ThreadUtils.cancelRunnable(cloudCategoryPanel.retryRunnable);
      cloudCategoryPanel.pendingItems = null;
      cloudCategoryPanel.keptIds = null;
      cloudCategoryPanel.dataReady = false;
      cloudCategoryPanel.requestPending = false;
      cloudCategoryPanel.requestCounter++;
      cloudCategoryPanel.dismissToken++;
      cloudCategoryPanel.pendingIds.clear();
      cloudCategoryPanel.addedIds.clear();
      cloudCategoryPanel.generation++;
    } 
    CategoryPanel categoryPanel = this.appsHolder;
    if (categoryPanel != null) {
      categoryPanel.released = true;
      categoryPanel.visible = false;
      categoryPanel.generation++;
      categoryPanel.cancelLoading();
      categoryPanel.clearItems();
    } 
  }

  /**
   * The stored progress is clamped, but the bar and gradient alphas use the raw value: 0.4 gives
   * bar alpha 0.4, gradient alpha 102 and, when a drawable is installed, drawable alpha 102.
   * getOverlayView and bindTouchHelper must have run first.
   */
  @Override
  public final void onProgressChanged(float value) {
    this.progress = Math.max(0.0F, Math.min(1.0F, value));
    syncBackgroundTranslation();
    PopupBackgroundDrawable drawable = this.backgroundDrawable;
    if (drawable != null) {
      drawable.setAlpha((int) (Math.max(0.0F, Math.min(1.0F, this.progress)) * 255.0F));
      if (this.backgroundDrawable != null && this.attachedView != null)
        this.attachedView.applyBlurRadius(0); 
    } 
    this.barView.setAlpha(value);
    this.fadeDrawable.setAlpha((int) (255.0F * value));
    // The first time the value reaches 1 since the last onPause, the grid controller's
    // onWindowReady and the apps panel refresh run once.
    if (value >= 1.0F && !this.revealed) {
      this.revealed = true;
      this.contentController.onWindowReady();
      this.appsHolder.refresh();
    } 
  }

  /**
   * Debounces search: each edit cancels the pending runnable and reposts it 120ms later, so three
   * keystrokes 50ms apart lead to one run, 120ms after the last.
   */
  @Override
  public final void afterTextChanged(Editable editable) {
    this.searchText = MathUtils.textOf(editable);
    MultiTaskRunnable runnable = this.searchTextRunnable;
    ThreadUtils.cancel(runnable);
    ThreadUtils.postDelayedOnMain(runnable, 120L);
  }

  /**
   * Creates the header panel in state 0 with pull offset 0.25 and pull range 0.55, and blocks
   * pull-down when the slot index is 8. This must run before bindTouchHelper, which fills the
   * panel.
   */
  @Override
  public final ContextTask createTouchHelper() {
    AppLibraryPanel appLibraryPanel = new AppLibraryPanel((Context) this.contextHolder);
    appLibraryPanel.appLibraryState = 0;
    appLibraryPanel.pullOffset = 0.25F;
    appLibraryPanel.pullRange = 0.55F;
    this.headerView = appLibraryPanel;
    appLibraryPanel.setDisallowPullDown(this.slotIndex == 8);
    return this.headerView;
  }

  /**
   * Does nothing when the header root is already scrolled by PULL_DISTANCE, the rest position set
   * in bindTouchHelper. Otherwise the panel's progress is animated to 0 over 300ms, through a
   * PanelAnimationListener and a path interpolator.
   */
  @Override
  public final void onShow() {
    AppLibraryPanel appLibraryPanel = this.headerView;
    if (appLibraryPanel.headerRoot.getScrollY() == AppLibraryPanel.PULL_DISTANCE)
      return; 
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(appLibraryPanel.progress, 0.0F);
    valueAnimator.setInterpolator(InterpolatorCache.getPathInterpolator(2.0F));
    valueAnimator.setDuration(300L);
    valueAnimator.addUpdateListener(new PanelAnimationListener(appLibraryPanel, valueAnimator, 0));
    valueAnimator.start();
  }
}
