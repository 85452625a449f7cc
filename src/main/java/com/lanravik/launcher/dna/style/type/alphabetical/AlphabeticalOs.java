/*
 * Runs the alphabetical launcher style around an AlphabetView whose MinimalHost containers hold
 * cards, and turns touches, edit-mode toggles and drag-and-drop into calls on those views and on
 * the shared AppSettings singleton. Setup runs in a fixed order: initData2 finds alphabetView,
 * initViews builds the DragTracker, bindPages wires each host's listeners back to this object, and
 * onPageReady loads data off the main thread before posting the UI refresh. A drag begins in
 * onCardDragBegin, onLabelDrag, onWidgetInfoDrop or onAppWidgetDrop, which register a floating
 * ImageView in AppSettings under a key. dispatchTouchEvent then moves that view while the state is
 * DRAGGING. When the pointer that started the gesture lifts, it switches the state to DROPPING and
 * handleDrop places the card on the target chosen by findDropTarget.
 */
package com.lanravik.launcher.dna.style.type.alphabetical;

import event.LauncherEvents;
import callback.ActionCallback;
import card.Card;
import card.PageHost;
import contract.PageView;

import util.EventLogger;
import util.LayoutUtils;
import com.lanravik.core.utils.Logger;

import com.lanravik.launcher.dna.user.AppSettings;
import drag.IAppDragListener;
import drag.DragSource;
import drag.DragState;
import drag.EditState;
import dragstart.WidgetDropListener;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import carddrop.CardDropper;
import carddrop.CardFactory;
import carddrop.DragTracker;
import carddrop.LayoutHelper;

import dragshadow.DragHelper;
import cardregistry.CardRegistry;
import executor.AsyncExecutor;
import debug.DebugConfig;
import widget.WidgetInfo;
import animator.AnimatorManager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.FolderCardState;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.style.type.alphabetical.view.MinimalHost;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.EditModeHelperView;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.UserSettings;

import java.lang.ref.WeakReference;

/**
 * Acts as listener for the edit helper, the alphabet view, page scrollers, host cards, widget
 * drops and the drag tracker, so most host callbacks in this launcher style arrive here.
 */
public class AlphabeticalOs extends BaseOs implements EditModeHelperView.EditModeListener,
        AlphabetView.ExtraListener, DragSource, PageScroller.OnPageInfoListener,
        HomePage.CardListener, WidgetDropListener, IAppDragListener, DragTracker.Listener {
    /**
     * Time of the last host tap outside edit mode, compared in onBindData to detect a double tap
     * within 250 ms.
     */
    public long lastClickTime;
    public AlphabetView alphabetView;
    public DragTracker dragController;
    /**
     * Owns the floating drag image; its overlay children are subtracted in getCurrentPageIndex.
     */
    public DragHelper dragImageHelper = new DragHelper(this);
    /**
     * Weak references let the helper and panel be collected when detached; every use checks
     * hasLiveReference first and recreates the view if needed.
     */
    public WeakReference<EditModeHelperView> editHelperRef;
    public WeakReference<LibraryPanel> libraryPanelRef;

    /**
     * Pointer id from the last ACTION_DOWN, mirrored into AppSettings so the matching pointer-up
     * can end a drag.
     */
    public int activePointerId;
    /**
     * Signed movement accumulated since the last down; the abs fields sum absolute steps, so
     * back-and-forth jitter still adds up.
     */
    public float accumX, accumY;
    public float absAccumX, absAccumY;
    public float lastX, lastY;
    /**
     * Per-gesture intercept decision: null means undecided, and it is reset on every ACTION_DOWN.
     */
    public Boolean intercepting;
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public AlphabeticalOs(Context context) {
        super(context);
    }

    public AlphabeticalOs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void trackPrimaryMove(MotionEvent e) {
        trackMove(e, 0);
    }

    /**
     * Adds the step from the previous sample to both sums. Example: lastX 100, then 110, then 105
     * gives accumX 5 but absAccumX 15.
     */
    public final void trackMove(MotionEvent e, int idx) {
        float x = e.getX(idx);
        float y = e.getY(idx);
        accumX += x - lastX;
        accumY += y - lastY;
        absAccumX += Math.abs(x - lastX);
        absAccumY += Math.abs(y - lastY);
        lastX = x;
        lastY = y;
    }

    public final void recordDown(MotionEvent e) {
        resetTouchState(e, 0);
    }

    /**
     * Must run on ACTION_DOWN so the first move measures from the touch point rather than from the
     * previous gesture.
     */
    public final void resetTouchState(MotionEvent e, int idx) {
        accumX = 0;
        accumY = 0;
        absAccumX = 0;
        absAccumY = 0;
        lastX = e.getX(idx);
        lastY = e.getY(idx);
    }

    @Override
    public int getLayoutResId() {
        return 2131558436;
    }

    @Override
    public void initData2() {
        // Must run before any other callback, since almost every method here dereferences
        // alphabetView without a null check.
        alphabetView = findViewById(R.id.alphabet_view);
        alphabetView.setIAppDragListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Created after super.initViews(); this object is passed as both host and listener.
        // updateDragPosition and handleDrop assume it exists.
        dragController = new DragTracker(this, this);
    }

    @Override
    public boolean needsBlurUpdate() {
        return false;
    }

    @Override
    public ViewGroup getContentLayout() {
        return null;
    }

    public boolean isMinimalStyle() {
        return true;
    }

    @Override
    public int getCurrentPageIndex() {
        // Counts children minus drag overlays. Example: 3 children with 1 overlay gives 2.
        return getChildCount() - dragImageHelper.getOverlayCount();
    }

    @Override
    public void onMoveStart() {
        // enterEditMode returns early when already editing, so this and the other triggers can
        // fire repeatedly.
        enterEditMode();
    }

    @Override
    public void onBackgroundLongPress() {
        enterEditMode();
    }

    public void onDetachCleanupRequested() {
        alphabetView.showMiniHost();
    }

    @Override
    public void onLauncherStart() {

    }

    @Override
    public void onResume() {
        // Refreshes every registered card first, then the theme colours.
        CardRegistry.getInstance().forEach(Card::onRefresh);
        ThemeColorManager.getInstance().refresh();
    }

    @Override
    public void onLoadStart() {
        hideAppList();
    }

    @Override
    public void bindPages(BaseOs.LoadingCallback callback, ActionCallback actionCallback) {
        // The style shows one wallpaper page, so the offset is pinned at the midpoint.
        WallPagerHelper.getInstance().setPageCount(1);
        WallPagerHelper.getInstance().sendOffset(0.5F);
        alphabetView.applyBoardTag(-1, new ActionCallback() {
            @Override
            public void onAction() {
                resetWallpaper();
            }
        });
        alphabetView.resetList();
        alphabetView.setOnExtraListener(this);
        // Routes each host's page and card events (scroll start, long click, drag begin) back to
        // this object.
        alphabetView.forEachMinimalHost(host -> {
            host.setOnPageInfoListener(AlphabeticalOs.this);
            host.setOnCardListener(AlphabeticalOs.this);
        });
        // The loading callback is not used; actionCallback runs synchronously once wiring is done.
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    @Override
    public void onIconPackChanged() {
        // Data is reloaded before the adapters refresh, so the hosts rebind against the new icons.
        alphabetView.loadData();
        alphabetView.forEachMinimalHost(MinimalHost::refreshAdapter);
        alphabetView.notifyAppsChanged();
    }

    @Override
    public void onAppsChanged() {

    }

    @Override
    public void onSettingsChanged() {
        // Guarded because getMinimalHost() can return null.
        if (alphabetView.getMinimalHost() != null) {
            alphabetView.getMinimalHost().onSyncSettingsChanged(true, UserSettings.getInstance().isSyncEnabled(), null);
        }
    }

    @Override
    public void onShortcutsChanged() {
        dismissOverlays();
    }

    @Override
    public void onWidgetsChanged() {

    }

    @Override
    public void onDeviceChanged() {

    }

    @Override
    public void onHomeShown() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onHomeReset() {
        alphabetView.showMiniHost();
    }

    @Override
    public void onHomePressed() {
        alphabetView.showMiniHost();
    }

    public void onDragCanceled() {
        AppSettings.getInstance().cancelDrag();
    }

    @Override
    public void onPageReady() {
        // Data loading runs on the background executor. Only refreshContent and notifyAppsChanged
        // are posted back to this view's thread, which is where views may be touched.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                alphabetView.loadData();
                alphabetView.forEachMinimalHost(MinimalHost::loadData);
                post(new Runnable() {
                    @Override
                    public void run() {
                        alphabetView.refreshContent();
                        alphabetView.notifyAppsChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onShortcutAdded(ShortcutInfo shortcutInfo) {

    }

    @Override
    public void applyMainHostAlpha(float v) {
        // The alpha is applied to alphabetView only, not to this whole container.
        alphabetView.setAlpha(v);
    }

    @Override
    public void updateData() {

    }

    @Override
    public void onWidgetAdded(AppWidgetProviderInfo appWidgetProviderInfo) {

    }

    @Override
    public void setAnimationEnable(boolean b) {

    }

    @Override
    public void setAnimationRunning(boolean b) {

    }

    @Override
    public void setWidgetsVisible(boolean b) {

    }

    @Override
    public void setDockVisible(boolean b) {

    }

    public void onIconsChanged() {

    }

    @Override
    public void onLauncherStop() {

    }

    @Override
    public void setScrollBarEnable(boolean b) {

    }

    @Override
    public void setWallpaperScrollEnable(boolean b) {

    }

    @Override
    public Boolean isDrawerOs() {
        return null;
    }

    @Override
    public void setDockEnable(boolean b) {

    }

    @Override
    public void onInsetsChanged() {
        alphabetView.updateInsets();
    }

    @Override
    public void onBlurHeaderHidden() {
        if (homeNotifier != null) {
            homeNotifier.onHeaderHidden();
        }
    }

    @Override
    public void onEdgeReached(int i) {

    }

    @Override
    public void setCurrentPageIndex(int i) {

    }

    @Override
    public void onLauncherEvent(LauncherEvents.Event event) {

    }

    @Override
    public void dismissPopups() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a drop is being placed, every event is refused, so no new gesture can start
        // mid-drop.
        if (DebugConfig.DEBUG) {
            Logger.logTag("--AlphabeticalOs", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        if (AppSettings.getInstance().getDragState() == DragState.DROPPING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down pointer's id is stored in AppSettings; the up branch compares against
                // it so a second finger lifting does not end the drag.
                activePointerId = event.getPointerId(event.getActionIndex());
                AppSettings.getInstance().setPointerId(activePointerId);
                break;

            case MotionEvent.ACTION_MOVE:
                // getX()/getY() without an index read the first pointer, so the drag follows that
                // pointer.
                if (AppSettings.getInstance().getDragState() == DragState.DRAGGING) {
                    updateDragPosition(event.getX(), event.getY());
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only the recorded pointer's up is consumed during an active drag, and it is
                // consumed even when the state is not DRAGGING. Children therefore never see that
                // up.
                if (AppSettings.getInstance().isDragActive()) {
                    int upIndex = event.getActionIndex();
                    int upId = event.getPointerId(upIndex);

                    if (AppSettings.getInstance().getPointerId() == upId) {
                        if (AppSettings.getInstance().isDragActive() && AppSettings.getInstance().getDragState() == DragState.DRAGGING) {
                            // The state becomes DROPPING before handleDrop so that
                            // dispatchTouchEvent rejects events arriving during placement.
                            AppSettings.getInstance().setDragState(DragState.DROPPING);
                            handleDrop(event.getX(upIndex), event.getY(upIndex));
                        }
                        return true; // consume
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void updateDragPosition(float x, float y) {
        // The image follows raw view coordinates, but the tracker gets y shifted into host content
        // coordinates. Example: y 300 with scrollY 120 gives 420. Requires a non-null minimal
        // host.
        dragImageHelper.moveTo(x, y);
        dragController.onMove(x, y + alphabetView.getMinimalHost().getScrollY());
    }

    public void handleDrop(float x, float y) {
        if (DebugConfig.DEBUG) {
            Logger.logTag("EDITING", "onDrop");
        }
        // Tracking is stopped before the target is chosen, so no further onMove reaches the
        // tracker during placement.
        dragController.stop();
        final ViewGroup page = findDropTarget(x, y);
        // A PageScroller here is the open folder's scroller returned by findDropTarget; the point
        // is converted to page-local coordinates to find the card under it.
        if (page instanceof PageScroller) {
            if (DebugConfig.DEBUG) {
                Logger.logTag("--AlphabeticalOs", "onDrop 放置在Minimal模式文件夹上");
            }
            final PageScroller m = (PageScroller) page;
            final PageHost host = m.getCurrentPage();
            float localX = x - m.getX();
            float localY = y - m.getY() - host.getTopOffset();
            Card folderPendingCard = LayoutHelper.findCardAt(host.getCardContainer(), localX, localY);
            // The card under the point, possibly null, becomes the dropper's pending card, which
            // the dropper treats as the folder candidate.
            final CardDropper dropper = new CardDropper(this, folderPendingCard);
            final Runnable action = new Runnable() {
                @Override
                public void run() {
                    // The offset provider keeps the drag image aligned with the folder's current
                    // scroll page during the drop animation.
                    dragImageHelper.setScrollOffsetProvider(new DragHelper.OffsetProvider() {
                        @Override
                        public int getOffset() {
                            return m.getOffsetToCurrentPage(m.getScrollX());
                        }
                    });
                    // x is shifted by the page offset and clamped to the content width. Example: x
                    // 50 with offset 1080 and width 1000 gives 1130, clamped to 1000. y is passed
                    // unchanged.
                    float localX = x + m.getOffsetToCurrentPage(m.getScrollX());
                    localX = LayoutUtils.clamp(localX, 0.0F, host.getContentWidth());
                    dropper.drop(page, host, localX, y, dataCallback, dragImageHelper);
                }
            };
            // When the current page's id is 0, checkNextPage runs first and the drop plus
            // refreshPages are posted from its callback; otherwise the drop runs at once.
            if (host.getPageInfo().core.pageId == 0L) {
                m.checkNextPage(m.getCurrentPage(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                action.run();
                                m.refreshPages();
                            }
                        });
                    }
                });
            } else {
                action.run();
            }
        } else if (page instanceof MinimalHost) {
            if (DebugConfig.DEBUG) {
                Logger.logTag("--AlphabeticalOs", "onDrop 放置在Minimal Host上");
            }
            MinimalHost minimalHost = (MinimalHost) page;
            // x is made relative to the container and y gains its scroll offset for the hit test,
            // but the dropper still receives the raw x and y.
            float localX = x - minimalHost.getContainer().getX();
            float localY = minimalHost.getContainer().getScrollY() + y;
            Card folderPendingCard = LayoutHelper.findCardAt(minimalHost.getContainer(), localX, localY);
            CardDropper dropper = new CardDropper(this, folderPendingCard);
            if (DebugConfig.DEBUG) {
                Logger.logTag("--AlphabeticalOs", "folderPendingCard : " + folderPendingCard);
            }
            dropper.drop(page, minimalHost, x, y, dataCallback, dragImageHelper);
        } else {
            // Reached when findDropTarget returns neither type, for example when getMinimalHost()
            // is null; the drag is cancelled through AppSettings.
            Logger.warn("找不到落脚点，无法放置卡片！！");
            AppSettings.getInstance().cancelDrag();
        }
    }


    @Override
    public Boolean isPageLocked() {
        // Defers to EventLogger; null means it gives no answer.
        Boolean mode = EventLogger.isPageLocked(this);
        if (mode != null) return mode;
        return null;
    }

    @Override
    public void onDestroyView() {
        alphabetView.release();
    }

    @Override
    public void onLayoutRefresh() {
        // Re-lays out the cards in every host.
        alphabetView.forEachMinimalHost(MinimalHost::relayoutCards);
    }

    @Override
    public void openSettingsDialog() {

    }

    @Override
    public void openPageManagement() {

    }

    public ViewGroup findDropTarget(float x, float y, ViewGroup... extras) {
        // Clamps the point into this view. Example: x -20 becomes 0 and x equal to the width
        // becomes width - 1.
        int localX = (int) LayoutUtils.clamp(x, 0.0F, getWidth() - 1);
        int localY = (int) LayoutUtils.clamp(y, 0.0F, getHeight() - 1);
        android.util.Pair result = findFolderAt(localX, localY);
        // An open folder that contains the point takes precedence over the extras and the host.
        if ((Boolean) result.first && result.second != null) {
            return ((FolderDetailsView) result.second).getFolderScroller();
        }

        if (DebugConfig.DEBUG) {
            Logger.logTag("DROPPING", "getPageOnDrop  start " + localX + ", " + localY);
        }

        ViewGroup target = null;

        // Extras are checked in order and the first whose global visible rect contains the point
        // wins. Null entries are skipped, and the callers here pass none.
        for (ViewGroup extra : extras) {
            if (extra != null) {
                Rect rect = new Rect();
                extra.getGlobalVisibleRect(rect);
                if (rect.contains(localX, localY)) {
                    target = extra;
                    break;
                }
            }
        }

        // The fallback is the minimal host, which may itself be null.
        if (target == null) {
            target = alphabetView.getMinimalHost();
        }

        if (DebugConfig.DEBUG) {
            Logger.logTag("DROPPING", "getPageOnDrop  end " + target);
        }
        return target;
    }

    public PageView findPageAt(int x, int y) {
        // The coordinates are ignored; the single minimal host is always returned.
        return alphabetView.getMinimalHost();
    }

    @Override
    public boolean isEditMode() {
        return AppSettings.getInstance().isEditMode();
    }

    @Override
    public void onWallpaperChanged() {
    }

    public void resetWallpaper() {
        // Notifies the home listener before reinitialising blur info from the new wallpaper.
        if (homeNotifier != null) {
            homeNotifier.onWallpaperChanged();
        }
        WallPagerHelper.getInstance().initBlurInfo();
    }

    @Override
    public void onEditClick() {
        // The edit helper's edit button exits edit mode.
        hideTopView();
    }

    @Override
    public void onAddClick() {
        LibraryPanel panel;
        // The panel is reused while the weak reference is alive and built and initialised only
        // once otherwise.
        if (hasLiveReference(libraryPanelRef)) {
            panel = libraryPanelRef.get();
        } else {
            panel = new LibraryPanel(getContext());
            panel.initWidgetPanel();
            libraryPanelRef = new WeakReference<>(panel);
        }
        libraryPanelRef.get().setWidgetDragListener(this);
        // The panel is added only when unparented, since adding a view that already has a parent
        // throws.
        if (panel.getParent() == null) {
            addView(panel);
        }
        panel.show3();
    }

    @Override
    public void onMoveClick() {

    }

    @Override
    public void onRemoveClick() {

    }

    @Override
    public void hideTopView() {
        // Undoes enterEditMode: a no-op outside edit mode. The helper's listener is cleared before
        // removal, the state returns to NORMAL, every registered card is restored, pending
        // animators on this view are cancelled and list helpers are hidden.
        if (!AppSettings.getInstance().isEditMode()) return;

        if (hasLiveReference(editHelperRef)) {
            editHelperRef.get().setOnHelperListener(null);
            editHelperRef.get().removeSelf();
        }
        AppSettings.getInstance().setEditState(EditState.NORMAL);
        if (homeNotifier != null) {
            homeNotifier.onEditModeExited();
        }
        CardRegistry.getInstance().forEach(new CardRegistry.Visitor() {
            @Override
            public void visit(Card card) {
                card.restoreState();
            }
        });
        AnimatorManager.getInstance().cancel(this);
        alphabetView.forEachMinimalHost(MinimalHost::hideListHelper);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final boolean isDebug = DebugConfig.DEBUG;
        if (isDebug) {
            Logger.logTag("--AlphabeticalOs", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        // Each new gesture clears the alphabet view's flags and the cached decision, and records
        // the start point.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            alphabetView.setToIntercept(false);
            alphabetView.setIsMoved(false);
            intercepting = null;
            recordDown(event);
            return super.onInterceptTouchEvent(event);
        }
        // Once decided, the same answer is returned for the rest of the gesture without further
        // tracking.
        if (intercepting != null) return intercepting;
        trackPrimaryMove(event);

        // ① 抖动阈值内，不拦截
        if (absAccumX < touchSlop && absAccumY < touchSlop) {
            return false;
        }

        // ② 已进入 scrolling
        if (AppSettings.getInstance().isScrollable() && !alphabetView.hasPopWindow()) {
            // Both branches leave intercepting false, so this view never takes the gesture; the
            // decision only sets alphabetView's flags for host scrolling versus card movement.
            intercepting = false;
            alphabetView.setIsMoved(false);
            alphabetView.setToIntercept(true);
            // Stops ancestors from stealing the gesture while the host scrolls.
            alphabetView.requestParentNoIntercept();
            if (isDebug) {
                Logger.logTag("--AlphabeticalOs", "打印事件 |- 判定为board内部可滚动");
            }
        } else {
            intercepting = false;
            alphabetView.setToIntercept(true);
            alphabetView.setIsMoved(true);
            if (isDebug) {
                Logger.logTag("--AlphabeticalOs", "打印事件 |- 选中了卡片");
            }
        }
        return intercepting;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Publishes this view in AppSettings while attached; detach clears it, so the global
        // reference does not outlive the window.
        AppSettings.getInstance().setOsView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSettings.getInstance().setOsView(null);
    }

    @Override
    public void onPageModeChanged(PageScroller.PageMode pageMode) {
        enterEditMode();
    }

    @Override
    public void onPageScrollStart() {
        // Scrolling closes edit mode, search or an open host before the page moves.
        dismissOverlays();
    }

    @Override
    public void onPageScrollEnd() {
    }

    @Override
    public void onPackageChanged(String pkg) {
        alphabetView.postSearchHint(pkg);
    }

    @Override
    public void onPageSwitched(PageType pageType) {

    }

    @Override
    public void onPageChanged(PageType pageType) {
        // A page change clears every host's pending card so a stale target cannot receive a later
        // drop.
        alphabetView.forEachMinimalHost(minimalHost -> minimalHost.setPendingCard(null));
    }

    @Override
    public void onHostLongClick(PageHost pageHost) {
        enterEditMode();
    }

    @Override
    public void onSizeReady(PageScroller pageScroller) {

    }

    @Override
    public void enterEditMode() {
        // Guards against re-entry, so the vibration and helper setup happen once per edit session.
        final boolean alreadyEditing = AppSettings.getInstance().isEditMode();
        if (alreadyEditing) return;

        LayoutUtils.vibrate();

        // The helper is created once with its extra layout option disabled, and reattached while
        // still alive.
        if (!hasLiveReference(editHelperRef)) {
            EditModeHelperView helper = new EditModeHelperView(getContext());
            helper.attachTo(this);
            helper.setMoreLayoutEnable(false);
            editHelperRef = new WeakReference<>(helper);
        } else {
            editHelperRef.get().attachTo(this);
        }

        // Set on every entry because hideTopView clears it.
        editHelperRef.get().setOnHelperListener(this);

        // The state becomes EDITING before the notification and resetCardStates, so both see edit
        // mode.
        AppSettings.getInstance().setEditState(EditState.EDITING);

        if (homeNotifier != null) {
            homeNotifier.onEditModeEntered();
        }

        resetCardStates();

        alphabetView.forEachMinimalHost(MinimalHost::showListHelper);
    }

    @Override
    public void onBindData(PageHost pageHost) {
        // In edit mode, a tap collapses the helper when it is expanded, or exits edit mode when no
        // drag is in progress. This only happens while the helper is attached.
        if (AppSettings.getInstance().isEditMode()) {
            if (hasLiveReference(editHelperRef)) {
                if (editHelperRef.get().getParent() != null) {
                    if (editHelperRef.get().isExpanded()) {
                        editHelperRef.get().toggleEditing();
                    } else {
                        if (AppSettings.getInstance().isIdle()) {
                            hideTopView();
                        }
                    }
                }
            }
        } else {
            // Outside edit mode, two taps closer than 250 ms count as a double tap. Example: taps
            // at 1000 and 1200 differ by 200, which fires onDoubleTap.
            if (System.currentTimeMillis() - lastClickTime < 250L) {
                if (homeNotifier != null) {
                    homeNotifier.onDoubleTap();
                }
            }
            lastClickTime = System.currentTimeMillis();
        }
    }

    private boolean dismissOverlays() {
        // Edit mode is closed first and counts as handled.
        if (AppSettings.getInstance().isEditMode()) {
            hideTopView();
            return true;
        }

        if (AppSettings.getInstance().isEditMode()) {
            if (editHelperRef != null) {
                if (hasLiveReference(libraryPanelRef) && libraryPanelRef.get().handleBack()) {
                    libraryPanelRef.get().setWidgetDragListener(null);
                } else {
                    hideTopView();
                }
                return true;
            } else {
                return false;
            }
        }

        // Short-circuit: showMiniHost is only tried when search is not showing. Returns true if
        // either consumed the action.
        if (alphabetView.isSearchShowing() || alphabetView.showMiniHost()) {
            return true;
        }

        if (alphabetView.getMinimalHost() == null) {
            return false;
        }

        // Falls back to the host's own back handling; false means nothing was dismissed.
        return alphabetView.getMinimalHost().handleBack();
    }

    private void resetCardStates() {
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                host.forEachItemView(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card card) {
                        // A card caught mid-drag is restored rather than switched into edit mode.
                        if (card.getCardState() == CardState.DRAGGING) {
                            card.restoreState();
                        } else {
                            card.onEnterEditMode();
                        }
                    }
                });
            }
        });

        View topView = getFrontGlobalView();
        // An open folder's own cards are reset too, since they are not in the minimal hosts.
        if (topView instanceof FolderDetailsView) {
            ((FolderDetailsView) topView).getFolderScroller().resetCards();
        }

    }

    /**
     * There is no animation here, so the callbacks in these three methods run immediately.
     */
    public void onItemRemoved(int i, ActionCallback actionCallback) {
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    public void onItemAdded(int i, ActionCallback actionCallback) {
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    public void onPrepared(ActionCallback actionCallback) {
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    @Override
    public void onPauseAnimation() {
        // Pausing and resuming both relayout and refresh every host, so host state matches
        // whichever mode follows.
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                host.relayoutCards();
                host.refreshAdapter();
            }
        });
    }


    @Override
    public void onResumeAnimation() {
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                host.relayoutCards();
                host.refreshAdapter();
            }
        });
    }

    @Override
    public void onScrollBarUpdate() {
        // Pulls the drawer style, layout type and alignment from library prefs, then the host
        // style for each host.
        alphabetView.applyLibStyle(AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_DRAWER));
        alphabetView.setLayoutType(AppLibraryPrefs.getInstance().getStyleType(LauncherStyle.MINIMALISM));
        alphabetView.setBoardAlign(AppLibraryPrefs.getInstance().getBoardAlign());
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                host.updateStyle(AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_HOST));
            }
        });
    }

    public void applyPageSettings() {
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                AppSettings manager = AppSettings.getInstance();
                PageType type = PageType.MINIMAL_HOST;
                // Every host gets the rows and columns configured for the MINIMAL_HOST page type.
                host.setGrid(AppSettings.getInstance().getRowCount(type), manager.getColumnCount(type));
            }
        });
    }

    @Override
    public void onItemSelected(CardRegistry.Visitor cardVisitor) {

    }

    @Override
    public void onLabelDrag(LabelData labelInfo, float x, float y) {
        // Edit mode is entered before the drag view exists. The origin is the last tracked touch,
        // while x and y place the image.
        enterEditMode();
        AppSettings.getInstance().setDraggingLabel(labelInfo);
        dragImageHelper.setDragOrigin(lastX, lastY);
        ImageView imageView = dragImageHelper.createLabelView(labelInfo, x, y);
        AppSettings.getInstance().addLabelDragView(labelInfo, imageView);
    }

    public void onShortcutDragStart(ShortcutInfo shortcutInfo, float x, float y) {

    }

    @Override
    public void onWidgetInfoDrop(WidgetInfo widgetInfo, float x, float y) {
        enterEditMode();
        AppSettings.getInstance().setDraggingWidgetInfo(widgetInfo);
        dragImageHelper.setDragOrigin(lastX, lastY);
        // The drag view is keyed by widgetInfo.key; addDnaWidget looks it up under the same key.
        ImageView imageView = dragImageHelper.createDnaWidgetView(widgetInfo, x, y);
        AppSettings.getInstance().addDragView(widgetInfo.key, imageView);
    }

    @Override
    public void onAppWidgetDrop(AppWidgetProviderInfo info, float x, float y) {
        enterEditMode();
        AppSettings.getInstance().setDraggingWidget(info);
        dragImageHelper.setDragOrigin(lastX, lastY);
        // Keyed by the flattened provider component; onWidgetCreate rebuilds this key from the
        // widget id, so the two must match.
        ImageView imageView = dragImageHelper.createWidgetView(info, x, y);
        AppSettings.getInstance().addDragView(info.provider.flattenToString(), imageView);
    }

    @Override
    public void
    onWidgetCreate(int widgetId, float x, float y, ActionCallback actionCallback) {
        // The card is always created in the minimal host. The callback finds the drag view through
        // the widget's provider and binds it to the new card; this requires getAppWidgetInfo to
        // return non-null.
        new CardFactory(this, alphabetView.getMinimalHost()).createCard(new MetaInfo(widgetId), x, y, new LayoutHelper.CardCallback() {
            @Override
            public void onCardCreated(Card card) {
                AppWidgetProviderInfo info = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
                ImageView iView = AppSettings.getInstance().getDragView(info.provider.flattenToString());
                AppSettings.getInstance().bindDragView(iView, card);
            }
        }, actionCallback);
    }

    @Override
    public void onWidgetCreated(int widgetId, ActionCallback actionCallback) {
        // With no drop point the card is created at 0, 0.
        onWidgetCreate(widgetId, 0.0F, 0.0F, actionCallback);
    }

    public void hideAppList() {
        // The list is hidden by alpha only, so it keeps its layout while data reloads.
        alphabetView.getAppList().setAlpha(0);
        alphabetView.loadData();
    }

    /**
     * Returns (hit, folder): folder is set whenever the front view is a visible FolderDetailsView,
     * but hit is true only if its card is OPENED and the rect contains the point.
     */
    public final android.util.Pair findFolderAt(int x, int y) {
        Object target = null;
        boolean hit = false;
        View parent = getFrontGlobalView();
        if (parent != null && parent.getVisibility() == VISIBLE && parent instanceof FolderDetailsView) {
            target = (FolderDetailsView) parent;
            if (((FolderDetailsView) target).getFolderCard() != null && ((FolderDetailsView) target).getFolderCard().getFolderCardState() == FolderCardState.OPENED) {
                if (((FolderDetailsView) target).getFolderContainerRect().contains(x, y)) {
                    hit = true;
                }
            }
        }
        return new android.util.Pair(hit ? Boolean.TRUE : Boolean.FALSE, (FolderDetailsView) target);
    }

    @Override
    public void onCardSelected(Card card) {
        // 在 board 上，我们只标记卡片为选中状态
        AppSettings.getInstance().selectCard(card);
    }

    @Override
    public void onCardClicked(Card card) {
        // The click is dispatched through EventLogger on the card's view.
        EventLogger.dispatchClick(card.getCardView());
    }

    @Override
    public void onCardDragBegin(Card card) {
        // The image is registered under the card's key and bound to it. The DRAGGING state makes
        // resetCardStates restore this card instead of putting it in edit mode.
        dragImageHelper.setDragOrigin(lastX, lastY);
        ImageView imageView = dragImageHelper.createCardView(card);
        AppSettings.getInstance().addDragView(card.getKey(), imageView);
        AppSettings.getInstance().bindDragView(imageView, card);
        card.setCardState(CardState.DRAGGING);
    }

    @Override
    public void onCardMoved(final Card card) {
        // The drag origin is reset only when no drag is in progress, so a move during a drag keeps
        // its original anchor.
        if (AppSettings.getInstance().isIdle()) {
            dragImageHelper.setDragOrigin(lastX, lastY);
        }
        AppSettings.getInstance().selectCard(card);
    }

    @Override
    public void onNotificationChanged(boolean isPosted, StatusBarNotification sbn) {
        // Both the card registry and the alphabet view receive every notification change.
        CardRegistry.getInstance().onNotificationChanged(isPosted, sbn);
        alphabetView.onNotificationChanged(isPosted, sbn);
    }

    @Override
    public void addDnaWidget(WidgetInfo info, float x, float y, ActionCallback actionCallback) {
        // The target may be an open folder's scroller or the minimal host. The drag view is found
        // by info.key, as registered in onWidgetInfoDrop.
        final ViewGroup target = findDropTarget(x, y);
        CardFactory creator = new CardFactory(this, target);
        creator.createCard(MetaInfo.createBuiltInMetaInfo(info), x, y, new LayoutHelper.CardCallback() {
            @Override
            public void onCardCreated(Card card) {
                ImageView icon = AppSettings.getInstance().getDragView(info.key);
                AppSettings.getInstance().bindDragView(icon, card);
            }
        }, actionCallback);
    }


}
