/*
 * Hosts the classic home screen: a paged home grid, an optional dock pager and page indicator
 * inside rootLayout, and up to four edge boards that slide over them. Touch events pass through
 * dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent, which share the pointer, delta and
 * active-board fields to decide whether a gesture scrolls pages, drags a board, scrolls inside a
 * board, or carries a dragged card to onDrop. Sizes for the home pager, dock and indicator are
 * derived from AppSettings and UserSettings and reapplied through relayout when insets, size or
 * grid settings change. initViews must create the page models before initData2 binds homeModel,
 * and postInit must create the boards array before createBoards fills it.
 */
package com.lanravik.launcher.dna.style.type.classical;

import screen.ScreenMetrics;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.DockSettings;

import callback.ActionCallback;
import event.LauncherEvents;
import card.BackgroundType;
import card.Card;
import card.DockShape;
import card.MenuState;
import card.Orientation;
import card.PageHost;
import contract.PageView;
import card.ScrollListener;

import executor.AsyncExecutor;

import appstore.AppStoreUtils;
import util.DensityUtils;
import util.EventLogger;
import util.LayoutUtils;
import com.lanravik.core.utils.LogUtils;
import util.ViewHitUtil;

import dragshadow.DragHelper;

import cardregistry.CardRegistry;

import trace.TraceLogger;

import android.util.Pair;

import anim.Interpolators;

import dragstart.CardDragListener;
import drag.IAppDragListener;
import drag.DragState;
import drag.EditState;
import dragstart.WidgetDropListener;

import pageload.PageLayoutTask;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import edgeboard.Board;
import board.IBoard;
import edgeboard.BoardManager;

import carddrop.CardDropper;
import carddrop.CardFactory;
import carddrop.DragTracker;
import carddrop.LayoutHelper;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import widget.WidgetInfo;

import focus.FocusHelper;

import com.lanravik.core.utils.SdkUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.FolderCardState;
import com.lanravik.launcher.dna.style.base.i.GestureAction;
import com.lanravik.launcher.dna.style.base.i.PageScrollerType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.scroll.BaseScrollBar;
import com.lanravik.launcher.dna.style.base.scroll.PageScrollBar;
import com.lanravik.launcher.dna.style.base.scroll.SearchScrollBar;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.dna.style.base.ui.cate.AppLibraryView;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageModel;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.EditModeHelperView;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.SearchBar;
import com.lanravik.launcher.dna.style.type.classical.view.SearchBoard;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;
import com.lanravik.launcher.dna.ui.BottomPopLayout;
import com.lanravik.launcher.dna.ui.CustomSettingView;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.GestureManager;
import com.lanravik.launcher.dna.user.IndicatorSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.MenuItems;
import com.lanravik.launcher.wallpaper.WallPaperReaderActivity;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassicOs extends BaseOs implements View.OnClickListener, View.OnLongClickListener,
        PageScroller.OnPageInfoListener, PageScroller.OnPageScrollListener,
        ScrollListener, EditModeHelperView.EditModeListener,
        CardDragListener, WidgetDropListener,
        BaseBoardLayout.OnStateNotifier, BaseBoardLayout.OnBoardOffsetListener,
        IAppDragListener, HomePage.CardListener, DragTracker.Listener {

    /**
     * Minimum fling speed for boards and swipe gestures: 20dp converted to pixels. Velocities are
     * computed with a 100 ms unit before being compared, so where 20dp is 60px a fling must cover
     * more than 60px per 100 ms, which is 600px per second.
     */
    public static final int velocityThreshold = DensityUtils.dpToPx(20.0F);

    public FrameLayout rootLayout;
    public PageScroller homePager;
    public BaseScrollBar scrollBar;
    public PageScroller dockScroller;

    public PageModel homeModel;
    public PageModel dockModel;

    /**
     * Created in initViews with this view as both host and listener. It receives move positions
     * from onMoving and is stopped on drop and on cancel.
     */
    public DragTracker dragTracker;

    //触摸时可能存在的View
    public View activeView;

    /**
     * Overlay views are held weakly and recreated on demand. Each use first goes through
     * hasLiveReference, because the referent can be collected once the overlay is detached.
     */
    public WeakReference<EditModeHelperView> editModeHelperRef;
    public WeakReference<CustomSettingView> customSettingRef;
    public WeakReference<LibraryPanel> libraryPanelRef;
    public WeakReference<BottomSelectorDialog> bottomSelectorRef;

    /**
     * Four slots indexed by board tag and filled by createBoards; any slot may stay null. Vertical
     * gestures pick slot 1 when moving down and slot 3 when moving up. Horizontal gestures pick
     * slot 0 or slot 2, but only on the end pages where those boards open.
     */
    public Board[] boards;
    /**
     * The board the current gesture acts on. findActiveBoard sets it on each down, the gesture
     * branches may switch it, and it is cleared when an edit pointer lifts or a board is hidden by
     * back or fling.
     */
    public Board activeBoard;
    /**
     * Visits boards by kind (glance, alphabet, library, search) and finds them by state. It is
     * built in postInit over the same array object that createBoards later fills in place.
     */
    public BoardManager boardManager;

    public ViewStub editModeStub;
    /**
     * Time of the previous background tap outside edit mode. onBindData compares it with the
     * current tap to detect a double tap.
     */
    public long lastTapTime;
    /**
     * Cached search bar, reused by getSearchBarFromWrOrCreate while the weak reference still holds
     * it.
     */
    public WeakReference<SearchBar> searchBarRef;

    //事件Down时activePointer位置
    public float downX;
    /**
     * Position of the first finger at ACTION_DOWN. The drop callbacks use it as the origin for the
     * drag image they create.
     */
    public float downY;

    //当前响应事件的activePointer
    public int activePointerId;
    /**
     * Id of a second finger pressed while a card is being dragged; null otherwise.
     * dispatchTouchEvent uses it to move or fling a board with that finger while the first finger
     * keeps dragging the card.
     */
    public Integer editPointerId;

    //事件滑动变量
    public float totalDeltaX;
    /**
     * Signed travel since the last reset, so a move right by 10 and then left by 10 leaves the
     * total at 0. The sign picks which board slot a gesture targets.
     */
    public float totalDeltaY;
    /**
     * Unsigned path length per axis. In the same right-then-left example it reaches 20. It is
     * compared with touchSlop and between axes to classify a gesture as vertical or horizontal.
     */
    public float absDeltaX;
    public float absDeltaY;
    /**
     * Last sampled position of the tracked pointer. updateTouchDelta and moveActiveBoard take the
     * step from here, so both must see every sample in order.
     */
    public float lastX;
    public float lastY;

    /**
     * Decision for the current gesture in normal page mode: null while undecided, then true or
     * false for the rest of the gesture. Once it is set, onInterceptTouchEvent returns it instead
     * of re-classifying.
     */
    public Boolean interceptResult;
    /**
     * Same tri-state decision for the second-finger edit gesture. null means undecided. false
     * means the board scrolls its own content. true means moveActiveBoard drags the board and the
     * lift flings it.
     */
    public Boolean editModeForceIntercept;
    /**
     * Set once a gesture has been classified as some kind of scroll. In manage mode it stops the
     * slop check from running again for the rest of the gesture.
     */
    public boolean scrolling2;

    public DragHelper dragHelper = new DragHelper(this);
    /**
     * Platform distance a finger must travel before a move counts as a scroll rather than a tap.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public ClassicOs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicOs(Context context, boolean background) {
        super(context, background);
    }

    @Override
    public void initData2() {
        rootLayout = findViewById(2131362497);
        homePager = findViewById(R.id.homePager);
        homePager.setPageType(PageType.HOME);
        homePager.clear();
        // Needs homeModel, which initViews creates; if this ran first the pager would get a null
        // model.
        homePager.setDataModel(homeModel);
        homePager.addListener(this);

        editModeStub = findViewById(R.id.stubEdit);
        // Debug builds can inflate the edit-button stub at once so its buttons route into onClick.
        if (DebugConfig.SHOW_STUB) {
            inflateEditStub();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // The provider reads rows and columns from settings at the moment a default page core is
        // requested, so new pages follow the current grid rather than the grid at construction.
        homeModel = new PageModel(new PageModel.PageCoreProvider() {
            @Override
            public PageInfo.PageCore getPageCore() {
                return PageInfo.PageCore.getHomePageDefault(getPageRows(), getPageColumns());
            }
        });

        dockModel = new PageModel(new PageModel.PageCoreProvider() {
            @Override
            public PageInfo.PageCore getPageCore() {
                // Dock pages take their own row and column counts from the DOCK page type,
                // separate from the home grid.
                return PageInfo.PageCore.getDockDefault(
                        AppSettings.getInstance().getRowCount(PageType.DOCK),
                        AppSettings.getInstance().getColumnCount(PageType.DOCK)
                );
            }
        });

        dragTracker = new DragTracker(this, this);

        // The blur target is registered with the wallpaper helper on attach and removed on detach.
        blurInfo = new BlurTarget();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.acty_classical;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with onDetachedFromWindow: the settings singleton and the wallpaper helper hold
        // this view and its blur target only while it is attached.
        AppSettings.getInstance().setOsView(this);

        WallPagerHelper.getInstance().addBlurTarget(blurInfo);
    }

    @Override
    public void postInit() {
        super.postInit();

        homePager.setTagName("HomePageScroller");

        homePager.setType(PageScrollerType.HOME_PAGE);
        homePager.setReactWithPanels(true);

        homePager.setOnClickListener(this);
        homePager.setOnPageInfoListener(this);
        homePager.setOnPageScrollListener(this);

        // The slot count is fixed at four. createBoards replaces entries inside this array and
        // never replaces the array itself, so the manager keeps seeing current boards.
        boards = new Board[4];

        boardManager = new BoardManager(boards);

        // Long presses on the root view reach onLongClick, which turns them into the LONG_PRESS
        // gesture.
        setOnLongClickListener(this);
    }

    public final int getPageRows() {
        return AppSettings.getInstance().getHomeRows();
    }

    public final int getPageColumns() {
        return AppSettings.getInstance().getHomeColumns();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        AppSettings.getInstance().setOsView(null);

        WallPagerHelper.getInstance().removeBlurTarget(blurInfo);
    }

    @Override
    public void onHomeShown() {
        // Records an analytics event on every show. When blurring is on and the main host is fully
        // opaque, it sets the blur to 1 (progress 1/80) and back to 0 after 100 ms.
        Analytics.trackEvent("ClassicalOs");

        if (UserSettings.getInstance().isBlurring() && mainHostAlpha == 1.0F) {
            setBlurRadius(1);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBlurRadius(0);
                }
            }, 100L);
        }
    }

    @Override
    public void bindPages(BaseOs.LoadingCallback callback, ActionCallback runnable) {
        TraceLogger.getInstance().trace("start 经典桌面setup : " + homeModel.getTitle());
        // layoutDock returns the dock height it applied, which becomes the indicator's bottom
        // margin. The dock is therefore laid out before the indicator, and both before the home
        // margins.
        setupScrollBar(layoutDock());

        // The home pager's bottom margin reserves the dock, indicator, dock gap and system inset,
        // as summed by calcBottomHeight.
        int bottomHeight = calcBottomHeight(getPageRows());
        homePager.setLayoutMargins(getTopInset(), bottomHeight);

        // Adds only the first dock page; the remaining dock pages load later through
        // loadDockPages.
        updateDockPages(null);

        WallPagerHelper.getInstance().setPageCount(homeModel.getTitle());

        int pageSize = homeModel.getAllPages().size();
        if (pageSize > 0) {
            // The page index is passed as a one-element array, a holder whose content the task can
            // change between steps.
            int[] pageIndex = {0};
            EventLogger.afterLayout(homePager, new DesktopLoadTask(
                    this, pageIndex, callback, pageSize, runnable
            ));
        } else {
            // With no home pages to lay out, the remaining dock pages are loaded at once.
            loadDockPages();
        }
        TraceLogger.getInstance().trace("end 经典桌面setup : " + homeModel.getTitle());
    }

    /**
     * Runs the callback immediately; animTime does not delay it.
     */
    public void runAfterAnim(int animTime, ActionCallback runnable) {
        if (runnable != null) {
            runnable.onAction();
        }
    }

    @Override
    public void onResumeAnimation() {
        // Snaps both pagers back onto whole pages before the glance boards resume.
        homePager.settleToCurrentPage();

        if (dockScroller != null) {
            dockScroller.settleToCurrentPage();
        }

        boardManager.visitGlance(new BoardManager.GlanceVisitor() {
            @Override
            public void visit(GlanceBoard board) {
                board.onResumeBoard();
            }
        });
    }

    @Override
    public void onPauseAnimation() {
        if (homePager.getCurrentPage() != null) {
            homePager.getCurrentPage().onResume();
        }

        if (dockScroller != null && dockScroller.getCurrentPage() != null) {
            dockScroller.getCurrentPage().onResume();
        }
    }

    public void onStopAnimation() {
        // Stops running animations on the pagers and on every board the manager holds.
        homePager.stopAnimation();

        if (dockScroller != null) {
            dockScroller.stopAnimation();
        }

        boardManager.stopAnimation();
    }

    public void onDataReady(int animTime, ActionCallback runnable) {
        if (runnable != null) {
            runnable.onAction();
        }
    }

    public void onDataLoaded(ActionCallback runnable) {
        if (runnable != null) {
            runnable.onAction();
        }
    }

    @Override
    public void setAnimationRunning(boolean value) {
        // Forwards the running flag to the home pager, the dock pager when present, and the
        // boards.
        homePager.setAnimationRunning(value);

        if (dockScroller != null) {
            dockScroller.setAnimationRunning(value);
        }

        boardManager.setAnimationRunning(value);
    }

    /**
     * @param progress 桌面滑动比例
     */
    @Override
    public void onScrollProgress(float progress, boolean toFront) {
        // With one page or none there is nothing to pan across, so the wallpaper is centred at
        // offset 0.5. Otherwise toFront sends the offset immediately and the other case animates
        // to it.
        if (homePager.getPageSize() <= 1) {
            WallPagerHelper.getInstance().sendOffset(0.5F);
            return;
        }

        if (toFront) {
            WallPagerHelper.getInstance().sendOffset(progress);
        } else {
            WallPagerHelper.getInstance().animateOffset(progress);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the blur backdrop; onLayoutRefresh does the same. onWallpaperChanged attaches
        // it again.
        blurInfo.release();
    }

    @Override
    public void onLayoutRefresh() {
        blurInfo.release();
    }

    @Override
    public void onWallpaperChanged() {
        homeNotifier.onWallpaperChanged();
        blurInfo.attach(getContext());
    }

    @Override
    public void onWidgetsChanged() {

        // Old board views are removed before createBoards adds freshly built ones, so no slot's
        // view is added twice.
        for (Board panel : boards) {
            if (panel != null) {
                removeViewSafe(panel.getBoardGroup());
            }
        }

        createBoards();

        // New boards get their size and position from the current view size before their data
        // loads in the background.
        updateDockOutline2(getWidth(), getHeight());

        boardManager.onSizeChanged(getWidth(), getHeight());

        // Board data loads off the main thread. Unlike onLauncherStart, no refreshViews is posted
        // afterwards.
        AsyncExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                boardManager.loadData();
            }
        });
    }

    @Override
    public void onInsetsChanged() {
        // A content height of 0 means layout has not happened yet. Relayout at that point would
        // divide the dock and grid sizes out of nothing, so it is skipped.
        if (getContentHeight() == 0) {
            return;
        }

        relayout();

        // The edit helper lays itself out against the new insets only when edit mode is active and
        // the helper still exists.
        if (AppSettings.getInstance().isEditing() && hasLiveReference(editModeHelperRef)) {
            editModeHelperRef.get().updateLayout();
        }

        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.refreshContent();
            }
        });
    }

    @Override
    public void setWidgetsVisible(boolean visible) {
        // Whatever the flag, a present dock is relaid, snapped to its current page and resized.
        // Without a dock nothing happens.
        if (dockScroller != null) {
            relayout();
            dockScroller.settleToCurrentPage();
            updateDockWidth();
        }
    }

    @Override
    public void onWidgetCreate(final int widgetId, float x, float y, ActionCallback runnable) {
        // The card goes to whatever container is under the point. Once created, it is bound to the
        // drag image that onAppWidgetDrop stored under the provider's flattened component name, so
        // both sides must use that same key.
        new CardFactory(this, getDropTarget(x, y)).createCard(
                new MetaInfo(widgetId), x, y, new LayoutHelper.CardCallback() {
                    @Override
                    public void onCardCreated(Card card) {
                        AppWidgetProviderInfo info = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
                        ImageView dragView = AppSettings.getInstance().getDragView(info.provider.flattenToString());
                        AppSettings.getInstance().bindDragView(dragView, card);
                    }
                }, runnable);
    }

    @Override
    public void onWidgetInfoDrop(WidgetInfo info, float mouseX, float mouseY) {
        // Starts a drag for a built-in widget. The drag image is stored under info.key, which
        // addDnaWidget later uses to bind the created card.
        enterEditMode();
        AppSettings.getInstance().setDraggingWidgetInfo(info);
        dragHelper.setDragOrigin(downX, downY);
        ImageView dragView;
        dragView = dragHelper.createDnaWidgetView(
                info, mouseX, mouseY);
        AppSettings.getInstance().addDragView(info.key, dragView);
    }

    @Override
    public void addDnaWidget(final WidgetInfo info, float x, float y, ActionCallback runnable) {
        LogUtils.debug("onDnaWidgetCreated");
        // The built-in widget's meta info is created from the same WidgetInfo whose key located
        // the drag image.
        new CardFactory(this, getDropTarget(x, y)).createCard(
                MetaInfo.createBuiltInMetaInfo(info), x, y, new LayoutHelper.CardCallback() {
                    @Override
                    public void onCardCreated(Card card) {
                        ImageView dragView = AppSettings.getInstance().getDragView(info.key);

                        AppSettings.getInstance().bindDragView(dragView, card);
                    }
                }, runnable);
    }

    @Override
    public void onPageModeChanged(PageScroller.PageMode newMode) {

        // Normal mode hides the dock and indicator and turns blur off at full alpha. Manage mode
        // shows them and enables blur at alpha 0.
        if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL)) {
            ViewHitUtil.setVisibility(View.GONE, dockScroller);
            ViewHitUtil.setVisibility(View.GONE, scrollBar);

            blurInfo.setAlpha(1.0F);
            blurInfo.setBlurEnabled(false);

            // Returning to normal while editing puts every card back into its edit-mode state.
            if (AppSettings.getInstance().isEditing()) {
                resetCardStates();
            }
        } else if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE)) {

            ViewHitUtil.setVisibility(View.VISIBLE, dockScroller);

            ViewHitUtil.setVisibility(View.VISIBLE, scrollBar);

            blurInfo.setAlpha(0.0F);
            blurInfo.setBlurEnabled(true);

            // In manage mode while editing, every registered card is restored from any edit or
            // drag state.
            if (AppSettings.getInstance().isEditing()) {
                CardRegistry.getInstance().forEach(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card card) {
                        card.restoreState();
                    }
                });
            }
        }
    }

    @Override
    public void enterEditMode() {
        // Guard that makes repeated calls harmless. Vibration, helper attachment and the
        // notification happen only on the transition into editing.
        if (AppSettings.getInstance().isEditing()) {
            return;
        }
        LayoutUtils.vibrate();

        // The helper is reused if the weak reference still holds it, otherwise a new one is built.
        // Either way it is attached to this view and its listener reset to this.
        if (!hasLiveReference(editModeHelperRef)) {
            EditModeHelperView helperView = new EditModeHelperView(getContext());
            helperView.attachTo(this);
            helperView.setMoreLayoutEnable(true);
            editModeHelperRef = new WeakReference<>(helperView);
        } else {
            editModeHelperRef.get().attachTo(ClassicOs.this);
        }

        editModeHelperRef.get().setOnHelperListener(this);

        // The editing state is set before the notifier runs, so listeners already see EDITING.
        AppSettings.getInstance().setEditState(EditState.EDITING);

        if (homeNotifier != null) {
            homeNotifier.onEditModeEntered();
        }

        // Cards switch to edit appearance after the state change; a card caught mid-drag in a
        // glance board is restored instead.
        resetCardStates();
    }

    @Override
    public void onShortcutsChanged() {
        // When no back-style action was pending, the home pager jumps back to page 0.
        if (!handleBackPress()) {
            homePager.onScrollPositionSet(0);
        }
    }

    @Override
    public void onSwipe(GestureAction action) {
        handleGesture(action);
    }

    @Override
    public int getCurrentPageIndex() {
        // Counts this view's children minus the drag overlays DragHelper has added. For example, 7
        // children with 2 overlays gives 5.
        return getChildCount() - dragHelper.getOverlayCount();
    }

    @Override
    public void setCurrentPageIndex(final int position) {
        boardManager.visitLibrary(new BoardManager.LibraryVisitor() {
            @Override
            public void visit(AppLibraryView view) {
                // Only position 1 makes library headers refresh their hint.
                if (position == 1) {
                    view.getHeader().refreshHint();
                }
            }
        });
    }

    @Override
    public void onPageScrollEnd() {
        handleBackPress();
    }

    @Override
    public void onPageReady() {
        // Library and alphabet boards load their data on a background thread. Each then posts its
        // refresh back to the UI thread, because view updates must not run off it.
        boardManager.visitLibrary(new BoardManager.LibraryVisitor() {
            @Override
            public void visit(final AppLibraryView m) {

                AsyncExecutor.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        m.loadData();

                        post(new Runnable() {
                            @Override
                            public void run() {
                                m.getHeader().getAlphabetView().refreshContent();
                            }
                        });
                    }
                });

            }
        });
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(final AlphabetView m) {

                AsyncExecutor.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        m.loadData();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                m.refreshContent();
                            }
                        });
                    }
                });

            }
        });
        // Search boards resubmit their current query.
        boardManager.visitSearch(new BoardManager.SearchVisitor() {
            @Override
            public void visit(SearchBoard m) {
                m.submitSearch();
            }
        });
    }

    @Override
    public void onIconPackChanged() {
        boardManager.visitLibrary(new BoardManager.LibraryVisitor() {
            @Override
            public void visit(final AppLibraryView m) {
                // Open library folders are closed first so the reload does not run under a folder
                // showing old icons.
                m.dismissFolder();
                AsyncExecutor.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        m.loadData();
                    }
                });
            }
        });
    }

    @Override
    public void onBindData(PageHost pageView) {
        // While editing, a background tap collapses an expanded helper; otherwise, if a drag is
        // active, it leaves edit mode.
        if (AppSettings.getInstance().isEditing()) {
            if (hasLiveReference(editModeHelperRef) && editModeHelperRef.get().getParent() != null) {

                if (editModeHelperRef.get().isExpanded()) {
                    editModeHelperRef.get().toggleEditing();
                } else if (AppSettings.getInstance().isDragActive()) {
                    hideTopView();
                }
            }

        } else {
            // Two taps less than 250 ms apart make a double tap: taps at 1000 and 1200 ms trigger
            // it. lastTapTime updates on every tap, so a third tap at 1400 ms triggers again.
            if (System.currentTimeMillis() - lastTapTime < 250L) {
                handleGesture(GestureAction.DOUBLE_TAP);
            }

            lastTapTime = System.currentTimeMillis();
        }
    }

    public void onIdle() {

    }

    public void onScrollStateChanged(int state) {

    }

    public void onBoardOpened(int boardTag) {

    }

    public void onBoardClosed(int boardTag) {

    }

    public void onWidgetsLoaded() {

    }

    public void onPanelShown() {

    }

    public void onPanelHidden() {

    }

    public final void createBoards() {

        // Each slot asks GestureManager for a board, and a slot may come back null. The drag and
        // card listeners are wired only for boards that support them. The slot index becomes the
        // board tag that onTouchEvent compares.
        for (int i = 0; i < boards.length; i++) {
            boards[i] = GestureManager.getInstance().createBoard(getContext(), i);
            if (boards[i] != null) {
                if (boards[i].hasDragSupport()) {
                    boards[i].setIAppDragListener(this);
                }
                if (boards[i].hasCardSupport()) {
                    boards[i].setOnCardListener(this);
                }
                boards[i].setBoardTag(i);
                boards[i].setOnStateNotifier(this);
                boards[i].setOnBoardOffsetListener(this);
                boards[i].setOnPageInfoListener(this);
                // New boards start invisible; moveActiveBoard makes a board visible when a gesture
                // drags it.
                boards[i].getBoardGroup().setVisibility(INVISIBLE);
                addViewDefault(boards[i].getBoardGroup());
            }
        }

        onViewUpdate();

        // The manager is disabled right after creation. The alphabet boards receive an empty extra
        // listener.
        boardManager.setEnabled(false);

        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView mBoard) {
                mBoard.setOnExtraListener(new AlphabetView.ExtraListener() {});
            }
        });
    }

    @Override
    public void onLauncherStart() {
        // Board creation is delayed so the home pages can appear first. The delay grows 150 ms per
        // home page up to 2 s: 5 pages wait 750 ms, 20 pages wait 2000 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (DebugConfig.DEBUG) {
                    Logger.debug("LAUNCHING_PROGRESS", "initPanels start");
                }
                createBoards();
                if (DebugConfig.DEBUG) {
                    Logger.debug("LAUNCHING_PROGRESS", "initPanels end");
                }

                // Data loading runs through runAsyncNow, then refreshViews is posted back to the
                // UI thread once the data is ready.
                AsyncExecutor.runAsyncNow(new Runnable() {
                    @Override
                    public void run() {

                        if (DebugConfig.DEBUG) {
                            Logger.debug("LAUNCHING_PROGRESS", "loadDataForPanels start");
                        }
                        boardManager.loadData();
                        if (DebugConfig.DEBUG) {
                            Logger.debug("LAUNCHING_PROGRESS", "loadDataForPanels end");
                        }

                        if (DebugConfig.DEBUG) {
                            Logger.debug("LAUNCHING_PROGRESS", "post refreshPanels");
                        }

                        post(new Runnable() {
                            @Override
                            public void run() {

                                Logger.debug("LAUNCHING_PROGRESS", "refreshPanels start");
                                boardManager.refreshViews();
                                Logger.debug("LAUNCHING_PROGRESS", "refreshPanels end");

                            }
                        });

                    }
                });

            }
        }, Math.min(homePager.getPageSize() * 150L, 2000L));
    }

    @Override
    public void onDeviceChanged() {

        // Same rebuild as onWidgetsChanged, except that the manager prepares instead of loading
        // and a view refresh is posted afterwards.
        for (Board panel : boards) {
            if (panel != null) {
                removeViewSafe(panel.getBoardGroup());
            }
        }

        createBoards();

        AsyncExecutor.runAsync(new Runnable() {
            @Override
            public void run() {

                boardManager.prepare();

                post(new Runnable() {
                    @Override
                    public void run() {
                        boardManager.refreshViews();
                    }
                });
            }
        });
    }

    @Override
    public Boolean isPageLocked() {
        // While the bottom selector is showing, the result depends on night mode. Otherwise the
        // decision comes from EventLogger.isPageLocked.
        if (hasLiveReference(bottomSelectorRef) && !bottomSelectorRef.get().isHidden()) {
            return !App.getInstance().isNightMode(getContext());
        }
        return EventLogger.isPageLocked(this);
    }

    @Override
    public void setDockEnable(boolean enable) {
        if (enable) {
            // The dock pager is built once and kept. An existing dock already in this view, or in
            // no parent, returns without being added again. An existing dock held by another
            // parent is detached and re-added to rootLayout.
            if (dockScroller == null) {
                dockScroller = new PageScroller(getContext(), true);
                dockScroller.setFixedHeight(80);
                applyDockColor();
                dockScroller.setType(PageScrollerType.DOCK);
                dockScroller.clear();
                dockScroller.setOnPageInfoListener(this);
                dockScroller.setDataModel(dockModel);
            } else if (dockScroller.getParent() == null || dockScroller.getParent() == this) {
                //防止多次添加
                return;
            } else {
                ((ViewGroup) dockScroller.getParent()).removeView(dockScroller);
            }

            // The initial height is a sixth of the content height, for example 333px of 2000;
            // layoutDock later replaces it with the computed board height.
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (getContentHeight() / 6.0F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            rootLayout.addView(dockScroller, layoutParams);

            // Boards are reattached after the dock is inserted.
            boardManager.attachBoards();
        } else {
            // Disabling removes the dock from rootLayout and drops the pager. Every dock helper
            // checks for null, so the dock is treated as absent from then on.
            if (dockScroller != null && dockScroller.getParent() != null && dockScroller.getParent() == rootLayout) {
                rootLayout.removeView(dockScroller);
            }
            dockScroller = null;
        }
    }

    @Override
    public void setWallpaperScrollEnable(boolean enable) {
        // Removing this listener stops onScrollProgress, so the wallpaper no longer follows page
        // scrolling.
        homePager.setOnPageScrollListener(enable ? this : null);

        // On enable, the wallpaper is re-synced with the ratio of scroll range to scroll position.
        // Position 0 is skipped, which also avoids dividing by zero.
        if (enable && homePager.getScrollPosition() != 0) {
            WallPagerHelper.getInstance().animateOffset(homePager.getScrollRange() * 1.0F / homePager.getScrollPosition(),
                    "setWallpaperScrollEnable");
        }
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        homePager.setAnimationEnable(enable);
    }

    public final int getScrollBarHeight() {
        // With no indicator there is nothing to reserve, so its height is 0 in every size sum.
        if (scrollBar == null) {
            return 0;
        }
        return DensityUtils.getDimen(R.dimen.page_scroller_min_height);
    }

    public final int calcBottomHeight(int pageRows) {
        // Example: dock 212 + indicator 40 + dock gap 60 + bottom inset 48 gives a home bottom
        // margin of 360px.
        return calcBoardHeight(pageRows) + getScrollBarHeight() + calcDockBottomOffset() + getBottomInsetMargin();
    }

    public final int calcBoardHeight(int pageRows) {
        // Without a dock the dock takes no height, so the home grid can use the full content
        // height.
        if (dockScroller == null) {
            return 0;
        }

        int dockRows = AppSettings.getInstance().getRowCount(PageType.DOCK);
        // Content height minus the indicator and dock gap is shared among home rows plus dock
        // rows. For example, (1800 - 40 - 60) / (5 + 1) = 283px per row with integer division, and
        // one dock row gives a dock height of 283.
        int cellHeight = (getContentHeight() - getScrollBarHeight() - calcDockBottomOffset()) / (pageRows + dockRows);

        int boardHeight = cellHeight * dockRows;

        // Without auto layout, the user scale multiplies the dock height.
        if (!AppSettings.getInstance().isAutoLayout(PageType.DOCK)) {
            boardHeight *= UserSettings.getInstance().getScale();
        }

        // Compact layout keeps the row-based height and skips the card-height trim.
        if (UserSettings.getInstance().isCompact()) {
            return boardHeight;
        }

        float iconRatio = UserSettings.getInstance().getIconScale();
        float textRatio = UserSettings.getInstance().getTitleHeightFactor();
        // The ratio simplifies to 1 - iconScale × (1 - titleFactor). With iconScale 0.8 and
        // titleFactor 0.25 it is 0.4. That is then multiplied by the dock rows and by the default
        // dock core's card height for this board height.
        float cardHeight = (1.0F - ((1.0F - (textRatio + iconRatio + (1.0F - textRatio) * (1.0F - iconRatio))) / 2.0F * 2.0F + iconRatio))
                * dockRows
                * PageInfo.PageCore.getDockDefault(
                AppSettings.getInstance().getRowCount(PageType.DOCK),
                AppSettings.getInstance().getColumnCount(PageType.DOCK)
        ).cardHeight(boardHeight, 1);

        float heightLeft = boardHeight - cardHeight;
        // The space left after the card is kept, plus a share of the card height proportional to
        // that space over the content height. With board 283 and card 80: left 203, plus 203/1800
        // × 80 ≈ 9, gives 212.
        boardHeight = (int) ((int) heightLeft + heightLeft / getContentHeight() * cardHeight);
        return boardHeight;
    }

    private void setupScrollBar(int bottomMargin) {
        layoutScrollBar(bottomMargin, null);
    }

    public final void layoutScrollBar(int bottomMargin, final ActionCallback runnable) {
        if (scrollBar == null) {
            return;
        }

        final FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) scrollBar.getLayoutParams());

        layoutParams.height = getScrollBarHeight();
        // The indicator sits above the dock: its bottom margin is the dock height plus the bottom
        // inset plus the dock gap, for example 212 + 48 + 60 = 320.
        layoutParams.bottomMargin = bottomMargin + getBottomInsetMargin() + calcDockBottomOffset();

        // New parameters are applied on a later message. The optional callback runs right after
        // them, so relayout callers can act on the new size.
        ClassicOs.this.post(new Runnable() {
            @Override
            public void run() {
                if (scrollBar != null) {
                    scrollBar.setLayoutParams(layoutParams);
                }

                if (runnable != null) {
                    runnable.onAction();
                }

            }
        });
    }

    /**
     * 平移
     */
    public final void moveActiveBoard(MotionEvent event, int activePointerId) {
        // Nothing moves when no board is active or the board ignores touch. For the edit pointer,
        // nothing moves until the edit gesture has been classified as a board drag
        // (force-intercept true).
        if (activeBoard == null || activeBoard.shouldIgnoreTouch()) {
            return;
        } else if (isActivePointer(activePointerId) && isInterceptDisabled()) {
            return;
        }

        // Dragging shows the board and puts it in state 5, the same value notifyState answers by
        // showing the blur.
        View boardGroup = activeBoard.getBoardGroup();
        boardGroup.setVisibility(VISIBLE);
        activeBoard.setBoardState(5);

        for (int i = 0; i < event.getPointerCount(); i++) {
            if (event.getPointerId(i) == activePointerId) {
                // The dominant axis picks the movement, and only the pointer being followed is
                // used. A vertical step moves Y on vertical boards, a horizontal step moves X on
                // horizontal boards.
                if (absDeltaX < absDeltaY) {
                    // A gesture that started on the dock moves a board vertically only while its
                    // total travel is upward.
                    if (activeView != dockScroller || totalDeltaY < 0.0F) {
                        float y = event.getY(i);
                        float deltaY = y - lastY;
                        lastY = y;
                        if (activeBoard.isVertical()) {
                            activeBoard.getBoardGroup().setY(activeBoard.getBoardGroup().getY() + deltaY);
                        }
                    }
                } else {
                    float x = event.getX(i);
                    float deltaX = x - lastX;
                    lastX = x;

                    if (activeBoard.isHorizontal()) {
                        activeBoard.getBoardGroup().setX(activeBoard.getBoardGroup().getX() + deltaX);
                    }
                }

                // For the edit pointer, the home pager stops scrolling while the board is inside
                // its bounds and resumes when the board leaves them.
                if (isActivePointer(activePointerId)) {
                    homePager.setScrollEnabled(!activeBoard.isInsideBounds(), "Classical-updateBoardsOnActionMove");
                }

                return;
            }
        }

    }

    @Override
    public void notifyState(IBoard board, int state) {
        // State 5 shows the blur backdrop. State 0 re-enables home scrolling and hides the blur;
        // other states change nothing here.
        if (state == 5) {
            blurInfo.setVisible(true);
        } else if (state == 0) {
            homePager.setScrollEnabled(true, "onPanelHidden");
            blurInfo.setVisible(false);
        }
    }

    @Override
    public void onOffset(float offset) {
        // Board offsets fade the main host only when the base class allows alpha changes.
        if (!mainHostAlphaChangeable) {
            return;
        }
        setMainHostViewsAlpha(offset);

        // Pagers and indicator fade only slightly: offset 0 gives alpha 0.95 and offset 1 gives
        // 1.0, clamped to 0..1.
        float alpha = LayoutUtils.clamp(0.05F * offset + 0.95F, 0.0F, 1.0F);
        ViewHitUtil.setAlphaOf(alpha, homePager, dockScroller, scrollBar);

        blurInfo.setAlpha(offset);
    }

    public void onShortcutDrag(ShortcutInfo shortcutInfo, float mouseX, float mouseY) {
        // Starts a shortcut drag from the down position. The touch is then treated as a home-pager
        // touch with no board, so horizontal moves are not taken as board swipes.
        enterEditMode();
        AppSettings.getInstance().setDraggingShortcut(shortcutInfo);
        dragHelper.setDragOrigin(downX, downY);

        ImageView dragView = dragHelper.createShortcutView(shortcutInfo, mouseX, mouseY);
        AppSettings.getInstance().addLabelDragView(shortcutInfo, dragView);

        // Same retargeting as for shortcut drags, so the drop logic sees the gesture as starting
        // on the home pager.
        activeView = homePager;
        activeBoard = null;
    }

    @Override
    public void onLabelDrag(LabelData labelData, float mouseX, float mouseY) {
        enterEditMode();

        AppSettings.getInstance().setDraggingLabel(labelData);

        dragHelper.setDragOrigin(downX, downY);

        ImageView dragView = dragHelper.createLabelView(labelData, mouseX, mouseY);
        AppSettings.getInstance().addLabelDragView(labelData, dragView);

        activeView = homePager;
        activeBoard = null;
    }

    @Override
    public void onAppWidgetDrop(AppWidgetProviderInfo info, float mouseX, float mouseY) {
        enterEditMode();
        // The drag image is stored under the provider's flattened component name, which
        // onWidgetCreate uses to find it again.
        AppSettings.getInstance().setDraggingWidget(info);
        dragHelper.setDragOrigin(downX, downY);
        ImageView dragView = dragHelper.createWidgetView(
                info, mouseX, mouseY);
        AppSettings.getInstance().addDragView(info.provider.flattenToString(), dragView);
    }

    @Override
    public void onCardDragBegin(Card card) {
        // Cards can only be dragged in edit mode; outside it the begin event is ignored.
        if (!AppSettings.getInstance().isEditing()) {
            return;
        }

        // The drag image is stored under the card's key and bound to the card before its state
        // becomes DRAGGING, so resetCardStates can later tell it apart.
        ImageView dragView = dragHelper.createCardView(card);
        AppSettings.getInstance().addDragView(card.getKey(), dragView);
        AppSettings.getInstance().bindDragView(dragView, card);

        card.setCardState(CardState.DRAGGING);

        //如果开始的位置是在文件夹内
        if (card.getContainerView() instanceof PageScroller && ((PageScroller) card.getContainerView()).getParent() instanceof FolderDetailsView) {
            // A card dragged out of an open folder leaves the folder's data at once and the
            // folder's mirror preview is redrawn without it.
            FolderDetailsView folderView = ((FolderDetailsView) ((PageScroller) card.getContainerView()).getParent());
            folderView.removeDynamicInfo(card);
            folderView.getFolderCard().getFolderMirrorView().refreshMirror();
        }
    }

    @Override
    public void onCardSelected(Card card) {
        // With a drag already running, the drag origin moves to the last sampled touch position
        // instead of the down position.
        if (AppSettings.getInstance().isDragActive()) {
            dragHelper.setDragOrigin(lastX, lastY);
        }
        AppSettings.getInstance().selectCard(card);
        // Both pagers are told to intercept, taking the gesture away from the selected card's
        // children.
        homePager.setToIntercept(true);
        if (dockScroller != null) {
            dockScroller.setToIntercept(true);
        }
    }

    @Override
    public void onCardDragStart(Card card) {
        if (AppSettings.getInstance().isDragActive()) {
            dragHelper.setDragOrigin(lastX, lastY);
        }
        AppSettings.getInstance().selectCard(card);
    }

    @Override
    public void onEdgeReached(int creatorTag) {

        // Edge events can arrive before postInit creates the manager; this guard drops them.
        if (boardManager == null) {
            return;
        }

        Board board = boardManager.getBoard(creatorTag);
        // Only a board that supports drag is opened under a dragged card.
        if (board != null && board.hasDragSupport()) {
            board.show();
        }
    }

    @Override
    public void openSettingsDialog() {

        // The dialog is refused while either pager sits between pages.
        if (homePager.isPageOffset() || (dockScroller != null && dockScroller.isPageOffset())) {
            return;
        }

        BottomSelectorDialog dialog;
        // The dialog and its three options are built once and reused while the weak reference
        // holds it.
        if (hasLiveReference(bottomSelectorRef)) {
            dialog = bottomSelectorRef.get();
        } else {
            dialog = new BottomSelectorDialog(getContext());

            // Edit enters edit mode and opens the library panel, wallpaper opens the wallpaper
            // picker, and settings forwards to the home notifier.
            dialog.addOptions(new ArrayList<MenuItems>() {
                {

                    add(new MenuItems.MenuItemBuilder()
                            .icon(R.drawable.icon_edit)
                            .title(App.getContext().getString(2131951666))
                            .clickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    enterEditMode();
                                    onAddClick();
                                }
                            })
                            .build());

                    add(new MenuItems.MenuItemBuilder()
                            .icon(R.drawable.icon_wallpaper)
                            .title(App.getContext().getString(2131952622))
                            .clickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WallPaperReaderActivity.start(getContext());
                                }
                            })
                            .build());

                    add(new MenuItems.MenuItemBuilder()
                            .icon(R.drawable.icon_nav_setting)
                            .title(App.getContext().getString(2131952120))
                            .clickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (homeNotifier != null) {
                                        homeNotifier.onOpenSettings();
                                    }
                                }
                            })
                            .build());
                }
            });

            bottomSelectorRef = new WeakReference<>(dialog);
        }
        dialog.show(this);
    }

    @Override
    public void openPageManagement() {
        if (homePager != null) {
            homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
        }
    }

    @Override
    public ViewGroup getContentLayout() {
        return homePager;
    }

    public final void relayout() {
        relayoutWithCallbacks(null, null);
    }

    /**
     * setRunnable runs after the home pager's new parameters are applied and layoutRunnable after
     * the indicator's. Both are posted messages run in queue order, home first. The home margins
     * are computed right away from the dock height.
     */
    public final void relayoutWithCallbacks(ActionCallback setRunnable, ActionCallback layoutRunnable) {
        setupHomePager(setRunnable);

        layoutScrollBar(layoutDock(), layoutRunnable);

        int bottomHeight = calcBottomHeight(getPageRows());
        homePager.setLayoutMargins(getTopInset(), bottomHeight);
    }

    private void setupHomePager(final ActionCallback runnable) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) homePager.getLayoutParams();

        // Start and end margins are half of two screen-metric insets, and the width is the full
        // screen width.
        layoutParams.setMarginStart(ScreenMetrics.getInstance().getInset(6) / 2);
        layoutParams.setMarginEnd(ScreenMetrics.getInstance().getInset(7) / 2);
        layoutParams.width = ScreenMetrics.getInstance().getWidth();

        // Parameters are applied on a later message, and the callback runs only after them.
        post(new Runnable() {
            @Override
            public void run() {
                homePager.setLayoutParams(layoutParams);

                if (runnable != null) {
                    runnable.onAction();
                }

            }
        });
    }

    public final int getDockBottomMargin() {
        if (dockScroller == null) {
            return 0;
        }

        // The gap is 15% (5% when compact) of the dock height per dock row, capped at 15dp times
        // the dock's vertical scale. Before measuring, a sixth of the content height stands in for
        // the height: 1800 → 300 × 0.15 = 45, and where 15dp is 30px the cap gives 30.
        return (int) Math.min(
                (dockScroller.getHeight() == 0 ? getContentHeight() / 6.0F : dockScroller.getHeight())
                        * (UserSettings.getInstance().isCompact() ? 0.05F : 0.15F)
                        / AppSettings.getInstance().getRowCount(PageType.DOCK),
                DensityUtils.dpToPx(15.0F) * dockScroller.getScaleY()
        );
    }

    public final int calcDockBottomOffset() {
        // The gap is reserved twice, below and above the dock, in every height sum.
        return getDockBottomMargin() * 2;
    }

    public final int layoutDock() {
        if (dockScroller == null) {
            return 0;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dockScroller.getLayoutParams();
        layoutParams.setMarginStart(getStartInsetMargin() / 2);
        layoutParams.setMarginEnd(getEndInsetMargin() / 2);
        // The width is a user ratio of the screen width; the height comes from calcBoardHeight and
        // so from the same row split as the home grid.
        layoutParams.width = (int) (ScreenMetrics.getInstance().getWidth() * UserSettings.getInstance().getDockWidthRatio(Orientation.VERTICAL));
        layoutParams.height = calcBoardHeight(getPageRows());

        // The dock sits one gap above the bottom inset.
        layoutParams.bottomMargin = getBottomInsetMargin() + getDockBottomMargin();
        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "smartDock height " + layoutParams.height + "= getContentHeight() " + getContentHeight() + " bottomMargin : " + layoutParams.bottomMargin);
        }

        dockScroller.setLayoutParams(layoutParams);
        dockScroller.setTagName("dockScroller");
        return layoutParams.height;
    }

    public final int getTopInset() {
        // When the inset is not known yet (0), the status-bar height is used as the top margin.
        return getTopInsetMargin() == 0 ? DensityUtils.statusBarHeight() : getTopInsetMargin();
    }

    @Override
    public void setScrollBarEnable(boolean enable) {

        if (enable) {
            // Type 0 builds a page indicator and type 1 a search indicator. Any other type throws
            // outside release builds and falls back to the search indicator in release. The type
            // is stored as the view tag so later calls can compare it.
            int type = IndicatorSettings.getInstance().getType();

            boolean layoutChanged = false;
            if (scrollBar == null) {
                switch (type) {
                    case 0:
                        scrollBar = new PageScrollBar(getContext());
                        break;
                    case 1:
                        scrollBar = new SearchScrollBar(getContext());
                        break;
                    default:
                        if (!App.getInstance().isRelease()) {
                            throw new RuntimeException("unknown indicator type : " + IndicatorSettings.getInstance().getType());
                        }
                        scrollBar = new SearchScrollBar(getContext());
                }

                layoutChanged = true;
                scrollBar.setTag(type);
            } else {

                //不用重新创建ScrollBar
                if ((int) scrollBar.getTag() == type) {
                    // Same type: the bar is kept and only moved here when another parent holds it.
                    if (scrollBar.getParent() != null && scrollBar.getParent() != this) {
                        ((ViewGroup) scrollBar.getParent()).removeView(scrollBar);
                        layoutChanged = true;
                    }
                }
                //需要改变ScrollBar类型
                else {
                    // Different type: the old bar is removed and a new one of the current type is
                    // built by calling this method twice.
                    setScrollBarEnable(false);
                    setScrollBarEnable(true);
                    return;
                }
            }

            if (layoutChanged) {
                int width;

                // The search indicator is 80dp wide; the page indicator uses -2, WRAP_CONTENT.
                if (scrollBar instanceof SearchScrollBar) {
                    width = DensityUtils.dpToPx(80.0F);
                } else {
                    width = -2;
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, getScrollBarHeight());
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                rootLayout.addView(scrollBar, layoutParams);

                // Boards are reattached after the indicator is inserted.
                boardManager.attachBoards();
            }

            // Only the type-1 search indicator gets this click listener, which is why onClick can
            // cast it to SearchScrollBar.
            if (type == 1) {
                scrollBar.setOnClickListener(this);
            }

            scrollBar.setOnLongClickListener(this);
            scrollBar.setScroller(homePager);
        } else {
            // Disabling removes the bar from rootLayout and detaches it from the home pager. The
            // field is then nulled, so size sums count the indicator height as 0.
            if (scrollBar != null && scrollBar.getParent() != null && scrollBar.getParent() == rootLayout) {
                scrollBar.removeScroller(homePager);
                rootLayout.removeView(scrollBar);
            }
            scrollBar = null;
        }
    }

    public void showDockHint() {
        previewDockPages();
    }

    /**
     * 滑到dock第二页后再滑回，返回整个过程的时长
     */
    public final long previewDockPages() {
        long duration;
        // With a transition of 300 ms the dock jumps to page 1, jumps back to page 0 after 1100
        // ms, and the method reports 1400 ms. With one dock page or no dock it reports 0.
        if (dockScroller != null && dockScroller.getPageSize() > 1) {
            dockScroller.onScrollPositionSet(1);
            Runnable scrollBack = new Runnable() {
                @Override
                public void run() {
                    dockScroller.onScrollPositionSet(0);
                }
            };
            long delay = UserSettings.getInstance().getTransitionDuration() + 800;
            postDelayed(scrollBack, delay);
            duration = delay + UserSettings.getInstance().getTransitionDuration();
        } else {
            duration = 0L;
        }
        return duration;
    }

    public PageView findFolderAt(int x, int y) {
        // The dock is checked before the home pager, so a point over both belongs to the dock.
        return findDropFolder(x, y, dockScroller, homePager);
    }

    @Override
    public void onHostLongClick(PageHost pageView) {
        onLongPress();
    }

    @Override
    public void onBackgroundLongPress() {
        onLongPress();
    }

    public void onBoardLongPress() {
        onLongPress();
    }

    @Override
    public void onSizeReady(PageScroller dockScrollerView) {
        // Only the dock's size event resizes the dock; other scrollers report through the same
        // callback.
        if (dockScrollerView == dockScroller) {
            updateDockWidth();
        }
    }

    public void onLongPress2(CardRegistry.Visitor visitor) {

        // Visits the cards of the current home page and of the current dock page; other pages are
        // not visited.
        HomePage scrollerPage = homePager.getCurrentPage();
        if (scrollerPage != null) {
            scrollerPage.forEachCard(visitor);
        }
        if (dockScroller != null) {
            HomePage dockPage = dockScroller.getCurrentPage();
            if (dockPage != null) {
                dockPage.forEachCard(visitor);
            }
        }
    }

    @Override
    public void onMoveStart() {
        enterEditMode();
    }

    @Override
    public boolean isEditMode() {
        return homePager != null && homePager.getCurrentPage() != null;
    }

    @Override
    public boolean needsBlurUpdate() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on the home pager leaves manage mode if it is active, otherwise it exits edit
        // mode. A tap on the dock exits edit mode.
        if (v == homePager) {
            LogUtils.info("点击了scroller");
            if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
                homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
            } else {
                hideTopView();
            }
        } else if (v == dockScroller) {
            LogUtils.info("点击了smartDock");
            hideTopView();
        } else if (editModeStub != null && v != scrollBar) {

            // The stub buttons: tidy-up toggles between normal and manage mode, clear-all replaces
            // the current page with an empty default grid, btnSettings removes the current page
            // from model and pager, and btnRemove removes the current page through the pager only.
            if (v.getId() == R.id.btnTidyUp) {
                if (homePager.getPageMode() == PageScroller.PageMode.PAGE_MODE_NORMAL) {
                    homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
                } else {
                    homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
                }
            } else if (v.getId() == R.id.btnClearAll) {
                PageInfo.PageCore emptyPage = PageInfo.PageCore.getHomePageDefault(getPageRows(), getPageColumns());
                homeModel.resetPage(homePager.getCurHomeIndex(), emptyPage);

                homePager.setPageInfo(homeModel.getPageInfoByHome(homePager.getCurHomeIndex()));
            } else if (v.getId() == R.id.btnSettings) {

                // Removal is refused while the pager is busy, so the model and the scroller stay
                // in step.
                if (homePager.isBusy()) {
                    return;
                }

                PageInfo old = homeModel.removePage(homePager.getCurHomeIndex());
                homePager.removePage(old);
            } else if (v.getId() == R.id.btnRemove) {
                homePager.removeCurrentPage();
            }
        } else if (v == scrollBar) {

            // Indicator taps open search only while its navigation is visible.
            if (!((SearchScrollBar) scrollBar).isNavVisible()) {
                return;
            }

            SearchBar searchBar = getSearchBarFromWrOrCreate();
            addView(searchBar);
            searchBar.expand();
            // The main host and blur fade out while the search bar is expanded, and come back when
            // the bar reports showing.
            applyMainHostAlpha(0.0F);
            blurInfo.setAlpha(0.0F);

            searchBar.setSearchBarStateNotifier(new SearchBar.SearchBarStateListener() {
                @Override
                public void onHidden() {

                }

                @Override
                public void onShowing() {
                    applyMainHostAlpha(1.0F);
                    blurInfo.setAlpha(1.0F);
                }
            });
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v == scrollBar) {
            // A long press on the indicator switches to manage mode, unless the finger moved
            // beyond slop while pressing. On the root view a long press becomes the LONG_PRESS
            // gesture, and on either pager it enters edit mode.
            if (!scrollBar.isOffsetBeyondSlop()) {
                homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
                return true;
            }
        } else if (v != homePager && v != dockScroller) {
            if (v == this) {
                onLongPress();
            }
        } else {
            enterEditMode();
        }
        return false;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relayout runs now; board sizing waits for a posted message so it sees the new width and
        // height.
        relayout();
        post(new Runnable() {
            @Override
            public void run() {
                updateDockOutline2(w, h);
                boardManager.onSizeChanged(w, h);
            }
        });
    }

    @Override
    public void onAppsChanged() {

        // The indicator is re-enabled or removed according to settings before anything reads it.
        setScrollBarEnable(IndicatorSettings.getInstance().isEnabled());

        if (scrollBar == null) {
            return;
        }

        // After the indicator lays out, the page relayout and indicator position are refreshed
        // together.
        EventLogger.afterLayout(scrollBar, new ActionCallback() {
            @Override
            public void onAction() {
                relayout();
                scrollBar.onPageIndexChanged(homePager.getScrollPosition());
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }

        // In edit mode, the custom-setting view and a library panel in state 0 keep the gesture.
        // The panel in state 0 is also told not to let parents intercept.
        if (AppSettings.getInstance().isEditing()) {
            if (hasLiveReference(customSettingRef) && customSettingRef.get().getVisibility() == VISIBLE) {
                if (DebugConfig.DEBUG) {
                    Logger.debug("--ClassicalOs", "打印事件 |- rCustomSettingView出现，不拦截事件");
                }
                return false;
            }
            if (hasLiveReference(libraryPanelRef) && libraryPanelRef.get().getVisibility() == VISIBLE) {
                if (DebugConfig.DEBUG) {
                    Logger.debug("--ClassicalOs", "打印事件 |- rLibrary出现，不拦截事件");
                }
                if (libraryPanelRef.get().getState() == 0) {
                    libraryPanelRef.get().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                libraryPanelRef.get().getState();
            }
        }

        // While the bottom selector dialog is attached, this view never intercepts.
        if (hasLiveReference(bottomSelectorRef) && bottomSelectorRef.get().getParent() != null) {
            return false;
        }

        boolean result = false;
        int actionMasked = ev.getActionMasked();

        if (actionMasked == MotionEvent.ACTION_DOWN) {

            // Each new gesture re-finds the touched view and board and clears every moved flag
            // before classifying.
            collectTouchTargets(ev);

            scrolling2 = false;
            if (dockScroller != null) {
                dockScroller.setIsMoved(false);
            }
            homePager.setIsMoved(false);
            for (Board board : boards) {
                if (board != null) {
                    board.setIsMoved(false);
                }
            }

            //Classical为普通模式时
            if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL)) {
                // A pager still resting between pages keeps the whole gesture: the dock at any
                // page, the home pager only on a page other than the first or last. Both pagers
                // take it and this view stays out.
                if ((dockScroller != null &&
                        dockScroller.isPageOffset())
                        ||
                        (homePager.isPageOffset() &&
                                homePager.getCurHomeIndex() != 0 &&
                                homePager.getCurHomeIndex() != homePager.getPageSize() - 1)
                ) {
                    if (dockScroller != null) {
                        dockScroller.setToIntercept(true);
                    }
                    homePager.setToIntercept(true);

                    interceptResult = false;
                    if (DebugConfig.DEBUG) {
                        Logger.debug("--ClassicalOs", "滑动事件-检测 homePage or dock -仍有偏移-强制继续全部水平滚动");
                    }

                } else {
                    if (dockScroller != null) {
                        dockScroller.setToIntercept(false);
                    }
                    homePager.setToIntercept(false);

                    // Undecided: the later move branches, which only run while this is null, will
                    // classify the gesture.
                    interceptResult = null;

                    //新手势开始-事件重置
                    resetTouchState(ev);

                    result = super.onInterceptTouchEvent(ev);
                }
            }
            //管理模式时
            else if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
                // In manage mode the home pager is not forced and this view never intercepts. Only
                // the slop check further down runs.
                homePager.setToIntercept(false);
                interceptResult = false;

                //新手势开始-事件重置
                resetTouchState(ev);
            }
        } else if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL)) {
            if (interceptResult == null) {
                recordTouchStart(ev);

                // Under touchSlop on both axes the gesture stays undecided. A lift at that point
                // stops any pager scroll.
                if (absDeltaX < touchSlop && absDeltaY < touchSlop) {
                    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        homePager.stopScroll();
                        if (dockScroller != null) {
                            dockScroller.stopScroll();
                        }
                    }
                } else if (activeBoard != null && activeBoard.isInterceptable()) {
                    // An interceptable board under the finger takes the move. Both pagers are
                    // forced to intercept, and interceptResult stays null, so later events are
                    // checked again.
                    activeBoard.setIsMoved(true);

                    homePager.setToIntercept(true);
                    if (dockScroller != null) {
                        dockScroller.setToIntercept(true);
                    }

                    homePager.setIsMoved(true);
                } else if ((dockScroller != null && dockScroller.isPageOffset()) ||
                        homePager.isPageOffset() ||
                        !AppSettings.getInstance().canStartDrag() ||
                        !AppSettings.getInstance().isEnabled()
                ) {

                    // Pagers between pages, a blocked drag start or a disabled state hand the
                    // gesture to whichever view was touched: dock, home pager or board. This view
                    // stays out.
                    interceptResult = false;
                    if (activeView == dockScroller && dockScroller != null) {
                        homePager.setToIntercept(true);
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(true);
                            dockScroller.setIsMoved(true);
                        }
                    } else if (activeView == homePager) {
                        homePager.setToIntercept(true);
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(true);
                        }
                        homePager.setIsMoved(true);
                    } else if (activeBoard != null) {
                        activeBoard.setToIntercept(true);
                        activeBoard.setIsMoved(true);
                    }

                    if (DebugConfig.DEBUG) {
                        Logger.debug("--ClassicalOs", "打印事件 |- 选中了卡片");
                    }
                }

                //处理board内部滚动
                else if (canBoardScroll()) {
                    if (DebugConfig.DEBUG) {
                        Logger.debug("--ClassicalOs", "打印事件 |- 判定为board内部可滚动");
                    }
                    // A board that can scroll its own content in the move's direction keeps the
                    // gesture.
                    interceptResult = false;
                    scrolling2 = true;
                    activeBoard.setIsMoved(false);
                    activeBoard.setToIntercept(true);
                    activeBoard.beginScroll();
                }

                //垂直滑动
                else if (absDeltaX < absDeltaY) {
                    // Vertical move: a held board is cancelled and released to be moved, or, with
                    // no board, slot 1 is chosen for a downward move and slot 3 for an upward one.
                    // If that slot is empty, no board is chosen.
                    if (activeBoard != null) {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 按住-board");
                        }
                        activeBoard.cancel();
                        activeBoard.setIsMoved(true);
                        activeBoard.getBoardGroup().getParent().requestDisallowInterceptTouchEvent(false);
                    } else {

                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 判定为垂直滚动");
                        }

                        if (boards[1] != null && totalDeltaY > 0.0F) {
                            activeBoard = boards[1];
                        } else if (boards[3] != null && totalDeltaY < 0.0F) {
                            activeBoard = boards[3];
                        }
                    }
                    // This view intercepts only when no top overlay is showing; otherwise the
                    // overlay keeps the gesture.
                    if (getTopView(false) == null) {
                        interceptResult = true;
                        result = true;
                    } else {
                        interceptResult = false;
                    }
                    scrolling2 = true;
                }
                //水平滑动
                else {
                    if (DebugConfig.DEBUG) {
                        Logger.debug("--ClassicalOs", "homePager.getCurHomeIndex() : " + homePager.getCurHomeIndex());
                    }
                    // Board swipes from the end pages need an active drag that started on the home
                    // pager.
                    boolean canDrop = AppSettings.getInstance().isDragActive() && activeView == homePager;
                    //拦截事件并且移动Panels
                    if (activeBoard != null) {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 按住了board");
                        }
                        activeBoard.cancel();
                        activeBoard.setIsMoved(true);
                        activeBoard.getBoardGroup().requestDisallowInterceptTouchEvent(false);
                        interceptResult = true;
                        scrolling2 = true;
                        result = true;
                    } else if (canDrop && boards[0] != null && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? 0 : (homePager.getPageSize() - 1)) && totalDeltaX > 0.0F) {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 在首页右滑");
                        }
                        // Slot 0 opens from the last page (the first in right-to-left layouts) on
                        // a rightward move. The horizontal travel is reset and the pager stopped
                        // before the board takes over.
                        interceptResult = true;

                        totalDeltaX = 0.0F;
                        homePager.stopScroll();

                        activeBoard = boards[0];
                        result = true;
                    } else if (canDrop && boards[2] != null && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? (homePager.getPageSize() - 1) : 0) && totalDeltaX < 0.0F) {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 在末页左滑");
                        }
                        interceptResult = true;

                        // Slot 2 opens the same way from the opposite end page on a leftward move.
                        totalDeltaX = 0.0F;
                        homePager.stopScroll();

                        activeBoard = boards[2];
                        result = true;
                    } else if (!(activeView instanceof Board)) {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 判定为水平滚动");
                        }
                        // A plain horizontal move off any board becomes a page scroll handled by
                        // both pagers, not by this view.
                        interceptResult = false;
                        scrolling2 = true;
                        homePager.setToIntercept(true);
                        homePager.setIsMoved(true);
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(true);
                            dockScroller.setIsMoved(true);
                        }
                    } else {
                        if (DebugConfig.DEBUG) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 按住了board");
                        }
                        // A horizontal move that began on a board is taken by this view, and both
                        // pagers are released so the board can be dragged.
                        interceptResult = true;
                        scrolling2 = true;
                        homePager.setToIntercept(false);
                        homePager.setIsMoved(false);
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(false);
                            dockScroller.setIsMoved(false);
                        }
                        result = true;
                    }
                }
            }
        } else if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE) && !scrolling2) {

            // In manage mode, the first move beyond slop marks the gesture as a pager scroll.
            // scrolling2 then stops further checks.
            recordTouchStart(ev);

            //触发滚动
            if (absDeltaX > touchSlop || absDeltaY > touchSlop) {
                if (DebugConfig.DEBUG) {
                    Logger.debug("--ClassicalOs", "打印事件 |- 判定为开始滑动");
                }
                scrolling2 = true;
                homePager.setToIntercept(true);
                homePager.setIsMoved(true);
            }
        }

        // A decided gesture returns its stored decision; an undecided one returns this call's
        // result.
        return interceptResult != null ? interceptResult : result;
    }

    private void resetTouchState(MotionEvent event) {
        // Clears both delta kinds and starts a new baseline at the first pointer.
        resetTouchStart(event, 0);
    }

    private void resetTouchStart(MotionEvent event, int index) {
        // Starts travel tracking from the pointer at this index. An ACTION_POINTER_DOWN passes the
        // new finger's index.
        totalDeltaX = 0.0F;
        totalDeltaY = 0.0F;

        absDeltaX = 0.0F;
        absDeltaY = 0.0F;

        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    private void recordTouchStart(MotionEvent event) {
        // Adds the first pointer's step to the deltas.
        updateTouchDelta(event, 0);
    }

    public final void collectTouchTargets(MotionEvent ev) {
        // Board views come first, then the indicator, dock and home pager. findActiveBoard takes
        // the first match, so a board covering the pagers wins.
        findActiveBoard(ev, new ArrayList<View>() {
            {
                for (Board board : boards) {
                    if (board != null) {
                        add(board.getBoardGroup());
                    }
                }
                add(scrollBar);
                add(dockScroller);
                add(homePager);
            }
        });
    }

    private void updateTouchDelta(MotionEvent event, int index) {

        float x = event.getX(index);
        float y = event.getY(index);
        totalDeltaX += x - lastX;
        totalDeltaY += y - lastY;

        // Each step adds its absolute size per axis, so back-and-forth motion still counts toward
        // slop.
        absDeltaX += Math.abs(x - lastX);
        absDeltaY += Math.abs(y - lastY);

        lastX = x;
        lastY = y;
    }

    public final boolean isActivePointer(int pointerId) {
        // False whenever no edit pointer is recorded.
        return editPointerId != null && pointerId == editPointerId;
    }

    public final boolean isInterceptDisabled() {
        // True while the edit gesture is undecided (null) or classified as a board scroll (false).
        return editModeForceIntercept == null || !editModeForceIntercept;
    }

    public final boolean canBoardScroll() {
        // The board counts as scrollable when the last point is inside it, or when the dominant
        // axis moves toward a side it can still scroll. This lets a move that starts at the edge
        // between a board and a pager scroll the board.
        boolean touchedBoard = activeBoard != null &&
                (activeBoard.isTouchInside(lastX, lastY) || (//这个判断为处理board边缘和pager内部临界处不能滚动的问题
                        (absDeltaY < absDeltaX && (totalDeltaX < 0.0F && activeBoard.canScrollLeft() || totalDeltaX > 0.0F && activeBoard.canScrollRight())) ||
                                (absDeltaY > absDeltaX && (totalDeltaY < 0.0F && activeBoard.canScrollUp() || totalDeltaY > 0.0F && activeBoard.canScrollDown()))
                ));
        return touchedBoard;
    }

    public final void findActiveBoard(MotionEvent event, List<View> views) {
        // Touch targets are cleared before any early return, so a popup that blocks the search
        // also leaves no board active.
        activeBoard = null;
        activeView = null;

        View topView = getTopView(false);

        // A bottom pop layout, or a menu popup that is not dismissing, owns the touch, and no
        // target is searched.
        if (topView instanceof BottomPopLayout) {
            return;
        } else if (topView instanceof MenuPopWindow && ((MenuPopWindow) topView).getMenuState() != MenuState.DISMISSING) {
            return;
        }

        //当检测到Down事件，或其他手指按下时，寻找对应进行响应的组件
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // The position of the finger that just went down is used, which for
            // ACTION_POINTER_DOWN is the new finger and not the first one.
            int index = event.getActionIndex();
            int touchX = (int) event.getX(index);
            int touchY = (int) event.getY(index);
            for (View groupView : views) {
                if (groupView == null) {
                    continue;
                } else if (groupView instanceof Board && ((Board) groupView).getBoardState() == 3) {
                    // A board in state 3 wins without a hit test.
                    activeView = groupView;
                    break;
                } else if (ViewHitUtil.hitTest(groupView, touchX, touchY + getScrollY())) {
                    activeView = groupView;
                    break;
                }

            }
        }

        // Without a hit board, the board that boardManager.findBoard(2) returns, if any, becomes
        // active.
        if (activeView instanceof Board) {
            activeBoard = (Board) activeView;
        } else {
            Board board = boardManager.findBoard(2);
            if (board != null) {
                activeBoard = board;
            }
        }

        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "打印事件 activeViewOnActionDown : " + (activeView == null ? "" : activeView.getClass().getSimpleName()) + "  是否主屏幕：" + (activeView == homePager));
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }

        // While a drop is in progress, each event is refused before children or this view see it.
        if (AppSettings.getInstance().getDragState() == DragState.DROPPING) {
            return false;
        }

        int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (DebugConfig.DEBUG) {
                    Logger.debug("--ClassicalOs", "打印事件 |- EditMode reset editModeForceIntercept");
                }
                // Each new gesture clears the edit decision and re-enables home scrolling that a
                // board drag may have disabled.
                editModeForceIntercept = null;
                homePager.setScrollEnabled(true, "Classical-dispatchTouchEvent");

                // The first finger's id is stored in settings; drop and cancel compare lifted
                // pointers against it.
                activePointerId = ev.getPointerId(ev.getActionIndex());

                AppSettings.getInstance().setPointerId(activePointerId);
                downX = ev.getX();
                downY = ev.getY();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A second finger during a drag, with no global overlay in front, becomes the edit
                // pointer. Only the first such finger is taken.
                if (editPointerId == null && AppSettings.getInstance().isDragActive() && getFrontGlobalView() == null) {
                    editPointerId = ev.getPointerId(ev.getActionIndex());

                    collectTouchTargets(ev);

                    // Reset then update at the same index leaves zero travel, with the baseline at
                    // the new finger.
                    resetTouchStart(ev, ev.getActionIndex());
                    updateTouchDelta(ev, ev.getActionIndex());

                }

                break;
            case MotionEvent.ACTION_MOVE:

                if (AppSettings.getInstance().isDragActive()) {

                    if (AppSettings.getInstance().getDragState() == DragState.DRAGGING) {
                        // The dragged image follows pointer index 0, the first finger still down.
                        onMoving(ev.getX(), ev.getY());
                    }

                    //手指拖动动作
                    if (editPointerId != null) {

                        // Velocity is tracked only for the edit pointer, for the fling at lift.
                        velocityTracker = ViewHitUtil.trackVelocity(ev, velocityTracker);

                        // Until decided, only the edit pointer's travel is accumulated; under slop
                        // the sample is skipped.
                        if (editModeForceIntercept == null) {
                            for (int i = 0; i < ev.getPointerCount(); i++) {
                                if (isActivePointer(ev.getPointerId(i))) {
                                    updateTouchDelta(ev, i);
                                    if (absDeltaX < touchSlop && absDeltaY < touchSlop) {
                                        continue;
                                    }
                                    // If the board can scroll its own content, the decision is
                                    // false and moveActiveBoard leaves the board in place.
                                    if (canBoardScroll()) {
                                        editModeForceIntercept = false;
                                        if (DebugConfig.DEBUG) {
                                            Logger.debug("--ClassicalOs", "打印事件 |- EditMode board内部滚动");
                                        }
                                    }

                                    //垂直滑动
                                    else if (absDeltaX < absDeltaY) {
                                        // Vertical edit move: a held board is cancelled and
                                        // prepared for interception; with no board, slot 1 or 3 is
                                        // picked by direction as in onInterceptTouchEvent. The
                                        // decision becomes true either way.
                                        if (activeBoard != null) {
                                            if (DebugConfig.DEBUG) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 按住-board");
                                            }
                                            activeBoard.cancel();
                                            activeBoard.setToIntercept(true);
                                        } else {

                                            if (DebugConfig.DEBUG) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 判定为垂直滚动");
                                            }

                                            if (boards[1] != null && totalDeltaY > 0.0F) {
                                                activeBoard = boards[1];
                                            } else if (boards[3] != null && totalDeltaY < 0.0F) {
                                                activeBoard = boards[3];
                                            }

                                        }
                                        editModeForceIntercept = true;
                                    }
                                    //水平滑动
                                    else {
                                        // Horizontal edit moves can open an end-page board only
                                        // when the first touch landed on the home pager.
                                        boolean homeOrDock = activeView == homePager;
                                        if (activeBoard != null) {
                                            if (DebugConfig.DEBUG) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 按住了board");
                                            }
                                            activeBoard.cancel();
                                            activeBoard.setToIntercept(true);
                                            activeBoard.disableAnimation();
                                        } else if (homeOrDock && boards[0] != null && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? 0 : (homePager.getPageSize() - 1)) && totalDeltaX > 0.0F) {
                                            if (DebugConfig.DEBUG) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- 在首页右滑");
                                            }
                                            // Same slot-0 rule as for a single finger: last page
                                            // (first when right-to-left), moving right.
                                            editModeForceIntercept = true;

                                            totalDeltaX = 0.0F;
                                            homePager.stopScroll();

                                            activeBoard = boards[0];
                                        } else if (homeOrDock && boards[2] != null && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? (homePager.getPageSize() - 1) : 0) && totalDeltaX < 0.0F) {
                                            if (DebugConfig.DEBUG) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- 在末页左滑");
                                            }
                                            editModeForceIntercept = true;

                                            totalDeltaX = 0.0F;
                                            homePager.stopScroll();

                                            activeBoard = boards[2];
                                        }
                                        // Every horizontal edit move ends as a board drag; when no
                                        // board was picked, moveActiveBoard returns early.
                                        editModeForceIntercept = true;
                                    }
                                }
                            }
                        } else {
                            // Once decided, each move is handed to moveActiveBoard with the edit
                            // pointer's id.
                            moveActiveBoard(ev, editPointerId);
                        }

                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:

                if (AppSettings.getInstance().isDragActive()) {

                    int pointerId = ev.getPointerId(ev.getActionIndex());

                    // Lifting the dragging finger, or lifting the last finger, ends the drag.
                    if (AppSettings.getInstance().getPointerId() == pointerId || actionMasked == MotionEvent.ACTION_UP) {

                        if (AppSettings.getInstance().isDragActive() &&
                                AppSettings.getInstance().getDragState() == DragState.DRAGGING) {
                            // DROPPING is set before onDrop runs, so while it stays set this
                            // method refuses new events.
                            AppSettings.getInstance().setDragState(DragState.DROPPING);
                            onDrop(ev.getX(ev.getActionIndex()), ev.getY(ev.getActionIndex()));
                        }
                        // The lift is consumed here and never passed to children.
                        return true;
                    }

                    // Other lifted pointers pass on unchanged; only the edit pointer ends the
                    // board gesture.
                    if (!isActivePointer(pointerId)) {
                        break;
                    }

                    // A fling applies only when the edit gesture was a board drag.
                    if (!isInterceptDisabled()) {
                        // A missing tracker throws in debug builds and simply consumes the event
                        // otherwise.
                        if (velocityTracker == null) {
                            if (App.getInstance().isDebug()) {
                                throw new RuntimeException("Classical Dispatch ACTION_UP velocityTracker is null.");
                            }
                            return true;
                        }

                        // Velocities are in pixels per 100 ms, the unit velocityThreshold is
                        // compared in.
                        velocityTracker.computeCurrentVelocity(100);

                        //编辑形式--触发滑动
                        if (absDeltaX < absDeltaY) {
                            if (activeBoard != null) {
                                float yVelocity = velocityTracker.getYVelocity(pointerId);

                                // Slot 1 opens on a downward fling and slot 3 on an upward one.
                                // The opposite fling hides each, and a slower lift settles it.
                                if (activeBoard == boards[1]) {

                                    if (yVelocity > velocityThreshold) {
                                        activeBoard.show();
                                    } else if (yVelocity < -velocityThreshold) {
                                        activeBoard.hide();
                                    } else {
                                        activeBoard.settle();
                                    }
                                } else if (activeBoard == boards[3]) {

                                    if (yVelocity > velocityThreshold) {
                                        activeBoard.hide();
                                    } else if (yVelocity < -velocityThreshold) {
                                        activeBoard.show();
                                    } else {
                                        activeBoard.settle();
                                    }
                                }
                            }
                        } else {
                            // Horizontal edit flings show slot 0 when moving right and slot 2 when
                            // moving left, hide them on the opposite fling, and settle them
                            // otherwise.
                            float xVelocity = velocityTracker.getXVelocity(pointerId);

                            if (activeBoard != null) {
                                // Slot 0 and slot 2 are flung only on the end pages where they
                                // open. Any other pairing is ignored.
                                if (activeBoard == boards[0] && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? 0 : (homePager.getPageSize() - 1))) {
                                    if (activeBoard == boards[0]) {
                                        if (xVelocity > velocityThreshold) {
                                            activeBoard.show();
                                        } else if (xVelocity < -velocityThreshold) {
                                            activeBoard.hide();
                                        } else {
                                            activeBoard.settle();
                                        }
                                    }
                                } else if (activeBoard == boards[2] && homePager.getCurHomeIndex() == (App.getInstance().isRtl() ? (homePager.getPageSize() - 1) : 0)) {
                                    if (activeBoard == boards[2]) {
                                        if (xVelocity < -velocityThreshold) {
                                            activeBoard.show();
                                        } else if (xVelocity > velocityThreshold) {
                                            activeBoard.hide();
                                        } else {
                                            activeBoard.settle();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Whatever happened above, lifting the edit pointer clears its id, its
                    // decision, the active board and the velocity tracker.
                    editPointerId = null;
                    resetEditModeForceIntercept("edit的手指抬起");
                    activeBoard = null;

                    recycleVelocityTracker();
                }
                break;
            default:
                // Other actions, such as cancel, abandon the drag when they concern the dragging
                // finger while editing.
                if (AppSettings.getInstance().isEditing()) {
                    int pointerId = ev.getPointerId(ev.getActionIndex());
                    if (AppSettings.getInstance().getPointerId() == pointerId) {
                        cancelDragAction();
                        return true;
                    }
                }
        }

        // Everything not consumed above reaches the normal dispatch, including
        // onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);

    }

    public final void resetEditModeForceIntercept(String from) {
        // The caller's label is logged only in debug builds.
        editModeForceIntercept = null;
        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "打印事件 |- EditMode reset editModeForceIntercept @" + from);
        }
    }

    public final void recycleVelocityTracker() {
        // The tracker is recycled and nulled, so the next gesture obtains a new one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }

        if (DebugConfig.DEBUG) {
            Logger.debug("--ClassicalOs", "滑动事件-经典桌面(↕️滑动)");
        }

        // Every event this view receives is added to the shared tracker.
        velocityTracker = ViewHitUtil.trackVelocity(event, velocityTracker);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves drag the active board with the first finger.
                moveActiveBoard(event, activePointerId);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // Velocities use the same 100 ms unit as the threshold.
                velocityTracker.computeCurrentVelocity(100);
                if (activeView != null && velocityTracker != null) {

                    // A downward fling that started on the dock hides the header and any active
                    // board.
                    if (activeView == dockScroller && totalDeltaY > 0.0F && velocityTracker.getYVelocity() > velocityThreshold) {
                        hideHeader();
                        if (activeBoard != null) {
                            activeBoard.hide();
                            activeBoard = null;
                        }
                    } else if (activeView == scrollBar || activeView == dockScroller || activeView == homePager || activeView instanceof Board) {
                        // For touches that started on the indicator, dock, home pager or a board,
                        // a fling drives the active board or, with no board, becomes a swipe
                        // gesture.
                        float xVelocity = velocityTracker.getXVelocity();
                        float yVelocity = velocityTracker.getYVelocity();

                        if (activeBoard != null) {
                            if (activeBoard.isVertical()) {
                                if (Math.abs(yVelocity) > Math.abs(xVelocity)) {
                                    if (yVelocity > velocityThreshold) {
                                        // Vertical boards: a downward fling shows tag 1 and hides
                                        // tag 3, an upward fling does the reverse, a slow lift
                                        // settles. A mostly horizontal fling also just settles.
                                        if (activeBoard.getBoardTag() == 1) {
                                            activeBoard.show();
                                        } else if (activeBoard.getBoardTag() == 3) {
                                            activeBoard.hide();
                                        }
                                    } else if (yVelocity < -velocityThreshold) {
                                        if (activeBoard.getBoardTag() == 3) {
                                            activeBoard.show();
                                        } else if (activeBoard.getBoardTag() == 1) {
                                            activeBoard.hide();
                                        }
                                    } else {
                                        activeBoard.settle();
                                    }
                                } else {
                                    activeBoard.settle();
                                }
                            } else if (activeBoard.isHorizontal()) {
                                // Horizontal boards: a rightward fling shows tag 0 and hides tag
                                // 2, a leftward fling does the reverse, a slow lift settles.
                                if (xVelocity > velocityThreshold) {
                                    if (activeBoard.getBoardTag() == 0) {
                                        activeBoard.show();
                                    } else if (activeBoard.getBoardTag() == 2) {
                                        activeBoard.hide();
                                    }
                                } else if (xVelocity < -velocityThreshold) {
                                    if (activeBoard.getBoardTag() == 0) {
                                        activeBoard.hide();
                                    } else if (activeBoard.getBoardTag() == 2) {
                                        activeBoard.show();
                                    }
                                } else {
                                    activeBoard.settle();
                                }
                            }
                        } else if (Math.abs(yVelocity) > Math.abs(xVelocity)) {
                            // With no board, the dominant axis and sign pick the swipe gesture;
                            // flings below the threshold trigger nothing.
                            if (yVelocity > velocityThreshold) {
                                handleGesture(GestureAction.SWIPE_DOWN);
                            } else if (yVelocity < -velocityThreshold) {
                                handleGesture(GestureAction.SWIPE_UP);
                            }
                        } else {
                            if (xVelocity > velocityThreshold) {
                                handleGesture(GestureAction.SWIPE_RIGHT);
                            } else if (xVelocity < -velocityThreshold) {
                                handleGesture(GestureAction.SWIPE_LEFT);
                            }
                        }
                    }
                }
                // The tracker is freed at the end of each lift.
                recycleVelocityTracker();
                break;
            default:
        }

        return super.onTouchEvent(event);
    }

    private boolean handleBackPress() {

        // Back closes the first open thing in a fixed order: bottom dialog, then a busy pager
        // (consumed without action), active board, open board, manage mode, library panel,
        // edit-mode overlays, and finally the header. True means it was consumed.
        if (hasLiveReference(bottomSelectorRef) && bottomSelectorRef.get().getParent() != null) {
            bottomSelectorRef.get().hide();
            return true;
        }

        // A pager in the middle of a transition swallows back rather than letting the screen
        // change under it.
        if (homePager.isBusy() || (dockScroller != null && dockScroller.isBusy())) {
            return true;
        }

        if (activeBoard != null) {
            activeBoard.hide();
            activeBoard = null;
            return true;
        }

        // The board that boardManager.findBoard(3, 2) returns, if any, is hidden.
        Board openBoard = boardManager.findBoard(3, 2);
        if (openBoard != null) {
            openBoard.hide();
            return true;
        }

        if (homePager.isPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
            homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
            return true;
        }

        // The library panel drops its drag listener once it handles back; onAddClick sets it
        // again.
        if (hasLiveReference(libraryPanelRef) && libraryPanelRef.get().handleBack()) {
            libraryPanelRef.get().setWidgetDragListener(null);
            return true;
        }

        // In edit mode back hides custom settings, else collapses an expanded helper, else exits
        // edit mode. If the helper was never created, back is not consumed.
        if (AppSettings.getInstance().isEditing()) {
            if (editModeHelperRef == null) {
                return false;
            }

            if (hasLiveReference(customSettingRef) && customSettingRef.get().getVisibility() == VISIBLE) {
                customSettingRef.get().hide();
            }
            //可以隐藏上拉Dialog
            else if (hasLiveReference(editModeHelperRef) && editModeHelperRef.get().isExpanded()) {
                editModeHelperRef.get().toggleEditing();
            } else {
                hideTopView();
            }
            return true;
        }

        if (isHeaderShown()) {
            hideHeader();
            return true;
        }

        return false;

    }

    @Override
    public Boolean isDrawerOs() {
        return null;
    }

    @Override
    public void updateData() {
        TraceLogger.getInstance().trace("start loadingData");

        DnaDatabase.getDatabase().pageDao();

        PageType.DOCK.type();
        throw null;
    }

    public final void updateDockPages(final ActionCallback runnable) {
        // The first dock page is added after the dock lays out, then the optional callback runs.
        // The click listener and tag are set even with no dock pages.
        if (dockScroller == null) {
            return;
        } else if (dockModel.getAllPages().size() >= 1) {

            EventLogger.afterLayout(dockScroller, new ActionCallback() {
                @Override
                public void onAction() {
                    dockScroller.addPageInfo(dockModel.getAllPages().get(0));

                    if (runnable != null) {
                        runnable.onAction();
                    }
                }
            });
        }

        dockScroller.setOnClickListener(this);

        dockScroller.setTagName("dockScroller");

    }

    public final void loadDockPages() {
        // Pages from index 1 on are added; with one page or none there is nothing left to add.
        if (dockScroller == null || dockModel.getAllPages().size() <= 1) {
            return;
        }

        ActionCallback runnable = new ActionCallback() {
            @Override
            public void onAction() {
                dockScroller.addPages(dockModel.getAllPages().subList(1, dockModel.getAllPages().size()));
            }
        };

        // A measured dock takes the pages at once, otherwise they wait for its layout.
        if (dockScroller.getHeight() != 0 && dockScroller.getWidth() != 0) {
            runnable.onAction();
        } else {
            EventLogger.afterLayout(dockScroller, runnable);
        }
    }

    public void updateDockWidth() {
        if (dockScroller == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dockScroller.getLayoutParams();
        // The width follows the current view width times the user's dock ratio.
        int newWidth = (int) (getWidth() * UserSettings.getInstance().getDockWidthRatio(Orientation.VERTICAL));

        // If the width already matches, only the outline is redrawn. Otherwise the new parameters
        // are applied and the outline waits for a posted message so it reads the new size.
        if (layoutParams.width == newWidth) {
            updateDockOutline();
        } else {
            layoutParams.width = newWidth;
            layoutParams.bottomMargin = getBottomInsetMargin() + getDockBottomMargin();

            dockScroller.setLayoutParams(layoutParams);

            post(new Runnable() {
                @Override
                public void run() {
                    updateDockOutline();
                }
            });
        }

    }

    public final void updateDockOutline() {
        // Requires a non-null dock; the callers check this. With no background type, no outline or
        // blur shape is drawn.
        if (UserSettings.getInstance().getBackgroundType() == BackgroundType.NONE) {
            return;
        }

        Rect rect = new Rect();
        dockScroller.getHitRect(rect);
        //当前位置向上偏移距离，作为矩形左上角y值
        rect.inset(0, -getDockBottomMargin());

        // Horizontal inset of the dock shape, for example 0.05 × 1080 × 1 = 54px on each side.
        int smartDockOffset = (int) (UserSettings.getInstance().getHItemPaddingPercent(PageType.HOME) * getWidth()
                * UserSettings.getInstance().getHorizontalInsetRatio());

        int topOffset;

        // Vertical inset so the shape hugs the icons. Compact layout also counts the title and
        // text line. Example without compact: height 212 × (1 - 1.2 × 0.4) = 110, halved to 55.
        if (UserSettings.getInstance().isCompact()) {
            topOffset = (int) (dockScroller.getHeight() * (1.0F - (UserSettings.getInstance().getPaddingFactor() * UserSettings.getInstance().getIconScale() + 1.0F)
                    * (UserSettings.getInstance().getIconRatio(PageType.DOCK) * UserSettings.getInstance().getIconScale()
                    + UserSettings.getInstance().getTextSizeRatio() * UserSettings.getInstance().getLinePaddingRatio() / 2.0F
                    + UserSettings.getInstance().getTitleHeightFactor()))) / 2;
        } else {
            topOffset = (int) (dockScroller.getHeight()
                    * (1.0F - (UserSettings.getInstance().getPaddingFactor() + 1.0F) * (UserSettings.getInstance().getIconRatio(PageType.DOCK) * UserSettings.getInstance().getIconScale()))) / 2;
        }

        // The inset is applied on both sides of each axis.
        rect.inset(
                smartDockOffset,
                topOffset
        );

        // Corner radius is half the shape height, using integer division, times the user corner
        // ratio: height 120 with ratio 0.5 gives 30.
        final int radius = (int) (rect.height() / 2 * UserSettings.getInstance().getCornerRatio());
        // While blurring, the dock only rounds its own corners; the outline and backdrop are not
        // set.
        if (UserSettings.getInstance().isBlurring()) {
            dockScroller.setCornerRadius(radius);
            return;
        }

        DockShape dockShape = DockSettings.getInstance().getShape();
        // The extended shape runs its bottom down to the screen height times this view's vertical
        // scale.
        if (dockShape == DockShape.EXTEND) {
            rect.bottom = (int) (rect.bottom + (ScreenMetrics.getInstance().getHeight() * getScaleY() - rect.bottom));
        }
        // The last applied rectangle is kept as the dock's tag, and an identical one returns
        // early. onSettingsChanged clears the tag to force a redraw.
        Object info = dockScroller.getTag();
        if (info instanceof Rect && ((Rect) info).equals(rect)) {
            return;
        }
        dockScroller.setTag(rect);

        blurInfo.setOutline(rect, radius, DockSettings.getInstance().getShape() == DockShape.EXTEND);

        final int finalTopOffset = topOffset;
        // The outline moves the screen-space rectangle into the dock's own coordinates: it shifts
        // by a screen inset, puts the top at the icon offset above the dock gap, and takes off
        // half the width the dock ratio leaves free.
        dockScroller.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect toOffset = new Rect(rect);
                toOffset.offset(-ScreenMetrics.getInstance().getInset(1), -toOffset.top + finalTopOffset - getDockBottomMargin());
                toOffset.offsetTo(toOffset.left - (int) (getWidth() * (1.0F - UserSettings.getInstance().getDockWidthRatio(Orientation.VERTICAL)) / 2.0F), toOffset.top);
                outline.setRoundRect(toOffset, radius);
            }
        });
        // Dock content is clipped to the rounded shape.
        dockScroller.setClipToOutline(true);

    }

    public final void applyDockColor() {
        if (dockScroller != null && UserSettings.getInstance().isBlurring()) {
            // The theme's tint alpha is added unscaled; only the 0.2 night bonus is multiplied by
            // 255. Tint alpha 100 becomes 151 at night and stays 100 by day.
            int alpha = (int) (ThemeColorManager.getInstance().getTintAlpha()
                    + (App.getInstance().isNightMode(getContext()) ? 0.2F : 0.0F) * 255.0F);
            // The alpha is shifted into the top byte and combined with the night or light tint
            // color.
            dockScroller.setColor(alpha << 24 | (App.getInstance().isNightMode(getContext())
                    ? ThemeColorManager.getInstance().getTintColor()
                    : ThemeColorManager.getInstance().getLightTintColor()));
        }
    }

    public final void updateDockOutline2(int width, int height) {
        // Every board view is sized to the whole given width and height.
        for (int i = 0; i < boards.length; i++) {
            Board board = boards[i];
            if (board != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) board.getBoardGroup().getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                boards[i].getBoardGroup().setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onScrollBarUpdate() {
        // Alphabet boards take the current library style, layout type and alignment.
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.applyLibStyle(AppLibraryPrefs.getInstance().getCurrentStyle());
                view.setLayoutType(AppLibraryPrefs.getInstance().getStyleType(LauncherStyle.CLASSIC));
                view.setBoardAlign(AppLibraryPrefs.getInstance().getBoardAlign());
            }
        });
    }

    public void onLetterSelected(final String letter) {
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.scrollToLetter(letter);
            }
        });
    }

    @Override
    public void onHomeReset() {
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.scrollToTop();
            }
        });
        boardManager.visitLibrary(new BoardManager.LibraryVisitor() {
            @Override
            public void visit(AppLibraryView view) {
                view.getHeader().getAlphabetView().scrollToTop();
            }
        });
    }

    @Override
    public void onNotificationChanged(final boolean posted, final StatusBarNotification sbn) {
        // Notification changes reach every registered card and every alphabet board.
        CardRegistry.getInstance().onNotificationChanged(posted, sbn);
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.onNotificationChanged(posted, sbn);
            }
        });
    }

    @Override
    public void onResume() {
        // Resuming reapplies the theme to all registered cards, refreshes theme colors, then
        // recolors the dock with them.
        CardRegistry.getInstance().forEach(Card::onThemeChanged);
        ThemeColorManager.getInstance().refresh();
        applyDockColor();
    }

    public void showFirstRunDialog() {

        // The notifier and blur setup run even when the prompt itself is skipped.
        if (homeNotifier != null) {
            homeNotifier.onDialogShown();
        }

        WallPagerHelper.getInstance().initBlurInfo();

        // The prompt is skipped when wallpaper is ignored or the last prompt is within a fixed
        // interval.
        if (ignoreWallpaper || System.currentTimeMillis() - AppSettings.getInstance().getLastPromptTime() <= 259200000L) {
            return;
        }

        CommonBottomDialog dialog = new CommonBottomDialog(getContext());
        dialog.bindConfig(new DialogConfig.DialogConfigBuilder()
                .setTitle(2131952401)
                .setMessage(2131952399)
                .setPositiveText(2131952400)
                .setPositiveListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        AppSettings.getInstance().setLastPromptTime(System.currentTimeMillis());
                        AppStoreUtils.openAppStore(getContext());
                    }
                })
                .setNegativeText(R.string.btn_cancel)
                .setNegativeListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        AppSettings.getInstance().setLastPromptTime(System.currentTimeMillis());
                    }
                })
                .setNeutralText(2131952398)
                .setNeutralListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onClick() {
                        // Storing the largest long makes now minus that time negative, so the
                        // interval check above always returns early and the prompt never shows
                        // again.
                        AppSettings.getInstance().setLastPromptTime(Long.MAX_VALUE);
                    }
                })
                .build());

        dialog.show(this);
        // Dismissing the dialog any other way also restarts the waiting interval.
        dialog.setCallback(new ActionCallback() {
            @Override
            public void onAction() {
                AppSettings.getInstance().setLastPromptTime(System.currentTimeMillis());
            }
        });
    }

    @Override
    public void setDockVisible(boolean value) {
        // The dock is added or removed, everything is relaid, and the first dock page and then the
        // rest are reloaded in that order.
        setDockEnable(value);
        relayout();
        updateDockPages(new ActionCallback() {
            @Override
            public void onAction() {
                loadDockPages();
            }
        });
        blurInfo.refresh();
    }

    @Override
    public void onSettingsChanged() {
        // Clearing the tag drops the cached outline rectangle, so updateDockWidth redraws the
        // outline even when the shape is unchanged.
        if (dockScroller != null) {
            dockScroller.setTag(null);
        }
        onGridChanged();
        if (blurInfo.isReady()) {
            blurInfo.refresh();
        }
        updateDockWidth();
        blurInfo.refresh();
    }

    public void onGridChanged() {
        // The new grids are applied only after the relaid pagers get their parameters, so each
        // grid splits the new size.
        relayoutWithCallbacks(new ActionCallback() {
            @Override
            public void onAction() {
                homePager.setGrid(AppSettings.getInstance().getHomeRows(),
                        AppSettings.getInstance().getHomeColumns());
            }
        }, new ActionCallback() {
            @Override
            public void onAction() {
                PageScroller scroller = dockScroller;
                if (scroller != null) {
                    scroller.setGrid(AppSettings.getInstance().getRowCount(PageType.DOCK),
                            AppSettings.getInstance().getColumnCount(PageType.DOCK));
                }
            }
        });
        boardManager.visitGlance(new BoardManager.GlanceVisitor() {
            @Override
            public void visit(GlanceBoard board) {
                // Glance boards span home rows plus dock rows: 5 home rows and 1 dock row give a
                // 6-row grid.
                board.setGrid(AppSettings.getInstance().getHomeRows()
                                + AppSettings.getInstance().getRowCount(PageType.DOCK),
                        AppSettings.getInstance().getHomeColumns());
            }
        });
    }

    @Override
    public void onMoveClick() {
        homePager.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
    }

    @Override
    public void onWidgetAdded(AppWidgetProviderInfo info) {
        // The widget is added through the data callback at point 0,0. When it finishes, the
        // pressed card goes back to NORMAL.
        if (dataCallback != null) {
            dataCallback.addWidget(info, 0.0F, 0.0F, new ActionCallback() {
                @Override
                public void onAction() {
                    Card card = AppSettings.getInstance().getPressedCard();
                    if (card != null) {
                        card.setCardState(CardState.NORMAL);
                    }
                }
            });
        }
    }

    @Override
    public void onShortcutAdded(ShortcutInfo info) {
        Float zero = 0.0F;
        // Point 0,0 is clamped into the view and then goes through the usual order: open folder,
        // open board, dock, home pager, then the current home page.
        ViewGroup target = getDropTarget(0.0F, 0.0F);
        new CardFactory(this, target).createShortcutCard(info, zero, zero, new LayoutHelper.CardCallback() {
            @Override
            public void onCardCreated(Card card) {
                EventLogger.playAddAnimation(card);
            }
        }, new ActionCallback() {
            @Override
            public void onAction() {
                // After the add completes, the pending card on the current home page is cleared.
                homePager.getCurrentPage().setPendingCard(null);
            }
        });
    }

    @Override
    public void onPageChanged(PageType type) {
        // Every home host drops its pending card.
        homePager.forEachHost(new PageScroller.HostVisitor() {
            @Override
            public boolean visit(PageHost page) {
                page.setPendingCard(null);
                return false;
            }
        });
    }

    @Override
    public void onPageSwitched(PageType type) {
        // Switching to the home page type clears the home pager.
        if (type == PageType.HOME) {
            homePager.clear();
        }
    }

    public void resetAfterAnim2() {
        // Both pagers refresh their pages; a missing dock is skipped.
        notifyPagesChanged(homePager, dockScroller);
    }

    public final void notifyPagesChanged(PageScroller... scrollers) {
        for (PageScroller scroller : scrollers) {
            if (scroller != null) {
                scroller.refreshPages();
            }
        }
    }

    @Override
    public void onWidgetCreated(int index, ActionCallback runnable) {
        onWidgetCreate(index, 0.0F, 0.0F, runnable);
    }

    @Override
    public void onEditClick() {
        CustomSettingView customSettingView;
        // The custom-setting view is reused while the weak reference holds it. Its close callback
        // notifies the home notifier.
        if (hasLiveReference(customSettingRef)) {
            customSettingView = customSettingRef.get();
        } else {
            customSettingView = new CustomSettingView(getContext());
            customSettingView.setCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    if (homeNotifier != null) {
                        homeNotifier.onSettingsClosed();
                    }
                }
            });

            customSettingRef = new WeakReference<>(customSettingView);
        }

        addView(customSettingView);
        customSettingView.initPosition();
    }

    @Override
    public void onAddClick() {
        LibraryPanel libraryPanel;
        // The library panel is built once and reused. Its dismiss callback restores the helper's
        // alpha and resets cards to edit state.
        if (hasLiveReference(libraryPanelRef)) {
            libraryPanel = libraryPanelRef.get();
        } else {
            libraryPanel = new LibraryPanel(getContext());
            libraryPanel.initWidgetPanel();

            libraryPanelRef = new WeakReference<>(libraryPanel);
            libraryPanel.setOnDismissCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    setEditModeAlpha(1.0F);
                    resetCardStates();
                }
            });

        }

        // Setting this view as the panel's drag listener again covers a panel whose listener
        // handleBackPress cleared.
        libraryPanelRef.get().setWidgetDragListener(this);

        if (libraryPanel.getParent() == null) {
            addView(libraryPanel);
        }

        libraryPanel.show3();
        // The helper fades to 0.3 while the panel is open, and any card drag is ended.
        setEditModeAlpha(0.3F);
        endCardDrag();
    }

    private PageView getFolderContainerDisplaying() {
        // Returns the scroller of a folder that is visible at the front, or null.
        View frontGlobalView = getFrontGlobalView();
        if (frontGlobalView != null && frontGlobalView.getVisibility() == VISIBLE
                && frontGlobalView instanceof FolderDetailsView) {
            return ((FolderDetailsView) frontGlobalView).getFolderScroller();
        }
        return null;
    }

    private SearchBar getSearchBarFromWrOrCreate() {
        SearchBar searchBar;
        if (searchBarRef != null && searchBarRef.get() != null) {
            searchBar = searchBarRef.get();
        } else {
            searchBar = new SearchBar(getContext());
            searchBarRef = new WeakReference<>(searchBar);
        }
        return searchBar;
    }

    @Override
    public void onCardClicked(Card card) {
        EventLogger.dispatchClick(card.getCardView());
    }

    public final void setEditModeAlpha(float alpha) {

        if (!hasLiveReference(editModeHelperRef)) {
            return;
        }

        // Fades the helper over 300 ms; nothing happens when it no longer exists.
        editModeHelperRef.get().animate().alpha(alpha).setDuration(300L)
                .setInterpolator(Interpolators.DEFAULT).start();

    }

    public void onDragCancel() {
        AppSettings.getInstance().cancelDrag();
    }

    public void cancelDragAction() {
        // Full cancel: the tracker stops, drag images are cleared, then settings drop the drag.
        // onDragCancel does only the last step.
        dragTracker.stop();
        dragHelper.clear();
        AppSettings.getInstance().cancelDrag();
    }

    public void onHelperAttached() {
        enterEditMode();
    }

    @Override
    public void onHomePressed() {
        hideTopView();
    }

    @Override
    public void hideTopView() {
        // Only acts while editing; otherwise there is no edit state to leave.
        if (!AppSettings.getInstance().isEditing()) {
            return;
        }
        // The helper's listener is removed before it detaches itself.
        if (hasLiveReference(editModeHelperRef)) {
            editModeHelperRef.get().setOnHelperListener(null);
            editModeHelperRef.get().removeSelf();
        }
        dismissRef(customSettingRef);
        AppSettings.getInstance().setEditState(EditState.NORMAL);
        if (homeNotifier != null) {
            homeNotifier.onEditModeExited();
        }
        // After the state change, cards are restored, focus is cleared and the drag images are
        // removed.
        endCardDrag();
        FocusHelper.instance().clearFocus(this);
        dragHelper.clear();
    }

    private void resetCardStates() {
        // Home, dock and any front folder reset their cards. Glance boards put dragging cards back
        // and switch the others to edit appearance.
        homePager.resetCards();
        if (dockScroller != null) {
            dockScroller.resetCards();
        }
        View frontGlobalView = getFrontGlobalView();
        if (frontGlobalView instanceof FolderDetailsView) {
            ((FolderDetailsView) frontGlobalView).getFolderScroller().resetCards();
        }
        boardManager.visitGlance(new BoardManager.GlanceVisitor() {
            @Override
            public void visit(GlanceBoard board) {
                board.forEachItemView(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card card) {
                        if (card.getCardState() == CardState.DRAGGING) {
                            card.restoreState();
                        } else {
                            card.onEnterEditMode();
                        }
                    }
                });
            }
        });
    }

    public final void endCardDrag() {
        // Restores every registered card, ending any drag or edit appearance.
        CardRegistry.getInstance().forEach(new CardRegistry.Visitor() {
            @Override
            public void visit(Card card) {
                card.restoreState();
            }
        });
    }

    public void onLongPress() {
        handleGesture(GestureAction.LONG_PRESS);
    }

    public void onMoving(float x, float y) {
        // The drag image and the drag tracker follow the same point.
        dragHelper.moveTo(x, y);
        dragTracker.onMove(x, y);
        if (DebugConfig.DEBUG) {
            Logger.debug("onMoving", x + ", " + y);
        }
    }

    public final void inflateEditStub() {
        // A stub can be inflated only once; the stub field still holds it afterwards.
        View view = editModeStub.inflate();
        ViewHitUtil.setClickListeners(view, this, R.id.btnTidyUp, R.id.btnClearAll, R.id.btnRemove, R.id.btnSettings);
        view.bringToFront();
    }

    public final ViewGroup getDropTarget(float x, float y) {
        // The dock is tested before the home pager.
        return findDropTarget((int) x, (int) y, dockScroller, homePager);
    }

    public ViewGroup findDropTarget(float x, float y, ViewGroup... groups) {
        // The point is clamped into the view, so for a width of 1080 an x of -5 becomes 0 and 2000
        // becomes 1079.
        int touchX = (int) LayoutUtils.clamp(x, 0.0F, getWidth() - 1);
        int touchY = (int) LayoutUtils.clamp(y, 0.0F, getHeight() - 1);
        // An opened folder under the point wins first, then an open board that holds cards.
        Pair folderHit = findOpenFolderAt(touchX, touchY);
        if ((Boolean) folderHit.first && folderHit.second != null) {
            return ((FolderDetailsView) folderHit.second).getFolderScroller();
        }
        Pair boardHit = findOpenBoardAt(touchX, touchY);
        if ((Boolean) boardHit.first && boardHit.second != null) {
            return ((Board) boardHit.second).getBoardGroup();
        }
        if (DebugConfig.DEBUG) {
            Logger.debug("DROPPING", "getPageOnDrop  start " + touchX + ", " + touchY);
        }
        // Otherwise the first given group whose visible rectangle holds the point is chosen,
        // falling back to the current home page.
        ViewGroup target = null;
        for (ViewGroup group : groups) {
            if (group != null) {
                Rect rect = new Rect();
                group.getGlobalVisibleRect(rect);
                if (rect.contains(touchX, touchY)) {
                    target = group;
                    break;
                }
            }
        }
        if (target == null) {
            target = homePager.getCurrentPage();
        }
        if (DebugConfig.DEBUG) {
            Logger.debug("DROPPING", "getPageOnDrop  end " + target);
        }
        return target;
    }

    public final PageView findDropFolder(int x, int y, ViewGroup... groups) {
        // A visible folder's scroller wins; otherwise the board that boardManager.findBoard(3)
        // returns is used.
        PageView folder = getFolderContainerDisplaying();
        if (folder == null) {
            folder = boardManager.findBoard(3);
        }
        if (folder == null) {
            // Otherwise the first group containing the point is returned if it is a PageView, or
            // null if it is not.
            for (ViewGroup view : groups) {
                if (view != null) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    if (rect.contains(x, y)) {
                        if (view instanceof PageView) {
                            folder = (PageView) view;
                        }
                        return folder;
                    }
                }
            }
        }
        return folder;
    }

    public final Pair findOpenBoardAt(int x, int y) {
        Rect rect = new Rect();
        Board found = null;
        for (Board board : boards) {
            // Only boards in state 3 or 2 that hold cards count, and the first one containing the
            // point wins.
            if (board != null && (board.getBoardState() == 3 || board.getBoardState() == 2) && board.hasCardSupport()) {
                board.getBoardGroup().getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    found = board;
                    break;
                }
            }
        }
        return new Pair(found != null, found);
    }

    private Pair findOpenFolderAt(int x, int y) {
        View frontGlobalView = getFrontGlobalView();
        FolderDetailsView folderView;
        if (frontGlobalView != null && frontGlobalView.getVisibility() == VISIBLE
                && frontGlobalView instanceof FolderDetailsView) {
            folderView = (FolderDetailsView) frontGlobalView;
            // Only a front folder that is visible, opened and contains the point counts. A visible
            // folder missing the point still comes back with a false flag.
            if (folderView.getFolderCard() != null && folderView.getFolderCard().getFolderCardState() == FolderCardState.OPENED
                    && folderView.getFolderContainerRect().contains(x, y)) {
                return new Pair(Boolean.TRUE, folderView);
            }
        } else {
            folderView = null;
        }
        return new Pair(Boolean.FALSE, folderView);
    }

    public void onDrop(final float x, final float y) {
        boolean debug = DebugConfig.DEBUG;
        if (debug) {
            Logger.debug("EDITING", "onDrop");
        }
        // Move tracking stops before the target is found, so it no longer reacts during the drop.
        dragTracker.stop();
        final ViewGroup target = findDropTarget((int) x, (int) y, dockScroller, homePager);
        if (debug) {
            Logger.debug("EDITING", "viewGroup " + target + "  是否是dock(" + (dockScroller == target)
                    + "）  是否是主页(" + (homePager == target) + ")");
        }
        if (target instanceof PageScroller) {
            if (debug) {
                Logger.debug("EDITING", "进入PageScroller的逻辑分支");
            }
            final PageScroller scroller = (PageScroller) target;
            final PageHost page = scroller.getCurrentPage();
            // The drop point is converted into the page's coordinates by removing the scroller's
            // position and the page's top offset, then the card at that spot becomes the pending
            // card.
            float localX = x - scroller.getX();
            float localY = y - scroller.getY() - page.getTopOffset();
            Card pendingCard = LayoutHelper.findCardAt(page.getCardContainer(), localX, localY);
            if (debug) {
                Logger.debug("--ClassicalOs", "folderPendingCard : " + pendingCard);
            }
            // The dropper gets the card under the point, so the drop can combine with it.
            final CardDropper dropper = new CardDropper(this, pendingCard);
            final Runnable dropTask = new Runnable() {
                @Override
                public void run() {
                    // DragHelper receives a provider for the scroller's live offset to its current
                    // page.
                    dragHelper.setScrollOffsetProvider(new DragHelper.OffsetProvider() {
                        @Override
                        public int getOffset() {
                            return scroller.getOffsetToCurrentPage(scroller.getScrollX());
                        }
                    });
                    // The drop x adds the offset of the current page and is clamped to 0..content
                    // width.
                    float dropX = LayoutUtils.clamp(x + scroller.getOffsetToCurrentPage(scroller.getScrollX()), 0.0F, page.getContentWidth());
                    dropper.drop(target, page, dropX, y, dataCallback, dragHelper);
                }
            };
            // For a page whose core pageId is 0, checkNextPage runs first and the drop is posted
            // after its callback, followed by a page refresh. Other pages take the drop at once.
            if (page.getPageInfo().core.pageId == 0L) {
                scroller.checkNextPage(scroller.getCurrentPage(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                dropTask.run();
                                scroller.refreshPages();
                            }
                        });
                    }
                });
            } else {
                dropTask.run();
            }
        } else if (target instanceof GlanceBoard) {
            if (debug) {
                Logger.debug("EDITING", "进入GlanceBoard的逻辑分支");
            }
            PageHost page = (GlanceBoard) target;
            if (debug) {
                Logger.debug("--ClassicalOs", "onDrop 放置在负一屏上");
            }
            // On a glance board, y moves into content coordinates by removing the top offset and
            // adding the container's own scroll, so a scrolled board still finds the right card.
            float localY = y - page.getTopOffset() + page.getCardContainer().getScrollY();
            Card pendingCard = LayoutHelper.findCardAt(page.getCardContainer(), x, localY);
            CardDropper dropper = new CardDropper(this, pendingCard);
            if (debug) {
                Logger.debug("--ClassicalOs", "folderPendingCard : " + pendingCard);
            }
            dropper.drop(target, page, x, y, dataCallback, dragHelper);
        } else {
            LogUtils.info("找不到落脚点，无法放置卡片！！");
            // With no target, settings drop the drag.
            AppSettings.getInstance().cancelDrag();
        }
    }

    public void onBoardsLayoutChanged() {
        boardManager.relayoutBoards();
    }

    @Override
    public void loadInitialData(final BaseOs.LoadingCallback callback) {
        TraceLogger.getInstance().trace("start initializeData");
        App.getInstance().getDaoSession();

        int homeRows = getPageRows();
        int homeColumns = getPageColumns();
        AppSettings.getInstance().setHomeRows(homeRows);
        AppSettings.getInstance().setHomeColumns(homeColumns);

        // The home margins are set from the dock and indicator sizes before the page models are
        // laid out with the same bottom height.
        int bottomHeight = calcBottomHeight(homeRows);

        homePager.setLayoutMargins(getTopInset(), bottomHeight);

        PageLayoutTask loader = new PageLayoutTask() {};
        loader.load(
                homeRows, homeColumns,
                dockModel, homeModel,
                bottomHeight,
                new PageLayoutTask.ProgressCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if (callback != null) {
                            // Loading fills the first half of the progress: 0.6 is reported as 0.3
                            // and completion as 0.5.
                            callback.onProgress(progress / 2.0F);
                        }
                    }
                }
        );

        TraceLogger.getInstance().trace("end initializeData");

    }

    @Override
    public void onPageScrollStart() {
    }

    @Override
    public void onPackageChanged(final String packageName) {
        boardManager.visitAlphabet(new BoardManager.AlphabetVisitor() {
            @Override
            public void visit(AlphabetView view) {
                view.postSearchHint(packageName);
            }
        });
    }

    @Override
    public void onBlurHeaderHidden() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onLauncherStop() {
    }

    @Override
    public void dismissPopups() {
    }

    @Override
    public void onLauncherEvent(LauncherEvents.Event event) {
    }

    @Override
    public void onRemoveClick() {
    }

    /** The blurred backdrop's strength (0 none, 80 full) where RenderEffect is missing. */
    public void setBlurRadius(int radius) {
        // Example: 40 gives progress 0.5.
        blurInfo.setProgress(radius / 80.0F);
    }

    @Override
    public void applyMainHostAlpha(float value) {
        // While blurring, alpha becomes blur: value 1 gives radius 0 and value 0.25 gives radius
        // 60.
        if (UserSettings.getInstance().isBlurring()) {
            int blurRadius = (int) ((1.0F - value) * 80.0F);
            if (SdkUtils.isAtLeastS()) {
                // On Android 12 and newer, the root layout blurs itself with a render effect;
                // radius 0 removes the effect.
                if (blurRadius <= 0) {
                    rootLayout.setRenderEffect(null);
                } else {
                    RenderEffect renderEffect = RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.REPEAT);

                    rootLayout.setRenderEffect(renderEffect);
                }
            }
            // The blur backdrop's progress is set in every case, for example radius 60 gives 0.75.
            setBlurRadius(blurRadius);
        } else {
            // Without blurring, the root fades and the boards get the opposite alpha: value 0.3
            // gives boards 0.7.
            rootLayout.setAlpha(value);
            boardManager.setAlpha(1.0F - value);
        }
    }
}
