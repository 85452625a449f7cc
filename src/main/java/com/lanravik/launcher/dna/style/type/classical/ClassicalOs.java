/*
 * Hosts a paged home screen built from a home PageScroller, an optional dock PageScroller and
 * scroll bar, and up to four BoardView panels, and routes touch, drag-and-drop, edit mode and
 * layout among them. dispatchTouchEvent and onInterceptTouchEvent share one set of touch fields:
 * down point, last point, signed and absolute travel totals, pointer ids, activeView and
 * activeBoard. These decide whether a gesture pages the scrollers, moves a board or stays with a
 * child. onTouchEvent and dispatchBoardMove then move the board and settle it on release by fling
 * velocity. Page data goes from DnaDatabase through initializeData or updateData into
 * homeDataModel and dockDataModel, and setup hands those pages to the scrollers. Drops find their
 * container through findDropGroup, which tries an open folder first, then an open board, then the
 * dock and home scrollers.
 */
package com.lanravik.launcher.dna.style.type.classical;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.blur.BlurHelper;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.style.base.BaseScroller;
import com.lanravik.launcher.dna.style.base.scroll.PageScrollBar;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.FolderCardState;
import com.lanravik.launcher.dna.style.base.i.PageScrollerType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogOptions;
import com.lanravik.launcher.dna.style.base.ui.cate.CategoryView;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageModel;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.EditModeHelperView;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;
import com.lanravik.launcher.dna.ui.BottomPopLayout;
import com.lanravik.launcher.dna.ui.CustomSettingView;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.setting.MenuItems;
import com.lanravik.launcher.wallpaper.WallPaperReaderActivity;
import com.google.android.material.snackbar.Snackbar;

import apps.AppListManager;
import apps.ProfileManager;

import board.BoardManager;
import board.BoardView;

import callback.ScreenDataCallback;
import callback.ScreenItemCallback;

import cardregistry.CardRegistry;

import compat.UserHandles;

import contract.AnimationListener;
import card.BackgroundType;
import card.CardItem;
import contract.FolderScroller;
import contract.LauncherHost;
import contract.OutlineStyle;
import contract.PageHolder;

import debug.DebugFlags;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import display.DisplayInfo;

import drag.BoardStateListener;
import drag.DragManager;
import drag.DragStateListener;
import drag.EditState;
import drag.HomeStateListener;
import drag.PageStateListener;

import dragging.DragHelper;

import edit.CardDropper;
import edit.CardFactory;
import edit.EditDragHandler;
import edit.PageAnimator;

import events.EventRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import loading.LoadListener;

import com.lanravik.core.utils.Logger;

import repository.IdCallback;
import repository.MetaInfoCallback;
import repository.MetaInfoRepository;
import repository.ScreenDataRepository;
import repository.ScreenItemLoader;

import settings.BackgroundConfig;
import settings.BoardFactory;
import settings.ConfigStore;
import settings.FontManager;
import screen.ScreenMetrics;
import settings.SettingsStore;
import settings.ThemeColors;

import android.util.Pair;

import tasks.TaskRunner;

import com.getkeepsafe.taptargetview.TapTarget;

import tips.TipTarget;

import trace.TraceLogger;

import util.AppUtils;
import util.CardDropUtil;
import util.DimenUtil;
import util.MathUtil;
import util.ToastUtil;
import util.ViewUtil;

/**
 * 经典OS
 */
public class ClassicalOs extends AbClassicalOs
        implements View.OnClickListener, View.OnLongClickListener,
        PageScroller.ScrollerListener, PageScroller.OnPageScrollListener, LauncherHost,
        EditModeHelperView.OnHelperListener, DragStateListener,
        HomeStateListener, BaseBoardLayout.OnCardListener, BaseBoardLayout.OnStateNotifier, PageStateListener,
        BoardStateListener, HomePage.CardListener, EditDragHandler.EditDragListener {

    /**
     * Compared against VelocityTracker readings taken after computeCurrentVelocity(100), so it is
     * in pixels per 100 ms. A release faster than it in one direction calls a() or g() on the
     * active board, depending on the direction and the board's slot; a slower release calls J().
     */
    public static final int flingVelocityThreshold = DimenUtil.b(20.0F);

    /**
     * Weak references let the edit helper, the CustomSettingView built by showCustomSettings and
     * the LibraryPanel built by showLibraryPanel be reused across shows; the code tests each with
     * A2 before dereferencing get().
     */
    public WeakReference<EditModeHelperView> editHelperRef;
    public WeakReference<CustomSettingView> onLibraryToggle;
    public WeakReference<LibraryPanel> libraryPanelRef;

    /**
     * 四个board，按下标存放
     */
    public BoardView[] boards;
    /**
     * Created in onAttachDone around the boards array. Board-wide work goes through it: loading,
     * alpha, the page-mode flag, resizing, and the lookups handleBackPress, openBoard and
     * determineActiveView make by index.
     */
    public BoardManager boardManager;

    /**
     * 主屏
     */
    public PageScroller homeScroller;
    /**
     * 自定义的主屏指示器
     */
    public PageScrollBar onScrollBarTouch;
    /**
     * 主屏下方的dock
     */
    public PageScroller dockScroller;

    /**
     * Built lazily by showSelectorDialog. While that dialog has a parent, onInterceptTouchEvent
     * returns false for every event and handleBackPress calls its w2 before anything else.
     */
    public WeakReference<BottomSelectorDialog> onSelectorToggle;

    /**
     * Both models are created in createModels. Their providers give new home pages the current
     * rows by columns, and new dock pages getDockDefault(getColumnCount() * 3 / 2); for example 4
     * columns gives 6 and 5 gives 7.
     */
    public PageModel homeDataModel;
    public PageModel dockDataModel;

    /**
     * Created in createModels with this host as both arguments. onDragMove feeds it every drag
     * point through e(), and both onDrop and cancelDrag call g() on it before doing anything else.
     */
    public EditDragHandler dragController;
    /**
     * The first of the board roots, the scroll bar, the dock and home whose area contains the down
     * point, set by determineActiveView. It stays null when none contains the point or when a
     * MenuPopWindow or BottomPopLayout is in front.
     */
    public View activeView;
    /**
     * The board a gesture moves. It comes from activeView when that is a BoardView, otherwise from
     * boardManager.c(2) if that returns one. A swipe direction can reassign it to one of
     * boards[0..3] mid-gesture, and several release and back paths set it back to null.
     */
    public BoardView activeBoard;
    /**
     * Its d, e, f and i methods return the ImageView handed to DragManager for a card, widget,
     * shortcut or label drag, and p() is given a start point before each of them.
     * getChildCountExcludingDrag subtracts its r() from the child count.
     */
    public DragHelper dragHelper = new DragHelper(this);

    /**
     * Inflated only by addTestButtons, which bindViews calls when DebugFlags.testButtons is set.
     */
    public ViewStub testButtonStub;

    /**
     * Time of the previous onMoreRequested call made outside the DragManager C() state. Two calls
     * within 250 ms call t.M().
     */
    public long lastBackTime;

    /**
     * Three-way decision for the current gesture in onInterceptTouchEvent. Null means undecided,
     * and moves are still measured against touch slop. TRUE means this host takes the events and
     * FALSE means the children keep them. Once set, it is returned as is for every later event.
     * Only the next ACTION_DOWN sets it again: null or FALSE in normal mode, FALSE in manage mode.
     */
    public Boolean interceptResult;

    // 系统的 touch slop
    public int onBoardDragEnd;

    /**
     * Same three-way idea for the DragManager x() drag path in dispatchTouchEvent. It stays null
     * while the tracked second finger is below touch slop, becomes FALSE when boardDraggable
     * holds, and becomes TRUE when a board gesture is chosen. Cleared on ACTION_DOWN and by
     * resetEditIntercept.
     */
    public Boolean editInterceptFlag;
    /**
     * Id of the first finger, recorded on ACTION_DOWN and passed to DragManager.K. onTouchEvent
     * moves boards with this pointer.
     */
    public int primaryPointerId;

    // 记录触点的累计偏移
    public float totalDy;
    /**
     * Signed horizontal travel since resetTouchOrigin, the x counterpart of totalDy. A positive
     * value can select boards[0] and a negative one boards[2], and it is zeroed when either is
     * selected.
     */
    public float onDragStartCard;
    /**
     * absTotalDx and absTotalDy add the absolute size of each step, so a back-and-forth wiggle
     * still grows them. Steps of +6 then -6 in x leave onDragStartCard at 0 but absTotalDx at 12.
     * They are compared to touch slop to end the undecided phase, and to each other to choose
     * vertical or horizontal handling.
     */
    public float absTotalDx;
    public float absTotalDy;
    /**
     * Id of an extra finger tracked during a DragManager x() drag. It is set on
     * ACTION_POINTER_DOWN only when none is tracked yet and no global view is in front, and
     * cleared after that finger lifts.
     */
    public Integer activePointerId;

    /**
     * 上次触摸的坐标.
     */
    public float lastX;
    /**
     * lastX and lastY hold the previous point of the measured pointer. trackTouchDelta and
     * dispatchBoardMove both advance them, and startCardDrag, onShortcutDrag and onLabelDrag seed
     * dragHelper from them.
     */
    public float lastY;

    /**
     * Down point of the first finger, recorded in dispatchTouchEvent. onWidgetDrag seeds
     * dragHelper with it, while the card, shortcut and label drags use lastX and lastY instead.
     */
    public float downX;
    public float downY;

    /**
     * 拖到文件夹上的card
     */
    public CardItem folderPendingCard;

    /**
     * Set once the intercept logic has classified the gesture as a move; in manage mode it also
     * stops re-measuring after the first slop crossing. Every ACTION_DOWN that reaches the
     * intercept switch resets it.
     */
    public boolean movedFlag;

    public ClassicalOs(Context context) {
        super(context);
        // Both touch paths compare absolute travel against this slop before they decide anything.
        // A slop of 16 px means a 10 px by 4 px move is still undecided.
        onBoardDragEnd = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void visitPageCards(CardRegistry.CardVisitor visitor) {
        // Visits the cards of the HomePage that O2 returns on home and, when a dock exists, on the
        // dock. Either page may be null and is then skipped, and board cards are not visited here.
        HomePage homePage = homeScroller.O2();
        if (homePage != null) {
            homePage.M2(visitor);
        }

        if (dockScroller != null) {
            HomePage dockPage = dockScroller.O2();
            if (dockPage != null) {
                dockPage.M2(visitor);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Hands this host to DragManager.M while attached, and null on detach; the two calls are
        // kept as a pair.
        DragManager.s().M(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DragManager.s().M(null);
    }

    /**
     * 拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("--ClassicalOs", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        // Flow: early returns leave events to an open setting view, library panel or selector
        // dialog. ACTION_DOWN picks activeView, clears moved flags and decides whether a
        // still-moving scroller keeps the whole gesture. Later events, while interceptResult is
        // null, add up travel. Once travel passes touch slop, the gesture goes to one of four
        // outcomes: child scrolling, dragging a board, selecting an end board, or paging home and
        // dock together. The result is interceptResult when set, else interceptValue.
        boolean interceptValue = false;

        /* 编辑模式的快速判断 */
        if (DragManager.s().C()) {
            // In the DragManager C() state, an open CustomSettingView gets every touch. An open
            // LibraryPanel whose getState() is 0 gets them too.
            // requestDisallowInterceptTouchEvent(true) on the panel also reaches this ancestor, so
            // later moves are not intercepted here.
            if (A2(onLibraryToggle) && onLibraryToggle.get().getVisibility() == VISIBLE) {
                Logger.debug("--ClassicalOs", "打印事件 |- rCustomSettingView出现，不拦截事件");
                return false;
            }

            if (A2(libraryPanelRef) && libraryPanelRef.get().getVisibility() == VISIBLE) {
                Logger.debug("--ClassicalOs", "打印事件 |- rLibrary出现，不拦截事件");
                if (libraryPanelRef.get().getState() == 0) {
                    libraryPanelRef.get().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                libraryPanelRef.get().getState();
            }
        }

        // While the selector dialog is attached, the host keeps out of every action.
        if (A2(onSelectorToggle) && onSelectorToggle.get().getParent() != null) {
            return false;
        }

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Each gesture starts by hit-testing the down point. Home, dock and every board
                // then clear their moved flags, so the previous gesture's state does not carry
                // into this one.
                determineActiveViewFromEvent(ev);

                movedFlag = false;
                if (dockScroller != null) {
                    dockScroller.setIsMoved(false);
                }
                homeScroller.setIsMoved(false);

                for (BoardView view : boards) {
                    if (view != null) {
                        view.setIsMoved(false);
                    }
                }

                // In normal mode the gesture is left to the scrollers when j3 holds on the dock,
                // or on home while home is on neither its first nor its last page; onDrop waits on
                // this same check while a page is still scrolling. In that case both scrollers
                // intercept and interceptResult is fixed to FALSE. Otherwise the scrollers are
                // released, the decision is left open, and travel is measured from this point.
                if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_NORMAL)) {
                    if (dockScroller != null && dockScroller.j3() || homeScroller.j3() && homeScroller.getCurHomeIndex() != 0 && homeScroller.getCurHomeIndex() != homeScroller.getPageSize() - 1) {
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(true);
                        }

                        homeScroller.setToIntercept(true);
                        interceptResult = Boolean.FALSE;
                        Logger.debug("--ClassicalOs", "滑动事件-检测 homePage or dock -仍有偏移-强制继续全部水平滚动");
                    } else {
                        if (dockScroller != null) {
                            dockScroller.setToIntercept(false);
                        }
                        homeScroller.setToIntercept(false);
                        interceptResult = null;
                        onDownFallback(ev);

                        interceptValue = super.onInterceptTouchEvent(ev);
                    }
                } else if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
                    // Manage mode never intercepts here. Home's interception is turned off and
                    // only the counters are reset, so the move branch below can detect the start
                    // of a move.
                    homeScroller.setToIntercept(false);
                    interceptResult = Boolean.FALSE;
                    onDownFallback(ev);
                }
                break;
            }
            default: {
                // Every event after the down lands here, including ACTION_UP, ACTION_CANCEL and
                // extra pointers.
                if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_NORMAL)) {

                    // Only undecided gestures are measured, and trackTouchDeltaFromZero always
                    // reads pointer index 0.
                    if (interceptResult == null) {
                        trackTouchDeltaFromZero(ev);

                        // Below slop on both axes nothing is decided. With a slop of 16, travel of
                        // 10 px in x and 4 px in y stays here. A lift at that point calls L2 on
                        // home and on the dock.
                        if (absTotalDx < onBoardDragEnd && absTotalDy < onBoardDragEnd) {
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                                homeScroller.L2();
                                if (dockScroller != null) {
                                    dockScroller.L2();
                                }
                            }
                            break; // 点下无偏移
                        }

                        // Past slop, the children win when d3 holds on either scroller, or when
                        // either DragManager A() or v() is false. interceptResult becomes FALSE,
                        // and whatever was hit (dock, home or board) is told to intercept and
                        // marked moved. A dock hit also makes home intercept, so both move
                        // together.
                        if (dockScroller != null && dockScroller.d3() || homeScroller.d3() || !DragManager.s().A() || !DragManager.s().v()) {
                            interceptResult = Boolean.FALSE;
                            if (activeView == dockScroller && dockScroller != null) {
                                homeScroller.setToIntercept(true);
                                if (dockScroller != null) {
                                    dockScroller.setToIntercept(true);
                                    dockScroller.setIsMoved(true);
                                }
                            } else if (activeView == homeScroller) {
                                homeScroller.setToIntercept(true);

                                if (dockScroller != null) {
                                    dockScroller.setToIntercept(true);
                                }
                                homeScroller.setIsMoved(true);
                            } else if (activeBoard != null) {
                                activeBoard.setToIntercept(true);
                                activeBoard.setIsMoved(true);
                            }
                            Logger.debug("--ClassicalOs", "打印事件 |- 选中了卡片");
                            break;
                        }

                        // When boardDraggable holds, the board handles the motion itself. The host
                        // declines, marks the gesture moved, lets the board intercept and calls E1
                        // on it.
                        if (boardDraggable()) {
                            Logger.debug("--ClassicalOs", "打印事件 |- 判定为board内部可滚动");
                            interceptResult = Boolean.FALSE;
                            movedFlag = true;
                            activeBoard.setIsMoved(false);
                            activeBoard.setToIntercept(true);

                            activeBoard.E1();
                        } else if (absTotalDx < absTotalDy) {
                            // Vertical-dominant gesture. If a board was hit, its own handling is
                            // cancelled and its root's parent may intercept again. If none was
                            // hit, a net downward move (totalDy > 0) selects boards[1] and an
                            // upward one selects boards[3], when present. For example, a net dy of
                            // +40 px selects boards[1].
                            if (activeBoard != null) {
                                Logger.debug("--ClassicalOs", "打印事件 |- 按住-board");
                                activeBoard.cancel();
                                activeBoard.setIsMoved(true);
                                activeBoard.T0().getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                Logger.debug("--ClassicalOs", "打印事件 |- 判定为垂直滚动");
                                if (boards[1] != null && totalDy > 0) {
                                    activeBoard = boards[1];
                                } else if (boards[3] != null && totalDy < 0) {
                                    activeBoard = boards[3];
                                }
                            }

                            // The host takes the gesture only when t2(false) returns null;
                            // otherwise the children keep it. Either way the gesture counts as
                            // moved.
                            View dockView = t2(false);
                            if (dockView == null) {
                                interceptResult = Boolean.TRUE;
                                interceptValue = true;
                            } else {
                                interceptResult = Boolean.FALSE;
                            }
                            movedFlag = true;
                        } else {
                            // Horizontal-dominant gesture. A board that was hit is cancelled and
                            // taken over by the host. The two end-page checks below only apply on
                            // home in the DragManager z() state.
                            Logger.debug("--ClassicalOs", "homePager.getCurHomeIndex() : " + homeScroller.getCurHomeIndex());

                            // A rightward net move (onDragStartCard > 0) on the end page picked by
                            // App.j().q() selects boards[0]: page 0 when q() is true, the last
                            // page otherwise. A leftward move on the opposite end page selects
                            // boards[2].
                            boolean isHomeView = DragManager.s().z() && activeView == homeScroller;

                            if (activeBoard != null) {
                                Logger.debug("--ClassicalOs", "打印事件 |- 按住了board");
                                activeBoard.cancel();
                                activeBoard.setIsMoved(true);
                                activeBoard.T0().requestDisallowInterceptTouchEvent(false);

                                interceptResult = Boolean.TRUE;
                                movedFlag = true;
                                interceptValue = true;

                            } else if (isHomeView && boards[0] != null && homeScroller.getCurHomeIndex() == (App.j().q() ? 0 : homeScroller.getPageSize() - 1) && onDragStartCard > 0) {
                                Logger.debug("--ClassicalOs", "打印事件 |- 在首页右滑");
                                interceptResult = Boolean.TRUE;

                                // Worked case: q() false, home on its last page of 5 (index 4),
                                // onDragStartCard +30 and boards[0] present. boards[0] becomes
                                // active, the signed total restarts at 0, home gets L2 and the
                                // host intercepts.
                                onDragStartCard = 0;
                                homeScroller.L2();

                                activeBoard = boards[0];
                                interceptValue = true;
                            } else if (isHomeView && boards[2] != null && homeScroller.getCurHomeIndex() == (App.j().q() ? homeScroller.getPageSize() - 1 : 0) && onDragStartCard < 0) {
                                Logger.debug("--ClassicalOs", "打印事件 |- 在末页左滑");
                                interceptResult = Boolean.TRUE;

                                onDragStartCard = 0;
                                homeScroller.L2();

                                activeBoard = boards[2];
                                interceptValue = true;
                            } else if (!(activeView instanceof BoardView)) {
                                Logger.debug("--ClassicalOs", "打印事件 |- 判定为水平滚动");
                                // A horizontal swipe that selected no board pages home and dock
                                // together. The host declines, and both scrollers intercept and
                                // are marked moved.
                                interceptResult = Boolean.FALSE;
                                movedFlag = true;
                                homeScroller.setToIntercept(true);
                                homeScroller.setIsMoved(true);

                                // home与dock一起左右滚动
                                if (dockScroller != null) {
                                    dockScroller.setToIntercept(true);
                                    dockScroller.setIsMoved(true);
                                }
                            } else {
                                // Remaining case: the host takes the gesture, and both scrollers
                                // stop intercepting and clear their moved flags.
                                Logger.debug("--ClassicalOs", "打印事件 |- 按住了board");
                                interceptResult = Boolean.TRUE;
                                movedFlag = true;

                                // scroller不处理事件
                                homeScroller.setToIntercept(false);
                                homeScroller.setIsMoved(false);

                                if (dockScroller != null) {
                                    dockScroller.setToIntercept(false);
                                    dockScroller.setIsMoved(false);
                                }
                                interceptValue = true;
                            }
                        }
                    }
                } else if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_MANAGE) && !movedFlag) {
                    // In manage mode only the first slop crossing matters. Home then intercepts
                    // and is marked moved, and movedFlag stops further measuring for this gesture.
                    trackTouchDeltaFromZero(ev);
                    if (absTotalDx > onBoardDragEnd || absTotalDy > onBoardDragEnd) {
                        Logger.debug("--ClassicalOs", "打印事件 |- 判定为开始滑动");
                        movedFlag = true;
                        homeScroller.setToIntercept(true);
                        homeScroller.setIsMoved(true);
                    }
                }
                break;
            }
        }

        // A decided gesture returns its stored decision for every later event, ahead of
        // interceptValue.
        if (interceptResult != null) {
            return interceptResult;
        }
        return interceptValue;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("--ClassicalOs", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        // Runs before interception and manages the drag session. While DragManager x() holds, each
        // move goes to onDragMove, a second finger can move boards in and out, and lifting the
        // dragging pointer or the last finger drops the item. Anything not consumed here still
        // goes to super, which then runs onInterceptTouchEvent.
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Logger.debug("--ClassicalOs", "打印事件 |- EditMode reset editModeForceIntercept");
                // A new gesture clears the drag-path decision and calls F3(true) on home. The
                // first pointer id goes to DragManager.K, and the down point is kept for widget
                // drags.
                editInterceptFlag = null;
                homeScroller.F3(true, "Classical-dispatchTouchEvent");
                primaryPointerId = ev.getPointerId(ev.getActionIndex());
                DragManager.s().K(primaryPointerId);
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The new finger's counters start at its own down point. The following
                // trackTouchDelta adds zero, because lastX and lastY were just set to that same
                // point.
                if (activePointerId == null && DragManager.s().x() && getFrontGlobalView() == null) {
                    activePointerId = ev.getPointerId(ev.getActionIndex());
                    determineActiveViewFromEvent(ev);
                    resetTouchOrigin(ev, ev.getActionIndex());
                    trackTouchDelta(ev, ev.getActionIndex());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Each drag move forwards the primary coordinates from getX() and getY() (pointer
                // index 0) to onDragMove, whichever finger actually moved.
                if (DragManager.s().x()) {// 拖动中
                    onDragMove(ev.getX(), ev.getY());

                    if (activePointerId != null) {
                        // Velocity samples are gathered only while a second finger is tracked, so
                        // the release code below has data for that finger.
                        velocityTracker = ViewUtil.j(ev, velocityTracker);

                        // Until decided, only the tracked finger's samples grow the counters, and
                        // crossing slop sets editInterceptFlag in the same order of checks as
                        // onInterceptTouchEvent. Once decided, each move goes to dispatchBoardMove
                        // for that finger instead.
                        if (editInterceptFlag == null) {
                            for (int i = 0; i < ev.getPointerCount(); i++) {
                                if (isPointerActive(ev.getPointerId(i))) {
                                    trackTouchDelta(ev, i);

                                    if (!(absTotalDx < onBoardDragEnd && absTotalDy < onBoardDragEnd)) {
                                        if (boardDraggable()) {
                                            editInterceptFlag = Boolean.FALSE;
                                            Logger.debug("--ClassicalOs", "打印事件 |- EditMode board内部滚动");
                                        } else if (absTotalDx < absTotalDy) { // 上下滚动
                                            if (activeBoard != null) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 按住-board");
                                                activeBoard.cancel();
                                                activeBoard.setToIntercept(true);
                                            } else {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 判定为垂直滚动");
                                                if (boards[1] != null && totalDy > 0) {
                                                    activeBoard = boards[1];
                                                } else if (boards[3] != null && totalDy < 0) {
                                                    activeBoard = boards[3];
                                                }
                                            }
                                            editInterceptFlag = Boolean.TRUE;
                                        } else {
                                            boolean isHomePage = activeView == homeScroller;

                                            if (activeBoard != null) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- EditMode 按住了board");
                                                activeBoard.cancel();
                                                activeBoard.setToIntercept(true);
                                                activeBoard.I1();
                                            } else if (isHomePage && boards[0] != null && homeScroller.getCurHomeIndex() == (App.j().q() ? 0 : homeScroller.getPageSize() - 1) && onDragStartCard > 0) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- 在首页右滑");
                                                editInterceptFlag = Boolean.TRUE;

                                                onDragStartCard = 0;
                                                homeScroller.L2();
                                                activeBoard = boards[0];
                                            } else if (isHomePage && boards[2] != null && homeScroller.getCurHomeIndex() == (App.j().q() ? homeScroller.getPageSize() - 1 : 0) && onDragStartCard < 0) {
                                                Logger.debug("--ClassicalOs", "打印事件 |- 在末页左滑");
                                                editInterceptFlag = Boolean.TRUE;

                                                onDragStartCard = 0;
                                                homeScroller.L2();

                                                activeBoard = boards[2];
                                            }
                                            // Whichever branch ran above, a horizontal decision
                                            // ends with editInterceptFlag TRUE.
                                            editInterceptFlag = Boolean.TRUE;
                                        }
                                    }
                                }
                            }
                        } else {
                            dispatchBoardMove(ev, activePointerId);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted pointer is DragManager r(), or this is the final ACTION_UP, the
                // item drops at that pointer's position unless dragHelper.j() holds. The event is
                // consumed either way.
                if (DragManager.s().x()) {
                    final int activeUpPointerId = ev.getPointerId(ev.getActionIndex());
                    if (DragManager.s().r() == activeUpPointerId || action == MotionEvent.ACTION_UP) {
                        if (!dragHelper.j()) {
                            onDrop(ev.getX(ev.getActionIndex()), ev.getY(ev.getActionIndex()));
                        }
                        return true;
                    }

                    // When the tracked second finger lifts, the selected board is settled only if
                    // editInterceptFlag is TRUE. Then the finger, the decision, activeBoard and
                    // the velocity tracker are all cleared.
                    if (isPointerActive(activeUpPointerId)) {
                        if (!isEditInterceptOff()) {
                            // With no tracker, the code throws when App.j().p() holds and
                            // otherwise consumes the event without settling.
                            if (velocityTracker == null) {
                                if (App.j().p()) {
                                    throw new RuntimeException("Classical Dispatch ACTION_UP velocityTracker is null.");
                                }
                                return true;
                            }
                            // Vertical release: on boards[1] a yVelocity above the threshold calls
                            // a(), below minus the threshold calls g(), and anything in between
                            // calls J(). boards[3] is the mirror. With a threshold of 60, a
                            // yVelocity of 80 calls a() on boards[1] and g() on boards[3].
                            velocityTracker.computeCurrentVelocity(100);
                            if (absTotalDx < absTotalDy) {
                                if (activeBoard != null) {
                                    float yVelocity = velocityTracker.getYVelocity(activeUpPointerId);
                                    if (activeBoard == boards[1]) {
                                        if (yVelocity > flingVelocityThreshold) {
                                            activeBoard.a();
                                        } else if (yVelocity < -flingVelocityThreshold) {
                                            activeBoard.g();
                                        } else {
                                            activeBoard.J();
                                        }
                                    } else if (activeBoard == boards[3]) {
                                        if (yVelocity > flingVelocityThreshold) {
                                            activeBoard.g();
                                        } else if (yVelocity < -flingVelocityThreshold) {
                                            activeBoard.a();
                                        } else {
                                            activeBoard.J();
                                        }
                                    }
                                }
                            } else {
                                final float xVelocity = velocityTracker.getXVelocity(activeUpPointerId);
                                if (activeBoard != null) {
                                    // Horizontal settling applies only to boards[0] and boards[2]
                                    // on the end pages where they open. On other pages the
                                    // release leaves the board alone.
                                    if (activeBoard == boards[0] && homeScroller.getCurHomeIndex() == (App.j().q() ? 0 : homeScroller.getPageSize() - 1)) {
                                        if (activeBoard == boards[0]) {
                                            // On boards[0], a positive xVelocity past the
                                            // threshold calls a(), a negative one calls g(), and
                                            // anything else calls J().
                                            if (xVelocity > flingVelocityThreshold) {
                                                activeBoard.a();
                                            } else if (xVelocity < -flingVelocityThreshold) {
                                                activeBoard.g();
                                            } else {
                                                activeBoard.J();
                                            }
                                        }
                                    } else if (activeBoard == boards[2] && homeScroller.getCurHomeIndex() == (App.j().q() ? homeScroller.getPageSize() - 1 : 0)) {
                                        if (activeBoard == boards[2]) {
                                            // boards[2] is the mirror: a negative xVelocity past
                                            // the threshold calls a(), and a positive one calls
                                            // g().
                                            if (xVelocity < -flingVelocityThreshold) {
                                                activeBoard.a();
                                            } else if (xVelocity > flingVelocityThreshold) {
                                                activeBoard.g();
                                            } else {
                                                activeBoard.J();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Clearing the finger here lets a later ACTION_POINTER_DOWN choose a new
                        // one.
                        activePointerId = null;
                        resetEditIntercept("edit的手指抬起");

                        activeBoard = null;

                        recycleVelocityTracker();
                    }
                }
                break;
            default:
                // Any other action, such as ACTION_CANCEL, cancels the drag and is consumed when
                // it belongs to the dragging pointer (DragManager r()) in the C() state.
                if (DragManager.s().C()) {
                    final int curPointerId = ev.getPointerId(ev.getActionIndex());
                    if (DragManager.s().r() == curPointerId) {
                        cancelDrag();
                        return true;
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adds the step from lastX/lastY to pointer i's position to both the signed and the absolute
     * totals, then moves the last point there. From last (100, 200) to now (110, 195):
     * onDragStartCard +10, totalDy -5, absTotalDx +10, absTotalDy +5.
     */
    public final void trackTouchDelta(MotionEvent ev, int i) {
        float curX = ev.getX(i);
        float curY = ev.getY(i);
        onDragStartCard += curX - lastX;
        totalDy += curY - lastY;
        absTotalDx += Math.abs(curX - lastX);
        absTotalDy += Math.abs(curY - lastY);
        lastX = curX;
        lastY = curY;
    }

    /**
     * Zeroes all four totals and anchors the last point at pointer i, so the next trackTouchDelta
     * measures from here.
     */
    public final void resetTouchOrigin(MotionEvent ev, int i) {
        onDragStartCard = 0;
        totalDy = 0;
        absTotalDx = 0;
        absTotalDy = 0;

        lastX = ev.getX(i);
        lastY = ev.getY(i);
    }

    /**
     * True unless editInterceptFlag is exactly TRUE, so an undecided null counts as off.
     */
    public final boolean isEditInterceptOff() {
        return editInterceptFlag == null || !editInterceptFlag;
    }

    /**
     * Matches only the tracked second finger, and is false whenever none is tracked.
     */
    public final boolean isPointerActive(int pointerId) {
        return activePointerId != null && pointerId == activePointerId;
    }

    /**
     * Anchors measurement at pointer index 0 when a gesture starts.
     */
    public final void onDownFallback(MotionEvent ev) {
        resetTouchOrigin(ev, 0);
    }

    /**
     * True when a board is active and either A1 accepts the last point, or the dominant axis and
     * direction match a capability of the board. Horizontal with leftward net travel needs U() and
     * rightward needs y0(). Vertical with upward travel needs g1() and downward needs p1(). Equal
     * absolute travel on both axes, or zero net travel, can only pass through A1.
     */
    public final boolean boardDraggable() {
        return activeBoard != null && (activeBoard.A1(lastX, lastY) || absTotalDy < absTotalDx && (onDragStartCard < 0 && activeBoard.U() || onDragStartCard > 0 && activeBoard.y0()) || absTotalDy > absTotalDx && (totalDy < 0 && activeBoard.g1() || totalDy > 0 && activeBoard.p1()));
    }

    /**
     * Gives dock pages from index 1 onward to the dock's G2; page 0 goes through setupDockScroller
     * instead. With one page or none, nothing happens.
     */
    public final void loadDockCards() {
        if (dockScroller != null && dockDataModel.getAllPages().size() > 1) {
            dockScroller.G2(dockDataModel.getAllPages().subList(1, dockDataModel.getAllPages().size()));
        }
    }

    /**
     * Page 0, if present, goes to A2. The dock gets this host as its click and long-click
     * listener, so a long press on the dock enters edit mode.
     */
    public final void setupDockScroller() {
        if (dockScroller != null) {
            if (dockDataModel.getAllPages().size() >= 1) {
                dockScroller.A2(dockDataModel.getAllPages().get(0));
            }
            dockScroller.setOnClickListener(this);
            dockScroller.setOnLongClickListener(this);
            dockScroller.setTagName("dockScroller");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.classical_os_layout;
    }

    @Override
    public void onAttachDone() {
        super.onAttachDone();

        // Sets up home as the HOME_PAGE scroller, with this host as its click, page-info and
        // page-scroll listener. Then it allocates the four empty board slots and BoardManager; the
        // slots stay null until initBoards runs from one of the load paths. A long press on the
        // host itself opens the selector dialog.
        homeScroller.setTagName("HomePageScroller");
        homeScroller.setType(PageScrollerType.HOME_PAGE);
        homeScroller.setReactWithPanels(true);
        homeScroller.setOnClickListener(this);
        homeScroller.setOnPageInfoListener(this);
        homeScroller.setOnPageScrollListener(this);

        boards = new BoardView[4];
        boardManager = new BoardManager(boards);

        setOnLongClickListener(this);
    }

    @Override
    public void scheduleDelayedLoad() {
        // Boards are created after a delay of 150 ms per home page, capped at 2000 ms: 5 pages
        // wait 750 ms and 20 pages wait 2000 ms. initBoards runs in the posted callback,
        // boardManager.j() runs through TaskRunner.g, and m() is then posted back to this view's
        // thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initBoards();

                TaskRunner.g(new Runnable() {
                    @Override
                    public void run() {
                        boardManager.j();

                        post(new Runnable() {
                            @Override
                            public void run() {
                                boardManager.m();
                            }
                        });
                    }
                });
            }
        }, Math.min(homeScroller.getPageSize() * 150L, 2000L));
    }

    @Override
    public void loadBoardsNow() {
        // Same sequence without the delay, calling boardManager.i() instead of j() before the
        // posted m().
        initBoards();

        TaskRunner.g(new Runnable() {
            @Override
            public void run() {
                boardManager.i();

                post(new Runnable() {
                    @Override
                    public void run() {
                        boardManager.m();
                    }
                });
            }
        });
    }

    @Override
    public void bindViews() {
        // Home receives homeDataModel here, so createModels must already have built it. n2 is then
        // given this host.
        homeScroller = (PageScroller) findViewById(R.id.page_scroller);
        homeScroller.setDataModel(homeDataModel);
        homeScroller.n2(this);

        testButtonStub = (ViewStub) findViewById(R.id.test_btn_view_stub);

        if (DebugFlags.testButtons) {
            addTestButtons();
        }
    }

    /**
     * 测试按钮：管理模式、头部添加页、尾部添加页、删除当前页
     */
    public final void addTestButtons() {
        // Wires the four debug buttons to onClick, which handles them only while
        // DebugFlags.testButtons is set, and brings them above the pages.
        View view = testButtonStub.inflate();

        ViewUtil.h(view, this, R.id.manage_mode, R.id.add_at_head, R.id.add_at_end, R.id.delete_cur_page);

        view.bringToFront();
    }

    @Override
    public void setAnimationEnable(final boolean isEnable) {
        homeScroller.setAnimationEnable(isEnable);
    }

    @Override
    public void applyAlpha(float v) {
        // Home, dock and bar fade to v while the boards get the complement through boardManager.r:
        // a v of 0.3 gives the boards 0.7.
        homeScroller.setAlpha(v);
        if (dockScroller != null) {
            dockScroller.setAlpha(v);
        }
        if (onScrollBarTouch != null) {
            onScrollBarTouch.setAlpha(v);
        }

        boardManager.r(1.0F - v);
    }

    @Override
    public void setPageModeFlag(boolean enable) {
        // Passes the same flag to home, dock and boards through p3 and n.
        homeScroller.p3(enable);
        if (dockScroller != null) {
            dockScroller.p3(enable);
        }

        boardManager.n(enable);
    }

    @Override
    public void setScrollBarEnable(boolean enable) {
        // The bar is created once. It is reattached here if another parent holds it, and only then
        // added bottom-centred at getPageIndicatorHeight, which is non-zero because the field is
        // already set; boardManager.a() follows each add. Disabling detaches it from home via s2
        // and drops the reference, so getPageIndicatorHeight returns 0 afterwards.
        if (enable) {
            boolean add = false;
            if (onScrollBarTouch == null) {
                onScrollBarTouch = new PageScrollBar(getContext());
                add = true;
            } else {
                if (onScrollBarTouch.getParent() != null && onScrollBarTouch.getParent() != this) {
                    ((ViewGroup) onScrollBarTouch.getParent()).removeView(onScrollBarTouch);
                    add = true;
                }
            }

            if (add) {
                FrameLayout.LayoutParams vLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getPageIndicatorHeight());
                vLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                addView(onScrollBarTouch, vLp);

                boardManager.a();
            }

            onScrollBarTouch.setOnLongClickListener(this);
            onScrollBarTouch.o2(homeScroller);
        } else {
            if (onScrollBarTouch != null && onScrollBarTouch.getParent() != null && onScrollBarTouch.getParent() == this) {
                onScrollBarTouch.s2(homeScroller);
                removeView(onScrollBarTouch);
            }
            onScrollBarTouch = null;
        }
    }

    public final int getPageIndicatorHeight() {
        // 没有指示器时不占高度
        if (onScrollBarTouch == null) {
            return 0;
        }
        // getBoardBottomMargin adds this, so showing the bar raises home's bottom margin by
        // page_indicator_height.
        return DimenUtil.a(R.dimen.page_indicator_height);
    }

    @Override
    public void setDockEnable(boolean enable) {
        // Mirrors setScrollBarEnable for the dock. A new DOCK scroller gets this host as its
        // page-info listener and gets dockDataModel. It is added full width with a provisional
        // height of 200 px, which layoutScrollBarDock later replaces. Disabling removes it and
        // nulls the field, and many methods test that field before touching the dock.
        if (enable) {
            boolean add = false;
            if (dockScroller == null) {
                dockScroller = new PageScroller(getContext());
                dockScroller.setType(PageScrollerType.DOCK);
                dockScroller.setOnPageInfoListener(this);
                dockScroller.setDataModel(dockDataModel);
                add = true;
            } else {
                if (dockScroller.getParent() != null && dockScroller.getParent() != this) {
                    ((ViewGroup) dockScroller.getParent()).removeView(dockScroller);
                    add = true;
                }
            }

            if (add) {
                FrameLayout.LayoutParams vLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                vLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                addView(dockScroller, vLp);

                boardManager.a();
            }
        } else {
            if (dockScroller != null && dockScroller.getParent() != null && dockScroller.getParent() == this) {
                removeView(dockScroller);
            }
            dockScroller = null;
        }
    }

    @Override
    public void setWallpaperScrollEnable(boolean isEnable) {
        // Disabling removes this host as page-scroll listener, so onScrollProgress stops. Enabling
        // also sets the wallpaper at once from home's o2() divided by r2().
        homeScroller.setOnPageScrollListener(isEnable ? this : null);
        if (isEnable)
            WallPagerHelper.p().P(homeScroller.o2() * 1.0F / homeScroller.r2(), "setWallpaperScrollEnable");
    }

    @Override
    public void startCardDrag(CardItem card) {
        // Seeds dragHelper at the last touch point, passes the card's ImageView to DragManager k
        // and j, and marks the card DRAGGING. A card whose c0() is a PageScroller inside a
        // FolderDetailsView also makes the folder call E2(card) and its mirror view K2().
        dragHelper.p(lastX, lastY);
        ImageView view = dragHelper.d(card);

        DragManager.s().k(card.v(), view);
        DragManager.s().j(view, card);

        card.setCardState(CardState.DRAGGING);

        if (card.c0() instanceof PageScroller) {
            PageScroller scroller = (PageScroller) card.c0();
            if (scroller.getParent() instanceof FolderDetailsView) {
                FolderDetailsView folderView = (FolderDetailsView) scroller.getParent();
                folderView.E2(card);
                folderView.getFolderCard().getFolderMirrorView().K2();
            }
        }
    }

    @Override
    public void createModels() {
        // The providers are evaluated on each call, so a new page takes the row and column counts
        // current at that moment. dragController is created here with this host.
        super.createModels();

        // home页的 page Core 提供者
        homeDataModel = new PageModel(new PageModel.PageCoreProvider() {
            @Override
            public PageInfo.PageCore getPageCore() {
                return PageInfo.PageCore.getHomePageDefault(getRowCount(), getColumnCount());
            }
        });
        dockDataModel = new PageModel(new PageModel.PageCoreProvider() {
            @Override
            public PageInfo.PageCore getPageCore() {
                return PageInfo.PageCore.getDockDefault(getColumnCount() * 3 / 2);
            }
        });

        dragController = new EditDragHandler(this, this);
    }

    public final int getColumnCount() {
        // Prefers the col of the PageCore on home's O2 page, so a new page matches the existing
        // page width. Falls back to SettingsStore x() when home or that page is missing.
        if (homeScroller != null && homeScroller.O2() != null) {
            return homeScroller.O2().getPageInfo().d.col;
        }
        return SettingsStore.u().x();
    }

    public final int getRowCount() {
        return SettingsStore.u().y();
    }

    public final int getTopOffset() {
        return getTopInsetMargin() == 0 ? DimenUtil.i() : getTopInsetMargin();
    }

    /**
     * Lifts the bar above the dock: bottom margin is dock height plus bottom inset, so 326 + 48 =
     * 374. The LayoutParams object is changed now, and it is applied in a posted runnable.
     */
    private void setupScrollBar(int dockHeight) {
        if (onScrollBarTouch == null) {
            return;
        }
        final FrameLayout.LayoutParams barLp = (FrameLayout.LayoutParams) onScrollBarTouch.getLayoutParams();
        barLp.bottomMargin = dockHeight + getBottomInsetMargin();
        post(new Runnable() {
            @Override
            public void run() {
                onScrollBarTouch.setLayoutParams(barLp);
            }
        });
    }

    /**
     * Sizes the dock as one row of a grid that splits the content height, minus the indicator,
     * among home rows plus SettingsStore j() dock rows. Content 2000, indicator 40, 5 home rows
     * and 1 dock row give 1960 / 6 = 326. Side margins take half the insets. Returns the height
     * for setupScrollBar, or 0 with no dock.
     */
    public final int layoutScrollBarDock() {
        if (dockScroller == null) {
            return 0;
        }

        FrameLayout.LayoutParams screenLpA = (FrameLayout.LayoutParams) dockScroller.getLayoutParams();
        screenLpA.setMarginStart(getStartInsetMargin() / 2);
        screenLpA.setMarginEnd(getEndInsetMargin() / 2);
        screenLpA.width = DisplayInfo.h().j();
        int allRow = getRowCount() + SettingsStore.u().j();
        screenLpA.height = (getContentHeight() - DimenUtil.a(R.dimen.page_indicator_height)) / allRow;
        screenLpA.bottomMargin = getBottomInsetMargin();

        Logger.debug("--ClassicalOs", "smartDock height " + screenLpA.height + "= getContentHeight() " + getContentHeight() + ", allRow " + allRow + " bottomMargin : " + screenLpA.bottomMargin);
        dockScroller.setLayoutParams(screenLpA);
        dockScroller.setTagName("dockScroller");

        return screenLpA.height;
    }

    public final void layoutHomeScroller() {
        final FrameLayout.LayoutParams scrollerLp = (FrameLayout.LayoutParams) homeScroller.getLayoutParams();
        // Start and end margins are half of DisplayInfo k(6) and k(7), the width is DisplayInfo
        // j(), and the LayoutParams are reapplied in a posted runnable.
        scrollerLp.setMarginStart(DisplayInfo.h().k(6) / 2);
        scrollerLp.setMarginEnd(DisplayInfo.h().k(7) / 2);
        scrollerLp.width = DisplayInfo.h().j();

        post(new Runnable() {
            @Override
            public void run() {
                homeScroller.setLayoutParams(scrollerLp);
            }
        });
    }

    public final void initBoards() {
        // Fills each slot from BoardFactory using the type e(i) maps to that index; a slot with no
        // board stays null. Each board takes its index as tag, which onTouchEvent's settle logic
        // reads. This host becomes its state, offset and page-info listener, plus drag and card
        // listener when z1() and a1() return true. Its root starts INVISIBLE until
        // dispatchBoardMove shows it, and it is passed to Y1. The alphabet view's extra action
        // calls t.Q0() when t is set.
        for (int i = 0; i < boards.length; i++) {
            boards[i] = BoardFactory.d().b(getContext(), BoardFactory.d().e(i));

            if (boards[i] != null) {
                if (boards[i].z1()) {
                    boards[i].setIAppDragListener(this);
                }

                if (boards[i].a1()) {
                    boards[i].setOnCardListener(this);
                }

                boards[i].setBoardTag(i);
                boards[i].setOnStateNotifier(this);
                boards[i].setOnBoardOffsetListener(this);
                boards[i].setOnPageInfoListener(this);
                boards[i].T0().setVisibility(View.INVISIBLE);
                Y1(boards[i].T0());
            }
        }

        n1();

        boardManager.h(false);

        boardManager.t(new BoardManager.AlphabetCallback() {
            @Override
            public void a(AlphabetView alphabetView) {
                alphabetView.setOnExtraListener(new AlphabetView.OnExtraListener() {
                    @Override
                    public void F() {
                        if (t != null) {
                            t.Q0();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initializeData() {
        // Builds and stores the first layout from the installed-app list. It records the current
        // rows and columns in SettingsStore, creates dock pages and then home pages, and inserts
        // each PageCore and its MetaInfo rows synchronously through DnaDatabase, writing the
        // returned ids back. Any insert that returns the wrong number of ids throws.
        TraceLogger.getInstance().trace("start initializeData");
        App.j().v();

        int homeRowCount = getRowCount();
        int homeColumnCount = getColumnCount();
        SettingsStore.u().m0(homeRowCount);
        SettingsStore.u().l0(homeColumnCount);

        int bottomMargin = getBoardBottomMargin(homeRowCount);
        homeScroller.G3(getTopOffset(), bottomMargin);

        /* 获取安装的列表 */
        List<LauncherActivityInfo> allAppInfos;

        // When SettingsStore N() holds, every app is placed and the loading bar is shown.
        // Otherwise only two home pages' worth are placed: a 5 by 4 grid takes at most 40 apps, or
        // fewer if fewer are installed.
        if (SettingsStore.u().N()) {
            allAppInfos = AppListManager.e().c();
            showLoadingBarAsync();
        } else {
            int maxSize = Math.min(homeRowCount * homeColumnCount * 2, AppListManager.e().c().size());
            allAppInfos = AppListManager.e().c().subList(0, maxSize);
        }

        // The dock page count is MathUtil.y of apps / (columns * 3 / 2 + page capacity), with
        // bounds 2 and 3. For example, 60 apps with 4 columns and 20 per page give 60 / 26 = 2.
        int onePageCapacity = homeRowCount * homeColumnCount;
        /* 1、添加dock页 */
        int dockPage = MathUtil.y(allAppInfos.size() / (homeColumnCount * 3 / 2 + onePageCapacity), 2, 3);
        int appIndex = 0; // allAppInfos的偏移量
        for (int i = 0; i < dockPage; i++) {
            // Each dock page gets getDockDefault(homeColumnCount), and its insert must return
            // exactly one id.
            PageInfo.PageCore dockPageCore = PageInfo.PageCore.getDockDefault(homeColumnCount);

            List<Long> pageInsertIds = DnaDatabase.getDatabase().pageDao().insert(dockPageCore);
            if (pageInsertIds.size() != 1)
                throw new RuntimeException("--ClassicalOs - initializeData dockPageCore insert issue : id size (" + pageInsertIds.size() + ")");

            dockPageCore.pageId = pageInsertIds.get(0);
            dockDataModel.addPage(dockPageCore);

            List<MetaInfo> pageCardInfoList = new ArrayList<>();
            int index = 0;
            // appIndex is shared across every page, so each dock page takes the next apps up to
            // its capacity and home pages continue where the dock stopped.
            for (; appIndex < allAppInfos.size() && pageCardInfoList.size() < dockPageCore.capacity; appIndex++) {
                MetaInfo cardInfo = new MetaInfo(allAppInfos.get(appIndex));
                // Grid cell from index: column is index % col and row is index / col, so index 7
                // with 6 columns is column 1, row 1. Positions are stored as ratios of the content
                // width and of the usable height (content minus bottom margin and top offset).
                float x = dockPageCore.x(getContentWidth(), index % dockPageCore.col);
                float y = dockPageCore.y(getContentHeight() - bottomMargin - getTopOffset(), index / dockPageCore.col);
                cardInfo.xRatio = x / getContentWidth();
                cardInfo.yRatio = y / (getContentHeight() - bottomMargin - getTopOffset());
                cardInfo.containerId = dockPageCore.pageId;
                pageCardInfoList.add(cardInfo);
                index++;
            }

            // The batch insert must return one id per card. The ids are copied back in order, so
            // each MetaInfo matches its row before it is attached to the page.
            List<Long> dockAppCardInfoIds = DnaDatabase.getDatabase().metaDao().insertAll(pageCardInfoList);
            if (dockAppCardInfoIds.size() != pageCardInfoList.size()) {
                throw new RuntimeException("--ClassicalOs - initializeData dockPageCore insert issue : 插入的AppCardInfo个数与返回的ID不相等 (" + pageCardInfoList.size() + " | " + dockAppCardInfoIds.size() + ")");
            }

            for (int x = 0; x < dockAppCardInfoIds.size(); x++) {
                pageCardInfoList.get(x).id = dockAppCardInfoIds.get(x);
            }

            dockPageCore.addCardInfoList(pageCardInfoList);
        }

        /* 2、添加home页 */
        int remaining = allAppInfos.size() - appIndex;
        // Ceiling division of the remaining apps by the page capacity: 45 at 20 per page gives 2 +
        // 1 = 3 pages, and 40 gives 2. When no apps remain, one empty home page is still
        // created.
        int homePageSize = Math.max(1, remaining / onePageCapacity + (remaining % onePageCapacity == 0 ? 0 : 1));
        for (int i = 0; i < homePageSize; i++) {
            PageInfo.PageCore pageCore = PageInfo.PageCore.getHomePageDefault(homeRowCount, homeColumnCount);

            List<Long> pageInsertIds = DnaDatabase.getDatabase().pageDao().insert(pageCore);
            if (pageInsertIds.size() != 1)
                throw new RuntimeException("--ClassicalOs - initializeData insert issue : id size (" + pageInsertIds.size() + ")");

            pageCore.pageId = pageInsertIds.get(0);
            homeDataModel.addPage(pageCore);

            List<MetaInfo> pageCardInfoList = new ArrayList<>();
            int index = 0;
            // Home cards use updateXyPercent with the same usable height, in place of the explicit
            // x/y ratio code used for the dock.
            for (; appIndex < allAppInfos.size() && pageCardInfoList.size() < pageCore.getCapacity(); appIndex++) {
                MetaInfo cardInfo = new MetaInfo(allAppInfos.get(appIndex));
                cardInfo.updateXyPercent(pageCore, getContentWidth(), getContentHeight() - bottomMargin - getTopOffset(), index);
                cardInfo.containerId = pageCore.pageId;
                pageCardInfoList.add(cardInfo);
                index++;
            }

            List<Long> appCardInfoIds = DnaDatabase.getDatabase().metaDao().insertAll(pageCardInfoList);
            if (appCardInfoIds.size() != pageCardInfoList.size()) {
                throw new RuntimeException("--ClassicalOs - initializeData insert issue : 插入的AppCardInfo个数与返回的ID不相等 (" + pageCardInfoList.size() + " | " + appCardInfoIds.size() + ")");
            }

            for (int x = 0; x < appCardInfoIds.size(); x++) {
                pageCardInfoList.get(x).id = appCardInfoIds.get(x);
            }

            pageCore.addCardInfoList(pageCardInfoList);
        }

        ConfigStore.a().f();
        TraceLogger.getInstance().trace("end initializeData");
    }

    public final void loadPagesFromIndex(final PageModel m, final List<PageInfo.PageCore> pages, int fromIndex) {
        // Loads from fromIndex to the end. On an empty list with fromIndex 1 the count is -1 and
        // the loop does not run.
        loadPagesInto(m, pages, fromIndex, pages.size() - fromIndex);
    }

    public final void loadPagesInto(final PageModel m, final List<PageInfo.PageCore> pages, int fromIndex, int count) {
        // Pages join the model in list order. Each page's cards are appended to that same PageCore
        // when MetaInfoRepository j delivers them.
        for (int i = fromIndex; i < fromIndex + count; i++) {
            final PageInfo.PageCore p = pages.get(i);
            m.addPage(p);
            MetaInfoRepository.g().j(p.pageId, new MetaInfoCallback() {
                @Override
                public void a(List<MetaInfo> metas) {
                    p.addCardInfoList(metas);
                }
            });
        }
    }

    public final void showLoadingBarAsync() {
        // The bar is added in a post as a centred child with id loading_bar. hideLoadingBar finds
        // it by that id and does nothing if it is not there.
        post(new Runnable() {
            @Override
            public void run() {
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null);
                loadingBar.setId(R.id.loading_bar);
                FrameLayout.LayoutParams loadLP = new FrameLayout.LayoutParams(DimenUtil.b(100.0F), DimenUtil.b(100.0F));
                loadLP.gravity = Gravity.CENTER;
                addView(loadingBar, loadLP);
                loadingBar.show();
            }
        });
    }

    public final void hideLoadingBar() {
        ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) findViewById(R.id.loading_bar);
        if (loadingBar != null) {
            loadingBar.hide();
        }
    }

    @Override
    public void updateData() {
        TraceLogger.getInstance().trace("start loadingData");

        // Loads stored pages in two passes: first dock page 0 and home page 0, with home's margins
        // set between them, then the remaining pages of each. ignoreFirstPage is both the count of
        // the first pass and the start index of the second. An empty list skips its first pass and
        // loads nothing in the second.
        final int ignoreFirstPage = 1;
        List<PageInfo.PageCore> dockPages = DnaDatabase.getDatabase().pageDao().getByType(PageType.DOCK.type());
        if (!dockPages.isEmpty()) {
            loadPagesInto(dockDataModel, dockPages, 0, ignoreFirstPage);
        }

        List<PageInfo.PageCore> pageCores = DnaDatabase.getDatabase().pageDao().getByType(PageType.HOME.type());
        if (!pageCores.isEmpty()) {
            int bottomInsert = getBoardBottomMargin(getRowCount());
            homeScroller.G3(getTopOffset(), bottomInsert);
            loadPagesInto(homeDataModel, pageCores, 0, ignoreFirstPage);
        }

        // 加载其剩余页的卡片
        loadPagesFromIndex(dockDataModel, dockPages, ignoreFirstPage);
        loadPagesFromIndex(homeDataModel, pageCores, ignoreFirstPage);

        TraceLogger.getInstance().trace("end loadingData");
    }

    @Override
    public void setup(final AnimationListener callback) {
        TraceLogger.getInstance().trace("start 经典桌面setup : " + homeDataModel.getTitle());
        // The dock is laid out first so its height can place the scroll bar. Then home's margins
        // are set, the dock gets its first page, and every home page goes to H2.
        setupScrollBar(layoutScrollBarDock());

        int bottomInsert = getBoardBottomMargin(getRowCount());
        homeScroller.G3(getTopOffset(), bottomInsert);

        setupDockScroller();

        WallPagerHelper.p().t(getContext(), homeDataModel.getTitle());

        final int pageCount = homeDataModel.getAllPages().size();
        if (pageCount > 0) {
            // A one-element array so the anonymous listener can count calls. The first call loads
            // the remaining dock pages and hides the loading bar, and the pageCount-th call runs
            // onPreDrag and ends callback; with one page, both happen on the same call.
            final int[] loadPages = {0};
            homeScroller.H2(homeDataModel.getAllPages(), new LoadListener() {
                @Override
                public void a() {
                    if (++loadPages[0] == 1) {
                        // 首页加载完成后加载dock剩余页
                        loadDockCards();

                        hideLoadingBar();
                    }
                    if (loadPages[0] == pageCount) {
                        onPreDrag();

                        TraceLogger.getInstance().trace("经典桌面加载完成✅");

                        if (callback != null) {
                            callback.end();
                        }
                    }
                }
            });
        } else {
            loadDockCards();
        }
        TraceLogger.getInstance().trace("end 经典桌面setup : " + homeDataModel.getTitle());
    }

    public final void relayoutPages() {
        // Order matters: the dock is sized before setupScrollBar reads its height, and home's
        // margins come from getBoardBottomMargin, which depends on the dock and the bar.
        layoutHomeScroller();

        setupScrollBar(layoutScrollBarDock());

        int bottomInsert = getBoardBottomMargin(getRowCount());
        homeScroller.G3(getTopOffset(), bottomInsert);
    }

    @Override
    public void recoverData() {
        // Reads stored SCREEN-type ScreenData on the disk executor and, if any exist, posts a
        // dialog. Confirming creates one home PageCore per screen, with vCapacity rows and
        // hCapacity columns, inserts it, fills it through loadScreenPageData and then calls
        // AppUtils.c with reboot.
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDataRepository.g().n(ScreenType.SCREEN.type(), new ScreenDataCallback() {
                    @Override
                    public void a(final List<ScreenData> screenDataList) {
                        if (screenDataList.isEmpty()) {
                            return;
                        }

                        post(new Runnable() {
                            @Override
                            public void run() {
                                new MaterialAlertDialogBuilder(getContext(), R.style.Theme_MaterialComponents_DayNight_Dialog).setTitle(R.string.recover_data).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        TaskRunner.g(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (ScreenData screen : screenDataList) {
                                                    final PageInfo.PageCore pageCore = PageInfo.PageCore.getHomePageDefault(screen.vCapacity, screen.hCapacity);
                                                    pageCore.pageId = DnaDatabase.getDatabase().pageDao().insert(pageCore).get(0);

                                                    loadScreenPageData(screen, pageCore);
                                                }

                                                AppUtils.c(getContext(), "reboot");
                                            }
                                        });
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                            }
                        });
                    }
                });
            }
        });
    }

    public void loadScreenPageData(final ScreenData screenData, final PageInfo.PageCore pageCore) {
        // Turns one ScreenData's items into MetaInfo rows for pageCore. Apps become cards at the
        // cell given by layoutIndex, and apps whose component does not resolve for
        // UserHandles.a(0) are skipped. Folders become a folder MetaInfo plus one folder-page
        // MetaInfo per level, whose resolvable apps are laid out by rank. Every collected card is
        // inserted in one batch at the end. Null screenData throws.
        if (screenData == null) {
            throw new RuntimeException("loadScreenPageData : screenData is null");
        }

        // Read once, so every item of this screen uses the same usable height.
        final int bottomInsert = getBoardBottomMargin(getRowCount());
        ScreenItemLoader.l().w(screenData, new ScreenItemCallback() {
            @Override
            public void c(ScreenData screen, List<CommonItemData> commonItemDataList) {
                TraceLogger.getInstance().trace("start load  第(" + screen.screenIndex + ")页的元素 " + ScreenType.convert(screen.screenType).name());
                Logger.log("onLoadScreenItems " + ScreenType.convert(screen.screenType).name() + " screenIndex : " + screen.screenIndex + " id : " + screen.id + "  " + commonItemDataList.size() + " ");

                final List<MetaInfo> cardInfos = new ArrayList<>();

                for (CommonItemData item : commonItemDataList) {
                    if (item.itemType == ItemType.TYPE_APP.type()) {
                        LauncherActivityInfo info = AppUtils.x(ComponentName.unflattenFromString(((AppItem) item.checkScreenItem()).componentName), ProfileManager.e().f(UserHandles.a(0)));
                        if (info == null) {
                            continue;
                        }

                        MetaInfo cardInfo = new MetaInfo(info);
                        float x = pageCore.x(getContentWidth(), item.layoutIndex % pageCore.col);
                        float y = pageCore.y(getContentHeight() - bottomInsert - getTopOffset(), item.layoutIndex / pageCore.col);
                        cardInfo.xRatio = x / getContentWidth();
                        cardInfo.yRatio = y / (getContentHeight() - bottomInsert - getTopOffset());
                        cardInfo.containerId = pageCore.pageId;
                        cardInfos.add(cardInfo);
                    } else if (item.itemType == ItemType.TYPE_FOLDER.type()) {
                        float x = pageCore.x(getContentWidth(), item.layoutIndex % pageCore.col);
                        float y = pageCore.y(getContentHeight() - bottomInsert - getTopOffset(), item.layoutIndex / pageCore.col);
                        float folderXRatio = x / getContentWidth();
                        float folderYRatio = y / (getContentHeight() - bottomInsert - getTopOffset());

                        final MetaInfo folderInfo = new MetaInfo();
                        folderInfo.createFolderMeta(pageCore.pageId, PageType.HOME.type(), folderXRatio, folderYRatio);

                        // 插入后回写id
                        MetaInfoRepository.g().h(folderInfo, new IdCallback() {
                            @Override
                            public void a(List<Long> idList) {
                                folderInfo.id = idList.get(0);
                            }
                        });

                        FolderItem folderItem = (FolderItem) item.checkScreenItem();
                        final PageInfo.PageCore folderPageCore = PageInfo.PageCore.getFolderDefault();
                        folderItem.traverse(new FolderItem.ItemVisitor() {
                            @Override
                            public boolean a(int folderDeep, List<AppItem> folderAppItemList) {
                                final MetaInfo folderPageMeta = new MetaInfo(folderInfo, 2);
                                folderPageMeta.setRank(folderDeep);

                                MetaInfoRepository.g().h(folderPageMeta, new IdCallback() {
                                    @Override
                                    public void a(List<Long> idList) {
                                        folderPageMeta.id = idList.get(0);
                                    }
                                });

                                for (int i = 0; i < folderAppItemList.size(); i++) {
                                    LauncherActivityInfo info = AppUtils.x(ComponentName.unflattenFromString(folderAppItemList.get(i).componentName), ProfileManager.e().f(UserHandles.a(0)));
                                    if (info != null) {
                                        final MetaInfo cardInfo = new MetaInfo(info);
                                        cardInfo.containerId = folderPageMeta.id;
                                        cardInfo.containerType = CardType.TYPE_FOLDER_PAGE.type();
                                        cardInfo.setRank(i);

                                        // Folder cards are placed by rank on the folder's default
                                        // PageCore, in an area of DimenUtil.b(300) by
                                        // DimenUtil.b(300), rather than on the home grid.
                                        cardInfo.updateXyPercent(folderPageCore, DimenUtil.b(300.0F), DimenUtil.b(300.0F), cardInfo.rank);
                                        cardInfos.add(cardInfo);
                                    }
                                }

                                return false;
                            }

                            @Override
                            public void end() {
                            }
                        });
                    }
                }

                MetaInfoRepository.g().i(cardInfos, new IdCallback() {
                    @Override
                    public void a(List<Long> idList) {
                    }
                });
            }
        });
    }

    @Override
    public void onBackExit() {
        handleBackPress();
    }

    @Override
    public void onBlurReset() {
        BlurHelper.n().B();
    }

    @Override
    public void onBlurUpdate() {
        BlurHelper.n().z(getContext());
    }

    @Override
    public void onPauseClean() {
        CardRegistry.f().b();
        ThemeColors.l().s();
    }

    @Override
    public void onResumeRefresh() {
        // Skips relayout while content height is still 0. In the C() state the edit helper also
        // gets v2.
        if (getContentHeight() == 0) {
            return;
        }

        relayoutPages();

        if (DragManager.s().C() && A2(editHelperRef)) {
            editHelperRef.get().v2();
        }
    }

    @Override
    public void onHomeRefresh(boolean isSecondary) {
        // Only the dock is refreshed here, followed by its outline.
        if (dockScroller != null) {
            dockScroller.A3();

            updateDockOutline();
        }
    }

    @Override
    public void onFolderStatus(int status) {
    }

    @Override
    public void onBackgroundChanged() {
        // Clearing the tag drops the cached outline bounds, so updateDockOutline recomputes them
        // instead of returning early. Blur is turned on only for BLUR backgrounds, and is then
        // given WallPagerHelper C().
        if (dockScroller != null) {
            dockScroller.setTag(null);
        }
        boolean isBlur = BackgroundConfig.h().a() == BackgroundType.BLUR;
        BlurHelper.n().F(isBlur);
        if (isBlur) {
            BlurHelper.n().r(WallPagerHelper.p().C());
        }
        updateDockOutline();
        BlurHelper.n().y();
    }

    @Override
    public void onDockEnableChanged(boolean enable) {
        // Toggles the dock, relays out so the margins account for it, then gives the dock,
        // possibly a new one, its first page and listeners.
        setDockEnable(enable);
        relayoutPages();
        setupDockScroller();
        BlurHelper.n().y();
    }

    @Override
    public void onHomePressed() {
        // t2(0) runs only when handleBackPress closed nothing.
        if (!handleBackPress()) {
            homeScroller.t2(0);
        }
    }

    @Override
    public void onScrollerSettled(PageScroller scroller) {
        if (scroller == dockScroller) {
            updateDockOutline();
        }
    }

    @Override
    public void openBoard(int index) {
        // openBoard is a no-op before onAttachDone has created boardManager. The board from
        // d(index) gets a() only when z1() holds.
        if (boardManager == null) {
            return;
        }
        BoardView board = boardManager.d(index);
        if (board != null && board.z1()) {
            board.a();
        }
    }

    public final boolean handleBackPress() {
        // 1.对话框出现
        if (A2(onSelectorToggle) && onSelectorToggle.get().getParent() != null) {
            onSelectorToggle.get().w2();
            return true;
        }

        // 2. 文件夹 -> dock -> home
        if (homeScroller.K2() || dockScroller != null && dockScroller.K2()) {
            return true;
        }
        // Closes at most one layer per call, in this order: selector dialog, K2 on home or dock,
        // the active board, the board from c(3, 2), manage mode, the edit-mode layers, then
        // x2()/f3(). It returns true when something handled the press, and onHomePressed relies on
        // that.
        if (activeBoard != null) {
            activeBoard.g();
            activeBoard = null;
            return true;
        }
        // Here the board from boardManager.c(3, 2) gets g().
        BoardView board = boardManager.c(3, 2);
        if (board != null) {
            board.g();
            return true;
        }
        if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
            homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
            return true;
        }
        // In the C() state the library panel, custom setting view and helper's sub-layer are
        // unwound before edit mode is left. With editHelperRef null, the press is not handled in
        // this state.
        if (DragManager.s().C()) {
            if (editHelperRef != null) {
                if (A2(libraryPanelRef) && libraryPanelRef.get().r2()) {
                    libraryPanelRef.get().setWidgetDragListener(null);
                } else if (A2(onLibraryToggle) && onLibraryToggle.get().getVisibility() == VISIBLE) {
                    onLibraryToggle.get().w2();
                } else if (A2(editHelperRef) && editHelperRef.get().s2()) {
                    editHelperRef.get().t2();
                } else {
                    exitEditMode();
                }
                return true;
            }
            return false;
        }
        if (x2()) {
            f3();
            return true;
        }
        return false;
    }

    @Override
    public void enterEditMode2() {
        enterEditMode();
    }

    @Override
    public void enterEditMode() {
        // Returns early when DragManager C() holds. Otherwise the helper is reused while its weak
        // reference holds and reattached through d2 when detached. Then EditState.EDITING goes to
        // DragManager.P, t gets G(), and every card state is refreshed.
        if (DragManager.s().C()) {
            return;
        }

        MathUtil.b();

        if (!A2(editHelperRef)) {
            EditModeHelperView e = new EditModeHelperView(getContext());
            e.d2(this);
            e.setMoreLayoutEnable(true);

            editHelperRef = new WeakReference<>(e);
        } else if (editHelperRef.get().getParent() == null) {
            editHelperRef.get().d2(this);
        }
        editHelperRef.get().setOnHelperListener(this);

        DragManager.s().P(EditState.EDITING);

        if (t != null) {
            t.G();
        }

        refreshCardStates();
    }

    /**
     * Calls I3 on home, on the dock and on the scroller of a front FolderDetailsView, then visits
     * the cards of each glance board.
     */
    public final void refreshCardStates() {
        // 刷新所有卡片
        homeScroller.I3();
        if (dockScroller != null) {
            dockScroller.I3();
        }

        View topLayer = getFrontGlobalView();
        if (topLayer instanceof FolderDetailsView) {
            ((FolderDetailsView) topLayer).getFolderScroller().I3();
        }

        // Glance cards in DRAGGING state get W(), and every other card gets C1().
        boardManager.u(new BoardManager.GlanceCallback() {
            @Override
            public void a(GlanceBoard glanceBoard) {
                glanceBoard.H2(new CardRegistry.CardVisitor() {
                    @Override
                    public void a(CardItem c) {
                        if (c.D() == CardState.DRAGGING) {
                            c.W();
                        } else {
                            c.C1();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void exitEditMode() {
        // Returns unless DragManager C() holds. Otherwise it undoes enterEditMode: the helper
        // loses its listener and gets k2, onLibraryToggle goes to W2, folderPendingCard is
        // dropped, EditState.NORMAL goes to DragManager.P, t gets u0, and every registered card
        // gets W(). EventRegistry f is called last with this host.
        if (!DragManager.s().C()) {
            return;
        }

        if (A2(editHelperRef)) {
            editHelperRef.get().setOnHelperListener(null);
            editHelperRef.get().k2();
        }

        W2(onLibraryToggle);

        folderPendingCard = null;

        DragManager.s().P(EditState.NORMAL);
        if (t != null) {
            t.u0();
        }

        CardRegistry.f().g(new CardRegistry.CardVisitor() {
            @Override
            public void a(CardItem c) {
                c.W();
            }
        });

        EventRegistry.h().f(this);
    }

    @Override
    public void showCustomSettings() {
        // Reused while the weak reference holds, otherwise created with an end callback that calls
        // t.A0(). It is added as a child, then E2 is called.
        CustomSettingView d;
        if (A2(onLibraryToggle)) {
            d = onLibraryToggle.get();
        } else {
            d = new CustomSettingView(getContext());
            d.setCallback(new AnimationListener() {
                @Override
                public void end() {
                    if (t != null) {
                        t.A0();
                    }
                }
            });

            onLibraryToggle = new WeakReference<>(d);
        }

        addView(d);
        d.E2();
    }

    @Override
    public Boolean getFrontPopup() {
        // Null when neither case applies. With the selector dialog's y2() false, the result is
        // !App.j().t(context). For a front BottomPopLayout with y2() false, the result is also
        // !App.j().t(context); with y2() true it is false.
        if (A2(onSelectorToggle) && !onSelectorToggle.get().y2()) {
            return !App.j().t(getContext());
        }

        View topLayer = getFrontGlobalView();
        if (topLayer instanceof BottomPopLayout) {
            BottomPopLayout pop = (BottomPopLayout) topLayer;
            if (!pop.y2()) {
                if (App.j().t(getContext())) {
                    return pop.y2();
                }

                return !pop.y2();
            }

            return !pop.y2();
        }

        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gets the gesture once this host intercepts it. Moves go to dispatchBoardMove with the
        // first pointer. On release, a downward fling that started on the dock calls g3() and
        // sends g() to any active board. Otherwise an active board settles by velocity in units of
        // 100 ms: boards that pass i0() by tag 1 or 3, and boards that pass X0() by tag 0 or 2.
        Logger.debug("--ClassicalOs", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        Logger.debug("--ClassicalOs", "滑动事件-经典桌面(\u2195\ufe0f滑动)");
        velocityTracker = ViewUtil.j(ev, velocityTracker);

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                dispatchBoardMove(ev, primaryPointerId);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                velocityTracker.computeCurrentVelocity(100);
                if (activeView != null && velocityTracker != null) {
                    if (activeView == dockScroller && totalDy > 0 && velocityTracker.getYVelocity() > flingVelocityThreshold) {
                        g3();
                        if (activeBoard != null) {
                            activeBoard.g();
                            activeBoard = null;
                        }
                    } else if ((activeView == onScrollBarTouch || activeView == dockScroller || activeView == homeScroller || activeView instanceof BoardView) && activeBoard != null) {
                        // board的滚动回弹
                        final float xVelocity = velocityTracker.getXVelocity();
                        final float yVelocity = velocityTracker.getYVelocity();

                        // A board passing i0() moves only on a vertical-dominant fling past the
                        // threshold. Downward gives a() for tag 1 and g() for tag 3, and upward is
                        // the reverse; anything else calls J(). With xVelocity 10, yVelocity -90
                        // and a threshold of 60, tag 3 gets a().
                        if (activeBoard.i0()) {
                            if (Math.abs(yVelocity) > Math.abs(xVelocity)) {
                                if (yVelocity > flingVelocityThreshold) {
                                    if (activeBoard.getBoardTag() == 1) {
                                        activeBoard.a();
                                    } else if (activeBoard.getBoardTag() == 3) {
                                        activeBoard.g();
                                    }
                                } else if (yVelocity < -flingVelocityThreshold) {
                                    if (activeBoard.getBoardTag() == 3) {
                                        activeBoard.a();
                                    } else if (activeBoard.getBoardTag() == 1) {
                                        activeBoard.g();
                                    }
                                } else {
                                    activeBoard.J();
                                }
                            } else {
                                activeBoard.J();
                            }
                        } else if (activeBoard.X0()) {
                            // Boards passing X0() use xVelocity alone. Rightward past the
                            // threshold gives a() for tag 0 and g() for tag 2, leftward is the
                            // reverse, and a slower release calls J().
                            if (xVelocity > flingVelocityThreshold) {
                                if (activeBoard.getBoardTag() == 0) {
                                    activeBoard.a();
                                } else if (activeBoard.getBoardTag() == 2) {
                                    activeBoard.g();
                                }
                            } else if (xVelocity < -flingVelocityThreshold) {
                                if (activeBoard.getBoardTag() == 0) {
                                    activeBoard.g();
                                } else if (activeBoard.getBoardTag() == 2) {
                                    activeBoard.a();
                                }
                            } else {
                                activeBoard.J();
                            }
                        }
                    }
                }
                // The tracker is recycled on each release, so the next gesture starts with a fresh
                // one.
                recycleVelocityTracker();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public final void determineActiveViewFromEvent(MotionEvent ev) {
        // Hit-test order: board roots first, then the scroll bar, dock and home; the first match
        // wins, so a board root containing the point comes before the pages beneath it. A missing
        // dock or bar adds null, which determineActiveView skips.
        determineActiveView(ev, new ArrayList<View>() {{
            for (BoardView item : boards) {
                if (item != null) {
                    add(item.T0());
                }
            }

            add(onScrollBarTouch);
            add(dockScroller);
            add(homeScroller);
        }});
    }

    public final void determineActiveView(MotionEvent ev, List<View> views) {
        // Resets both fields. Then, unless a MenuPopWindow or BottomPopLayout is in front, it
        // hit-tests the acting pointer with ViewUtil.f, offset by this view's scroll Y. Only DOWN
        // and POINTER_DOWN locate a view. When no board was hit, boardManager.c(2) supplies
        // activeBoard if it returns one, and later code treats that board as active.
        activeBoard = null;
        activeView = null;
        View frontView = t2(false);
        if (!(frontView instanceof MenuPopWindow) && !(frontView instanceof BottomPopLayout)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                int actionIndex = ev.getActionIndex();
                int x = (int) ev.getX(actionIndex);
                int y = (int) ev.getY(actionIndex);
                for (View item : views) {
                    if (item != null && ViewUtil.f(item, -getScrollY(), x, y)) {
                        activeView = item;
                        break;
                    }
                }
            }

            if (activeView instanceof BoardView) {
                activeBoard = (BoardView) activeView;
            } else {
                BoardView board = boardManager.c(2);
                if (board != null) {
                    activeBoard = board;
                }
            }
            Logger.debug("--ClassicalOs", "打印事件 activeViewOnActionDown : " + (activeView == null ? "" : activeView.getClass().getSimpleName()) + "  是否主屏幕：" + (activeView == homeScroller));
        }
    }

    public void onDragMove(float x, float y) {
        // Each drag point goes to dragHelper.m and then to dragController.e with the same
        // coordinates.
        dragHelper.m(x, y);
        dragController.e(x, y);
    }

    public void onDrop(float x, float y) {
        Logger.debug("EDITING", "onDrop");
        // Finds the drop container over dock and home. On a PageScroller the point is turned into
        // page space, a card is created there through CardFactory.n, and placement runs as a
        // ScrollToPageTask. On a GlanceBoard the board's scroll offset is included instead. With
        // no container, a toast is shown and DragManager m() is called.
        dragController.g();

        final ViewGroup viewGroup = findDropGroup((int) x, (int) y, dockScroller, homeScroller);
        Logger.debug("EDITING",
                "viewGroup " + viewGroup + "  是否是dock(" + (dockScroller == viewGroup) + "）  是否是主页(" + (homeScroller == viewGroup) + ")"
        );
        if (viewGroup instanceof PageScroller) {
            Logger.debug("EDITING", "进入PageScroller的逻辑分支");
            PageScroller pageScroller = (PageScroller) viewGroup;
            final PageHolder page = pageScroller.O2();

            // A drop at (540, 900) on a scroller at (0, 120) whose page a0() is 60 gives the page
            // point (540, 720).
            final float pageX = x - pageScroller.getX();
            final float pageY = y - pageScroller.getY() - page.a0();
            Logger.debug("--ClassicalOs", "folderPendingCard : " + folderPendingCard);
            folderPendingCard = CardFactory.n(page.b(), pageX, pageY);
            PageAnimator pageAnimator = new PageAnimator(this, folderPendingCard);

            Runnable scrollRunnable = new ScrollToPageTask(this, page, pageScroller, pageAnimator, viewGroup, x, y);
            // 页面仍在滚动时，等滚动结束再放置
            if (pageScroller.j3()) {
                // The wait is S2 of Q2 of the current scrollX.
                postDelayed(scrollRunnable, pageScroller.S2(pageScroller.Q2(pageScroller.getScrollX())));
            } else {
                scrollRunnable.run();
            }
        } else if (viewGroup instanceof GlanceBoard) {
            Logger.debug("EDITING", "进入GlanceBoard的逻辑分支");
            final PageHolder page = (GlanceBoard) viewGroup;
            Logger.debug("--ClassicalOs", "onDrop 放置在负一屏上");
            // The board's content scroll is added: y 900, a0() 60 and scrollY 300 give 1140.
            float y2 = y - page.a0() + page.b().getScrollY();
            folderPendingCard = CardFactory.n(page.b(), x, y2);
            PageAnimator pageAnimator = new PageAnimator(this, folderPendingCard);
            Logger.debug("--ClassicalOs", "folderPendingCard : " + folderPendingCard);
            pageAnimator.g(viewGroup, page, x, y, this.x, dragHelper);
        } else {
            ToastUtil.a("找不到落脚点，无法放置测试卡片！！");
            DragManager.s().m();
        }
    }

    /**
     * 更新dock背景色块的区域与圆角
     */
    public void updateDockOutline() {
        // Runs only with a dock and a background other than NONE. It insets the dock's global rect
        // horizontally by ScreenMetrics o() times width times BackgroundConfig e(), and vertically
        // by a padding from the dock height; BackgroundConfig j() chooses between two formulas. It
        // then rounds the corners and, with EXTEND, stretches the bottom edge.
        if (dockScroller != null && BackgroundConfig.h().a() != BackgroundType.NONE) {
            final Rect bounds = new Rect();
            dockScroller.getGlobalVisibleRect(bounds);

            final int paddingLeft = (int) (ScreenMetrics.k().o() * getWidth() * BackgroundConfig.h().e());
            final int paddingTop;
            if (BackgroundConfig.h().j()) {
                paddingTop = (int) (dockScroller.getHeight() * (1.0F - (BackgroundConfig.h().g() * ScreenMetrics.k().i() + 1.0F) * (ScreenMetrics.k().a() * ScreenMetrics.k().i() + ScreenMetrics.k().H() * ScreenMetrics.k().m() / 2.0F + ScreenMetrics.k().j()))) / 2;
            } else {
                // Second formula: a dock 300 px tall with g() 0.2 and a() times i() equal to 0.5
                // gives (int) (300 * (1 - 1.2 * 0.5)) / 2 = 60 px.
                paddingTop = (int) (dockScroller.getHeight() * (1.0F - (BackgroundConfig.h().g() + 1.0F) * (ScreenMetrics.k().a() * ScreenMetrics.k().i()))) / 2;
            }

            bounds.inset(paddingLeft, paddingTop);

            // Integer halving comes first: an inset height of 180 with b() 0.5 gives 90 * 0.5 =
            // 45, and 181 gives the same 45.
            final int radius = (int) (bounds.height() / 2 * BackgroundConfig.h().b());

            final OutlineStyle outlineStyle = BackgroundConfig.h().c();
            if (outlineStyle == OutlineStyle.EXTEND) {
                // Leaves bounds.bottom equal to DisplayInfo f().
                bounds.bottom += DisplayInfo.h().f() - bounds.bottom;
            }

            Object tag = dockScroller.getTag();
            if (tag instanceof Rect && ((Rect) tag).equals(bounds)) {
                // 与上次相同，不做处理
                return;
            }

            // The tag holds the bounds last applied. onBackgroundChanged sets it to null to force
            // the next call through.
            dockScroller.setTag(bounds);

            BlurHelper.n().e(bounds, radius, BackgroundConfig.h().c() == OutlineStyle.EXTEND);

            // The outline copies bounds, shifts it left by DisplayInfo k(1) and puts its top at
            // paddingTop. setClipToOutline then clips the dock to that rounded rect.
            dockScroller.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(bounds);
                    rect.offset(-DisplayInfo.h().k(1), -rect.top + paddingTop);
                    outline.setRoundRect(rect, radius);
                }
            });
            dockScroller.setClipToOutline(true);
        }
    }

    public void onPreDrag() {
        // Runs once setup has loaded every home page. It calls t.c0(), shows the intro tips, calls
        // WallPagerHelper G(), then may offer a rating dialog.
        if (t != null) {
            t.c0();
        }

        showIntroEdu();

        WallPagerHelper.p().G();

        // 距离上次提示超过三天，请求评分
        if (System.currentTimeMillis() - SettingsStore.u().U() > 1000L * 60 * 60 * 24 * 3) {
            // Shown when more than three days (259,200,000 ms) have passed since SettingsStore
            // U(). Each outcome stores the current time through x0.
            final CommonBottomDialog dialog = new CommonBottomDialog(getContext());
            dialog.H2(new DialogOptions.Builder().i(R.string.rating_request_title).d(R.string.rating_request_msg).c(R.string.rating_request_pos).g(new DialogOptions.Action() {
                @Override
                public void a() {
                    SettingsStore.u().x0(System.currentTimeMillis());

                    AppUtils.l(getContext());
                }
            }).b(R.string.cancel).f(new DialogOptions.Action() {
                @Override
                public void a() {
                    SettingsStore.u().x0(System.currentTimeMillis());
                }
            }).e(R.string.rating_request_forbidden).h(new DialogOptions.Action() {
                @Override
                public void a() {
                    // Storing Long.MAX_VALUE makes the difference negative, so the three-day check
                    // never passes again.
                    SettingsStore.u().x0(Long.MAX_VALUE);
                }
            }).a());
            dialog.I2(this);
            dialog.setCallback(new AnimationListener() {
                @Override
                public void end() {
                    SettingsStore.u().x0(System.currentTimeMillis());
                }

            });
        }
    }

    public void cancelDrag() {
        dragController.g();
        dragHelper.k();
    }

    @Override
    public void onClick(View v) {
        // A tap on home leaves manage mode if active, else exits edit mode. Other ids are the
        // debug buttons, ignored unless DebugFlags.testButtons is set. add_at_head resets the page
        // at the current index with a default core and passes it to a3. delete_cur_page does
        // nothing while home g3() holds.
        if (v.getId() == R.id.page_scroller) {
            ToastUtil.a("点击了scroller");
            if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
                homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
            } else {
                exitEditMode();
            }
        } else {
            if (DebugFlags.testButtons) {
                if (v.getId() == R.id.manage_mode) {
                    if (homeScroller.s3() == PageScroller.PageMode.PAGE_MODE_NORMAL) {
                        homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
                    } else {
                        homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_NORMAL);
                    }
                } else if (v.getId() == R.id.add_at_head) {
                    PageInfo.PageCore pageCore = PageInfo.PageCore.getHomePageDefault(getRowCount(), getColumnCount());
                    homeDataModel.resetPage(homeScroller.getCurHomeIndex(), pageCore);
                    homeScroller.a3(homeDataModel.getPageInfoByHome(homeScroller.getCurHomeIndex()));
                } else if (v.getId() == R.id.delete_cur_page) {
                    if (homeScroller.g3()) {
                        return;
                    }

                    final PageInfo pageInfo = homeDataModel.removePage(homeScroller.getCurHomeIndex());
                    homeScroller.w3(pageInfo);
                } else if (v.getId() == R.id.add_at_end) {
                    homeScroller.D2();
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on the bar enters manage mode unless q2() holds, and that is the only case
        // that consumes the press. Home or dock enters edit mode and the host itself shows the
        // selector dialog; both of those still return false.
        if (view == onScrollBarTouch) {
            if (!onScrollBarTouch.q2()) {
                homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
                return true;
            }
        } else if (view == homeScroller || view == dockScroller) {
            enterEditMode();
        } else if (view == this) {
            showSelectorDialog();
        }
        return false;
    }

    @Override
    public void onSecondary() {
        // Calls R2 on home and dock; stopScrollers skips a null dock.
        PageScroller[] gScroller = new PageScroller[]{homeScroller, dockScroller};
        stopScrollers(gScroller);
    }

    public final void trackTouchDeltaFromZero(MotionEvent ev) {
        trackTouchDelta(ev, 0);
    }

    public final void dispatchBoardMove(MotionEvent ev, int upPointerId) {
        // Moves the active board's root along the dominant axis by the step since the last point
        // of the given pointer. It returns early with no board, or when that pointer is the
        // tracked second finger without a TRUE decision. The root is shown and set to state 5, the
        // value onBoardStateChanged checks, before moving. Vertical steps need i0() and are
        // skipped for a dock gesture with totalDy >= 0; horizontal steps need X0().
        if (activeBoard == null) {
            return;
        }

        if (isPointerActive(upPointerId) && isEditInterceptOff()) {
            return;
        }

        activeBoard.T0().setVisibility(VISIBLE);
        activeBoard.setBoardState(5);

        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (ev.getPointerId(i) != upPointerId) {
                continue;
            }

            if (absTotalDx < absTotalDy) {// 上下移动
                if (activeView != dockScroller || totalDy < 0) {
                    float rawY = ev.getY(i);
                    // lastY 400 and event y 430 move the root down 30 px, and lastY becomes 430.
                    float offsetY = rawY - lastY;
                    lastY = rawY;
                    if (activeBoard.i0()) {
                        activeBoard.T0().setY(activeBoard.T0().getY() + offsetY);
                    }
                }
            } else {// 左右移动
                float rawX = ev.getX(i);
                float offsetX = rawX - lastX;
                lastX = rawX;
                if (activeBoard.X0()) {
                    activeBoard.T0().setX(activeBoard.T0().getX() + offsetX);
                }
            }

            // Only on the second-finger path does home get F3(!R0()).
            if (isPointerActive(upPointerId)) {
                homeScroller.F3(!activeBoard.R0(), "Classical-updateBoardsOnActionMove");
            }
            return;
        }
    }

    public final void stopScrollers(PageScroller... gs) {
        for (PageScroller scroller : gs) {
            if (scroller != null) {
                scroller.R2();
            }
        }
    }

    public final void recycleVelocityTracker() {
        // The null check lets several release paths call this in turn; nulling after recycle keeps
        // a recycled tracker from being used again.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onAddWidgetDrop(final int a, float x, float y, AnimationListener callback) {
        // Creates a card for widget id a at (x, y) through a CardDropper over the container found
        // there. Once the card exists, DragManager t() gives the provider's ImageView, and it goes
        // with the card to j().
        CardDropper cw = new CardDropper(this, findDropGroupAt(x, y));
        cw.e(new MetaInfo(a), x, y, new CardFactory.CreatedCallback() {
            @Override
            public void a(CardItem card) {
                final AppWidgetProviderInfo info = App.h().getAppWidgetInfo(a);
                final ImageView imageView = DragManager.s().t(info.provider.flattenToString());
                DragManager.s().j(imageView, card);
            }
        }, callback);
    }

    @Override
    public void onAddWidget(int a, AnimationListener callback) {
        // Without a drag, the widget goes through the container found at the corner (0, 0).
        onAddWidgetDrop(a, 0.0F, 0.0F, callback);
    }

    public final ViewGroup findDropGroupAt(float x, float y) {
        return findDropGroup((int) x, (int) y, dockScroller, homeScroller);
    }

    @Override
    public void onShortcutAdded(ShortcutInfo info) {
        // Places the shortcut through the container at (0, 0). The created card goes to
        // CardDropUtil.p, and at the end home's O2 page gets s(null).
        Float x = 0.0F;
        ViewGroup group = findDropGroupAt(0.0F, 0.0F);
        CardDropper cw = new CardDropper(this, group);
        cw.g(info, x, x, new CardFactory.CreatedCallback() {
            @Override
            public void a(CardItem card) {
                CardDropUtil.p(card);
            }
        }, new AnimationListener() {
            @Override
            public void end() {
                homeScroller.O2().s(null);
            }
        });
    }

    @Override
    public void onShortcutDrag(ShortcutInfo info, float x, float y) {
        // Shortcut, widget and label drags each enter edit mode, register the item with
        // DragManager, seed dragHelper's start point and give its ImageView to DragManager k.
        // Shortcut and label drags also set activeView to home and clear activeBoard.
        enterEditMode();
        DragManager.s().O(info);
        dragHelper.p(lastX, lastY);
        ImageView view = dragHelper.f(info, x, y);
        DragManager.s().k(info, view);
        activeView = homeScroller;
        activeBoard = null;
    }

    @Override
    public void onWidgetDrag(AppWidgetProviderInfo info, float x, float y) {
        enterEditMode();
        DragManager.s().N(info);
        dragHelper.p(downX, downY);
        ImageView view = dragHelper.e(info, x, y);
        DragManager.s().k(info.provider.flattenToString(), view);
    }

    /**
     * 设置页入口
     */
    public void showSelectorDialog() {
        // Not opened while j3 holds on either scroller. The dialog and its three options are built
        // once and reused while the weak reference holds.
        if (homeScroller.j3() || dockScroller != null && dockScroller.j3()) {
            return;
        }

        BottomSelectorDialog selectorDialog;
        if (A2(onSelectorToggle)) {
            selectorDialog = onSelectorToggle.get();
        } else {
            selectorDialog = new BottomSelectorDialog(getContext());
            selectorDialog.addOptions(new ArrayList<MenuItems>() {
                {
                    add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_widget_normal).title(App.i().getString(R.string.add_widget)).clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterEditMode();
                            showLibraryPanel();
                        }
                    }).build());
                    add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_wall_paper).title(App.i().getString(R.string.wall_paper)).clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WallPaperReaderActivity.start(ClassicalOs.this.getContext());
                        }
                    }).build());
                    add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_setting_icon).title(App.i().getString(R.string.launcher_settings)).clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (t != null) {
                                t.Q0();
                            }
                        }
                    }).build());
                }
            });
            onSelectorToggle = new WeakReference<>(selectorDialog);
        }
        selectorDialog.show(this);
    }

    @Override
    public void finishPending(AnimationListener callback) {
        if (callback != null) {
            callback.end();
        }
    }

    @Override
    public boolean supportsEdit() {
        return true;
    }

    public final void resetEditIntercept(String msg) {
        editInterceptFlag = null;
        Logger.debug("--ClassicalOs", "打印事件 |- EditMode reset editModeForceIntercept @" + msg);
    }

    @Override
    public void clearBoardCache() {
        boardManager.g();
    }

    @Override
    public void onPagerScroll(float v) {
        // 0.05 * v + 0.95 goes through MathUtil.w with bounds 0 and 1, then to ViewUtil.g for
        // home, dock and bar. v 0 gives 0.95 and v 1 gives 1.0. Blur follows v through D.
        setMainHostViewsAlpha(v);
        ViewUtil.g(MathUtil.w(0.05F * v + 0.95F, 0.0F, 1.0F), homeScroller, dockScroller, onScrollBarTouch);
        BlurHelper.n().D(v);
    }

    @Override
    public void onBoardStateChanged(BoardView board, int state) {
        // State 5, which dispatchBoardMove sets, calls blur H(true). State 0 calls F3(true) on
        // home and H(false).
        if (state == 5) {
            BlurHelper.n().H(true);
        } else if (state == 0) {
            homeScroller.F3(true, "onPanelHidden");
            BlurHelper.n().H(false);
        }
    }

    public final int getBoardBottomMargin(int r) {
        // One row share of the content, or 0 with no dock, plus indicator height and bottom inset.
        // Content 2000, indicator 40, r 5 and inset 48 with the bar shown give 1960 / 6 = 326,
        // plus 40 and 48, so 414.
        return getPageHeightForRows(r) + getPageIndicatorHeight() + getBottomInsetMargin();
    }

    public final int getPageHeightForRows(int r) {
        if (dockScroller == null) {
            return 0;
        }

        return (getContentHeight() - DimenUtil.a(R.dimen.page_indicator_height)) / (r + 1);
    }

    @Override
    public int getChildCountExcludingDrag() {
        return getChildCount() - dragHelper.r();
    }

    public final void resizeBoards(final int width, final int height) {
        // Gives each existing board root the full host size.
        for (int i = 0; i < boards.length; i++) {
            if (boards[i] == null) {
                continue;
            }

            FrameLayout.LayoutParams boardLp = (FrameLayout.LayoutParams) boards[i].T0().getLayoutParams();
            boardLp.width = width;
            boardLp.height = height;
            boards[i].T0().setLayoutParams(boardLp);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Relayout happens at once. Boards are resized in a post, and boardManager.q then gets the
        // same size.
        relayoutPages();

        post(new Runnable() {
            @Override
            public void run() {
                resizeBoards(w, h);

                boardManager.q(w, h);
            }
        });
    }

    public void showIntroEdu() {
        // Skipped when DebugFlags.skipEducation is set or SettingsStore H() holds. s0(true) is
        // stored before the tips are built. The context is cast to Activity for the tap-target
        // sequence.
        if (DebugFlags.skipEducation || SettingsStore.u().H())
            return;

        SettingsStore.u().s0(true);

        List<TapTarget> list = new ArrayList<>();
        if (onScrollBarTouch != null) {
            list.add(buildTipViewDefault(onScrollBarTouch, App.i().getString(R.string.page_indicator_edu_title), App.i().getString(R.string.page_indicator_edu_desc)));
        }

        // Board tip area: from x 0 to DimenUtil.b(20), and DimenUtil.b(50) above and below half of
        // DisplayInfo f(). Then the first child of home's page 0 gets a tip if it exists.
        TipTarget boardTip = TipTarget.l(new Rect(0, DisplayInfo.h().f() / 2 - DimenUtil.b(50.0F),
                        DimenUtil.b(20.0F),
                        DisplayInfo.h().f() / 2 + DimenUtil.b(50.0F)),
                        App.i().getString(R.string.board_edu_title),
                        App.i().getString(R.string.board_edu_desc)
                ).
                n(App.i().getDrawable(R.drawable.ic_swipe));
        list.add(boardTip);

        if (homeScroller != null) {
            PageHolder page = homeScroller.V2(0);
            if (page != null) {
                View firstCard = page.b().getChildAt(0);
                if (firstCard != null) {
                    list.add(buildTipViewDefault(firstCard, App.i().getString(R.string.item_edu_title), App.i().getString(R.string.item_edu_desc)));
                }
            }
        }

        new com.getkeepsafe.taptargetview.TapTargetSequence((Activity) getContext()).targets(list).listener(new com.getkeepsafe.taptargetview.TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tipView) {
                // Cancelling the sequence offers an action that enters edit mode.
                final Snackbar tip = Snackbar.make(ClassicalOs.this, R.string.edu_cancel_tip, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        enterEditMode();
                    }
                });
                tip.show();
                // The snackbar is indefinite, so tip.dismiss() is scheduled 5000 ms later. getHandler()
                // is null while the view is detached.
                ClassicalOs.this.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tip.dismiss();
                    }
                }, 5000L);
            }

            @Override
            public void onSequenceStep(TapTarget tipView, boolean targetClicked) {

            }

            @Override
            public void onSequenceFinish() {
                ToastUtil.b(R.string.edu_end_tip);
            }
        }).start();
    }


    public final TipTarget buildTipView(View view, String title, String description, Integer icon) {
        // Applies one shared style to every tip. The icon is set only when given, and
        // buildTipViewDefault passes null.
        TipTarget tip = TipTarget.m(view, title, description)
                .r(R.color.dark_pri)
                .q(0.76F)
                .t(R.color.white_25)
                .B(20)
                .z(R.color.white)
                .f(15)
                .d(R.color.white_40)
                .w(R.color.white)
                .x(Typeface.SANS_SERIF)
                .h(R.color.white_40)
                .k(true)
                .b(false).y(true).D(true).v(60);
        if (icon != null) {
            tip.n(App.i().getDrawable(icon));
        }

        return tip;
    }

    public final TipTarget buildTipViewDefault(View view, String title, String description) {
        return buildTipView(view, title, description, null);
    }

    @Override
    public void onFolderChanged(int folderId) {

    }

    @Override
    public boolean isBoardInteractive() {
        // Boards accept interaction only while ConfigStore c() is false.
        return !ConfigStore.a().c();
    }

    @Override
    public void onCardPicked(CardItem card) {
        // The picked card goes to DragManager.e, and home and any dock are set to intercept.
        DragManager.s().e(card);

        homeScroller.setToIntercept(true);
        BaseScroller scroller = dockScroller;
        if (scroller != null) {
            scroller.setToIntercept(true);
        }
    }

    @Override
    public void onCardAction(CardItem card) {
        CardDropUtil.k(this, card, t);
    }

    @Override
    public void refreshHomeScrollers() {
        homeScroller.O2().q1();

        if (dockScroller != null)
            dockScroller.O2().q1();
    }

    @Override
    public void refreshAllPages() {
        homeScroller.A3();
        if (dockScroller != null) {
            dockScroller.A3();
        }

        boardManager.u(new BoardManager.GlanceCallback() {
            @Override
            public void a(GlanceBoard board) {
                board.q1();
            }
        });
    }

    @Override
    public void pauseViews() {
        homeScroller.U1();
        if (dockScroller != null) {
            dockScroller.U1();
        }

        boardManager.p();
    }

    @Override
    public void notifyResume() {
        homeScroller.n0();
        if (dockScroller != null) {
            dockScroller.n0();
        }

        boardManager.o();
    }

    @Override
    public void refreshScrollers() {
        relayoutPages();

        // Re-applies grid sizes from SettingsStore: home gets y() rows by x() columns, the dock
        // j() rows, and each glance board y() + 1 rows.
        homeScroller.A(SettingsStore.u().y(), SettingsStore.u().x());

        if (dockScroller != null) {
            dockScroller.A(SettingsStore.u().j(), SettingsStore.u().x());
        }

        boardManager.u(new BoardManager.GlanceCallback() {
            @Override
            public void a(GlanceBoard board) {
                board.A(SettingsStore.u().y() + 1, SettingsStore.u().x());
            }
        });
    }

    @Override
    public void notifyCategoryViews() {
        boardManager.s(new BoardManager.CategoryCallback() {
            @Override
            public void a(CategoryView categoryView) {
                categoryView.O1();
            }
        });
    }

    @Override
    public void onScrollProgress(float offset, boolean immediate) {
        // With one page or none, the wallpaper offset is held at 0.5 through O. Otherwise
        // immediate updates use O and the rest use j.
        if (homeScroller.getPageSize() <= 1) {
            WallPagerHelper.p().O(0.5F);
            return;
        }

        if (immediate) {
            WallPagerHelper.p().O(offset);
        } else {
            WallPagerHelper.p().j(offset);
        }
    }

    @Override
    public void onMoreClosed() {
    }

    @Override
    public void showLibraryPanel() {
        LibraryPanel d;
        // Reused or created, with w2 called on creation. This host becomes its widget drag
        // listener, it is added only when detached, and then t2 is called.
        if (A2(libraryPanelRef)) {
            d = libraryPanelRef.get();
        } else {
            d = new LibraryPanel(getContext());
            d.w2();
            libraryPanelRef = new WeakReference<>(d);
        }

        d.setWidgetDragListener(this);

        if (d.getParent() == null) {
            addView(d);
        }
        d.t2();
    }

    @Override
    public void onLabelDrag(LabelData dockerData, float x, float y) {
        enterEditMode();
        DragManager.s().J(dockerData);
        dragHelper.p(lastX, lastY);
        ImageView view = dragHelper.i(dockerData, x, y);

        DragManager.s().k(dockerData, view);
        activeView = homeScroller;
        activeBoard = null;
    }

    /**
     * 编辑模式下点击空白处退出；非编辑模式下处理双击
     */
    @Override
    public void onMoreRequested(PageHolder page) {
        // In the C() state, and only while the helper is attached, a call runs the helper's t2
        // when s2 holds, else exits edit mode if DragManager z() holds. Outside that state, two
        // calls within 250 ms call t.M(). lastBackTime is updated on every call, so taps at 0, 100
        // and 200 ms trigger twice.
        if (DragManager.s().C()) {
            if (A2(editHelperRef) && editHelperRef.get().getParent() != null) {
                if (editHelperRef.get().s2()) {
                    editHelperRef.get().t2();
                } else if (DragManager.s().z()) {
                    exitEditMode();
                }
            }
        } else {
            if (System.currentTimeMillis() - lastBackTime < 250L) {
                if (t != null) {
                    t.M();
                }
            }
            lastBackTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPageLongClick(PageHolder page) {
        showSelectorDialog();
    }

    @Override
    public void onMoreOpened() {
        showSelectorDialog();
    }

    @Override
    public void showHomeMenu() {
        showSelectorDialog();
    }

    @Override
    public void onPageRequest(int index, AnimationListener callback) {
        if (callback != null) {
            callback.end();
        }
    }

    @Override
    public void onCardRequest(final int a, AnimationListener callback) {
        if (callback != null) {
            callback.end();
        }
    }

    @Override
    public void setPageMode(PageScroller.PageMode mode) {
        // Branches on home's i3 check, not on mode. In normal mode dock and bar go to ViewUtil.i,
        // blur gets D(1) and E(false), and cards are refreshed in the C() state. In manage mode
        // they go to ViewUtil.c, blur gets D(0) and E(true), and every card gets W() in that
        // state.
        if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_NORMAL)) {
            ViewUtil.i(dockScroller);
            ViewUtil.i(onScrollBarTouch);

            BlurHelper.n().D(1.0F);
            BlurHelper.n().E(false);

            if (DragManager.s().C()) {
                refreshCardStates();
            }
        } else if (homeScroller.i3(PageScroller.PageMode.PAGE_MODE_MANAGE)) {
            ViewUtil.c(dockScroller);
            ViewUtil.c(onScrollBarTouch);

            BlurHelper.n().D(0.0F);
            BlurHelper.n().E(true);

            if (DragManager.s().C()) {
                CardRegistry.f().g(new CardRegistry.CardVisitor() {
                    @Override
                    public void a(CardItem c) {
                        c.W();
                    }
                });
            }
        }
    }

    @Override
    public Boolean getNullBoolean() {
        return null;
    }

    @Override
    public void onHelperIdle() {

    }

    @Override
    public void onExitRequested() {
        exitEditMode();
    }

    @Override
    public void cancelDragState() {
        DragManager.s().m();
    }

    @Override
    public void onBoardSelected(int a) {
    }

    @Override
    public void enterManageMode() {
        homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
    }

    @Override
    public void requestManageMode() {
        homeScroller.setPageMode(PageScroller.PageMode.PAGE_MODE_MANAGE);
    }

    @Override
    public void onEditRequested() {
        enterEditMode();
    }

    @Override
    public boolean hasFrontPage() {
        return homeScroller != null && homeScroller.O2() != null;
    }

    @Override
    public void onHomeDataChanged() {

    }

    @Override
    public void onAppsUpdated(String packageName, long userSerial, List<LauncherActivityInfo> allInstalledList, List<LabelData> updateIconList) {
        boardManager.k(packageName, userSerial, allInstalledList, updateIconList);
    }

    @Override
    public void onLabelsUpdated(final String packageName, final long userSerial, final List<LabelData> labels) {
        // Fetches the stored MetaInfo rows for the package and user. A row whose container page is
        // loaded makes that page call C(null, info). Otherwise it walks up two levels, from
        // container to that container's container. If the top one sits on a first-level page that
        // is loaded, the update goes through that page. Failing that, the row goes to the
        // repository's f(). Boards get l() afterwards.
        MetaInfoRepository.g().q(packageName, userSerial, new MetaInfoCallback() {
            @Override
            public void a(List<MetaInfo> metas) {
                for (final MetaInfo info : metas) {
                    PageHolder page = findPageHolder(info);
                    if (page != null) {
                        page.C(null, info);
                        continue;
                    }
                    // 不在一级页面上时，向上查找其所在的文件夹
                    MetaInfoRepository.g().r(info.containerId, new MetaInfoCallback() {
                        @Override
                        public void a(List<MetaInfo> parents) {
                            MetaInfo parent = parents.get(0);
                            MetaInfoRepository.g().r(parent.containerId, new MetaInfoCallback() {
                                @Override
                                public void a(List<MetaInfo> folders) {
                                    MetaInfo folder = folders.get(0);
                                    if (PageType.isAtFirstLandPage(folder.containerType)) {
                                        PageHolder folderPage = findPageHolder(folder);
                                        if (folderPage != null) {
                                            folderPage.C(folder, info);
                                            return;
                                        }
                                    }
                                    MetaInfoRepository.g().f(info);
                                }
                            });
                        }
                    });
                }
                boardManager.l(packageName, userSerial, labels);
            }
        });
    }

    @Override
    public void updateAlphabetFont() {
        boardManager.t(new BoardManager.AlphabetCallback() {
            @Override
            public void a(AlphabetView alphabetView) {
                alphabetView.u3(FontManager.c().a());
            }
        });
    }

    @Override
    public void dispatchAlphabetQuery(final String query) {
        boardManager.t(new BoardManager.AlphabetCallback() {
            @Override
            public void a(AlphabetView alphabetView) {
                alphabetView.K1(query);
            }
        });
    }

    @Override
    public FolderScroller getFolderContainerAt(int realX, int realY) {
        return findFolderDropTarget(realX, realY, dockScroller, homeScroller);
    }

    @Override
    public ViewGroup getContentLayout() {
        return homeScroller;
    }

    public final PageHolder findPageHolder(MetaInfo info) {
        PageHolder page;
        // Chosen by container type: HOME through home T2(containerId), DOCK through the dock's T2
        // when present, AT_A_GLANCE through boardManager.f(), anything else null.
        if (info.containerType == PageType.HOME.type()) {
            page = homeScroller.T2(info.containerId);
        } else {
            if (info.containerType == PageType.DOCK.type() && dockScroller != null) {
                return dockScroller.T2(info.containerId);
            }
            page = info.containerType == PageType.AT_A_GLANCE.type() ? boardManager.f() : null;
        }
        return page;
    }

    private FolderScroller getFolderContainerDisplaying() {
        View topLayer = getFrontGlobalView();
        // Only a visible FolderDetailsView in front counts.
        if (topLayer != null && topLayer.getVisibility() == VISIBLE && topLayer instanceof FolderDetailsView) {
            return ((FolderDetailsView) topLayer).getFolderScroller();
        }
        return null;
    }

    public final FolderScroller findFolderDropTarget(int realX, int realY, ViewGroup... viewGroups) {
        // Order: a visible front folder, then boardManager.c(3), then the first given group whose
        // global rect contains the point. Hitting a group that is not a FolderScroller ends the
        // search with null.
        FolderScroller folderScroller = getFolderContainerDisplaying();
        if (folderScroller == null) {
            folderScroller = boardManager.c(3);
        }
        if (folderScroller == null) {
            for (ViewGroup vg : viewGroups) {
                if (vg != null) {
                    Rect globalRect = new Rect();
                    vg.getGlobalVisibleRect(globalRect);
                    if (globalRect.contains(realX, realY)) {
                        if (vg instanceof FolderScroller) {
                            folderScroller = (FolderScroller) vg;
                        }
                        return folderScroller;
                    }
                }
            }
        }
        return folderScroller;
    }

    public final Pair<Boolean, FolderDetailsView> findFolderUnder(int realX, int realY) {
        // first is TRUE only when an OPENED front folder's container rect holds the point. second
        // is the front folder even when first is FALSE, and null when no folder is in front.
        View topLayer = getFrontGlobalView();
        FolderDetailsView folder;
        if (topLayer != null && topLayer.getVisibility() == VISIBLE && topLayer instanceof FolderDetailsView) {
            folder = (FolderDetailsView) topLayer;
            if (folder.getFolderCard().getFolderCardState() == FolderCardState.OPENED && folder.getFolderContainerRect().contains(realX, realY)) {
                return new Pair<>(Boolean.TRUE, folder);
            }
        } else {
            folder = null;
        }
        return new Pair<>(Boolean.FALSE, folder);
    }

    // 查找处于展开状态且包含该点的board
    public final Pair<Boolean, BoardView> findVisibleBoard(int realX, int realY) {
        // Boards in state 2 or 3 are considered; the first in index order whose root contains the
        // point wins.
        BoardView lockBoard = null;
        Rect boardRect = new Rect();
        for (BoardView b : boards) {
            if (b != null && (b.getBoardState() == 3 || b.getBoardState() == 2)) {
                b.T0().getGlobalVisibleRect(boardRect);
                if (boardRect.contains(realX, realY)) {
                    lockBoard = b;
                    break;
                }
            }
        }
        return new Pair<>(lockBoard != null, lockBoard);
    }

    public final ViewGroup findDropGroup(int realX, int realY, ViewGroup... viewGroups) {
        // Coordinates pass through MathUtil.y with bounds 0 to width - 1 and 0 to height - 1
        // before testing. Then an open folder, a board and the groups are checked in the given
        // order; callers pass dock before home. Returns null when nothing contains the point.
        realX = MathUtil.y(realX, 0, getWidth() - 1);
        realY = MathUtil.y(realY, 0, getHeight() - 1);

        // 优先级处理：1. Folder 2. Board
        Pair<Boolean, FolderDetailsView> folderCheck = findFolderUnder(realX, realY);
        if (folderCheck.first.booleanValue() && folderCheck.second != null) {
            return folderCheck.second.getFolderScroller();
        }

        Pair<Boolean, BoardView> boardCheck = findVisibleBoard(realX, realY);
        if (boardCheck.first.booleanValue() && boardCheck.second != null) {
            return boardCheck.second.T0();
        }

        Logger.debug("DROPPING", "getPageOnDrop  start " + realX + ", " + realY);
        ViewGroup viewGroup = null;
        for (ViewGroup vg : viewGroups) {
            if (vg != null) {
                Rect globalRect = new Rect();
                vg.getGlobalVisibleRect(globalRect);
                if (globalRect.contains(realX, realY)) {
                    viewGroup = vg;
                    break;
                }
            }
        }

        Logger.debug("DROPPING", "getPageOnDrop  end " + viewGroup);
        return viewGroup;
    }

}
