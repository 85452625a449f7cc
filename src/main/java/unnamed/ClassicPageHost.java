/*
 * Hosts the classic home screen: it builds and positions a dock, a page indicator and a paged
 * grid, turns settings changes into rebuild tasks posted to the main thread, and routes touches
 * among the indicator, a page-management mode and the pages. Layout runs from onSizeChanged2 into
 * layoutChildren and then layoutDock, and resolveDockPosition decides whether the dock sits at the
 * bottom (2), left (1) or right (3). togglePageManagement and enterPageManagement fade out the
 * dock and indicator after saving their alpha, visibility and clickability. exitPageManagementTo
 * brings them back and leaves the final edit-mode step to finishPendingTransition. A banner ad is
 * requested only while page management is active, and releaseAd tears it down.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.GridAxis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;

public final class ClassicPageHost extends HomeContainerView implements ScrollBoundsHost, PageEditHost, PageIndicatorHost, AnimationListener, FloatConsumer, OnboardingPageListener, PreviewHost2 {
    /**
     * Read by loadPageManagementAd on each call and set through setPageManagementAdConfigProvider.
     * When it is null, ad initialization is skipped and one built-in slot is used. Being volatile,
     * a write from one thread is seen by the next read on another.
     */
    public static volatile BannerSource adConfigProvider;

    /**
     * Created on the first layoutChildren call and reused by later layouts.
     */
    public AppsContainerView dockView;
    public SearchIndicatorView pageIndicator;
    /**
     * Created in initLauncherItemFactory; most methods here null-check it before use.
     */
    public PageManagementView pageManager;
    /**
     * Created once in onSizeChanged2 and kept for later size changes.
     */
    public MultiModeHandler dockLayoutHelper;

    /**
     * Grid height from the last onSizeChanged2; scheduleAdLoad does nothing useful until this is
     * positive.
     */
    public int dockSize;
    /**
     * Set by scheduleAdLoad when it starts its background task; while true, further scheduleAdLoad
     * calls return at once.
     */
    public boolean isRunningAnimation;
    public PrivatePageAccessController privatePageAccessController;
    public HidePageAccessController hidePageAccessController;

    /**
     * Non-null while a first-launch animation exists; its running flag makes dispatchTouchEvent
     * cancel the animation and swallow the touch.
     */
    public CatalogResult animationState;

    /**
     * The banner currently loaded or loading; with adLoading it keeps loadPageManagementAd from
     * starting a second request.
     */
    public AdView adView;
    public boolean adLoading;
    /**
     * True while the dock is faded out for page management; savedAlpha and savedVisibility hold
     * the values to restore.
     */
    public boolean dockHidden;
    public float savedAlpha;
    public int savedVisibility;
    /**
     * Same save-and-restore set as the dock's, for the indicator, plus its clickability.
     */
    public boolean indicatorHidden;
    public float savedIndicatorAlpha;
    public int savedIndicatorVisibility;
    public boolean savedIndicatorClickable;
    /**
     * Mirrors the last onEditModeChanged value; it shows the indicator's search state and keeps
     * the indicator clickable.
     */
    public boolean pageManagementEnabled;
    /**
     * True when togglePageManagement itself switched edit mode on, so leaving page management must
     * switch it off again.
     */
    public boolean editModeChanging;
    /**
     * Set on entry to wasEnabled && wasEnableAccessActive; finishPendingTransition uses it to pick
     * which edit-mode step runs on exit.
     */
    public boolean pendingPageState;
    /**
     * Set on each entry into page management and cleared by finishPendingTransition, so that step
     * runs at most once per entry.
     */
    public boolean pageManagementPending;
    public boolean spareFlag;
    public int spareCount;
    public StyleConfig styleConfig;

    public int touchDownPosition;
    /**
     * Decided at ACTION_DOWN in page management: true when the press landed in the ad container,
     * so the rest of that gesture goes to the container.
     */
    public boolean dockTouchActive;
    public FrameLayout adContainer;

    /**
     * Non-null only during the super call in onLoadFinished, so reloadItems can bind those items
     * at once instead of reading them in the background.
     */
    public List pendingItems;
    /**
     * True after the indicator claimed an ACTION_DOWN; handleTouch then consumes every event of
     * that gesture until UP or CANCEL.
     */
    public boolean touchingDock;
    /**
     * Set when scheduleAdLoad ran before layout was ready; onSizeChanged2 then calls
     * scheduleAdLoad again.
     */
    public boolean adAttached;

    public ClassicPageHost(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final void initLauncherItemFactory() {
        super.initLauncherItemFactory();
        // The page manager's listener wraps this host; handleTouch later reads it back from the
        // wrapper's payload to reach privatePageAccessController.
        launcherItemFactory.listener = new PageHostCallback(this);
        PageManagementView bq = new PageManagementView(itemFactory);
        bq.setOnPageManagementListener(new TaggedWrapper(20, this));
        this.pageManager = bq;
    }

    public final HostedTask createItemBinder() {
        return new ShortcutTask(0, itemFactory);
    }

    @Override
    public final void onItemAction(MultiModeHandler pa) {
        // Each branch compares the changed setting's key and posts its own rebuild task. The first
        // match returns, so a key that matches two branches is handled only by the earlier one.
        if (TextUtils.equals((String) pa.primary, getContext().getString(com.lanravik.launcher.R.string.config_dock_position))) {
            ThreadUtils.postToMain(new LegacyClassicRebuildTask(this, 4));
            return;
        }

        AppComponents2 lv = AppComponents.components;
        ClassicSettings fq = lv.serviceContainer.get(ClassicSettings.class);
        GestureActionSettings q = lv.serviceContainer.get(GestureActionSettings.class);
        String key = (String) pa.primary;

        // The grid-size setting holds two keys, and a change to either one triggers the grid
        // update, which carries the new GuidePosition from the action's payload.
        if (TextUtils.equals(key, ((CachedResourceValue) ((TaggedHolder3) fq.gridSize.get()).secondary).key)
                || TextUtils.equals((String) pa.primary, ((CachedResourceValue) ((TaggedHolder3) fq.gridSize.get()).primary).key)) {
            GuidePosition payload = (GuidePosition) pa.secondary;
            ThreadUtils.postToMain(new UiTaskRunner(18, this, payload));
            return;
        }

        if (TextUtils.equals((String) pa.primary, ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).secondary).key)
                || TextUtils.equals((String) pa.primary, ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).primary).key)) {
            ThreadUtils.postToMain(new LegacyClassicRebuildTask(this, 5));
            return;
        }

        if (TextUtils.equals((String) pa.primary, fq.pagePaddingHorizontal.key)
                || TextUtils.equals((String) pa.primary, fq.pagePaddingVertical.key)) {
            ThreadUtils.postToMain(new LegacyClassicRebuildTask(this, 6));
            return;
        }

        // reloadValue is called before posting so that updateIndicatorStyle, which reads getValue,
        // sees the new style.
        if (TextUtils.equals((String) pa.primary, fq.indicatorStyle.key)) {
            fq.indicatorStyle.reloadValue();
            ThreadUtils.postToMain(new LegacyClassicRebuildTask(this, 7));
            return;
        }

        if (TextUtils.equals((String) pa.primary, fq.iconSize.key)
                || TextUtils.equals((String) pa.primary, fq.iconRatioLabel.key)
                || TextUtils.equals((String) pa.primary, fq.showLabels.key)) {
            // Stored sizes are percentages, so an icon size of 90 becomes a scale of 0.9f.
            // reloadValue reads the freshly stored values, not cached ones.
            this.styleConfig = new StyleConfig(
                    ((Integer) fq.iconSize.reloadValue()).intValue() / 100f,
                    ((Integer) fq.iconRatioLabel.reloadValue()).intValue() / 100f,
                    ((Boolean) fq.showLabels.reloadValue()).booleanValue()
            );
            ThreadUtils.postToMain(new LegacyClassicRebuildTask(this, 8));
            return;
        }

        // No task is posted: only the cached gesture values are refreshed, and dispatchFling reads
        // them through getValue at the next edge drag.
        if (TextUtils.equals((String) pa.primary, q.swipeRightAction.key)
                || TextUtils.equals((String) pa.primary, q.swipeLeftAction.key)) {
            q.swipeRightAction.reloadValue();
            q.swipeLeftAction.reloadValue();
        }
    }

    @Override
    public final void onSizeChanged2(int width, int height) {
        // Page margin is 7dp but never below 1px; at density 2.0 it is 14px.
        int pageMargin = Math.max(LauncherUtils.dpToPxInt(7.0F), 1);
        LayoutBounds dock = AppUtils6.layoutHomeScreen(this, pageMargin, ClassicHomeView.computeMaxPadding(width, height), width, height, resolveDockPosition(pageIndex));
        // The indicator's reserved space is the layout's spacing plus the page margin, for example
        // 40 + 14 = 54px.
        itemFactory.pageMetrics.indicatorSpace = dock.spacing + pageMargin;

        // layoutChildren computes the same bounds again from the same inputs while it positions
        // the dock, indicator and pages.
        layoutChildren(width, height, pageIndex);

        pageManager.setOnIndicatorChangedListener(this);
        if (dockLayoutHelper == null) {
            dockLayoutHelper = new MultiModeHandler(this.pageManager, launcherItemFactory);
        }

        MultiModeHandler helper = dockLayoutHelper;
        // Runs the helper's layout callback over visible children in sorted order before
        // initViews.
        ContentUtils.forEachVisibleChildSorted((PageContainer) helper.primary, new LayoutCallback(15, helper));
        initViews();

        // The grid height becomes both dockSize and the page's maximum cell height, and it is
        // pushed to each visible child.
        int baseHeight = dock.gridHeight;
        this.dockSize = baseHeight;
        PageContainer page = pageManager;
        page.maxCellHeight = baseHeight;
        CompatUtils.forEachVisibleChild(page, new MaxCellHeightApplier(baseHeight));
        pageManager.setOverScrollListener(new PageHostCallback(this));

        // Retries an ad load that scheduleAdLoad postponed because dockSize or the views were not
        // ready yet.
        if (adAttached) {
            scheduleAdLoad();
        }
    }

    @Override
    public final void onDatabaseReady() {
        // If layout has not run yet, scheduleAdLoad only sets adAttached and onSizeChanged2 picks
        // the work up later.
        scheduleAdLoad();
    }

    @Override
    public final void onLoadFinished(List items) {
        pendingItems = items;
        super.onLoadFinished(items);
        pendingItems = null;
    }

    @Override
    public final void onItemsBound(List items) {
        PageManagementView page = pageManager;
        // New items are placed while the page manager keeps its current page index.
        page.placePages(page.getCurrentPageIndex(), items, null);
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        ClassicSettings ss = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        // Sets the initial style from the stored values; onItemAction later replaces it with
        // reloaded values.
        styleConfig = new StyleConfig(
                ((Integer) ss.iconSize.getValue()).intValue() / 100f,
                ((Integer) ss.iconRatioLabel.getValue()).intValue() / 100f,
                ((Boolean) ss.showLabels.getValue()).booleanValue()
        );
    }

    @Override
    public final void onShow() {
        PageContainer page = pageManager;
        if (page != null) {
            // clearPendingShapes is the same call handleLauncherAction uses to close its
            // icon-shape preview.
            page.clearPendingShapes();
        }
    }

    @Override
    public final void onHide() {
        PageContainer page = pageManager;
        if (page != null) {
            // applyPendingTint is the same call onSearch uses to close its icon-pack preview.
            page.applyPendingTint();
        }
    }

    @Override
    public final void onSystemMessage(Envelope cx) {
        super.onSystemMessage(cx);
        int what = cx.type;
        // A consent or ad-config change while page management is active requests the banner again;
        // loadPageManagementAd releases it if it can no longer be shown.
        if ((what == MessageCodec.AD_CONSENT_CHANGED || what == MessageCodec.AD_CONFIG_CHANGED) && isEditing()) {
            loadPageManagementAd();
        }
    }

    @Override
    public final void onSubscriptionsReady() {
        super.onSubscriptionsReady();
        // Registers this host with the subscriptions; releaseResources clears the reference.
        getSubscriptions().pageHost = this;
    }

    @Override
    public final void onPostLayout() {
        if (pageManager != null) {
            clearHighlights();
            // Leaves page management toward page 0 and publishes the edit-mode step. If page
            // management is not active, this only cleans up.
            exitPageManagementTo(0, true);
            PagedScrollView2 pager = pageManager;
            PagerState scroller = pager.pageState;
            // Setting the position does not notify anyone, so after clamping and a 320 ms smooth
            // scroll the page listener is told the clamped index by hand.
            scroller.position = 0;
            scroller.clampPosition();
            scroller.smoothScrollToPosition(pager, 320);
            AnimationListener listener = (AnimationListener) scroller.gridLayoutDesc;
            if (listener != null) {
                listener.onPageSelected(scroller.position);
            }
        }
    }

    public final int getContentInset() {
        return 0;
    }

    @Override
    public final void onPageSelected(int currentPage) {
        SearchIndicatorView indicator = pageIndicator;
        if (indicator != null) {
            indicator.onPageSelected(currentPage);
        }
    }

    @Override
    public final void onPageCountChanged(int total) {
        SearchIndicatorView indicator = pageIndicator;
        if (indicator != null) {
            indicator.setCount(total);
        }

        // The wallpaper gets one zoom step per page and a zoom of a tenth per page, kept between
        // 0.1 and 1.0: 3 pages give 0.3, 0 pages give 0.1 and 12 pages give 1.0.
        WallpaperDelegate mq = (WallpaperDelegate) ((BaseLauncherActivity) itemFactory).getLauncherModel().wallpaper;
        mq.zoomSteps = total;
        mq.zoom = MathUtils.clamp(total * 0.1f, 0.1f, 1.0f);
        mq.getScreenWidth();
        WallpaperDelegate.isZoomSupported();
    }

    @Override
    public final void onScrollOffset(float offset) {
        SearchIndicatorView indicator = pageIndicator;
        if (indicator != null) {
            indicator.setPositionOffset(offset);
        }
    }

    public final boolean isPageManagementTouchEnabled() {
        // True while the pager's scroller is still moving or the pager still needs to snap to a
        // page.
        return !pageManager.scroller.isFinished() || pageManager.needsSnap();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        CatalogResult state = this.animationState;
        // The first touch during the launch animation only stops the animation and is consumed; it
        // never reaches the children.
        if (state != null && state.running) {
            cancelAnimation();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void accept(float value) {
        // Installed as the page scroll listener by onRefresh. The wallpaper offset is always
        // updated; the raw value is sent to the worker handler only when zoom is supported and a
        // handler exists.
        WallpaperDelegate observer = (WallpaperDelegate) ((BaseLauncherActivity) itemFactory).getLauncherModel().wallpaper;
        boolean enabled = WallpaperDelegate.isZoomSupported();
        WallpaperLock.updateOffset(observer.getScreenWidth(), value);
        if (enabled) {
            Handler handler = observer.workerHandler;
            if (handler != null) {
                Message message = handler.obtainMessage();
                // The float is autoboxed into message.obj for the worker thread to read.
                message.obj = value;
                observer.workerHandler.sendMessage(message);
            }
        }
    }

    /**
     * Positions the dock, the indicator and the page manager for the given size and dock position.
     * Each view is added with addViewInLayout on its first call, which avoids another layout
     * request during the pass; later calls only replace its layout params.
     */
    public final void layoutChildren(int width, int height, int pageIndex) {
        boolean isPortrait = width < height;
        int dockPos = resolveDockPosition(pageIndex);
        int pageMargin = Math.max(LauncherUtils.dpToPxInt(7.0F), 1);

        LayoutBounds dock = AppUtils6.layoutHomeScreen(this, pageMargin, ClassicHomeView.computeMaxPadding(width, height), width, height, dockPos);

        boolean isNewDock = dockView == null;
        if (dockView == null) {
            dockView = new AppsContainerView(itemFactory);
        }

        FrameLayout.LayoutParams dockParams;
        ViewGroup.LayoutParams vlp = dockView.getLayoutParams();
        if (vlp == null) {
            // The default size (full width minus side padding, at dock height) is a starting
            // point; each dock-position branch below overwrites the width and height.
            dockParams = new FrameLayout.LayoutParams(width - getSidePadding() * 2, dock.dockHeight);
        } else {
            dockParams = (FrameLayout.LayoutParams) vlp;
        }

        AppComponents2 lv = AppComponents.components;
        ClassicSettings fq = lv.serviceContainer.get(ClassicSettings.class);

        // Right-hand dock: gravity 0x15 is RIGHT | CENTER_VERTICAL. In portrait its height is
        // dockWidth times the larger dock dimension, so a width of 120 with a 1x5 setting gives
        // 600; in landscape it is the full height minus side padding.
        if (dockPos == 3) {
            dockParams.width = dock.dockWidth;
            if (isPortrait) {
                TaggedHolder3 pageSize = (TaggedHolder3) fq.dockColumnsSource.get();
                int rows = ((Integer) ((CachedResourceValue) pageSize.primary).getValue()).intValue();
                int cols = ((Integer) ((CachedResourceValue) pageSize.secondary).getValue()).intValue();
                dockParams.height = dockParams.width * Math.max(rows, cols);
            } else {
                dockParams.height = height - getSidePadding() * 2;
            }
            dockParams.gravity = 0x15;
            // The side docks pass the two dock dimensions in the opposite order from the bottom
            // branch.
            ViewSpan span = new ViewSpan(
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).primary).getValue()).intValue(),
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).secondary).getValue()).intValue(),
                    7
            );
            ((PageContainer) dockView.pagesView).applyLayout(span, null);
            // Side docks get no bottom margin; only the bottom dock sits one page margin above the
            // edge.
            dockParams.bottomMargin = 0;
        } else if (dockPos == 1) {
            dockParams.width = dock.dockWidth;
            if (isPortrait) {
                TaggedHolder3 pageSize = (TaggedHolder3) fq.dockColumnsSource.get();
                int rows = ((Integer) ((CachedResourceValue) pageSize.primary).getValue()).intValue();
                int cols = ((Integer) ((CachedResourceValue) pageSize.secondary).getValue()).intValue();
                dockParams.height = dockParams.width * Math.max(rows, cols);
            } else {
                dockParams.height = height - getSidePadding() * 2;
            }
            // Left-hand dock: same sizing as the right one, with gravity 0x13, LEFT |
            // CENTER_VERTICAL.
            dockParams.gravity = 0x13;
            ViewSpan span = new ViewSpan(
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).primary).getValue()).intValue(),
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).secondary).getValue()).intValue(),
                    7
            );
            ((PageContainer) dockView.pagesView).applyLayout(span, null);
            dockParams.bottomMargin = 0;
        } else if (dockPos == 2) {
            dockParams.height = dock.dockHeight;
            // Bottom dock in landscape: on device type 1 the width is the dock count times the
            // dock height, so 5 cells at 100px give 500; otherwise it spans the full width minus
            // side padding.
            if (height < width) {
                DeviceSettings mk = lv.serviceContainer.get(DeviceSettings.class);
                if (((Integer) mk.deviceType.getValue()).intValue() != 1) {
                    dockParams.width = width - getSidePadding() * 2;
                } else {
                    int dockHeight = dockParams.height;
                    dockParams.width = ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).primary).getValue()).intValue() * dockHeight;
                }
            } else {
                dockParams.width = width - getSidePadding() * 2;
            }
            // 0x51 is BOTTOM | CENTER_HORIZONTAL.
            dockParams.gravity = 0x51;
            ViewSpan span = new ViewSpan(
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).secondary).getValue()).intValue(),
                    ((Integer) ((CachedResourceValue) ((TaggedHolder3) fq.dockColumnsSource.get()).primary).getValue()).intValue(),
                    7
            );
            ((PageContainer) dockView.pagesView).applyLayout(span, null);
            dockParams.bottomMargin = pageMargin;
        } else {
            // An unknown position is reported and the params keep whatever values they already
            // had.
            DebugLog.report("unknown dockPosition : " + dockPos);
        }

        if (isNewDock) {
            addViewInLayout(dockView, -1, dockParams, true);
        } else {
            dockView.setLayoutParams(dockParams);
        }

        boolean isNewIndicator = pageIndicator == null;
        // Created once, with a click listener that dispatches back to this host.
        if (pageIndicator == null) {
            pageIndicator = new SearchIndicatorView(getContext());
            pageIndicator.setOnClickListener(new ClickDispatcher2(24, this));
        }

        FrameLayout.LayoutParams indicatorParams;
        ViewGroup.LayoutParams ilp = pageIndicator.getLayoutParams();
        if (ilp == null) {
            indicatorParams = new FrameLayout.LayoutParams(width, dock.spacing);
        } else {
            indicatorParams = (FrameLayout.LayoutParams) ilp;
            indicatorParams.width = width;
            indicatorParams.height = dock.spacing;
        }

        if (dockPos == 3) {
            indicatorParams.bottomMargin = 0;
            indicatorParams.rightMargin = getPaddingLeft();
            indicatorParams.leftMargin = getPaddingRight();
        } else if (dockPos == 1) {
            indicatorParams.bottomMargin = 0;
            indicatorParams.rightMargin = getPaddingLeft();
            indicatorParams.leftMargin = getPaddingRight();
        } else if (dockPos == 2) {
            // With a bottom dock the indicator sits right above it: a dock height of 200 plus a
            // 14px margin gives a bottom margin of 214.
            indicatorParams.bottomMargin = dock.dockHeight + dockParams.bottomMargin;
            indicatorParams.rightMargin = 0;
            indicatorParams.leftMargin = 0;
        } else {
            DebugLog.report("unknown dockPosition : " + dockPos);
        }

        indicatorParams.gravity = 0x51;
        if (isNewIndicator) {
            addViewInLayout(pageIndicator, -1, indicatorParams, true);
        } else {
            pageIndicator.setLayoutParams(indicatorParams);
        }

        // Applies the current edit-mode state without animation, since this is a layout pass and
        // not a mode change.
        pageIndicator.animateSearchVisibility(pageManagementEnabled, false);
        updateIndicatorStyle();
        updateIndicatorClickable();

        FrameLayout.LayoutParams pageParams;
        ViewGroup.LayoutParams plp = pageManager.getLayoutParams();
        if (plp == null) {
            pageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dock.gridHeight + dock.spacing);
        } else {
            pageParams = (FrameLayout.LayoutParams) plp;
            pageParams.width = width;
            pageParams.height = dock.gridHeight + dock.spacing;
        }

        // With a side dock the grid takes dock.gridWidth by gridHeight at the top, on the side
        // away from the dock (0x33 TOP|LEFT for a right dock, 0x35 TOP|RIGHT for a left dock).
        if (dockPos == 3) {
            pageParams.width = dock.gridWidth;
            pageParams.height = dock.gridHeight;
            pageParams.gravity = 0x33;
            pageManager.setPadding(0, 0, 0, 0);
        } else if (dockPos == 1) {
            pageParams.width = dock.gridWidth;
            pageParams.height = dock.gridHeight;
            pageParams.gravity = 0x35;
            pageManager.setPadding(0, 0, 0, 0);
        } else if (dockPos == 2) {
            // With a bottom dock the grid is full width, top-centred (0x31), and includes the
            // indicator's spacing in its height.
            pageParams.width = -1;
            pageParams.height = dock.gridHeight + dock.spacing;
            pageParams.gravity = 0x31;
            pageManager.setPadding(0, 0, 0, 0);
        } else {
            DebugLog.report("unknown dockPosition : " + dockPos);
        }

        pageManager.requestLayout();
        // The page manager is created outside this method, so whether it is attached is decided by
        // its parent, not by a null field.
        boolean isNewPage = pageManager.getParent() == null;
        if (isNewPage) {
            addViewInLayout(pageManager, -1, pageParams, true);
        } else {
            pageManager.setLayoutParams(pageParams);
        }

        // Repositions the ad container and brings it to the front, so it stays above the views
        // just added.
        layoutDock();
    }

    public final void layoutDock() {
        // Nothing to place until loadPageManagementAd has created the container.
        if (adContainer == null) return;

        FrameLayout.LayoutParams params;
        ViewGroup.LayoutParams vlp = adContainer.getLayoutParams();
        if (vlp instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) vlp;
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        int horizontalMargin = 0;
        // Keeps the banner above the bottom system inset and at least 8dp from the edge: 24px at
        // density 3 against a 63px inset gives 63.
        int bottomMargin = Math.max(
                LauncherUtils.dpToPxInt(8f),
                itemFactory.insets.bottom
        );

        params.width = -1;
        params.height = -2;
        params.gravity = 0x51;
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        params.bottomMargin = bottomMargin;

        adContainer.setLayoutParams(params);
        // Brought to the front on every layout so later-added children do not cover it.
        adContainer.bringToFront();
    }

    /** No shell task: checkDatabaseState runs the page's repair step directly (as the style picker page's). */
    @Override
    public final BaseLauncherTask getContentView() {
        return null;
    }

    /** The home style this page shows (the minimal search page is 1, the effect search bar 2). */
    @Override
    public final int getItemCount() {
        return 0;
    }

    /** The page's items are read and bound again. */
    @Override
    public final void refresh() {
        reloadItems();
    }

    public final void reloadItems() {
        // Binding runs with callback task 13. Inside onLoadFinished it uses the items already
        // loaded; otherwise a background runnable reads and binds them.
        HostedTask binding = new ShortcutTask(0, itemFactory);
        LegacyClassicRebuildTask callback = new LegacyClassicRebuildTask(this, 13);
        List items = this.pendingItems;
        if (items != null) {
            binding.start(callback, items);
            return;
        }
        ThreadUtils.runAsync(new MultiTaskRunnable2(binding, callback, false, 5));
    }

    public final void onEdgeDrag(float x, float y) {
        // Only drags in the outer tenth of the width count: on a 1080px screen that is below 108
        // or above 972.
        if (x < getWidth() * 0.1f) {
            PagedScrollView2 pager = pageManager;
            int target = pager.getCurrentPageIndex() - 1;
            PagerState scroller = pager.pageState;
            // The target is clamped before scrolling. On page 0 a left-edge drag aims at -1 and
            // clamps to 0.
            scroller.position = target;
            scroller.clampPosition();
            scroller.smoothScrollToPosition(pager, 320);
            AnimationListener listener = (AnimationListener) scroller.gridLayoutDesc;
            if (listener != null) {
                listener.onPageSelected(scroller.position);
            }
            // When the pager did not reach the target, as in the clamped case, the drag turns into
            // the swipe-right gesture action with three times the minimum fling speed.
            if (target != pager.getCurrentPageIndex()) {
                int velX = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3;
                FlingVelocity velocity = new FlingVelocity();
                velocity.velocityX = velX;
                velocity.velocityY = 0;
                dispatchFling(1, new OverlayEvent(-1, velocity));
                return;
            }
        } else if (x > getWidth() * 0.9f) {
            PagedScrollView2 pager = pageManager;
            int target = pager.getCurrentPageIndex() + 1;
            PagerState scroller = pager.pageState;
            scroller.position = target;
            scroller.clampPosition();
            scroller.smoothScrollToPosition(pager, 320);
            AnimationListener listener = (AnimationListener) scroller.gridLayoutDesc;
            if (listener != null) {
                listener.onPageSelected(scroller.position);
            }
            if (target != pager.getCurrentPageIndex()) {
                // Right edge: same steps with the next page and the swipe-left action, using a
                // negative velocity.
                int velX = -(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3);
                FlingVelocity velocity = new FlingVelocity();
                velocity.velocityX = velX;
                velocity.velocityY = 0;
                dispatchFling(2, new OverlayEvent(-1, velocity));
            }
        }
    }

    public final void dispatchFling(int direction, OverlayEvent update) {
        // Direction 1 selects the swipe-right action; any other value selects swipe-left.
        int target = direction != 1 ? 2 : 1;
        // The swipe-right (1) or swipe-left (2) gesture action runs through the touch controller's
        // gesture handler, as the classic home's dispatchPageSwipe runs it.
        GestureActionSettings settings = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
        int action = (Integer) (target == 1 ? settings.swipeRightAction : settings.swipeLeftAction).getValue();
        LauncherTouchController touch = ((BaseLauncherActivity) itemFactory).launcherHost.touchController;
        touch.actionHandler.runAction(touch.getTopView(), 0, action, null);
    }

    public final void updateIndicatorStyle() {
        if (pageIndicator == null) return;
        ClassicSettings ss = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        SearchIndicatorView indicator = pageIndicator;
        int style = (Integer) ss.indicatorStyle.getValue();
        // Styles 0 to 6 are kept as they are; any other stored value falls back to 0, so a stored
        // 9 shows style 0.
        switch (style) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                style = 0;
                break;
        }
        indicator.setIndicatorStyle(style);
    }

    /**
     * Uses the same normalization as updateIndicatorStyle, so an out-of-range stored style also
     * counts as the default.
     */
    public static boolean isIndicatorStyleDefault() {
        int style = (Integer) AppComponents.components.serviceContainer
                .get(ClassicSettings.class).indicatorStyle.getValue();
        switch (style) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                style = 0;
                break;
        }
        return style == 0;
    }

    public final void updateIndicatorClickable() {
        if (pageIndicator == null) return;
        // The indicator takes taps in edit mode or with the default style; handleTouch applies its
        // own stricter rules before claiming a press.
        pageIndicator.setClickable(pageManagementEnabled || isIndicatorStyleDefault());
    }

    @Override
    public final void onLoadingState(boolean updated) {
        AppsContainerView dock = dockView;
        if (dock != null) {
            dock.updateBackground();
        }

        // Besides the dock background, every item of type 2000 is refreshed.
        launcherItemFactory.getItemsByType(2000).forEach(new ItemRefresher(3));
    }

    @Override
    public final void onPageScrolled(int position) {
        OverlayController overlay = itemFactory.overlay;
        if (overlay != null) {
            // Each scroll step refreshes the overlay content, redraws the indicator and updates
            // the dock background.
            overlay.content.refresh();
        }

        if (pageIndicator != null) {
            pageIndicator.invalidate();
        }

        AppsContainerView dock = dockView;
        if (dock == null) return;
        dock.updateBackground();
    }

    /**
     * Previews a new grid size on the current page. It returns false only when there is no page
     * manager or the current page is not a BubbleView.
     */
    @Override
    public final boolean onAddItem(ViewSpan span) {
        // The span carries columns in length and rows in position.
        int columns = span.length;
        int rows = span.position;
        PageManagementView page = pageManager;
        if (page != null) {
            ThreadUtils.assertMainThread();
            PageView currentPage = page.getCurrentPageSafely();
            if (currentPage instanceof BubbleView) {
                BubbleView bubbleView = (BubbleView) currentPage;
                // The first call for a page closes any earlier preview and remembers this page's
                // original size, so later calls can tell when the user returns to it.
                if (page.pendingPage != bubbleView) {
                    page.applyPendingPage();
                    page.pendingPage = bubbleView;
                    page.pendingSize = new ViewSpan(bubbleView.getGridRow(), bubbleView.getGridCol(), 7);
                }
                ViewSpan previewSize = page.pendingSize;
                // Asking for the original size ends the preview through applyPendingPage and skips
                // the relayout.
                if (previewSize != null && previewSize.position == rows && previewSize.length == columns) {
                    page.applyPendingPage();
                    return true;
                }
                // A zero or negative count leaves the page untouched but still reports it as
                // handled.
                if (rows > 0 && columns > 0) {
                    // Both branches end in recordPlacements; the map is only created first when it
                    // is missing.
                    if (bubbleView.savedLayouts != null) {
                        bubbleView.recordPlacements();
                    } else {
                        bubbleView.savedLayouts = new IdentityHashMap<>();
                        bubbleView.recordPlacements();
                    }
                    bubbleView.setGridCounts(rows, columns);
                    int[] dimensions = new int[2];
                    dimensions[1] = columns;
                    dimensions[0] = rows;
                    // occupied[row][column] marks taken cells of the new grid and starts all
                    // false.
                    boolean[][] occupied = (boolean[][]) Array.newInstance(boolean.class, dimensions);
                    ArrayList displaced = new ArrayList<>();
                    int childCount = bubbleView.getChildCount();
                    // Keep items at their saved cells where they still fit; collect the rest.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = bubbleView.getChildAt(i);
                        IdentityHashMap placements = bubbleView.savedLayouts;
                        ViewTransitionState placement;
                        if (placements == null) {
                            placement = null;
                        } else {
                            placement = (ViewTransitionState) placements.get(childAt);
                        }
                        // Only draggable items with a saved placement and dual-anchor params take
                        // part; other children stay as they are.
                        if (placement != null && childAt instanceof DraggableItem) {
                            DraggableItem item = (DraggableItem) childAt;
                            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                            if (layoutParams instanceof DualAnchorLayoutParams) {
                                DualAnchorLayoutParams cellParams = (DualAnchorLayoutParams) layoutParams;
                                // Widget items have their span clamped into the new grid, while
                                // other items keep their own span (at least 1). A 4-wide span on a
                                // 3-column grid is clamped to 3 for a widget and stays 4
                                // otherwise.
                                boolean clampSpan = item instanceof LauncherWidgetView
                                        && BackupRestoreUtils.isWidgetType(item.getMetaData().itemType);
                                Point point = new Point(placement.startWidth, placement.endWidth);
                                int spanX = item.getMetaData().spanX;
                                // A missing span in the metadata falls back to the span saved with
                                // the placement.
                                if (spanX <= 0) {
                                    spanX = placement.startHeight;
                                }
                                int spanY = item.getMetaData().spanY;
                                if (spanY <= 0) {
                                    spanY = placement.endHeight;
                                }
                                int clampedX = MathUtils.clamp(spanX, 1, columns);
                                int clampedY = MathUtils.clamp(spanY, 1, rows);
                                int width = clampSpan ? clampedX : Math.max(1, spanX);
                                int height = clampSpan ? clampedY : Math.max(1, spanY);
                                int y;
                                int x;
                                CellCandidate candidate = new CellCandidate(item.asView(), cellParams, placement,
                                        x = point.x, y = point.y, width, height, clampedX, clampedY);
                                // Children claim cells in child order, so when two items overlap
                                // at their saved cells the earlier child keeps its place.
                                if (AlignGridContainer.isAreaFree(occupied, x, y, width, height)) {
                                    CellOccupancy.occupy(occupied, candidate, x, y, width, height);
                                } else {
                                    displaced.add(candidate);
                                }
                            }
                        }
                    }
                    // Move each displaced item to the nearest free area, or hide it when none is left.
                    for (CellCandidate candidate : (ArrayList<CellCandidate>) displaced) {
                        int cellX = candidate.cellX;
                        int cellY = candidate.cellY;
                        int spanX = candidate.spanX;
                        int spanY = candidate.spanY;
                        Point point;
                        // Every top-left cell where the span fits is scored by the squared
                        // distance to the saved cell, and ties go to the lower row-major index.
                        // From a saved cell (2,1), the free cells (1,1) and (3,1) are both at
                        // distance 1, and (1,1) wins.
                        if (spanX > 0 && spanY > 0) {
                            // occupied has rows entries of columns each, and rows is positive
                            // here, so occupied[0] exists.
                            int rowCount = occupied.length;
                            int columnCount = occupied[0].length;
                            long bestDistance = Long.MAX_VALUE;
                            int bestOrder = Integer.MAX_VALUE;
                            point = null;
                            for (int row = 0; row <= rowCount - spanY; row++) {
                                for (int col = 0; col <= columnCount - spanX; col++) {
                                    if (AlignGridContainer.isAreaFree(occupied, col, row, spanX, spanY)) {
                                        long dy = row - cellY;
                                        long dx = col - cellX;
                                        long distance = dx * dx + dy * dy;
                                        int order = row * columnCount + col;
                                        if (distance < bestDistance || distance == bestDistance && order < bestOrder) {
                                            point = new Point(col, row);
                                            bestOrder = order;
                                            bestDistance = distance;
                                        }
                                    }
                                }
                            }
                        } else {
                            point = null;
                        }
                        // With no free area left, the item's params are set to not pending and the
                        // view is hidden with GONE.
                        if (point == null) {
                            DualAnchorLayoutParams params = candidate.params;
                            params.pending = false;
                            View view = candidate.view;
                            view.setLayoutParams(params);
                            view.setVisibility(GONE);
                        } else {
                            CellOccupancy.occupy(occupied, candidate, point.x, point.y, candidate.spanX, candidate.spanY);
                        }
                    }
                    // One layout request after all moves, instead of one per item.
                    bubbleView.requestLayout();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the event is consumed. The indicator is checked first. Outside page
     * management, presses on locked private pages and add buttons are tracked and false is
     * returned. Inside page management, a gesture that started on the ad container goes there, and
     * all others go to the page's own touch handling.
     */
    public final boolean handleTouch(MotionEvent event) {
        PageManagementView page = pageManager;
        View pressedFolder = null;
        if (page == null) {
            touchingDock = false;
            dockTouchActive = false;
            return false;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Per-gesture state is reset at each ACTION_DOWN.
            touchDownPosition = 0;
            dockTouchActive = false;
        }

        boolean dockTouched;
        View indicator = pageIndicator;
        // The indicator counts only while it is really on screen: not hidden by page management,
        // visible, with alpha above 0 and a non-zero size.
        if (indicator != null
                && !indicatorHidden
                && indicator.getVisibility() == View.VISIBLE
                && pageIndicator.getAlpha() > 0f
                && pageIndicator.getWidth() > 0
                && pageIndicator.getHeight() > 0) {
            int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_DOWN) {
                if (isTouchInside(pageIndicator, event)) {
                    boolean indicatorTappable;
                    // Inside page management, or with edit mode enabled, the indicator is always
                    // tappable. Otherwise the default style is not, and any other style is
                    // tappable except style 6.
                    if (!page.isPageManagementActive && !pageManagementEnabled) {
                        if (!isIndicatorStyleDefault()) {
                            int style = (Integer) AppComponents.components.serviceContainer
                                    .get(ClassicSettings.class).indicatorStyle.getValue();
                            switch (style) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                default:
                                    style = 0;
                                    break;
                            }
                            indicatorTappable = style != 6;
                        } else {
                            indicatorTappable = false;
                        }
                    } else {
                        indicatorTappable = true;
                    }
                    // A tappable indicator still claims the press only if page management is
                    // active or canShowAd would allow entering it.
                    dockTouched = indicatorTappable && (page.isPageManagementActive || canShowAd(page));
                } else {
                    dockTouched = false;
                }
                touchingDock = dockTouched;
            } else if (touchingDock) {
                // Once claimed, every event of the gesture is consumed. An UP inside the indicator
                // leaves page management toward the selected page, or, when it is not active,
                // calls exitPageManagement, which enters it at the current page.
                if (action == MotionEvent.ACTION_UP) {
                    if (isTouchInside(pageIndicator, event)) {
                        if (page.isPageManagementActive) {
                            exitPageManagementTo(-1, true);
                        } else {
                            exitPageManagement();
                        }
                    }
                    touchingDock = false;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    touchingDock = false;
                }
                dockTouched = true;
            } else {
                dockTouched = false;
            }
        } else {
            touchingDock = false;
            dockTouched = false;
        }

        if (dockTouched) {
            return true;
        }

        if (!page.isPageManagementActive) {
            dockTouchActive = false;
            // The copy is moved into page coordinates by subtracting the page's screen position
            // and is recycled before returning; the original event is left untouched.
            MotionEvent pageEvent = MotionEvent.obtain(event);
            Rect tempRect = ViewUtils.tempRect;

            int[] pagePosition = new int[2];
            page.getLocationOnScreen(pagePosition);
            pageEvent.offsetLocation(-pagePosition[0], -pagePosition[1]);

            if (!page.isPageManagementActive && !page.isPageManagementTransitioning) {
                if (pageEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    page.clearFolderPress();
                    // Children sit in scrolled content, so the scroll offset is added before hit
                    // testing. Children are scanned from the top-most down.
                    float x = pageEvent.getX() + page.getScrollX();
                    float y = pageEvent.getY() + page.getScrollY();

                    for (int i = page.getChildCount() - 1; i >= 0; i--) {
                        View child = page.getChildAt(i);
                        // Only visible managed pages whose private page is locked can be pressed
                        // this way.
                        if (child.getVisibility() == View.VISIBLE && page.isManagedPage(child)
                                && page.isPrivatePageLocked(PageManagementView.getPageData(child))) {
                            RectF bounds = page.childScaledBounds;
                            PageManagementView.getViewBounds(child, bounds);
                            if (bounds.left <= x && x <= bounds.right && bounds.top <= y && y <= bounds.bottom) {
                                pressedFolder = child;
                                break;
                            }
                        }
                    }

                    page.pressedFolderView = pressedFolder;
                    page.isFolderPressedTouch = false;
                    // With no locked page under the finger, an add button at the unscrolled point
                    // is tried; isFolderPressedTouch marks a press that came from one.
                    if (pressedFolder == null) {
                        page.pressedFolderView = page.findAddButtonAt(pageEvent.getX(), pageEvent.getY());
                        page.isFolderPressedTouch = page.pressedFolderView != null;
                    }

                    page.isFolderPressedHighlighted = page.pressedFolderView != null;
                    // The down point and the scroll position are kept so UP can tell a tap from a
                    // drag or a scroll.
                    page.folderDownX = pageEvent.getX();
                    page.folderDownY = pageEvent.getY();
                    page.folderDownScrollX = page.getScrollX();
                    page.folderDownScrollY = page.getScrollY();

                    if (page.pressedFolderView != null) {
                        page.invalidate();
                    }
                } else if (page.pressedFolderView != null) {
                    int action = pageEvent.getActionMasked();
                    if (action != MotionEvent.ACTION_UP) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_OUTSIDE) {
                                // A second pointer, a cancel, an outside event or a move beyond
                                // slop drops the press.
                                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                                    page.clearFolderPress();
                                }
                            } else {
                                page.clearFolderPress();
                            }
                        } else if (page.hasFolderMovedBeyondSlop(pageEvent)) {
                            page.clearFolderPress();
                        }
                    } else {
                        // A tap counts only if the press is still highlighted, the finger stayed
                        // within slop, and the page scrolled no more than touchSlop in either axis
                        // since the down.
                        boolean lockedTap = page.isFolderPressedHighlighted
                                && !page.hasFolderMovedBeyondSlop(pageEvent)
                                && Math.abs(page.getScrollX() - page.folderDownScrollX) <= page.touchSlop
                                && Math.abs(page.getScrollY() - page.folderDownScrollY) <= page.touchSlop;
                        View pressed = page.pressedFolderView;
                        boolean fromAddButton = page.isFolderPressedTouch;
                        // Press state is read into locals first because clearFolderPress resets it
                        // before the action runs.
                        page.clearFolderPress();
                        if (lockedTap) {
                            if (fromAddButton) {
                                LauncherItemEntity card = PageManagementView.getPageData(pressed);
                                // A tap on an add button opens its private page with haptic
                                // feedback and a focus animation, but only when that page is
                                // unlocked.
                                if (page.isPrivatePageUnlocked(card)) {
                                    page.performHapticFeedback(3);
                                    page.startPageFocusAnimation(card, 2);
                                }
                            } else {
                                LauncherItemEntity pageInfo = PageManagementView.getPageData(pressed);
                                // A locked widget item of type 1000 asks for private-page access
                                // through the controller of the host stored in the page's
                                // listener.
                                if (page.getPageManager().isWidgetItem(pageInfo) && pageInfo.locked) {
                                    PageManagementListener callback = page.pageManagementListener;
                                    if (callback != null) {
                                        ItemUpdateTask pressTask = new ItemUpdateTask(page, pageInfo, 1);
                                        ClassicPageHost host = (ClassicPageHost) ((TaggedWrapper) callback).payload;
                                        if (pageInfo != null && pageInfo.itemType == 1000) {
                                            PrivatePageAccessController controller = host.privatePageAccessController;
                                            if (controller != null) {
                                                requestPrivatePageAccess((DnaLauncher) ((ObfuscatedHolder) controller).target, pressTask);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                page.clearFolderPress();
            }

            pageEvent.recycle();
            return false;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            FrameLayout adHost = adContainer;
            // Routing to the ad is decided once, at the down, from where the press landed.
            dockTouchActive = isLayoutShown(adHost) && isTouchInside(adHost, event);
        }

        boolean handledByAd;
        if (!dockTouchActive) {
            handledByAd = false;
        } else {
            // UP or CANCEL ends the routing, and the finally block ensures that happens even if
            // dispatch throws.
            boolean terminal = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;

            try {
                FrameLayout adHost = adContainer;
                if (isLayoutShown(adHost)) {
                    // A translated copy is sent to the container and always recycled, so the
                    // original stays in screen coordinates for the caller.
                    MotionEvent adEvent = MotionEvent.obtain(event);
                    try {
                        int[] adPosition = ViewUtils.getScreenPosition(adHost);
                        adEvent.offsetLocation(-adPosition[0], -adPosition[1]);
                        adHost.dispatchTouchEvent(adEvent);
                    } finally {
                        adEvent.recycle();
                    }
                }
            } finally {
                if (terminal) {
                    dockTouchActive = false;
                }
            }

            handledByAd = true;
        }

        if (!handledByAd) {
            MotionEvent pageEvent = MotionEvent.obtain(event);
            Rect tempRect = ViewUtils.tempRect;
            int[] pagePosition = new int[2];
            page.getLocationOnScreen(pagePosition);
            pageEvent.offsetLocation(-pagePosition[0], -pagePosition[1]);
            // Events not meant for the ad are forwarded in page coordinates, and the page's answer
            // becomes the result.
            boolean handled = page.handleTouchEvent(pageEvent);
            pageEvent.recycle();
            return handled;
        }

        return true;
    }

    private static void requestPrivatePageAccess(DnaLauncher launcher, ItemUpdateTask pressTask) {
        LauncherPrefs accessWindow = (LauncherPrefs) ((ServiceContainer) AppComponents.components.serviceContainer)
                .get(LauncherPrefs.class);
        long currentTimeMillis = System.currentTimeMillis();
        // When the "private_page_unlock" debug plan is enabled, the page opens without
        // authentication.
        if (!LauncherUtils3.resolveDebugPlan(launcher, "private_page_unlock").isEnabled()) {
            // Ask for authentication once the stored access window has expired.
            if (((Long) CacheStore.getInstance()
                    .peek(Long.valueOf(0L), "page_management_private_page_access_expires_at_ms"))
                    .longValue() <= currentTimeMillis) {
                // A stored expiry at or before now, or an absent value read as 0, requires
                // authentication: an expiry of 1000 with a current time of 2000 shows the prompt,
                // and the unlock task carries the original press task.
                UnlockTask unlockTask = new UnlockTask(28, launcher, pressTask);
                launcher.showPrivatePagesAuth(unlockTask);
            } else {
                launcher.openPrivatePage(pressTask);
            }
        } else {
            launcher.openPrivatePage(pressTask);
        }
    }

    public static boolean isTouchInside(View target, MotionEvent event) {
        // Compares raw screen coordinates with the view's screen rectangle. Left and top edges are
        // inside, right and bottom are not: a view at y=1800 that is 200px tall takes rawY 1999
        // but not 2000.
        int[] position = ViewUtils.getScreenPosition(target);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        return rawX >= position[0]
                && rawY >= position[1]
                && rawX < target.getWidth() + position[0]
                && rawY < target.getHeight() + position[1];
    }

    public static boolean isLayoutShown(FrameLayout layout) {
        // A container that is detached, hidden, fully transparent or zero-sized cannot receive
        // forwarded touches.
        return layout != null
                && layout.getParent() != null
                && layout.getVisibility() == View.VISIBLE
                && layout.getAlpha() > 0f
                && layout.getWidth() > 0
                && layout.getHeight() > 0;
    }

    @Override
    public final boolean isHomeEnabled() {
        // Pressing home leaves page management and reports true if it was active. Otherwise the
        // call only runs the cleanup path and returns false.
        if (exitPageManagementTo(-1, true)) {
            return true;
        }
        return false;
    }

    public final boolean isEditing() {
        PageManagementView page = pageManager;
        return page != null && page.isPageManagementActive;
    }

    public final boolean isAnimating() {
        CatalogResult h = this.animationState;
        return h != null && h.running;
    }

    @Override
    public final boolean onPageChange(int pageIndex, boolean landIsUpdated) {
        PageManagementView page = pageManager;
        if (page == null) return false;

        StyleConfig previous = styleConfig;
        // Before onInitialize has set styleConfig, the stored settings serve as the baseline.
        if (previous == null) {
            ClassicSettings ss = AppComponents.components.serviceContainer.get(ClassicSettings.class);
            previous = new StyleConfig(
                    ((Integer) ss.iconSize.getValue()).intValue() / 100f,
                    ((Integer) ss.iconRatioLabel.getValue()).intValue() / 100f,
                    ((Boolean) ss.showLabels.getValue()).booleanValue()
            );
        }
        // The page index is used as the icon-size percentage and the flag as the label setting for
        // the preview style.
        StyleConfig current = createStyleConfig(pageIndex, landIsUpdated);
        ThreadUtils.assertMainThread();
        PageView currentPage = page.getCurrentPageSafely();
        if (!(currentPage instanceof BubbleView)) {
            return false;
        }
        BubbleView b2 = (BubbleView) currentPage;

        // The first preview on a page saves the style in force before it, for restoring later.
        if (page.pendingGroup != b2) {
            page.applyPendingListener();
            page.pendingGroup = b2;
            page.pendingListener = previous;
        }

        // Scale and threshold changes smaller than 1.0E-4 are ignored, so 0.9 against 0.90005
        // counts as unchanged and ends the preview.
        boolean changed = current.hasThreshold != previous.hasThreshold
                || Math.abs(current.scale - previous.scale) >= 1.0E-4f
                || Math.abs(current.threshold - previous.threshold) >= 1.0E-4f;

        if (!changed) {
            page.applyPendingListener();
            return true;
        }

        for (int i = 0, c = b2.getChildCount(); i < c; i++) {
            View view = b2.getChildAt(i);
            if (view instanceof StyledItemView) {
                ((StyledItemView) view).applyStyle(current, null);
            }
        }
        return true;
    }

    @Override
    public final boolean onSearch(String keyword) {
        PageManagementView page = pageManager;
        if (page == null) return false;

        AppComponents2 lv = AppComponents.components;
        IconPackManager vh = lv.serviceContainer.get(IconPackManager.class);
        String previous = vh.getAppliedIconPackPkg(true);
        ThreadUtils.assertMainThread();
        PageView currentPage = page.getCurrentPageSafely();
        if (!(currentPage instanceof BubbleView)) {
            return false;
        }
        BubbleView b2 = (BubbleView) currentPage;

        if (page.pendingTintGroup != b2) {
            page.applyPendingTint();
            page.pendingTintGroup = b2;
        }

        // Previewing the pack already applied ends the preview instead of reapplying it.
        if (TextUtils.equals(keyword, previous)) {
            page.applyPendingTint();
            return true;
        }

        for (int i = 0, c = b2.getChildCount(); i < c; i++) {
            View view = b2.getChildAt(i);
            if (view instanceof BadgeView) {
                ((BadgeView) view).applyIconPack(keyword);
            }
        }
        return true;
    }

    @Override
    public final boolean handleLauncherAction(int a, String pkgName) {
        PageManagementView page = pageManager;
        if (page == null) return false;

        AppComponents2 lv = AppComponents.components;
        IconPackManager vh = lv.serviceContainer.get(IconPackManager.class);
        String previous = vh.getAppliedIconThemeName();
        int previousColor = vh.getThemedIcon(true);
        ColorScheme colors = getThemeState();
        ThreadUtils.assertMainThread();
        PageView currentPage = page.getCurrentPageSafely();
        if (!(currentPage instanceof BubbleView)) {
            return false;
        }
        BubbleView b2 = (BubbleView) currentPage;

        if (page.pendingDrawableGroup != b2) {
            page.clearPendingShapes();
            page.pendingDrawableGroup = b2;
        }

        // Counts as unchanged only when both the theme name and the themed-icon value match the
        // applied ones.
        if (TextUtils.equals(pkgName, previous) && a == previousColor) {
            page.clearPendingShapes();
            return true;
        }

        for (int i = 0, c = b2.getChildCount(); i < c; i++) {
            View view = b2.getChildAt(i);
            if (view instanceof BadgeView) {
                ((BadgeView) view).requestIconReload(pkgName, a, colors);
            }
        }
        return true;
    }

    public final View findItemView(String str) {
        // Without a dock nothing is searched; otherwise the dock comes first and then the current
        // page.
        if (dockView == null) return null;
        View a = dockView.findChildView(str);
        if (a != null) return a;
        if (pageManager != null) {
            PageView currentPage = pageManager.getCurrentPageSafely();
            if (currentPage != null) {
                return currentPage.findChildView(str);
            }
        }
        return null;
    }

    @Override
    public final void onRefresh() {
        pageManager.setOnPageScrollListener(this::accept);
    }

    @Override
    public final void onResumeHooks() {
        PageContainer page = pageManager;
        if (page != null) {
            // applyPendingPage is the same call onAddItem uses to end its grid-size preview.
            page.applyPendingPage();
        }
    }

    @Override
    public final void onPauseHooks() {
        PageContainer page = pageManager;
        if (page != null) {
            // applyPendingListener is the same call onPageChange uses to end its style preview.
            page.applyPendingListener();
        }
    }

    public final void cancelAnimation() {
        CatalogResult h = this.animationState;
        if (h != null) {
            AnimatorSet set = (AnimatorSet) h.animatorSet;
            if (set != null) {
                // Cancelling an AnimatorSet notifies its listeners of cancel and end, so the
                // launch animation's end handling still runs.
                set.cancel();
                h.animatorSet = null;
            }
            h.running = false;
            // Dropping the state makes isAnimating false and stops dispatchTouchEvent from
            // swallowing touches.
            this.animationState = null;
        }
    }

    public final void hideContent() {
        // The animation is stopped first so it cannot make views visible again after hiding.
        cancelAnimation();
        setVisibility(INVISIBLE);
    }

    /**
     * The host is made visible on every path; only the scale-and-fade of its children is optional.
     */
    public final void playFirstLaunchAnimation() {
        if (isAnimating()) {
            setVisibility(VISIBLE);
            return;
        }
        if (pageManager == null || dockView == null) {
            setVisibility(VISIBLE);
            return;
        }

        cancelAnimation();
        // Absent a stored value, the animation is enabled.
        boolean enabled = (Boolean) CacheStore.getInstance().peek(Boolean.TRUE,
                getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_enabled));
        if (!enabled) {
            setVisibility(VISIBLE);
            return;
        }

        LauncherPrefs accessWindow = AppComponents.components.serviceContainer
                .get(LauncherPrefs.class);
        // Custom scale, delay and duration are read only when the runtime feature flag or the
        // unlock-animation window is on; otherwise they are 150%, 150 ms and 600 ms.
        boolean unlockAnimationEnabled = FeatureFlagHelper.isFeatureEnabled(
                getContext(),
                "classic_unlock_animation_runtime"
        ) || (accessWindow != null && LauncherPrefs.isClassicUnlockAnimationActive(System.currentTimeMillis()));

        int scalePercent = 150;
        int delayMs;
        int durationMs = 600;
        if (unlockAnimationEnabled) {
            scalePercent = (Integer) CacheStore.getInstance().peek(150,
                    getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_scale));
            delayMs = (Integer) CacheStore.getInstance().peek(150,
                    getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_delay));
            durationMs = (Integer) CacheStore.getInstance().peek(600,
                    getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_duration));
        } else {
            delayMs = 150;
        }
        // A scale of 150 percent starts each view at 1.5x its size.
        float scale = scalePercent / 100f;
        long delay = delayMs;
        long duration = durationMs;

        List<View> views = new ArrayList<>();
        PageView currentPage = pageManager.getCurrentPageSafely();
        if (currentPage instanceof ViewGroup) {
            ViewGroup page = (ViewGroup) currentPage;
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    views.add(child);
                }
            }
        }

        // The dock and the indicator animate along with the current page's visible children.
        if (dockView.getVisibility() == VISIBLE) views.add(dockView);
        if (pageIndicator != null && pageIndicator.getVisibility() == VISIBLE) views.add(pageIndicator);

        if (views.isEmpty()) {
            setVisibility(VISIBLE);
            return;
        }

        int[] pagePos = new int[2];
        pageManager.getLocationOnScreen(pagePos);
        // Pivot is the page manager's centre in screen coordinates, shared by every animated view.
        float pivotX = pagePos[0] + pageManager.getWidth() / 2f;
        float pivotY = pagePos[1] + pageManager.getHeight() / 2f;

        CatalogResult h = new CatalogResult(
                scale,
                delay,
                duration
        );
        animationState = h;

        ClassicPageHostRunnable onEnd = new ClassicPageHostRunnable(this, 1);

        if (views.isEmpty()) {
            onEnd.run();
        } else {
            AnimatorSet ex = (AnimatorSet) h.animatorSet;
            if (ex != null) {
                ex.cancel();
                h.animatorSet = null;
            }

            h.running = true;
            h.animatorSet = new AnimatorSet();
            List<Animator> list = new ArrayList<>();

            float[] distances = new float[views.size()];
            float maxDistance = 0f;

            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                float viewX = location[0] + view.getWidth() / 2f;
                float viewY = location[1] + view.getHeight() / 2f;
                float distance = (float) Math.sqrt(Math.pow(viewX - pivotX, 2.0) + Math.pow(viewY - pivotY, 2.0));
                distances[i] = distance;
                if (distance > maxDistance) maxDistance = distance;
            }

            SpringInterpolator controller = new SpringInterpolator();
            LinearInterpolator alphaInterpolator = new LinearInterpolator();

            // Items farther from the page centre start later.
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // The delay grows with distance from the pivot: with a startDelay of 150, a view
                // 300px away when the farthest is 600px starts after 75 ms, and the farthest after
                // 150.
                float distanceRatio = maxDistance > 0 ? distances[i] / maxDistance : 0f;
                long currentDelay = (long) (h.startDelay * distanceRatio);

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Pivot is set relative to each view's own screen position, so all views scale
                // about the same point.
                view.setPivotX(pivotX - location[0]);
                view.setPivotY(pivotY - location[1]);

                // Start values are set at once so no view shows at full size before its delayed
                // start.
                view.setScaleX(scale);
                view.setScaleY(scale);

                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, scale, 1f);
                scaleXAnimator.setDuration(duration);
                scaleXAnimator.setStartDelay(currentDelay);
                scaleXAnimator.setInterpolator(controller);

                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, scale, 1f);
                scaleYAnimator.setDuration(duration);
                scaleYAnimator.setStartDelay(currentDelay);
                scaleYAnimator.setInterpolator(controller);

                list.add(scaleXAnimator);
                list.add(scaleYAnimator);

                view.setAlpha(0f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                // The fade takes 40% of the scale duration: 240 ms of 600.
                alphaAnimator.setDuration((long) (duration * 0.4f));
                alphaAnimator.setStartDelay(currentDelay);
                alphaAnimator.setInterpolator(alphaInterpolator);

                list.add(alphaAnimator);
            }

            ((AnimatorSet) h.animatorSet).playTogether(list);
            ((AnimatorSet) h.animatorSet).addListener(new LaunchAnimationListener(h, views, onEnd));
            ((AnimatorSet) h.animatorSet).start();
        }
        setVisibility(VISIBLE);
    }

    @Override
    public final void postTask(TaskRunnable2 change) {
        // Runs the change on the main thread through UI task 19.
        ThreadUtils.postToMain(new UiTaskRunner(19, this, change));
    }

    public final void postItemTask(ViewSpan p, ItemCallback n) {
        // Only the span's position reaches the page task.
        ThreadUtils.postToMain(new PageTask(this, p.position, false, n));
    }

    public final void postPageTask(int i, boolean z, ItemCallback n) {
        ThreadUtils.postToMain(new PageTask(this, i, z, n));
    }

    public final boolean isAdEligible() {
        try {
            Context applicationContext = getContext().getApplicationContext();
            // Both GMS initialization and ad consent are required; any exception counts as not
            // eligible.
            if (GmsAvailabilityChecker.ensureInitialized(applicationContext)
                    && AppController.getConsentInstance(applicationContext).canShowAds()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void loadPageManagementAd() {
        // Starts true, so if the feature check throws the banner is treated as removed and
        // released.
        boolean isRemoved = true;
        try {
            isRemoved = FeatureFlagHelper.isFeatureEnabled(getContext(), "page_management_banner");
        } catch (Exception ignored) {
        }
        if (isRemoved || !isAdEligible()) {
            releaseAd();
            return;
        }

        boolean configReady;
        // With no provider, setup counts as ready without any SDK initialization.
        if (adConfigProvider == null) {
            configReady = true;
        } else {
            try {
                Context applicationContext = getContext().getApplicationContext();
                LegacyClassicRebuildTask onConfigLoaded = new LegacyClassicRebuildTask(this, 10);
                AdManager manager = DefaultHolder.DEFAULT;
                AdPlacement placement = AdPlacement.PAGE_MANAGEMENT_BANNER;
                // Setup proceeds only for an enabled banner placement the manager can preload;
                // ensureInitialized gets task 10 and decides whether loading may go on now.
                if (placement.format == AdFormat.BANNER && placement.isEnabled()) {
                    Context appContext = applicationContext.getApplicationContext();
                    if (manager.canPreload(appContext)) {
                        configReady = manager.ensureInitialized(appContext, onConfigLoaded);
                    } else {
                        configReady = false;
                    }
                } else {
                    configReady = false;
                }
            } catch (Exception e) {
                configReady = false;
            }
        }
        if (!configReady) {
            releaseAd();
            return;
        }

        AdSlot[] adConfigs;
        // With no provider a single built-in slot is used; otherwise the manager's units are
        // copied.
        if (adConfigProvider == null) {
            adConfigs = new AdSlot[]{new AdSlot(
                    "fallback",
                    "ca-app-pub-0000000000000000/0000000000")};
        } else {
            AdPlacement placement = AdPlacement.PAGE_MANAGEMENT_BANNER;
            if (!placement.isEnabled()) {
                adConfigs = new AdSlot[0];
            } else {
                AdSlot[] configured;
                if (!placement.isEnabled()) {
                    configured = new AdSlot[0];
                } else {
                    List units = DefaultHolder.DEFAULT.availableAdUnits(placement);
                    if (units.isEmpty()) {
                        configured = new AdSlot[0];
                    } else {
                        configured = new AdSlot[units.size()];
                        for (int i = 0; i < units.size(); i++) {
                            AdSlot unit = (AdSlot) units.get(i);
                            configured[i] = new AdSlot(unit.slot, unit.adUnitId);
                        }
                    }
                }
                if (configured.length == 0) {
                    adConfigs = new AdSlot[0];
                } else {
                    ArrayList valid = new ArrayList<>();
                    for (int i = 0; i < configured.length; i++) {
                        AdSlot config = configured[i];
                        if (config != null) {
                            String unitId = config.adUnitId;
                            // A unit is kept only when its id is non-empty, starts with
                            // "ca-app-pub-", contains "/", and does not contain "xxx".
                            if (!TextUtils.isEmpty(unitId) && unitId.startsWith("ca-app-pub-") && unitId.contains("/")
                                    && !unitId.contains("xxx")) {
                                valid.add(config);
                            }
                        }
                    }
                    adConfigs = (AdSlot[]) valid.toArray(new AdSlot[0]);
                }
            }
        }

        if (adConfigs.length == 0) {
            releaseAd();
            return;
        }
        PageManagementView pmv = pageManager;
        // The banner exists only while page management is active; any other state releases it.
        if (pmv == null || !pmv.isPageManagementActive) {
            releaseAd();
            return;
        }
        // A banner that exists or is still loading is only repositioned, so repeated calls never
        // start a second request.
        if (adView != null || adLoading) {
            layoutDock();
            return;
        }

        BaseActivity activity = itemFactory;
        int width = getWidth();
        // Width comes from the ad container, then the host, then the activity's display metrics,
        // then the resources, and the host padding and side system insets are subtracted.
        if (adContainer != null && adContainer.getWidth() > 0) {
            width = adContainer.getWidth();
        }
        if (width <= 0 && activity != null) {
            DisplayMetrics metrics = activity.displayMetrics;
            if (metrics != null) {
                width = metrics.widthPixels;
            }
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }

        int insets = getPaddingLeft() + getPaddingRight();
        if (activity != null) {
            SystemInsets systemInsets = activity.insets;
            if (systemInsets != null) {
                insets += systemInsets.left + systemInsets.right;
            }
        }
        width = Math.max(0, width - insets);

        float density = getResources().getDisplayMetrics().density;
        // The ad size is in dp: 1080px at density 2.625 gives 411. A non-positive density posts
        // task 9 for a later try instead of loading.
        int loadWidth = density <= 0f ? 0 : Math.max(1, (int) (width / density));
        if (loadWidth <= 0) {
            post(new LegacyClassicRebuildTask(this, 9));
            return;
        }

        if (adContainer == null) {
            adContainer = new FrameLayout(getContext());
            adContainer.setClipToPadding(false);
        }
        layoutDock();
        if (adContainer.getParent() == null) {
            addViewInLayout(adContainer, -1, adContainer.getLayoutParams(), true);
        }
        adContainer.bringToFront();
        FrameLayout root = adContainer;
        // The container is hidden and emptied before each load, so an old banner never shows while
        // the new one loads.
        root.setVisibility(GONE);
        root.removeAllViews();

        // Slot 0 is tried first with an anchored adaptive size for the current orientation.
        loadBannerAd(root, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), loadWidth), adConfigs, 0);
    }

    public final void loadBannerAd(FrameLayout root, AdSize size, AdSlot[] adConfigs, int index) {
        // An index past the end of the slot list ends the attempt and releases everything.
        if (index < 0 || index >= adConfigs.length) {
            releaseAd();
            return;
        }

        final AdSlot config = adConfigs[index];
        AdView nextView;
        try {
            nextView = new AdView(getContext());
        } catch (RuntimeException e) {
            releaseAd();
            return;
        }

        // adView and adLoading are set before the request so overlapping calls to
        // loadPageManagementAd see a load in progress.
        adView = nextView;
        adLoading = true;
        nextView.resize(size);
        // The callback gets the slot list, the index and the size along with the view and the
        // container.
        BannerLoadCallback callback =
                new BannerLoadCallback(this, nextView, config, root, index, adConfigs, size);
        root.addView(nextView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));
        try {
            nextView.loadAd(new BannerAdRequest.Builder(config.adUnitId, size).build(), callback);
        } catch (RuntimeException e) {
            // The fields are cleared only if this view is still the current one, so a newer banner
            // is left alone.
            if (this.adView == nextView) {
                this.adView = null;
                this.adLoading = false;
            }
            destroyAdView(nextView);
            releaseAd();
        }
    }

    public final void releaseAd() {
        // Resets the ad routing and loading flags, destroys the banner, then empties, hides and
        // detaches the container and drops it, so the next load builds a new one.
        dockTouchActive = false;
        adLoading = false;
        AdView previous = adView;
        adView = null;
        if (previous != null) {
            destroyAdView(previous);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(GONE);
            if (adContainer.getParent() != null) {
                removeViewInLayout(adContainer);
            }
            adContainer = null;
        }
    }

    public static void destroyAdView(AdView view) {
        // The view is removed from its parent before destroy.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        view.destroy();
    }

    public final void scheduleAdLoad() {
        if (this.isRunningAnimation) return;
        int size = this.dockSize;
        // The background task (id 14, given the current dockSize) starts only once dockSize is
        // positive and the dock, helper and page manager exist.
        if (size > 0
                && this.dockView != null
                && this.dockLayoutHelper != null
                && pageManager != null) {
            this.adAttached = false;
            this.isRunningAnimation = true;
            ThreadUtils.executeBackground(new TaskRunnable8(this, size, 14));
            return;
        }
        // Not ready yet: the flag makes onSizeChanged2 call this again after the next layout.
        this.adAttached = true;
    }

    public final boolean canShowAd(PageManagementView bq) {
        // Page management may be entered only when it is neither active nor transitioning, edit
        // mode is active and loaded, and the touch state can move to mode 10.
        if (!bq.isPageManagementActive && !bq.isPageManagementTransitioning) {
            PlayerScope mf = itemFactory.launcherHost.touchController.touchState;
            EditModeController oa = (EditModeController) mf.editMode;
            if (oa.active && oa.loaded && mf.canTransitionTo(10)) {
                return true;
            }
        }
        return false;
    }

    public final void enterPageManagement(int returnPage, boolean wasEnabled, boolean wasEnableAccessActive) {
        PageManagementView bq = pageManager;
        if (bq == null || bq.isPageManagementActive) return;
        if (!canShowAd(bq)) {
            return;
        }

        PlayerScope mf = itemFactory.launcherHost.touchController.touchState;
        // Remembers whether edit mode was already fully on; finishPendingTransition chooses its
        // exit step from this.
        pendingPageState = wasEnabled && wasEnableAccessActive;

        if (dockView != null && !dockHidden) {
            // State is saved before fading, and only when the view is not already hidden, so a
            // repeated call does not overwrite the values to restore.
            savedAlpha = dockView.getAlpha();
            savedVisibility = dockView.getVisibility();
            dockHidden = true;
            fadeOut(dockView, 380L, new LegacyClassicRebuildTask(this, 11));
        }

        if (pageIndicator != null && !indicatorHidden) {
            savedIndicatorAlpha = pageIndicator.getAlpha();
            savedIndicatorVisibility = pageIndicator.getVisibility();
            savedIndicatorClickable = pageIndicator.isClickable();
            indicatorHidden = true;
            // The indicator stops taking taps and drops any press it held, since it fades out over
            // 180 ms.
            touchingDock = false;
            pageIndicator.setClickable(false);
            fadeOut(pageIndicator, 180L, new LegacyClassicRebuildTask(this, 12));
        }

        EditModeController pageManagementAccess = (EditModeController) mf.editMode;
        // When edit mode is loaded, a window operation with event 8 goes out;
        // finishPendingTransition sends the matching event 9 on exit.
        if (pageManagementAccess.loaded) {
            ((LocalWindowManager) ((BaseLauncherActivity) (BaseActivity) pageManagementAccess.key).getLauncherModel().windowManager)
                    .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(8, null)));
        }

        pageManagementPending = true;
        // A negative returnPage means the current page.
        if (returnPage >= 0) {
            bq.enterPageManagement(returnPage);
        } else {
            bq.enterPageManagement(bq.getCurrentPageIndex());
        }
        // The banner request comes last, once the page manager reports page management as active.
        loadPageManagementAd();
    }

    public final boolean togglePageManagement() {
        PageManagementView bq = pageManager;
        if (bq == null) return false;
        if (bq.isPageManagementActive) return true;

        int currentPage = bq.getCurrentPageIndex();
        PlayerScope mf = itemFactory.launcherHost.touchController.touchState;
        EditModeController pageManagementAccess = (EditModeController) mf.editMode;
        boolean wasEnabled = pageManagementAccess.active;
        boolean wasEnableAccessActive = pageManagementAccess.loaded;
        // Records whether this call is the one turning edit mode on, so a failed entry can undo
        // it.
        editModeChanging = !wasEnabled;

        // With edit mode off, it is begun and the touch mode set to 10; with it on but not loaded,
        // it is started.
        if (!wasEnabled) {
            pageManagementAccess.beginEditMode();
            mf.mode = 10;
        } else if (!wasEnableAccessActive) {
            pageManagementAccess.startEditMode();
        }

        enterPageManagement(currentPage, wasEnabled, wasEnableAccessActive);

        boolean isNowPageManagementActive = bq.isPageManagementActive;

        // Entry failed after this call turned on edit mode: edit mode is ended, mode 0 restored
        // and the pending flags cleared.
        if (!isNowPageManagementActive && editModeChanging) {
            EditModeController access = (EditModeController) mf.editMode;
            if (access.active) {
                access.endEditMode();
                mf.mode = 0;
                pageManagementPending = false;
                pendingPageState = false;
                editModeChanging = false;
            }
        }

        return isNowPageManagementActive;
    }

    public final void exitPageManagement() {
        editModeChanging = false;
        // Clears editModeChanging and enters page management at the current page, passing whether
        // edit mode is loaded.
        enterPageManagement(-1, true,
                ((EditModeController) itemFactory.launcherHost.touchController.touchState.editMode).loaded);
    }

    public final boolean exitPageManagementTo(int pageIndex, boolean publish) {
        PageManagementView bq = pageManager;
        // Not active: the ad, dock, indicator and pending edit step are all settled at once, and
        // false is returned.
        if (bq == null || !bq.isPageManagementActive) {
            releaseAd();
            restoreDock();
            hideIndicator();
            finishPendingTransition(publish);
            touchingDock = false;
            return false;
        }

        PlayerScope mf = itemFactory.launcherHost.touchController.touchState;

        // A negative index means the page selected in page management.
        int targetPage = pageIndex < 0 ? bq.getPageManagementSelectedIndex() : pageIndex;
        // True only when edit mode was on before page management and was not switched on by
        // togglePageManagement.
        boolean wasPageAddDisabled = ((EditModeController) mf.editMode).active && !editModeChanging;
        boolean wasEdit = editModeChanging;
        releaseAd();

        if (dockView != null && dockHidden) {
            // A dock that was not visible before is restored at once; a visible one fades back to
            // full alpha over 380 ms.
            if (savedVisibility != View.VISIBLE) {
                dockView.animate().cancel();
                dockView.animate().setListener(null);
                dockView.setAlpha(savedAlpha);
                dockView.setVisibility(savedVisibility);
            } else {
                fadeTo(dockView, View.VISIBLE, 1f, 380L);
            }
        }

        bq.exitPageManagement(targetPage,
                wasPageAddDisabled,
                new PageExitCallback(this, targetPage, bq, wasEdit, publish));

        touchingDock = false;
        return true;
    }

    public final void finishPendingTransition(boolean publish) {
        // Runs at most once per entry into page management.
        if (!pageManagementPending) return;

        PlayerScope mf = itemFactory.launcherHost.touchController.touchState;
        // With publish, at most one step runs: end edit mode when the toggle started it, send
        // window event 9 when edit mode was already loaded, or stop edit mode otherwise. Without
        // publish, only the flags are cleared.
        boolean shouldSyncPage = publish && editModeChanging && ((EditModeController) mf.editMode).active;
        boolean shouldSwitchToPage = publish && !editModeChanging && ((EditModeController) mf.editMode).active && pendingPageState;
        boolean shouldEnableEdit = publish && !editModeChanging && ((EditModeController) mf.editMode).active && !pendingPageState;

        pageManagementPending = false;

        if (shouldSyncPage) {
            ((EditModeController) mf.editMode).endEditMode();
            mf.mode = 0;
        } else if (shouldSwitchToPage) {
            ((LocalWindowManager) ((BaseLauncherActivity) (BaseActivity) ((EditModeController) mf.editMode).key)
                    .getLauncherModel().windowManager)
                    .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(9, null)));
        } else if (shouldEnableEdit) {
            ((EditModeController) mf.editMode).stopEditMode();
        }

        pageManagementPending = false;
        pendingPageState = false;
        editModeChanging = false;
    }

    @Override
    public final void onEditModeChanged(boolean enabled) {
        // Read before dispatchStateChanged so the later check uses the value from before the
        // change.
        boolean wasEnabled = editModeChanging;
        dispatchStateChanged(enabled);
        if (!enabled) {
            // Turning edit mode off leaves page management without publishing an edit-mode step.
            exitPageManagementTo(-1, false);
        }
        this.pageManagementEnabled = enabled;

        SearchIndicatorView indicator = pageIndicator;
        if (indicator != null) {
            indicator.animateSearchVisibility(enabled, true);
            updateIndicatorClickable();
        }

        // When the toggle itself changed edit mode, the dummy page and the dock's state are not
        // updated.
        if (wasEnabled) return;
        pageManager.setDummyPageEnabled(enabled);
        dockView.updateState(enabled);
    }

    public final void restoreDock() {
        if (dockView == null || !dockHidden) return;
        dockView.animate().cancel();
        dockView.animate().setListener(null);

        AppsContainerView dock = dockView;
        // A dock saved as visible returns at full alpha, not at its saved alpha.
        if (savedVisibility == View.VISIBLE) {
            dock.setVisibility(View.VISIBLE);
            dockView.setAlpha(1f);
        } else {
            dock.setAlpha(savedAlpha);
            dockView.setVisibility(savedVisibility);
        }
        dockHidden = false;
    }

    public final void hideIndicator() {
        SearchIndicatorView indicator = pageIndicator;
        if (indicator == null || !indicatorHidden) return;

        // Restores the values saved by enterPageManagement; updateIndicatorClickable then
        // recomputes clickability from the current mode and style.
        fadeTo(indicator, savedIndicatorVisibility, savedIndicatorAlpha, 180L);
        pageIndicator.setClickable(savedIndicatorClickable);
        updateIndicatorClickable();
        indicatorHidden = false;
    }

    @Override
    public final void releaseResources() {
        // The ad goes first, then highlights and animation, and the subscription reference is
        // cleared before the base class releases its resources.
        releaseAd();
        clearHighlights();
        this.cancelAnimation();
        WorkspaceManager subscriptions = this.subscriptions;
        if (subscriptions != null) subscriptions.pageHost = null;
        super.releaseResources();
    }

    public final void clearHighlights() {
        PageManagementView pmv = pageManager;
        if (pmv == null) return;
        HashSet privatePageIds = pmv.privatePageIds;
        // Page focus is always cancelled; the set is cleared and the page redrawn only when it
        // held ids.
        boolean hadHighlight = !privatePageIds.isEmpty();
        pmv.cancelPageFocus();
        if (!hadHighlight) return;
        privatePageIds.clear();
        pmv.invalidate();
    }

    public final NoticeViewConfig buildRebuildNotice(LegacyRebuildHelper q) {
        // The same purge task serves both as the dismiss action and as the not-now action; task 2
        // is the restore action.
        PurgeTask secondaryAction = new PurgeTask(14, q);
        NoticeContent content = new NoticeContent(
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_title),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_message),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_not_now),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_restore),
                secondaryAction,
                new LegacyClassicRebuildTask(this, 2),
                secondaryAction,
                true
        );
        return new NoticeViewConfig(4, content, false, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null);
    }

    public static int resolveDockPosition(int pageIndex) {
        CacheStore fc = CacheStore.getInstance();
        Integer defaultPosition = 0;
        int dockPos = (Integer) fc.peek(defaultPosition,
                DnaLauncherApp.instance.getString(com.lanravik.launcher.R.string.config_dock_position));

        // A stored 0 means automatic: unless the device type is 1, index 1 puts the dock right (3)
        // and index 3 left (1), and every other case is the bottom (2).
        if (dockPos == 0) {
            DeviceSettings mk =
                    AppComponents.components.serviceContainer.get(DeviceSettings.class);
            if (((Integer) mk.deviceType.getValue()).intValue() != 1) {
                if (pageIndex == 1) return 3;
                if (pageIndex == 3) return 1;
            }
            return 2;
        }

        // Any other stored value is returned as is, so a value outside 1 to 3 reaches the report
        // branches in layoutChildren.
        return dockPos;
    }

    public void setHidePageAccessController(HidePageAccessController controller) {
        hidePageAccessController = controller;
    }

    public void setPrivatePageAccessController(PrivatePageAccessController privatePageAccessController) {
        this.privatePageAccessController = privatePageAccessController;
    }

    public static void fadeTo(View view, int visibility, float alpha, long duration) {
        // Any running fade is cancelled and its listener dropped before the new one starts.
        view.animate().cancel();
        view.animate().setListener(null);
        // A hidden or fully transparent target is applied at once; otherwise the view fades from 0
        // up to the target alpha.
        if (visibility != View.VISIBLE || alpha <= 0f) {
            view.setAlpha(alpha);
            view.setVisibility(visibility);
            return;
        }

        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(alpha)
                .setDuration(duration)
                .setInterpolator(InterpolatorCache.getPathInterpolator(2.0f))
                .setListener(new FadeInEndListener(view, 0))
                .start();
    }

    public static void fadeOut(View view, long duration, Runnable endAction) {
        view.animate().cancel();
        view.animate().setListener(null);
        // A view that is already hidden or transparent becomes INVISIBLE with alpha 0, and
        // endAction runs at once, so callers get their end step either way.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() <= 0f) {
            view.setAlpha(0f);
            view.setVisibility(View.INVISIBLE);
            endAction.run();
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0f).setDuration(duration)
                .setInterpolator(InterpolatorCache.getPathInterpolator(2.0f))
                .setListener(new FadeOutListener(view, endAction)).start();
    }

    public static StyleConfig createStyleConfig(int iconSizePercent, boolean showLabels) {
        ClassicSettings ss = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        // Icon size comes from the argument and the label ratio from settings, both as
        // percentages: 85 gives 0.85f.
        return new StyleConfig(iconSizePercent / 100f,
                ((Integer) ss.iconRatioLabel.getValue()).intValue() / 100f, showLabels);
    }

    public static void forEachPageItem(ClassicPageHost controller, int slotIndex, BiConsumer consumer) {
        WorkspaceManager loaderRef = controller.getSubscriptions();
        // The pages of the containers of this type, container by container.
        ArrayList pagedRefs = new ArrayList();
        // Collects the pages of every container of the given type, then walks each page's items in
        // order.
        for (Object container : loaderRef.getItemsOfType(slotIndex)) {
            pagedRefs.addAll(loaderRef.getChildren(((LauncherItemEntity) container).id));
        }

        for (int i = 0; i < pagedRefs.size(); i++) {
            Iterator iterator = loaderRef.getChildren(((LauncherItemEntity) pagedRefs.get(i)).id).iterator();
            int position = 0;
            while (iterator.hasNext()) {
                LauncherItemEntity child = (LauncherItemEntity) iterator.next();
                long id = child.id;
                List views = loaderRef.deskIndex.childrenOf(id);
                if (views == null) {
                    views = new ArrayList<>();
                }
                // An item without views is skipped when the lookup flags it.
                if (views.isEmpty()) {
                    Flag flag = new Flag(Boolean.FALSE);
                    HomeMetadataRepository policy = AppContainer.instance.get(HomeMetadataRepository.class);
                    policy.lookup(child.id, new CompositeHolder(policy, child, flag, 0));
                    if ((Boolean) flag.value) continue;
                }
                // Ranks are renumbered to consecutive positions and only changed items are saved:
                // ranks 0, 2, 5 become 0, 1, 2 with two saves. Skipped items do not take a
                // position.
                if (child.rank != position) {
                    child.rank = position;
                    AppContainer.instance.get(HomeMetadataRepository.class).saveMeta(child, null);
                }
                position++;
                // The consumer gets each item with its view list, which is empty rather than null
                // when the index has none.
                consumer.accept(child, views);
            }
        }
    }

    public static void setupUIStatic(ClassicPageHost controller, int bundleType) {
        controller.setupUI(bundleType);
    }

    private void setupUI(int bundleType) {
        // The controller gets a host task and a setup task before it starts.
        HoloGridController mr = new HoloGridController(25, false);
        mr.holder = new HostTask(3, this, false);
        mr.data = new HostSetupTask(this);
        mr.start();
    }

    public static void applyStyleToWidgets(ClassicPageHost controller, StyleConfig vi) {
        for (DraggableItem currentItem : (List<DraggableItem>) (List) controller.launcherItemFactory.getAllItems()) {
            if (currentItem instanceof StyledItemView) {
                StyledItemView itemView = (StyledItemView) currentItem;
                ViewParent parent = itemView.getParent();
                // Only styled items whose parent is a BubbleView are restyled, and that page is
                // passed along.
                if (parent instanceof BubbleView) {
                    itemView.applyStyle(vi, (BubbleView) parent);
                }
            }
        }
    }

    public static void setPageManagementAdConfigProvider(BannerSource provider) {
        // Takes effect at the next loadPageManagementAd call.
        adConfigProvider = provider;
    }
}
