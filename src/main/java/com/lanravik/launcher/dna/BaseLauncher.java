/*
 * Runs the launcher's home screen as an abstract activity. It binds the workspace scroller, the
 * folder and drag layers, the library panel, the page indicator, the hot seat and four edge
 * boards, and routes touch, scroll, fling and board gestures between them. Page additions and
 * removals go through the scroller and are mirrored into the ScreenIndexModel's live index, whose
 * observer redraws the indicator, scrolls to the page and re-applies edit-mode shaking. Grid
 * capacity comes either from the screen's size in inches or from saved row and column counts, and
 * is pushed into GridConfig and GridConfigProvider. The componentRegistry made in bindViews must
 * exist when onCreate reads it after super.onCreate. setupData loads on a background executor and
 * posts onLauncherReady back through the handler.
 */
package com.lanravik.launcher.dna;

import registry.ComponentRegistry;

import screen.ScreenMetrics;


import appops.AppOpsHelper;
import androidx.core.app.ActivityCompat;

import screen.ScreenSize;

import executor.AsyncExecutor;

import util.AnimationUtils;
import common.AppDataRepository;
import util.BitmapUtils;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.ViewHitUtil;


import wallpaper.WallpaperChangeListener;

import stats.StatsManager;

import trace.TraceLogger;

import anim.Interpolators;

import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.ui.PageIndicator;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.blur.BlurX;
import com.lanravik.launcher.dna.model.data.ItemDataCallback;
import com.lanravik.launcher.dna.model.data.ScreenDataCallback;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.BaseContainer;
import com.lanravik.launcher.dna.ui.BottomBoardLayout;
import com.lanravik.launcher.dna.ui.DragLayout;
import com.lanravik.launcher.dna.ui.FolderLayout;
import com.lanravik.launcher.dna.ui.HotSeat;
import com.lanravik.launcher.dna.ui.LeftBoardLayout;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.RightBoardLayout;
import com.lanravik.launcher.dna.ui.ScreenLayout;
import com.lanravik.launcher.dna.ui.SettingView;
import com.lanravik.launcher.dna.ui.TopBoardLayout;
import com.lanravik.launcher.dna.ui.WidgetsBoard;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.ui.base.ScrollerLayout;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.dna.ui.manage.ScreenManageView;
import com.lanravik.launcher.dna.ui.screen.base.BaseAppItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.PanelSettings;
import com.lanravik.launcher.dna.user.SphereRepository;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.home.HomeWatcherReceiver;
import com.yalantis.ucrop.UCrop;


import workspace.OverScrollListener;
import workspace.ScrollerCallback;

import gesture.PageTouchHelper;
import gesture.ScrollAnimator;

import debug.DebugConfig;

import screen.ScreenIndexModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import drag.DragManager;
import drag.DragInfo;

import grid.GridConfig;
import grid.GridConfigProvider;
import gridflags.GridFlags;

import widgetspec.WidgetSpec;

import screenstyle.ScreenStyle;

import screenlistener.ScreenLayoutListener;
import screen.ScreenManager;
import screenlistener.ScreenManagerListener;
import screen.ScreenTypeConfig;

import com.lanravik.core.utils.Logger;

import page.ScreenConfig;

import data.PageLoader;

import drag.EditState;

import layout.ItemViewRegistry;

import animator.AnimatorManager;

import appicons.IconCache;

import component.LifecycleComponent;

public abstract class BaseLauncher extends BaseActivity
        implements ScreenManagerListener,
        View.OnClickListener,
        WidgetSpec,
        PageTouchHelper.TouchHelperListener,
        ScreenLayoutListener,
        ScrollerLayout.ScreenCallback,
        DragLayout.DragStatusNotifier,
        ScrollAnimator.ScrollAnimatorListener,
        DragLayout.ScrollIntentListener,
        Handler.Callback,
        BoardLayout.IndexListener,
        HomeWatcherReceiver.HomeKeyListener,
        OverScrollListener,
        UserSettings.SettingsListener,
        AppRepository.AppRepositoryListener,
        ScreenMetrics.BlurListener,
        ScrollerCallback,
        WallpaperChangeListener {

    /**
     * Both sizes are 100dp converted to pixels once, when the class loads, so they keep the
     * density DensityUtils reported at that moment.
     */
    public static int sideBoardSize = DensityUtils.dpToPx(100.0F);
    public static int topBoardSize = DensityUtils.dpToPx(100.0F);
    /**
     * uiMode, densityDpi and languageName are snapshots taken in setupData; onConfigurationChanged
     * compares the new configuration against them to decide whether to ask for a restart or switch
     * night mode.
     */
    public int uiMode;
    public int densityDpi;
    public String languageName;

    /**
     * Finds the page in the BOARD configuration whose screen data id equals item.screenId. It then
     * returns the first non-null board whose panel maps, through PanelSettings, to that page's
     * position i and whose content is a WidgetsBoard. Null boards are skipped. The result is null
     * when no page matches or when no board qualifies. checkWidgetContent uses this to send a
     * bound item to the board that shows it.
     */
    public WidgetsBoard findWidgetsBoard(CommonItemData item, BoardLayout... boards) {
        ScreenTypeConfig boardConfig = ScreenManager.getInstance().getConfig(ScreenType.BOARD.type());
        for (int i = 0; i < boardConfig.getPageCount(); i++) {
            ScreenConfig screenConfig = boardConfig.getPage(i);
            if (screenConfig.getScreenData().id == item.screenId) {
                for (BoardLayout board : boards) {
                    if (board != null
                            && PanelSettings.getInstance().getBoardIndexOf(board.getPanelIndex()) == i
                            && board.getContent() instanceof WidgetsBoard) {
                        return ((WidgetsBoard) board.getContent());
                    }
                }
                // The search stops at the first page with a matching id even when no board
                // qualified, so later pages are never looked at.
                break;
            }
        }

        return null;
    }

    /**
     * Returns the left and right x of a thin strip at the start of the page area. The strip begins
     * after inset 1, plus the dock size when edge 1 is enabled, and is a quarter of a cell wide.
     * Example: inset 40, edge 1 off, cell width 200 gives [40, 90].
     */
    @Override
    public float[] getPreviousPageBounds() {
        int pl = ScreenMetrics.getInstance().getInset(1) + (ScreenMetrics.getInstance().isEdgeEnabled(1) ? GridConfigProvider.getInstance().getDockSize() : 0);
        float left = pl;
        float right = pl + GridConfigProvider.getInstance().getCellWidth() * 0.25f;
        return new float[]{left, right};
    }

    @Override
    public float[] getNextPageBounds() {
        int pr = -ScreenMetrics.getInstance().getInset(3)
                - ScreenMetrics.getInstance().getInset(3)
                - (ScreenMetrics.getInstance().isEdgeEnabled(3)
                ? GridConfigProvider.getInstance().getDockSize() : 0);
        float right = ScreenMetrics.getInstance().getWidth() - GridConfigProvider.getInstance().getCellWidth() * 0.25f + pr;
        float left = right + GridConfigProvider.getInstance().getCellWidth() * 0.25f;
        return new float[]{
                right,
                left
        };
    }

    public ScrollerLayout scroller;             // 工作区（屏幕容器），承载所有应用内容页
    public FolderLayout folderLayout;           // 文件夹层（抽屉/文件夹弹层容器）
    public DragLayout dragLayout;               // 拖拽交互层（拖拽/编辑态容器）
    public LibraryPanel libraryPanel;           // 应用库面板
    public PageIndicator pageIndicator;         // 页面指示器
    public BlurX rootLayout2;                    // 根布局，App主容器
    public SettingView settingView;
    /**
     * Shared live page index. Any setValue triggers the observer registered in setupView, which
     * redraws the indicator, scrolls the workspace and refreshes edit shaking, so page-changing
     * methods publish here rather than scrolling directly.
     */
    public ScreenIndexModel screenIndexModel;
    /**
     * Non-null only while the page overview is on screen; hideScreenManageView uses this as its
     * signal and clears it.
     */
    public ScreenManageView screenManageView;
    /**
     * Removed from the handler whenever a folder finishes opening, so anything posted through it
     * is dropped once the folder is up.
     */
    public Runnable folderPendingRunnable;

    public LeftBoardLayout leftBoard;             // 左侧板块
    public RightBoardLayout rightBoard;           // 右侧板块
    public TopBoardLayout topBoard;               // 顶部板块
    public BottomBoardLayout bottomBoard;         // 底部板块
    public HotSeat hotSeat;                        // 底部栏（常用应用/DockBar）

    /**
     * Set on ACTION_DOWN in dispatchToScreen and kept for the rest of the gesture, so move and up
     * events reach the view that received the down even if the finger leaves it; getActiveView
     * reports it to the touch helper.
     */
    public View touchedView;                   // 当前触摸到的视图
    /**
     * debugSpinner exists only after setupDebugPanel inflates the stub with
     * DebugConfig.panelEnabled; the debug "at" buttons use its selected position (0 to 6) as the
     * page index.
     */
    public AppCompatSpinner debugSpinner;
    public ViewStub debugSpinnerStub;

    /**
     * Appends an empty ScreenLayout after the last page. The page in view does not move, so the
     * index published is the unchanged current one (screen index in RTL, child index otherwise);
     * publishing still runs the observer so indicator and scroll position follow the new page
     * count.
     */
    public void addScreenAtEnd() {
        if (BitmapUtils.isRtl()) {
            scroller.addScreen(new ScreenLayout(this), scroller.getChildCount());
            screenIndexModel.getIndexData().setValue(scroller.getScreenIndex());
        } else {
            scroller.addScreen(new ScreenLayout(this), scroller.getChildCount());
            screenIndexModel.getIndexData().setValue(scroller.getCurrentChildIndex());
        }
        // The dot count is set from the child count right after the insert, so the indicator shows
        // the extra page at once.
        pageIndicator.refreshDotsCount(scroller.getChildCount());

        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onAddAtEnd 页面变化 添加 共" + scroller.getChildCount() + "页");
        }

    }

    /**
     * Only the dot count is refreshed here; the index model keeps its old value until something
     * else publishes.
     */
    public void removeCurrentScreen() {
        scroller.removeCurrentScreen();
        pageIndicator.refreshDotsCount(scroller.getChildCount());

        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onRemoveCurrentPage 页面变化 删除");
        }
    }

    /**
     * A board whose content is fixed counts as hidden; findActiveBoard uses the same test to skip
     * it.
     */
    @Override
    public boolean isRightBoardHidden() {
        return rightBoard.isContentFixed();
    }

    @Override
    public boolean isLeftBoardHidden() {
        return leftBoard.isContentFixed();
    }

    /**
     * Only boards that are currently open and hold a BaseContainer get onScreenChanged; the rest
     * are skipped by refreshBoardContainers.
     */
    public void refreshAllBoards() {
        refreshBoardContainers(leftBoard, rightBoard, topBoard, bottomBoard);
    }

    /**
     * The four offset getters cast translations to int, which truncates toward zero: a translation
     * of -120.7 reports -120.
     */
    @Override
    public int getTopBoardOffset() {
        return (int) topBoard.getTranslationY();
    }

    @Override
    public int getLeftBoardOffset() {
        return (int) leftBoard.getTranslationX();
    }

    @Override
    public int getRightBoardOffset() {
        return (int) rightBoard.getTranslationX();
    }

    @Override
    public int getBottomBoardOffset() {
        return (int) bottomBoard.getTranslationY();
    }

    @Override
    public View getActiveView() {
        return touchedView;
    }

    /**
     * Called from the index observer after each page change: in edit mode it stops shaking on
     * pages more than one away from the new current page and restarts it on the current page, its
     * neighbours, the boards and the hot seat.
     */
    public void refreshEditMode() {
        if (dragLayout.isInEditMode()) {
            hideNonAdjacentScreens();
            showEditBoards();
        }
    }

    /**
     * Looks up the provider info by id when the caller passes null. If the provider declares a
     * configure activity, it starts it with request code 77777 and returns true; onActivityResult
     * adds the widget once that activity returns OK. It returns false when there is no configure
     * activity, when the activity cannot be found (a toast is shown), or on any other exception;
     * addWidgetToScreen and the 77778 result path then add the widget right away.
     */
    public boolean configureWidget(int appWidgetId, AppWidgetProviderInfo appWidgetInfo) {
        if (appWidgetInfo == null) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
            appWidgetInfo = widgetManager.getAppWidgetInfo(appWidgetId);
        }
        if (appWidgetInfo != null && appWidgetInfo.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidgetInfo.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            try {
                startActivityForResult(intent, 77777);
                return true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getBaseContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Asks the system to bind the widget id to the provider for the provider's user profile, with
     * request code 77778. info must not be null, since its provider is read. On RESULT_OK,
     * onActivityResult then tries configureWidget and adds the widget directly if no configure
     * activity starts.
     */
    public void bindWidgetWithPicker(int appWidgetId, AppWidgetProviderInfo info) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());
        startActivityForResult(intent, 77778);
    }

    /**
     * Removes the page at index and keeps the index model pointing at the same page.
     */
    public void removeScreenAt(int index) {
        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onRemove 页面变化 删除 (" + index + ")");
        }
        scroller.removeScreen(index);
        if (BitmapUtils.isRtl()) {
            if (scroller.getScreenIndex() < -index) {
                screenIndexModel.getIndexData().setValue(scroller.getScreenIndex()+1);
            } else {
                pageIndicator.refreshDotsCount(scroller.getChildCount());
                screenIndexModel.getIndexData().setValue(scroller.getScreenIndex());
            }
        } else {
            // Left-to-right: removing a page before the current one shifts the current page one
            // slot left, so the index is republished one lower. Example: on page 3, removing page
            // 1 publishes 2. Otherwise only the dot count changes.
            if (index < scroller.getCurrentChildIndex()) {
                screenIndexModel.getIndexData().setValue(scroller.getCurrentChildIndex() - 1);
            } else {
                pageIndicator.refreshDotsCount(scroller.getChildCount());
            }
        }
    }

    /**
     * Inserts an empty page right after the current one. The current page keeps its slot, so the
     * same index is republished, and the observer's pageIndicator.refresh picks up the new child
     * count.
     */
    public void addScreenAfterCurrent() {
        if (BitmapUtils.isRtl()) {
            scroller.addScreen(new ScreenLayout(this), scroller.getCurrentChildIndex() + 1);
            screenIndexModel.getIndexData().setValue(scroller.getScreenIndex());
        }else{
            scroller.addScreen(new ScreenLayout(this), scroller.getCurrentChildIndex() + 1);
            screenIndexModel.getIndexData().setValue(scroller.getCurrentChildIndex());
        }

        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onAddAfter 页面变化 添加");
        }
    }


    /**
     * Inserts an empty page at the current position, which pushes the page in view one slot to the
     * right.
     */
    public void addScreenBeforeCurrent() {
        if (BitmapUtils.isRtl()) {
            scroller.addScreen(new ScreenLayout(this), scroller.getCurrentChildIndex());
            screenIndexModel.getIndexData().setValue(scroller.getScreenIndex()-1);
        }else{
            scroller.addScreen(new ScreenLayout(this), scroller.getCurrentChildIndex());
            // Left-to-right publishes current plus one so the view follows the page that moved.
            // Example: on page 2, the insert puts the new page at 2 and the old page at 3, and 3
            // is published.
            screenIndexModel.getIndexData().setValue(scroller.getCurrentChildIndex()+1);
        }

        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onAddBefore 页面变化 添加");
        }
    }

    /**
     * Inserts an empty page at position and returns it so the caller can fill it.
     */
    public ScreenLayout addScreenAt(int position) {
        if (DebugConfig.DEBUG) {
            Logger.log("EDIT_onAdd 页面变化 添加 (" + position + ")");
        }

        ScreenLayout screenLayout = new ScreenLayout(this);

        final ScreenLayout finalScreenLayout = screenLayout;
        screenLayout
                .getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        finalScreenLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        scroller.addScreen(screenLayout, position);
        if (BitmapUtils.isRtl()) {
            if (scroller.getCurrentChildIndex() > position || scroller.getChildCount() <= 1) {
                screenIndexModel.getIndexData().setValue(scroller.getScreenIndex() - 1);
            } else {
                screenIndexModel.getIndexData().setValue(scroller.getScreenIndex());
            }
        } else {
            // Left-to-right: an insert before the current page shifts it right, so current plus
            // one is published. Example: on page 2, inserting at 0 publishes 3. An insert at or
            // after the current page, or one that leaves a single page, only refreshes the dots.
            if (position < scroller.getCurrentChildIndex() && scroller.getChildCount() > 1) {
                screenIndexModel.getIndexData().setValue(scroller.getCurrentChildIndex() + 1);
            } else {
                pageIndicator.refreshDotsCount(scroller.getChildCount());
            }
        }
        return screenLayout;
    }

    /**
     * Recomputes every grid metric from a capacity, a layout area and the extra split rows and
     * columns. GridConfig is filled and recalculated first. Its cell sizes are then copied into
     * GridConfigProvider, because the start offset and every provider step after it read the
     * provider's values. The steps depend on each other, so the order matters.
     */
    public final void applyScreenLayout(int newCapacityH, int newCapacityV, int screenLayoutWidth, int screenLayoutHeight, int splitMoreHorizontal, int splitMoreVertical) {
        boolean debug = DebugConfig.DEBUG;
        if (debug) {
            Logger.log("ScreenManager-self-more screenLayoutWidth : " + screenLayoutWidth + "   screenLayoutHeight : " + screenLayoutHeight + " newCapacityH : " + newCapacityH + " ,  newCapacityV : " + newCapacityV + " splitMoreHorizontal : " + splitMoreHorizontal + " splitMoreVertical : " + splitMoreVertical);
        }

        GridConfig.getInstance().setCapacity(newCapacityH, newCapacityV);

        // The stored height is the layout height scaled by capacityV/(capacityV+splitV): 2000 px,
        // 5 rows, 1 extra row gives (int)(2000*5/6) = 1666. The width is scaled the same way with
        // the horizontal counts.
        GridConfig.getInstance().setCellHeight((int) (screenLayoutHeight * newCapacityV * 1f / (newCapacityV + splitMoreVertical)));
        GridConfig.getInstance().setCellWidth((int) (screenLayoutWidth * newCapacityH * 1f / (newCapacityH + splitMoreHorizontal)));

        GridConfig.getInstance().recalculate();
        GridConfigProvider.getInstance().setCellWidth(GridConfig.getInstance().getCellWidth());
        GridConfigProvider.getInstance().setCellHeight(GridConfig.getInstance().getCellHeight());

        // The start offset is inset 1, plus one cell width per extra split column when edge 1 is
        // enabled.
        GridConfig.getInstance().setStartOffset(
                ScreenMetrics.getInstance().getInset(1)
                        + (ScreenMetrics.getInstance().isEdgeEnabled(1) ? splitMoreHorizontal * GridConfigProvider.getInstance().getCellWidth() : 0)
        );

        GridConfigProvider.getInstance().recalculate();

        GridConfigProvider.getInstance().applyDefaults();

        GridConfigProvider.getInstance().updateGrid();

        GridConfigProvider.getInstance().updateDock();

        // Icon size is the metrics' cell scale times the user's item scale, truncated to int.
        GridConfigProvider.getInstance().setIconSize((int) (ScreenMetrics.getInstance().getCellScale() * AppSettings.getInstance().getItemScale()));
        GridConfigProvider.getInstance().updateWidgetSize();

        // Centres the region horizontally: screen 1080 and region 1000 give a left offset of 40.
        GridConfigProvider.getInstance().setLeftOffset((ScreenMetrics.getInstance().getWidth() - GridConfigProvider.getInstance().getRegionWidth()) / 2);

        // The top offset is inset 2 plus the spare height (top padding + layout height - region
        // width), scaled by the user's spacing factor and truncated.
        GridConfigProvider.getInstance().setTopOffset(ScreenMetrics.getInstance().getInset(2) + (int) ((GridConfigProvider.getInstance().getTopPadding() + screenLayoutHeight - GridConfigProvider.getInstance().getRegionWidth()) * AppSettings.getInstance().getSpacingScale()));

        GridConfigProvider.getInstance().updateIndicator();
        GridConfigProvider.getInstance().updateBoards();
        GridConfigProvider.getInstance().updateTopBoard();

        // The folder layer re-applies its layout params after every grid value above has been set.
        folderLayout.applyLayoutParams();

        if (debug) {

            Logger.log("ekrqwpq","screenLayoutHeight : " + screenLayoutHeight +  " ScreenLocation.getInstance().cubeHeight() : " + GridConfig.getInstance().getCellHeight());
        }

    }

    /**
     * The receiver registered in bindViews; it stays non-null afterwards, and
     * unregisterHomeWatcher tests it before unregistering.
     */
    public HomeWatcherReceiver homeWatcher;

    /**
     * Registers for ACTION_CLOSE_SYSTEM_DIALOGS; the receiver reports through the HomeKeyListener
     * methods this class implements (onHome, onDoubleHome, onAssist).
     */
    public void registerHomeWatcher(Context context) {
        homeWatcher = new HomeWatcherReceiver();//广播接收者，监听系统Home事件
        homeWatcher.setListener(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcher, filter);
    }

    public void unregisterHomeWatcher(Context context) {
        if (homeWatcher != null) {
            context.unregisterReceiver(homeWatcher);
        }
    }

    /**
     * Created once, in the first enterEditMode; it ends edit mode when it runs and is posted by
     * resetIdleTimer.
     */
    public Runnable idleHideRunnable;

    /**
     * Assigned on the background thread in setupData; checkWidgetContent binds board items through
     * it, so it is null until that load has run.
     */
    public ItemDataCodec itemDataCodec;

    public ComponentRegistry componentRegistry;

    /**
     * Calls the superclass first, then creates the component registry that onCreate reads,
     * registers the home receiver, looks up every container, and wires the indicator, workspace
     * and menu buttons.
     */
    @Override
    public void bindViews() {

        super.bindViews();

        componentRegistry = new ComponentRegistry(this);
        registerHomeWatcher(this);
        rootLayout2 = findViewById(R.id.activity_root); // 根布局，首页容器
        scroller = findViewById(R.id.mainScreen); // 主屏滚动布局
        folderLayout = findViewById(R.id.folderLayout); // 文件夹容器（用于承载展开文件夹内容）
        dragLayout = findViewById(R.id.libraryContainer); // 底部应用库/拖拽容器
        libraryPanel = findViewById(R.id.libraryPanel);
        // The drag layer gets the library panel here, before any click listener below can ask it
        // to handle back or open the panel.
        dragLayout.setLibraryPanel(libraryPanel);
        pageIndicator = findViewById(R.id.pageIndicator); // 页面指示器（屏幕索引）
        leftBoard = findViewById(R.id.leftShade);          // 左侧悬浮面板
        rightBoard = findViewById(R.id.rightShade);        // 右侧悬浮面板
        topBoard = findViewById(R.id.topShade);            // 顶部悬浮面板
        bottomBoard = findViewById(R.id.bottomShade);      // 底部悬浮面板
        hotSeat = findViewById(R.id.dockBarHotSeat);       // 底部常用应用栏
        debugSpinnerStub = findViewById(R.id.flDebugStub);

        pageIndicator.setOnPageIndicatorLongPressListener(new PageIndicator.OnPageIndicatorLongPressListener() {
            @Override
            public void onLongPress() {
                // 长按页面指示器：展示屏幕管理视图
                showScreenManageView(pageIndicator.getContext());
            }
        });

        // A workspace long press is consumed only when the grid provider reports locked; returning
        // false otherwise lets the view's normal long-click handling go on.
        scroller.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 工作区长按：未满足条件时不处理
                if (!GridConfigProvider.getInstance().isLocked()) {
                    return false;
                }
                onWorkspaceLongPress();
                return true;
            }
        });

        findViewById(R.id.normalMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 主菜单按钮：收起文件夹/拖拽状态，并展开应用库面板
                if (folderLayout.getVisibility() == View.VISIBLE) {
                    folderLayout.closeFolder();
                }
                dragLayout.handleBackPressed();
                libraryPanel.show3();
            }
        });
        // Sort only toggles the edit panel; the other edit buttons toggle it and then open their
        // own view.
        findViewById(R.id.editMenuSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.toggleEditPanel();
            }
        });
        findViewById(R.id.editMenuSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑菜单-设置
                dragLayout.toggleEditPanel();
                dragLayout.showSettingView();
            }
        });
        findViewById(R.id.editMenuPage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑菜单-页面：展示屏幕管理视图
                dragLayout.toggleEditPanel();
                showScreenManageView(v.getContext());
            }
        });
        findViewById(R.id.editDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditDone();
            }
        });
    }

    /**
     * Swaps the workspace for a page overview built from bitmaps of the pages. In edit mode the
     * board shaking stops and the drag layer is hidden first.
     */
    public final void showScreenManageView(Context context) {
        if (dragLayout.isInEditMode()) {

            hideEditBoards();

            dragLayout.setVisibility(View.GONE);
        }

        screenManageView = new ScreenManageView(context);
        // In edit mode the last child is the trailing empty page added by enterEditMode, so it
        // gets no thumbnail: 5 children give 4 bitmaps.
        int count = dragLayout.isInEditMode() ? (scroller.getChildCount() - 1) : scroller.getChildCount();
        for (int i = 0; i < count; i++) {
            final Bitmap bitmap = scroller.getContainerAt(i).captureBitmap();
            screenManageView.addBitmap(bitmap);
        }
        screenManageView.refresh();
        rootLayout2.addView(screenManageView);

        screenManageView.setOnClickBlankListener(new ScreenManageView.OnClickBlankListener() {
            @Override
            public void onItemClick(int index) {
                // Tapping a thumbnail jumps without animation, publishes the index so the
                // indicator follows, and closes the overview; deleting goes through ScreenManager
                // rather than the scroller.
                scroller.scrollToIndex(index, false);
                screenIndexModel.getIndexData().setValue(index);
                hideScreenManageView();
            }

            @Override
            public void onItemDelete(int index) {
                ScreenManager.getInstance().removeScreen(ScreenType.SCREEN.type(), index);
            }

            @Override
            public void onBlankClick() {
                hideScreenManageView();
            }
        });

        // keepHide is set before the indicator is hidden, and hideScreenManageView clears it
        // before showing the indicator again.
        scroller.setVisibility(View.GONE);
        pageIndicator.setKeepHide(true);
        pageIndicator.setVisibility(View.GONE);
        hotSeat.setVisibility(View.GONE);
    }

    /**
     * Returns true only if the overview was showing; handleBackPress relies on this to consume a
     * back press. Edit shaking and the drag layer come back if edit mode is still on.
     */
    public final boolean hideScreenManageView() {
        if (screenManageView != null) {
            rootLayout2.removeView(screenManageView);
            screenManageView = null;

            scroller.setVisibility(View.VISIBLE);
            pageIndicator.setKeepHide(false);
            pageIndicator.setVisibility(View.VISIBLE);
            hotSeat.setVisibility(View.VISIBLE);

            if (dragLayout.isInEditMode()) {
                dragLayout.setVisibility(View.VISIBLE);
                showEditBoards();
            }

            return true;
        }
        return false;
    }

    public abstract void onLauncherReady();

    public final void askStoragePermission(Context context, int code) {

    }

    /**
     * Tells the drag layer which board is active. Each other board that sits at translation 0 or
     * is animating is told to hide, so only one board stays out at a time.
     */
    public void hideOtherBoards(BoardLayout exceptBoard) {
        dragLayout.setBoardLayout(exceptBoard);
        if (exceptBoard != leftBoard
                && (leftBoard.getTranslationX() == 0.0F || leftBoard.isAnimating())) {

            leftBoard.hideLoading();
        }

        if (exceptBoard != rightBoard
                && (rightBoard.getTranslationX() == 0.0F || rightBoard.isAnimating())) {

            rightBoard.hideLoading();
        }

        if (exceptBoard != topBoard
                && (topBoard.getTranslationY() == 0.0F || topBoard.isAnimating())) {

            topBoard.hideLoading();
        }

        if (exceptBoard != bottomBoard
                && (bottomBoard.getTranslationY() == 0.0F || bottomBoard.isAnimating())) {

            bottomBoard.hideLoading();
        }
    }

    /**
     * Flushes the icon cache on every trim level, whichever level the system reports.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        IconCache.getInstance().flush();
    }

    /**
     * Also run when the settings view closes, so switching board expand takes effect without a
     * restart.
     */
    public void updateBoardListeners() {
        // Unlike setupView, this also clears the listeners when board expand is off.
        if (PanelSettings.getInstance().isBoardExpandEnabled()) {
            pageIndicator.setOnBoardExpandListener(this);
            scroller.setOverScrollerCallback(this);
        } else {
            pageIndicator.setOnBoardExpandListener(null);
            scroller.setOverScrollerCallback(null);
        }
    }

    /**
     * Each show and hide callback acts only when its board is enabled in PanelSettings. Showing
     * fades workspace, indicator and hot seat to alpha 0, hiding fades them back to 1, and the top
     * and bottom boards also hide the board opposite.
     */
    @Override
    public void onLeftPanelShow() {
        if (PanelSettings.getInstance().isLeftBoardEnabled()) {
            leftBoard.showContent();
            animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onLeftPanelHide() {
        if (PanelSettings.getInstance().isLeftBoardEnabled()) {

            leftBoard.hideLoading();
            animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onRightPanelShow() {
        if (PanelSettings.getInstance().isRightBoardEnabled()) {
            rightBoard.showContent();
            animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onRightPanelHide() {
        if (PanelSettings.getInstance().isRightBoardEnabled()) {
            rightBoard.hideLoading();
            animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onTopBoardShow() {
        if (PanelSettings.getInstance().isTopBoardEnabled()) {
            topBoard.showContent();
            bottomBoard.hideLoading();
            animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onTopBoardHide() {
        if (PanelSettings.getInstance().isTopBoardEnabled()) {
            topBoard.hideLoading();
            animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onBottomBoardShow() {
        if (PanelSettings.getInstance().isBottomBoardEnabled()) {
            bottomBoard.showContent();
            topBoard.hideLoading();
            animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onBottomBoardHide() {
        if (PanelSettings.getInstance().isBottomBoardEnabled()) {
            bottomBoard.hideLoading();
            animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
        }
    }

    /**
     * Stops the board's animation at the finger's position and dims the home views by the drag
     * distance: 1 - |distance|/width, so 270 px on a 1080 px screen gives 0.75.
     */
    @Override
    public void onLeftBoardDrag(float left, float distance) {
        if (PanelSettings.getInstance().isLeftBoardEnabled()) {
            leftBoard.cancelAnimation(left, distance);
            applyViewsProgress(1 - Math.abs(distance) / ScreenMetrics.getInstance().getWidth(), scroller, pageIndicator, hotSeat);
        }
    }

    /**
     * Progress is (width - distance)/width with no absolute value: 270 px on 1080 gives 0.75.
     */
    @Override
    public void onRightBoardDrag(float left, float distance) {
        if (PanelSettings.getInstance().isRightBoardEnabled()) {
            rightBoard.cancelAnimation(left, distance);
            applyViewsProgress((ScreenMetrics.getInstance().getWidth() - distance) / ScreenMetrics.getInstance().getWidth(), scroller, pageIndicator, hotSeat);
        }
    }

    /**
     * Same as the right board but against the screen height: 500 px on 2000 gives 0.75.
     */
    @Override
    public void onTopBoardDrag(float top, float distance) {
        if (PanelSettings.getInstance().isTopBoardEnabled()) {
            topBoard.cancelAnimation(top, distance);
            applyViewsProgress((ScreenMetrics.getInstance().getHeight() - distance) / ScreenMetrics.getInstance().getHeight(), scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onBottomBoardDrag(float top, float distance) {
        if (PanelSettings.getInstance().isBottomBoardEnabled()) {
            bottomBoard.cancelAnimation(top, distance);
            applyViewsProgress(1 - Math.abs(distance) / ScreenMetrics.getInstance().getHeight(), scroller, pageIndicator, hotSeat);
        }
    }

    @Override
    public void onAssist() {
        // The assistant opens over the home, which keeps its state.
    }

    @Override
    public void onDoubleHome() {
        // A second press right after the first is still a home press.
        onHome();
    }

    /**
     * A home press first runs the back chain. If nothing there consumed it, the workspace scrolls
     * smoothly to page 0 unless it is already on page 0.
     */
    @Override
    public void onHome() {
        if (handleBackPress()) {
            return;
        }

        if (scroller.getCurrentChildIndex() != 0) {
            scroller.setScreenIndex(0);
            scroller.scrollToIndexSmooth();
        }
    }

    /**
     * Schedules DnaHomeActivity on an RTC alarm 100 ms ahead and then ends the process with
     * System.exit(0), so the alarm is what brings the launcher back. FLAG_CANCEL_CURRENT replaces
     * any earlier pending intent with the same request id 777.
     */
    public void restartLauncher() {
        Intent mStartActivity = new Intent(this, DnaHomeActivity.class);
        int mPendingIntentId = 777;
        PendingIntent mPendingIntent = PendingIntent
                .getActivity(this, mPendingIntentId, mStartActivity,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Order matters. It vibrates, appends the empty trailing page (onEditDone removes it if still
     * empty), puts the drag layer in edit mode, leaves fullscreen for the NORMAL style, sets the
     * shared EDITING state and starts shaking. It then refreshes an open folder and starts the
     * idle timer that ends editing.
     */
    public void enterEditMode() {
        LayoutUtils.vibrate();
        addScreenAtEnd();
        dragLayout.enterEditMode();

        if (AppSettings.getInstance().getStyle() == ScreenStyle.NORMAL.getValue()) {
            com.lanravik.launcher.base.util.BitmapUtils2.exitFullscreen(this);
        }
        showEditState2();

        showEditBoards();
        if (folderLayout.getVisibility() == View.VISIBLE) {
            folderLayout.refreshIfEditing();
        }
        if (idleHideRunnable == null) {
            idleHideRunnable = new Runnable() {
                @Override
                public void run() {
                    onEditDone();
                }
            };
        }
        resetIdleTimer();
    }

    /**
     * Restarts the countdown to onEditDone: 30 s on debug builds, 1,800,000 ms (30 min) otherwise.
     * dispatchTouchEvent calls this on every touch while editing, so the timer measures
     * inactivity.
     */
    public final void resetIdleTimer() {
        getHandler2().removeCallbacks(idleHideRunnable);
        getHandler2().postDelayed(idleHideRunnable, App.getBuildFlags().isDebugBuild() ? 30000L : 1800000L);
    }

    /**
     * Stops shaking on every page except the current one and its two neighbours: on page 3 of 6 it
     * stops pages 0, 1 and 5.
     */
    public final void hideNonAdjacentScreens() {
        for (int i = 0; i < scroller.getChildCount(); i++) {
            if (i != scroller.getCurrentChildIndex()
                    && i != scroller.getCurrentChildIndex() - 1
                    && i != scroller.getCurrentChildIndex() + 1) {
                scroller.getContainerAt(i).stopShaking();
            }
        }
    }


    /** The pages' shared edit state becomes EDITING, as folders and items read it. */
    public final void showEditState2() {
        AppSettings.getInstance().setEditState(EditState.EDITING);
    }

    /**
     * Starts shaking on the current page and on each neighbour that exists: page 0 has no left
     * neighbour and the last page no right one. Board contents and the hot seat shake too.
     */
    public final void showEditBoards() {

        if (scroller.getCurrentScreenLayout() != null) {
            scroller.getCurrentScreenLayout().startShaking();
        }

        if (scroller.getCurrentChildIndex() > 0 && scroller.getContainerAt(scroller.getCurrentChildIndex() - 1) != null) {
            scroller.getContainerAt(scroller.getCurrentChildIndex() - 1).startShaking();
        }

        if (scroller.getCurrentChildIndex() < scroller.getChildCount() - 1 && scroller.getContainerAt(scroller.getCurrentChildIndex() + 1) != null) {
            scroller.getContainerAt(scroller.getCurrentChildIndex() + 1).startShaking();
        }

        setContainersVisible(true, leftBoard, rightBoard, topBoard, bottomBoard);

        hotSeat.startShaking();
    }

    /**
     * Stops shaking on every page, the hot seat and the board contents. It then cancels
     * AnimatorManager work still pending on the handler so no delayed animation restarts after
     * editing ends.
     */
    public final void hideEditBoards() {
        for (int i = 0; i < scroller.getChildCount(); i++) {
            scroller.getContainerAt(i).stopShaking();
        }
        hotSeat.stopShaking();

        setContainersVisible(false, leftBoard, rightBoard, topBoard, bottomBoard);

        AnimatorManager.getInstance().cancelPending(getHandler2());
    }

    /**
     * Only starts or stops shaking on board contents that are BaseContainers; null boards and
     * other contents are skipped, and no view visibility changes.
     */
    public final void setContainersVisible(boolean visible, BoardLayout... boards) {
        for (BoardLayout board : boards) {
            if (board != null && board.getContent() instanceof BaseContainer) {
                if (visible) {
                    ((BaseContainer) board.getContent()).startShaking();
                } else {
                    ((BaseContainer) board.getContent()).stopShaking();
                }
            }
        }
    }

    /**
     * Runs when the workspace long press is consumed (grid locked); empty here, for subclasses to
     * fill.
     */
    public void onWorkspaceLongPress() {
    }

    /**
     * Allocates a widget id and tries a silent bind. On success it opens the provider's configure
     * activity or, if there is none, adds the widget right away. Without bind permission it opens
     * the system bind dialog, and onActivityResult finishes the add.
     */
    @Override
    public void addWidgetToScreen(AppWidgetProviderInfo info) {
        int appWidgetId = App.getAppWidgetHost().allocateAppWidgetId();
        if (App.getAppWidgetManager().bindAppWidgetIdIfAllowed(appWidgetId, info.getProfile(), info.provider, null)) {
            if (!configureWidget(appWidgetId, info)) {
                addWidgetById(appWidgetId);
            }
        } else {
            bindWidgetWithPicker(appWidgetId, info);
        }
    }

    /**
     * The item that asked for a new icon; the icon and crop results apply a bitmap to it, and
     * every result outside the handled path clears it.
     */
    public BaseAppItemView pendingItemView;

    @Override
    public void onAppAdded(String packageName) {
        AppRepository.getInstance().onPackageAdded(packageName);
    }

    @Override
    public void onAppRemoved(String uninstallPkg) {
        AppRepository.getInstance().onPackageRemoved(uninstallPkg);
    }

    @Override
    public void resetDragState() {
        scroller.onBoardChanged();
    }

    /**
     * Enters picture-in-picture only when the app-op check returns 0 and the device reports the
     * feature. The uid is taken from the first activity listed for this package. A
     * SecurityException sets code 2, so the request is dropped.
     */
    public void enterPictureInPicture() {
        int code;
        try {
            code = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int uid = KeyboardUtils.getActivityList(getPackageName()).get(0).getApplicationInfo().uid;
                code = AppOpsHelper.checkOp(this, AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, getPackageName());
            }
        } catch (SecurityException ignored) {
            code = 2;
        }
        if (code == 0 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PictureInPictureParams.Builder params = new PictureInPictureParams.Builder();
                // On API 26 and up the window keeps the screen's aspect ratio, and the indicator
                // is hidden 2 s later through the handler.
                Rational rational = new Rational(
                        ScreenMetrics.getInstance().getWidth(),
                        ScreenMetrics.getInstance().getHeight());

                params.setAspectRatio(rational);

                enterPictureInPictureMode(params.build());

                getHandler2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndicator.setVisibility(View.GONE);
                    }
                }, 2000);
            } else {
                enterPictureInPictureMode();
            }
        }
    }

    /**
     * Runs an ordered chain and stops at the first step that consumes the press. Closing the
     * setting view clears the icon cache in the background when stats ask for it, applies panel
     * settings and re-wires the board listeners. It also schedules the view's removal after 5 s on
     * debug builds or 30 s otherwise; that removal is skipped if the view is showing again by
     * then.
     */
    public boolean handleBackPress() {

        if (settingView != null && settingView.getVisibility() == View.VISIBLE) {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (StatsManager.getInstance().shouldClearCache()) {
                        IconCache.getInstance().clearCache();
                    }
                }
            });
            onSettingClosed();

            updateBoardListeners();

            getHandler2().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (settingView != null
                            && settingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    rootLayout2.removeView(settingView);
                    settingView = null;
                }
            }, App.getBuildFlags().isDebug() ? 5000L : 30000L);
            return true;
        }

        if (hideScreenManageView()) {
            return true;
        }

        // A MenuPopWindow that is the top-most child of the decor view is dismissed before any
        // launcher layer handles the press.
        ViewGroup decorView = ((ViewGroup) getWindow().getDecorView());
        View topChild = decorView.getChildAt(decorView.getChildCount() - 1);
        if (topChild instanceof MenuPopWindow) {
            ((MenuPopWindow) topChild).dismiss();
            return true;
        }

        if (dragLayout.handleBackPressed()) {
            return true;
        }

        if (libraryPanel.handleBack()) {
            return true;
        }

        if (folderLayout.closeIfVisible()) {
            return true;
        }

        // With the drag layer visible, a back press the drag layer does not take itself ends edit
        // mode.
        if (dragLayout.getVisibility() == View.VISIBLE) {
            if (dragLayout.handleBackPressed()) {
                return true;
            }
            //Edit模式下 返回后，退出编辑模式
            onEditDone();
            return true;
        }

        // An open left board is not closed by back in gesture navigation (API 29+ with a
        // navigation mode other than 0) or while the menu is locked, but the press is still
        // consumed.
        if (!leftBoard.isContentFixed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ScreenMetrics.getInstance().getNavigationMode() != 0) {
                return true; // 手势导航模式下忽略返回

            }
            if (AppSettings.getInstance().isMenuLocked()) {
                return true;
            }
            leftBoard.hideLoading();
            applyViewsProgress(1, scroller, pageIndicator, hotSeat);
            return true;
        } else if (!rightBoard.isContentFixed()) {
            rightBoard.hideLoading();
            applyViewsProgress(1, scroller, pageIndicator, hotSeat);
            return true;
        } else if (!topBoard.isContentFixed()) {
            topBoard.hideLoading();
            return true;
        }
        // The bottom board is hidden but the method still returns false, so onHome goes on to
        // scroll to page 0 after closing it.
        if (!bottomBoard.isContentFixed()) {
            bottomBoard.hideLoading();
        }
        return false;
    }

    public void applyViewsProgress(float progress, View... views) {
        AnimationUtils.applyProgress(progress, views);
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onPageIdle() {
    }

    @Override
    public void onScreenTap(MotionEvent event, float x, float y) {
    }

    @Override
    public void onScreenIndexChanged(int newIndex, int oldIndex) {
    }

    /**
     * Called with 0 when a board opens and 1 when it closes; AnimationUtils.animateAlpha applies
     * the target alpha to the views.
     */
    public void animateViewsAlpha(float targetAlpha, View... views) {

        ValueAnimator animator = ValueAnimator.ofFloat(views.length > 0 ? views[0].getAlpha() : 1, targetAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });
        animator.setDuration(250);
        animator.setInterpolator(Interpolators.DEFAULT);
        animator.start();

        AnimationUtils.animateAlpha(targetAlpha, views);
    }

    /**
     * Hit-tests in priority order: an open folder, then an open board, then hot seat children,
     * then workspace pages, then the page indicator. An open board whose content is not a
     * BaseContainer returns null, so touches do not pass through it to the workspace.
     */
    @Override
    public View findViewAt(float rawX, float rawY) {

        if (folderLayout.getVisibility() == View.VISIBLE) {

            return folderLayout.findViewAt(rawX, rawY);
        }

        BoardLayout activeBoard = findActiveBoard();

        if (activeBoard != null) {
            if (activeBoard.getContent() instanceof BaseContainer) {
                BaseContainer container = (BaseContainer) activeBoard.getContent();
                // The board container is scrolled, so its scrollY is added to map the screen point
                // onto its content.
                return container.findChildAtPoint(rawX, rawY + container.getScrollY());
            } else {
                return null;
            }
        }

        float[] temp = ViewHitUtil.obtainPoint();

        for (int i = 0; i < hotSeat.getChildCount(); i++) {
            View dockChild = hotSeat.getChildAt(i);
            if (dockChild.getVisibility() != View.GONE) {
                temp[0] = rawX;
                temp[1] = rawY;
                // Maps the raw point into the child's own coordinates: rawX 500, hot seat at x 0,
                // child at x 400, no scroll gives 100.
                temp[0] = rawX + dockChild.getScrollX() - dockChild.getX() - hotSeat.getX();
                // Shifts the point into the child's coordinates, taking the hot seat's X and Y
                // into account.
                temp[1] = rawY + dockChild.getScrollY() - dockChild.getY() - hotSeat.getY();
                if (ViewHitUtil.hitTest(dockChild, temp[0], temp[1])) {
                    return dockChild;
                }
            }
        }

        View screenLayoutView = scroller.findViewAt(rawX, rawY);

        if (screenLayoutView != null) {
            return screenLayoutView;
        }

        temp[0] = rawX;
        temp[1] = rawY;
        temp[0] = rawX + (pageIndicator.getScrollX() - pageIndicator.getLeft());
        temp[1] = rawY + (pageIndicator.getScrollY() - pageIndicator.getTop());
        if (ViewHitUtil.hitTest(pageIndicator, temp[0], temp[1])) {
            return pageIndicator;
        }
        return null;
    }

    /**
     * Refreshes only open boards whose content is a BaseContainer; null boards are skipped.
     */
    public void refreshBoardContainers(BoardLayout... boards) {
        for (BoardLayout board : boards) {
            if (board != null && !board.isContentFixed()
                    && board.getContent() instanceof BaseContainer) {
                ((BaseContainer) board.getContent()).onScreenChanged();
            }
        }
    }

    /**
     * Picks the target on ACTION_DOWN and keeps it for the whole gesture. Screen items get the
     * event shifted into their coordinates and return their touch flags; with no target, or a
     * target that is not a screen item, it returns 0.
     */
    @Override
    public int dispatchToScreen(MotionEvent ev) {
        // 触屏事件分发：按下时定位触摸点下的目标 View，并缓存。
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchedView = findViewAt(ev.getRawX(), ev.getRawY());
        }
        if (touchedView == null) {
            return 0;
        } else if (touchedView instanceof BaseScreenItemView) {
            BaseScreenItemView appItemView = (BaseScreenItemView) touchedView;
            float childOffsetX = scroller.getHorizontalOffset(touchedView);
            float childOffsetY = scroller.getVerticalOffset(touchedView);
            ev.offsetLocation(childOffsetX, childOffsetY); // 用目标 View 坐标系分发
            touchedView.dispatchTouchEvent(ev);
            // The shift is undone because the same MotionEvent object goes on through the caller's
            // dispatch, which expects the original coordinates.
            ev.offsetLocation(-childOffsetX, -childOffsetY);
            return appItemView.getTouchFlags(ev.getX(), ev.getY());
        }

        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dna_launcher_container;
    }

    /**
     * Handles only the debug panel buttons and the edit-mode entry button that setupDebugPanel
     * wires to this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.debugDeleteScreen) {
            removeCurrentScreen();
        } else if (v.getId() == R.id.debugAddScreenBefore) {
            addScreenBeforeCurrent();
        } else if (v.getId() == R.id.debugAddScreenAfter) {
            addScreenAfterCurrent();
        } else if (v.getId() == R.id.debugAddScreenAt) {
            addScreenAt(debugSpinner.getSelectedItemPosition());
        } else if (v.getId() == R.id.debugDeleteScreenAt) {
            removeScreenAt(debugSpinner.getSelectedItemPosition());
        } else if (v.getId() == R.id.debugAddScreenEnd) {
            addScreenAtEnd();
        } else if (v.getId() == R.id.debugRestart) {
            restartLauncher();
        } else if (v.getId() == R.id.debugEnterPictureInPicture) {
            enterPictureInPicture();
        } else if (v.getId() == R.id.editEnterEditMode) {
            enterEditMode();
        } else if (v.getId() == R.id.debugTest1) {
        }
    }

    /**
     * Hands horizontal drag deltas to a board or to the workspace. The left board takes them when
     * it is not animating and is either past its max offset or being pulled at the left edge with
     * a negative delta. Its translation moves opposite to the delta, so -30 moves it 30 px right.
     * The right board mirrors this at the right edge.
     */
    @Override
    public void scrollByDelta(float delta) {
        float targetProgress;
        if (!leftBoard.isAnimating() && (leftBoard.getTranslationX() > leftBoard.getMaxOffset() ||
                (delta < 0 && scroller.isAtLeftEdge()))) {
            // 左板块在可见区域内拖动
            leftBoard.setTranslationX(leftBoard.getTranslationX() - delta);
        } else if (!rightBoard.isAnimating() && (rightBoard.getTranslationX() < rightBoard.getMaxOffset() ||
                (0 < delta && scroller.isAtRightEdge()))) {
            // 右板块在可见区域内拖动
            rightBoard.setTranslationX(rightBoard.getTranslationX() - delta);
        } else {
            scroller.scrollBy((int) delta, 0);
            int scrollX = scroller.getScrollX();
            // Wallpaper progress is scrollX over the total width of all pages: 2160 px scrolled
            // across 5 pages of 1080 px gives 0.4.
            float progress = scrollX * 1f / (scroller.getChildCount() * ScreenMetrics.getInstance().getWidth());
            targetProgress = progress;
            WallPagerHelper.getInstance().sendOffset(targetProgress);
        }
    }

    /**
     * Sends the delta to the open board's container as a vertical scroll; nothing happens when no
     * board is open or its content is not a BaseContainer.
     */
    @Override
    public void scrollHorizontally(float delta) {
        BoardLayout activeBoard = findActiveBoard();
        if (activeBoard != null && !activeBoard.isContentFixed()) {
            if (activeBoard.getContent() instanceof BaseContainer) {
                ((BaseContainer) activeBoard.getContent()).scrollBy(0, (int) delta);
            }
        }
    }

    /**
     * Next and previous page set the index one step from the current child and animate there; the
     * scroller handles the range.
     */
    @Override
    public void scrollToNextPage() {
        scroller.setScreenIndex(scroller.getCurrentChildIndex() + 1);
        scroller.scrollToIndexSmooth();
    }

    @Override
    public void scrollToPreviousPage() {
        scroller.setScreenIndex(scroller.getCurrentChildIndex() - 1);
        scroller.scrollToIndexSmooth();
    }

    /**
     * With no open board, the workspace touch is cancelled and snaps back to its page. Otherwise
     * the drag position goes to the open board's container.
     */
    @Override
    public void updateDragPosition(float left, float top) {
        BoardLayout activeBoard = findActiveBoard();

        if (activeBoard == null || activeBoard.isContentFixed()) {
            scroller.onTouchCancel();
            scroller.scrollToIndexSmooth();
            return;
        }

        if (activeBoard.getContent() instanceof BaseContainer) {
            BaseContainer container = (BaseContainer) activeBoard.getContent();
            container.onDragMove(left, top);
        }
    }

    /**
     * onFling, onSwipeOpen, settle and onDragEnd all route the same way: to the left board at the
     * left edge, to the right board at the right edge, and otherwise to the workspace. A board
     * that is already animating is skipped.
     */
    @Override
    public void onFling() {
        if (!leftBoard.isAnimating() && scroller.isAtLeftEdge()) {
            leftBoard.onFling();
        } else if (!rightBoard.isAnimating() && scroller.isAtRightEdge()) {
            rightBoard.onFling();
        } else {
            scroller.onFling();
        }
    }

    @Override
    public void onSwipeOpen() {
        if (!leftBoard.isAnimating()
                && scroller.isAtLeftEdge()) {
            leftBoard.onSwipeOpen();
        } else if (!rightBoard.isAnimating()
                && scroller.isAtRightEdge()) {
            rightBoard.onSwipeOpen();
        } else {
            scroller.onSwipeOpen();
        }
    }

    @Override
    public void settle() {
        if (!leftBoard.isAnimating()
                && scroller.isAtLeftEdge()) {
            leftBoard.settle();
        } else if (!rightBoard.isAnimating()
                && scroller.isAtRightEdge()) {
            rightBoard.settle();
        } else {
            scroller.settle();
        }
    }

    @Override
    public void onDragEnd() {

        if (!leftBoard.isAnimating()
                && scroller.isAtLeftEdge()) {
            if (!leftBoard.isAnimating()) {
                leftBoard.onDragEnd();
            }
        } else if (!rightBoard.isAnimating()
                && scroller.isAtRightEdge()) {
            rightBoard.onDragEnd();
        } else {
            scroller.onDragEnd();
        }
    }

    /**
     * An open board handles hide itself; with none open, the edge the workspace sits at picks the
     * board, and away from both edges the workspace gets the call. showBoard below follows the
     * same rule.
     */
    @Override
    public void hideBoard() {
        ScrollAnimator.ScrollAnimatorListener activeBoard = findActiveBoard();
        if (activeBoard == null) {
            if (scroller.isAtLeftEdge()) {
                leftBoard.hideBoard();
            } else if (scroller.isAtRightEdge()) {
                rightBoard.hideBoard();
            } else {
                scroller.hideBoard();
            }
        } else {
            activeBoard.hideBoard();
        }
    }

    @Override
    public void showBoard() {
        ScrollAnimator.ScrollAnimatorListener activeBoard = findActiveBoard();
        if (activeBoard == null) {
            if (scroller.isAtLeftEdge()) {
                leftBoard.showBoard();
            } else if (scroller.isAtRightEdge()) {
                rightBoard.showBoard();
            } else {
                scroller.showBoard();
            }
        } else {
            activeBoard.showBoard();
        }
    }

    /**
     * These touch-helper callbacks go straight to the workspace scroller.
     */
    @Override
    public void onRelease() {
        scroller.onRelease();
    }

    @Override
    public void onEdgeReached() {
        scroller.onEdgeReached();
    }

    @Override
    public void onTap() {
        scroller.onTap();
    }

    @Override
    public void onDragStart() {
        scroller.onDragStart();
    }

    @Override
    public void onBoardChanged() {
        scroller.onBoardChanged();
    }

    @Override
    public void onTouchCancel() {
        scroller.onTouchCancel();
    }

    /**
     * Returns the first board whose content is not fixed, checked left, right, top, bottom; so if
     * two are open, the earlier one in that order wins.
     */
    public BoardLayout findActiveBoard() {
        if (!leftBoard.isContentFixed()) {
            return leftBoard;
        }
        if (!rightBoard.isContentFixed()) {
            return rightBoard;
        }
        if (!topBoard.isContentFixed()) {
            return topBoard;
        }
        if (!bottomBoard.isContentFixed()) {
            return bottomBoard;
        }
        return null;
    }

    /**
     * Returns true only when a configure activity was started; it does not check that the id
     * exists.
     */
    public boolean checkWidgetPresent(int widgetId) {
        return configureWidget(widgetId, null);
    }

    /**
     * Builds a workspace item for the widget id with its provider info and marks it as newly
     * added. It then resets DragManager so this item is the only one being dragged, and asks the
     * drag layer to drop it into place.
     */
    public void addWidgetById(int widgetId) {
        CommonItemData dataModel = CommonItemData.convertByWidgetId(0L, 0, ScreenType.SCREEN, widgetId);
        dataModel.previewInfo().appWidgetInfo = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
        dataModel.setDataAddedFlag();
        DragManager.getInstance().reset();
        DragManager.getInstance().addDraggingItem(new DragInfo(dataModel, null, null));
        dragLayout.sendDropMessage();
    }

    /**
     * Adds the metrics listener before the superclass runs, then creates the index model,
     * snapshots language, density and night mode, and installs the window insets listener.
     */
    @Override
    public void setupData() {
        ScreenMetrics.getInstance().addListener(this);

        super.setupData();

        screenIndexModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ScreenIndexModel.class);

        UserSettings.getInstance().addListener(this);

        languageName = getResources().getConfiguration().getLocales().get(0).getDisplayLanguage();
        densityDpi = getResources().getConfiguration().densityDpi;
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        getScreenRect();

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), this);

        ScreenMetrics.getInstance().refresh(this);

        // Runs on a background thread: the app repository is loaded and the item codec created
        // before onLauncherReady is posted to the main handler, so subclasses see both ready when
        // it runs.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {

                AppRepository.getInstance().load();

                itemDataCodec = new ItemDataCodec(BaseLauncher.this);

                getHandler2().post(new Runnable() {
                    @Override
                    public void run() {
                        onLauncherReady();
                    }
                });

                AppDataRepository.getInstance().loadAsync(new ItemDataCallback() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                    }
                });

                AppRepository.getInstance().addCallback(new AppRepository.AppRepositoryCallback() {
                    @Override
                    public void onLoaded() {

                    }
                });
            }
        });
    }

    /**
     * Wires the scroller, indicator, drag layer, boards and folder layer to this activity and to
     * the shared index model, then sets up the debug panel.
     */
    @Override
    public void setupView() {
        super.setupView();
        scroller.setScroller(this);
        pageIndicator.setScreenIndexModel(screenIndexModel);
        if (PanelSettings.getInstance().isBoardExpandEnabled()) {
            pageIndicator.setOnBoardExpandListener(this);
        }
        scroller.initTouchHelper(this, null);
        // Each published index redraws the indicator with the current page count and scrolls
        // there, animated unless the indicator is flipping. It then refreshes edit shaking,
        // updates the wallpaper page count when not flipping, and schedules the drag layer's hover
        // check.
        screenIndexModel.getIndexData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (DebugConfig.DEBUG) {
                    Logger.log("ScrollerX", "screenIndexModel : " + index);
                }
                pageIndicator.refresh(scroller.getChildCount(), index);
                scroller.scrollToIndex(index, !pageIndicator.isFlipping());
                refreshEditMode();
                if (!pageIndicator.isFlipping()) {
                    WallPagerHelper.getInstance().setPageCount(scroller.getChildCount());
                }
                dragLayout.scheduleHoverCheck();
            }
        });
        dragLayout.setOnDragStatusNotifier(this);
        dragLayout.setOnScrollIntentFromDragLayout(this);
        dragLayout.setHorizontalOnScrollIntentCallback(this);
        // While the left board moves, the home views are dimmed by how far it has travelled: an
        // offset of -540 on a 1080 px screen gives 0.5. Positive offsets are ignored.
        leftBoard.setOnLeftBoardHideListener(new LeftBoardLayout.OnLeftBoardHideListener() {
            @Override
            public void onProgress(float x, float y) {
                if (leftBoard.getHorizontalOffset() > 0.0F) {
                    return;
                }
                float progress = Math.abs(leftBoard.getHorizontalOffset()) / ScreenMetrics.getInstance().getWidth();
                applyViewsProgress(progress, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onHide() {
                animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onShow() {
                animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
                hideOtherBoards(leftBoard);
            }
        });
        // The right board uses the same rule with the sign reversed: only offsets of 0 or more dim
        // the home views.
        rightBoard.setOnRightBoardHideListener(new RightBoardLayout.RightBoardHideListener() {
            @Override
            public void onOffsetChanged(float x, float y) {
                if (rightBoard.getHorizontalOffset() < 0.0F) {
                    return;
                }
                float progress = Math.abs(rightBoard.getHorizontalOffset()) / ScreenMetrics.getInstance().getWidth();
                applyViewsProgress(progress, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onHide() {
                animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onShow() {
                animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
                hideOtherBoards(rightBoard);
            }
        });
        // The top board dims by vertical offset over screen height and ignores positive offsets.
        topBoard.setOnTopBoardHideListener(new TopBoardLayout.TopBoardHideListener() {
            @Override
            public void onHide() {
                animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onShow() {
                animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
                hideOtherBoards(topBoard);
            }

            @Override
            public void onOffsetChanged(float x, float y) {
                if (topBoard.getVerticalOffset() > 0.0F) {
                    return;
                }
                float progress = Math.abs(topBoard.getVerticalOffset()) / ScreenMetrics.getInstance().getHeight();
                applyViewsProgress(progress, scroller, pageIndicator, hotSeat);
            }
        });
        // The bottom board dims by vertical offset over screen height and ignores negative
        // offsets.
        bottomBoard.setOnBottomBoardHideListener(new BottomBoardLayout.BottomBoardHideListener() {
            @Override
            public void onHide() {
                animateViewsAlpha(1, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onMove(float x, float y) {
                if (bottomBoard.getVerticalOffset() < 0.0F) {
                    return;
                }
                float progress = Math.abs(bottomBoard.getVerticalOffset()) / ScreenMetrics.getInstance().getHeight();
                applyViewsProgress(progress, scroller, pageIndicator, hotSeat);
            }

            @Override
            public void onShow() {
                animateViewsAlpha(0, scroller, pageIndicator, hotSeat);
                hideOtherBoards(bottomBoard);
            }
        });
        scroller.setScreenIndexModel(screenIndexModel);
        scroller.setIScreenInfo(this);
        // Moves drag routing between the folder and the launcher: an open folder takes scroll
        // intents and drag status, and closing hands them back to this activity.
        folderLayout.setStatusCallback(new FolderLayout.FolderStatusListener() {
            @Override
            public void onHideRequested(FolderLayout.CompletionCallback action) {
                if (action != null) {
                    action.onComplete();
                }
            }

            @Override
            public void onCloseRequested(boolean immediate, final FolderLayout.CompletionCallback action) {
                dragLayout.setOnScrollIntentFromDragLayout(BaseLauncher.this);
                dragLayout.setHorizontalOnScrollIntentCallback(BaseLauncher.this);
                dragLayout.setOnDragStatusNotifier(BaseLauncher.this);
                // On a non-immediate close the workspace fades back in over 300 ms, and the
                // completion action runs when that fade starts rather than when it ends.
                if (!immediate) {
                    scroller.animate().setInterpolator(Interpolators.DEFAULT).alpha(1.0F).setDuration(300L)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    // The listener is cleared so later scroller.animate() calls do
                                    // not run this completion again.
                                    scroller.animate().setListener(null);
                                }

                                @Override
                                public void onAnimationStart(Animator animator) {
                                    super.onAnimationStart(animator);
                                    if (action != null) {
                                        action.onComplete();
                                    }
                                }
                            }).start();
                    pageIndicator.show();
                    hotSeat.animateShow();
                }
                dragLayout.scheduleHoverCheck();
            }

            // Opening cancels folderPendingRunnable, then fades the workspace out over 300 ms
            // unless immediate; a hover check is scheduled only if the drag box is not hidden.
            @Override
            public void onOpened(boolean immediate) {
                getHandler2().removeCallbacks(folderPendingRunnable);
                dragLayout.setOnScrollIntentFromDragLayout(folderLayout);
                dragLayout.setHorizontalOnScrollIntentCallback(folderLayout.screenScroller);
                dragLayout.setOnDragStatusNotifier(folderLayout);
                if (!immediate) {
                    scroller.animate().setInterpolator(Interpolators.DEFAULT).alpha(0.0F).setDuration(300L).start();
                    pageIndicator.hide();
                    hotSeat.animateHide();
                }
                if (!dragLayout.isDraggingBoxHidden()) {
                    dragLayout.scheduleHoverCheck();
                }
            }
        });
        setupDebugPanel();
    }

    /**
     * Inflates the debug stub once when DebugConfig.panelEnabled is on. The screen spinner's
     * positions 0 to 6 become page indices for the add-at and delete-at buttons. The mode
     * spinner's position is saved as the style and applied at once.
     */
    public void setupDebugPanel() {
        if (DebugConfig.panelEnabled) {
            View view = debugSpinnerStub.inflate();
            debugSpinner = view.findViewById(R.id.debugScreenSpinner);
            String[] items = {"Item 0", "Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            debugSpinner.setAdapter(adapter);
            AppCompatSpinner modeSpinner = view.findViewById(R.id.debugModeSpinner);
            String[] modes = {"normal", "full screen", "only navi"};
            ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, modes);
            modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            modeSpinner.setAdapter(modeAdapter);
            modeSpinner.setSelection(AppSettings.getInstance().getStyle());
            modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    AppSettings.getInstance().setStyle(position);
                    com.lanravik.launcher.base.util.BitmapUtils2.applyScreenMode(BaseLauncher.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            view.findViewById(R.id.debugDeleteScreen).setOnClickListener(this);
            view.findViewById(R.id.debugAddScreenBefore).setOnClickListener(this);
            view.findViewById(R.id.debugAddScreenAfter).setOnClickListener(this);
            view.findViewById(R.id.debugAddScreenAt).setOnClickListener(this);
            view.findViewById(R.id.debugDeleteScreenAt).setOnClickListener(this);
            view.findViewById(R.id.debugAddScreenEnd).setOnClickListener(this);
            view.findViewById(R.id.debugRestart).setOnClickListener(this);
            view.findViewById(R.id.debugEnterPictureInPicture).setOnClickListener(this);
            view.findViewById(R.id.editEnterEditMode).setOnClickListener(this);
            view.findViewById(R.id.debugTest1).setOnClickListener(this);
            final Group debugGroup = view.findViewById(R.id.debugGroup);
            ((ImageView) view.findViewById(R.id.debugToggle)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debugGroup.setVisibility(debugGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Runs on a background thread. Board indices already held by enabled boards of type 16 are
     * collected into one set first, so assignBoardIndex can give each remaining board the lowest
     * free index without clashes. Content views are then swapped on the main thread. If there are
     * no BOARD pages yet, they are loaded; otherwise each board's widget content is checked.
     */
    public void onSettingClosed() {
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Set<Integer> boardIndexes = new HashSet<>();
                PanelSettings settings = PanelSettings.getInstance();
                if (settings.isLeftBoardEnabled() && settings.getLeftBoardType() == 16 && !settings.isBoardIndexUnset(leftBoard.getPanelIndex())) {
                    boardIndexes.add(settings.getBoardIndexOf(leftBoard.getPanelIndex()));
                }
                if (settings.isRightBoardEnabled() && settings.getRightBoardType() == 16 && !settings.isBoardIndexUnset(rightBoard.getPanelIndex())) {
                    boardIndexes.add(settings.getBoardIndexOf(rightBoard.getPanelIndex()));
                }
                if (settings.isTopBoardEnabled() && settings.getTopBoardType() == 16 && !settings.isBoardIndexUnset(topBoard.getPanelIndex())) {
                    boardIndexes.add(settings.getBoardIndexOf(topBoard.getPanelIndex()));
                }
                if (settings.isBottomBoardEnabled() && settings.getBottomBoardType() == 16 && !settings.isBoardIndexUnset(bottomBoard.getPanelIndex())) {
                    boardIndexes.add(settings.getBoardIndexOf(bottomBoard.getPanelIndex()));
                }
                assignBoardIndex(leftBoard, PanelSettings.getInstance().getLeftBoardType(), PanelSettings.getInstance().isLeftBoardEnabled(), boardIndexes);
                assignBoardIndex(rightBoard, PanelSettings.getInstance().getRightBoardType(), PanelSettings.getInstance().isRightBoardEnabled(), boardIndexes);
                assignBoardIndex(topBoard, PanelSettings.getInstance().getTopBoardType(), PanelSettings.getInstance().isTopBoardEnabled(), boardIndexes);
                assignBoardIndex(bottomBoard, PanelSettings.getInstance().getBottomBoardType(), PanelSettings.getInstance().isBottomBoardEnabled(), boardIndexes);
                getHandler2().post(new Runnable() {
                    @Override
                    public void run() {
                        applyBoardContent(leftBoard, PanelSettings.getInstance().getLeftBoardType(), PanelSettings.getInstance().isLeftBoardEnabled(), boardIndexes);
                        applyBoardContent(rightBoard, PanelSettings.getInstance().getRightBoardType(), PanelSettings.getInstance().isRightBoardEnabled(), boardIndexes);
                        applyBoardContent(topBoard, PanelSettings.getInstance().getTopBoardType(), PanelSettings.getInstance().isTopBoardEnabled(), boardIndexes);
                        applyBoardContent(bottomBoard, PanelSettings.getInstance().getBottomBoardType(), PanelSettings.getInstance().isBottomBoardEnabled(), boardIndexes);
                        ScreenManager screenManager = ScreenManager.getInstance();
                        ScreenType type = ScreenType.BOARD;
                        if (screenManager.getConfig(type.type()).getPageCount() == 0) {
                            PageLoader.getInstance().load(type.type(), new ScreenDataCallback() {});
                        } else {
                            checkWidgetContent(leftBoard, PanelSettings.getInstance().getLeftBoardType(), PanelSettings.getInstance().isLeftBoardEnabled(), boardIndexes);
                            checkWidgetContent(rightBoard, PanelSettings.getInstance().getRightBoardType(), PanelSettings.getInstance().isRightBoardEnabled(), boardIndexes);
                            checkWidgetContent(topBoard, PanelSettings.getInstance().getTopBoardType(), PanelSettings.getInstance().isTopBoardEnabled(), boardIndexes);
                            checkWidgetContent(bottomBoard, PanelSettings.getInstance().getBottomBoardType(), PanelSettings.getInstance().isBottomBoardEnabled(), boardIndexes);
                        }
                    }
                });
            }
        });
    }

    /** A board page made for a widgets board is stored. */
    public void onBoardScreenCreated(ScreenData data) {
        // Runs on the executor thread from checkWidgetContent, so the database insert does not
        // block the UI.
        DnaDatabase.getDatabase().screenDao().insertAll(Collections.singletonList(data));
    }

    /**
     * A disabled board is treated as type 0. Content is rebuilt only when the type changed; if
     * PanelSettings returns no view, the board is left empty after removeContent.
     */
    public void applyBoardContent(BoardLayout board, int type, boolean enabled, Set<Integer> boardIndexes) {
        if (!enabled) {
            type = 0;
        }
        if (board.getContentType() != type) {
            board.removeContent();
            View view = PanelSettings.getInstance().createBoardView(board.getContext(), type);
            if (view != null) {
                board.setContent(view);
            }
        }
    }

    /**
     * For an enabled type-16 board, looks up the BOARD page mapped to this panel. A missing page
     * is created and stored on the executor. Otherwise each item is bound through itemDataCodec
     * and sent to the widgets board showing it.
     */
    public final void checkWidgetContent(final BoardLayout board, int type, boolean enabled, Set<Integer> boardIndexes) {
        if (enabled && type == 16) {
            if (DebugConfig.DEBUG) {
                Logger.log("checkWidgetContent", " -----------> " + board.getPanelIndex());
            }
            ScreenConfig page = ScreenManager.getInstance().getConfig(ScreenType.BOARD.type())
                    .getPage(PanelSettings.getInstance().getBoardIndexOf(board.getPanelIndex()));
            if (page == null) {
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DebugConfig.DEBUG) {
                            Logger.log("checkWidgetContent", " createPage for  " + board.getPanelIndex());
                        }
                        ScreenConfig created = ScreenManager.getInstance().createScreen(ScreenType.BOARD.type(),
                                PanelSettings.getInstance().getBoardIndexOf(board.getPanelIndex()));
                        onBoardScreenCreated(created.getScreenData());
                    }
                });
            } else {
                for (int i = 0; i < page.getItems().size(); i++) {
                    CommonItemData data = page.getItems().get(i);
                    itemDataCodec.bind(data);
                    if (findWidgetsBoard(data, leftBoard, rightBoard, topBoard, bottomBoard) != null) {
                        findWidgetsBoard(data, leftBoard, rightBoard, topBoard, bottomBoard).updateItem(data);
                    }
                }
            }
        }
    }

    /**
     * A board of another type loses its index (set to -1 if one was set). An enabled type-16 board
     * without an index gets the lowest index not in boardIndexes, which it then claims.
     */
    public final void assignBoardIndex(BoardLayout board, int type, boolean enabled, Set<Integer> boardIndexes) {
        if (type != 16) {
            if (!PanelSettings.getInstance().isBoardIndexUnset(board.getPanelIndex())) {
                PanelSettings.getInstance().setBoardIndex(board.getPanelIndex(), -1);
            }
            return;
        }
        if (enabled && PanelSettings.getInstance().isBoardIndexUnset(board.getPanelIndex())) {
            List<Integer> sorted = new ArrayList<>(boardIndexes);
            Collections.sort(sorted);
            Iterator<Integer> iterator = sorted.iterator();
            // 取第一个未被占用的索引
            int index;
            // Walks the sorted taken indices while they match 0, 1, 2, ...: taken {0, 1, 3} stops
            // at 2, {1, 2} gives 0, an empty set gives 0.
            for (index = 0; iterator.hasNext() && index == iterator.next(); index++) {}
            PanelSettings.getInstance().setBoardIndex(board.getPanelIndex(), index);
            boardIndexes.add(index);
        }
    }

    /**
     * Picks the grid capacity and calls applyScreenLayout. With GridFlags on, one extra split row
     * is added when edge 4 or 5 is enabled, otherwise one extra split column.
     */
    public void applyGridCapacity() {
        int splitMoreHorizontal = 0;
        int splitMoreVertical = 0;
        if (GridFlags.enabled) {
            if (ScreenMetrics.getInstance().isEdgeEnabled(4)
                    || ScreenMetrics.getInstance().isEdgeEnabled(5)) {
                splitMoreVertical = 1;
            } else {
                splitMoreHorizontal = 1;
            }
        }

        int newCapacityH;
        int newCapacityV;
        final ScreenSize screenSize = ScreenMetrics.getInstance().getScreenSize();
        if (AppSettings.getInstance().getColumnCount() == 0
                || AppSettings.getInstance().getRowCount() == 0) {
            // Auto capacity is round(sqrt(inches) * 3) - 1, capped at 10: 2.6 in gives round(4.84)
            // - 1 = 4 and 5.5 in gives round(7.04) - 1 = 6.
            newCapacityH = (int) (Math.round(Math.sqrt(screenSize.horizontalInches) * 3) - 1);
            newCapacityV = (int) (Math.round(Math.sqrt(screenSize.verticalInches) * 3) - 1);
            if (DebugConfig.DEBUG) {
                Logger.log("onConfigurationChanged_inchDataCalculate newCapacityH : " + newCapacityH + " ,  newCapacityV : " + newCapacityV + " splitMoreHorizontal : " + splitMoreHorizontal + " splitMoreVertical : " + splitMoreVertical);
            }

            newCapacityH = Math.min(newCapacityH, 10);
            newCapacityV = Math.min(newCapacityV, 10);

            // The saved counts leave out the split cells, and in landscape they are stored
            // swapped, so columns and rows always refer to the portrait layout.
            int savedH = newCapacityH - splitMoreHorizontal;
            int savedV = newCapacityV - splitMoreVertical;

            if (ScreenMetrics.getInstance().isPortrait()) {
                AppSettings.getInstance().setColumnCount(savedH);
                AppSettings.getInstance().setRowCount(savedV);
            } else {
                AppSettings.getInstance().setColumnCount(savedV);
                AppSettings.getInstance().setRowCount(savedH);
            }
            AppSettings.getInstance().setCapacityAuto(ScreenMetrics.getInstance().isPortrait());//规格
        } else {
            // With saved counts, a home gravity above SNAP_TO_GRID takes columns as horizontal
            // capacity unless the axes are marked swapped in portrait; otherwise rows become
            // horizontal capacity.
            final UserSettings user = UserSettings.getInstance();
            final boolean needSwapAxis =
                    user.getScreenGravity(PageType.HOME).getValue() > ScreenGravity.SNAP_TO_GRID.getValue();
            int capacityH;
            int capacityV;
            if (needSwapAxis) {
                if (AppSettings.getInstance().isAxisSwapped() && ScreenMetrics.getInstance().isPortrait()) {
                    capacityH = AppSettings.getInstance().getRowCount();
                    capacityV = AppSettings.getInstance().getColumnCount();
                } else {
                    capacityH = AppSettings.getInstance().getColumnCount();
                    capacityV = AppSettings.getInstance().getRowCount();
                }
            } else {
                capacityH = AppSettings.getInstance().getRowCount();
                capacityV = AppSettings.getInstance().getColumnCount();
            }
            newCapacityH = capacityH;
            newCapacityV = capacityV;
        }

        // The layout area is the screen minus insets 1 and 3 across, and minus insets 2, 4 and the
        // top padding down.
        applyScreenLayout(newCapacityH,
                newCapacityV,
                ScreenMetrics.getInstance().getWidth() - ScreenMetrics.getInstance().getInset(1) - ScreenMetrics.getInstance().getInset(3),
                ScreenMetrics.getInstance().getHeight() - ScreenMetrics.getInstance().getInset(2) - ScreenMetrics.getInstance().getInset(4) - GridConfigProvider.getInstance().getTopPadding(),
                splitMoreHorizontal,
                splitMoreVertical);
    }

    /**
     * Parks each board with fixed content a full screen width or height off-screen, refreshes the
     * hot seat, and resizes each page whose size differs from the screen; pages already at screen
     * size keep their layout params.
     */
    public void relayoutBoards() {
        int screenHeight = ScreenMetrics.getInstance().getHeight();
        int screenWidth = ScreenMetrics.getInstance().getWidth();
        if (DebugConfig.DEBUG) {
            Logger.log("onConfigurationChanged reLayout() h : " + screenHeight);
        }
        if (leftBoard != null && leftBoard.isContentFixed()) {
            leftBoard.setTranslationX(-screenWidth);
        }
        if (rightBoard != null && rightBoard.isContentFixed()) {
            rightBoard.setTranslationX(screenWidth);
        }
        if (topBoard != null && topBoard.isContentFixed()) {
            topBoard.setTranslationY(-screenHeight);
        }
        if (bottomBoard != null && bottomBoard.isContentFixed()) {
            bottomBoard.setTranslationY(screenHeight);
        }
        if (hotSeat != null) {
            hotSeat.updateBounds();
            hotSeat.onDataChanged();
        }

        for (int i = 0; i < scroller.getChildCount(); i++) {
            View screen = scroller.getContainerAt(i);
            ViewGroup.LayoutParams src = screen.getLayoutParams();
            if (src.height != screenHeight || src.width != screenWidth) {
                src.height = screenHeight;
                src.width = screenWidth;
                screen.setLayoutParams(src);
            }
        }
    }

    /**
     * Does nothing when edge 0 is enabled. Otherwise it places the hot seat at the bottom when
     * edge 4 or 5 is enabled, raising the indicator by the dock size, or at side 1 or side 3.
     */
    public void layoutHotSeatAndIndicator() {
        if (ScreenMetrics.getInstance().isEdgeEnabled(0)) {
            return;
        }

        int bias = 0;
        int biasPadding = 0;

        if (ScreenMetrics.getInstance().isEdgeEnabled(1)) {
            // An enabled edge contributes half of its inset plus the dock size as bias: inset 40
            // and dock 200 give 120; a disabled edge passes its inset as padding instead.
            bias = (ScreenMetrics.getInstance().getInset(1) + GridConfigProvider.getInstance().getDockSize()) / 2;
        } else {
            biasPadding = ScreenMetrics.getInstance().getInset(1);
        }

        int biasRightPadding = 0;
        int biasRight = 0;
        if (ScreenMetrics.getInstance().isEdgeEnabled(3)) {
            biasRight = (ScreenMetrics.getInstance().getInset(3) + GridConfigProvider.getInstance().getDockSize()) / 2;
        } else {
            biasRightPadding = ScreenMetrics.getInstance().getInset(3);
        }

        if (ScreenMetrics.getInstance().isEdgeEnabled(4)
                || ScreenMetrics.getInstance().isEdgeEnabled(5)) {
            hotSeat.setAtBottom(ScreenMetrics.getInstance().getInset(4));
            pageIndicator.updateLayoutMargin(ScreenMetrics.getInstance().getInset(4),
                    GridConfigProvider.getInstance().getIndicatorOffset() + GridConfigProvider.getInstance().getDockSize(),
                    bias - biasRight, biasPadding, biasRightPadding);
        } else {
            if (ScreenMetrics.getInstance().isEdgeEnabled(1)) {
                hotSeat.setAtLeft(ScreenMetrics.getInstance().getInset(1));
            } else {
                hotSeat.setAtRight(ScreenMetrics.getInstance().getInset(3));
            }
            pageIndicator.updateLayoutMargin(ScreenMetrics.getInstance().getInset(4),
                    GridConfigProvider.getInstance().getIndicatorOffset(), bias - biasRight, biasPadding, biasRightPadding);
        }
    }

    /**
     * Index 0 shows the left board and 1 the right board; any other index is ignored.
     */
    @Override
    public void onIndexChanged(int index) {
        if (index == 0) {
            leftBoard.showContent();
        } else if (index == 1) {
            rightBoard.showContent();
        }
    }

    /**
     * Creates the setting view hidden on first use and adds it to the root; later calls reuse it
     * until handleBackPress removes it.
     */
    public void showSettingView() {
        if (settingView == null) {
            settingView = new SettingView(this);
            settingView.setVisibility(View.GONE);
            rootLayout2.addView(settingView);
        }
        settingView.show();
    }

    /**
     * Cancels the idle timer, removes the last page if it has no children (the trailing page
     * enterEditMode appended), then ends editing, stops shaking and closes the library panel.
     */
    @Override
    public void onEditDone() {
        getHandler2().removeCallbacks(idleHideRunnable);
        if (scroller.getChildCount() > 0) {
            ViewGroup lastScreen = scroller.getContainerAt(scroller.getChildCount() - 1);
            if (lastScreen != null && lastScreen.getChildCount() == 0) {
                removeScreenAt(scroller.getChildCount() - 1);
            }
        }
        dragLayout.endEditing();
        hideEditBoards();
        libraryPanel.closeAll();
    }

    /**
     * The registry used here is created in bindViews. After the singletons start, the folder layer
     * is attached to the item view registry, and this activity is registered for screen, app
     * repository and wallpaper events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceLogger.getInstance().trace("Dna OnCreate start");

        super.onCreate(savedInstanceState);

        componentRegistry.get(LifecycleComponent.class).attach(this);

        TraceLogger.getInstance().trace("Dna OnCreate end");

        ItemViewRegistry.getInstance().init();

        WallPagerHelper.getInstance().start();

        IconCache.getInstance().preload();

        StatsManager.getInstance().init();

        AnimatorManager.getInstance().init();

        ScreenManager.getInstance().init();

        AppDataRepository.getInstance().init();

        ItemViewRegistry.getInstance().attachFolder(folderLayout);

        ScreenManager.getInstance().register(this);

        AppRepository.getInstance().attach(this);

        WallPagerHelper.getInstance().addWallpaperChangeListener(this);

        TraceLogger.getInstance().trace("DNA LIFE create");
    }

    /**
     * Undoes the home receiver, settings, app repository, metrics and wallpaper registrations,
     * then drops every callback still on the handler, so the idle timer, the delayed setting-view
     * removal and posted ready work cannot run after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        TraceLogger.getInstance().trace("DNA LIFE destroy");

        componentRegistry.get(LifecycleComponent.class).detach(this);
        componentRegistry.clear();

        unregisterHomeWatcher(this);

        UserSettings.getInstance().removeListener(this);

        AppRepository.getInstance().detach(this);

        SphereRepository.getInstance().release();

        ScreenMetrics.getInstance().removeListener(this);
        WallPagerHelper.getInstance().removeWallpaperChangeListener(this);
        getHandler2().removeCallbacksAndMessages(null);
    }

    /**
     * Handles a "command" string extra. An optional bundle "data" value becomes the permission
     * request code, 77781 when it is absent; unknown commands are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String command = intent.getStringExtra("command");
        if (TextUtils.isEmpty(command)) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        Object data = null;
        if (bundle != null) {
            data = bundle.get("data");
        }
        switch (command) {
            case "reboot": {
                restartLauncher();
                return;
            }

            case "sys_per_storage": {
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, data == null ? 77781 : (Integer) data);
                return;
            }

            case "ask_per_storage": {
                askStoragePermission(this, data == null ? 77781 : (Integer) data);
                return;
            }

            case "setting": {
                showSettingView();
                return;
            }

            case "update": {
                reloadAllData();
                return;
            }

            case "back": {
                onBackPressed();
                return;
            }
        }
    }


    /**
     * Only the launcher's back chain runs and super is never called, so back never finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Enters picture-in-picture on leaving only when the pip preference is on; it defaults to off.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.pref_key_enable_pip) , false)) {
            enterPictureInPicture();
        }
    }

    /**
     * Any touch while editing restarts the idle countdown before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dragLayout.isInEditMode()) {
            resetIdleTimer();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Results are handled when data is present and the result is OK, or for the two widget
     * requests, so a cancelled bind or configure still reaches the cleanup branch. Every other
     * case clears pendingItemView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Integer RESULT_CODE_CROP_IMAGE = 69;
        final Integer RESULT_CODE_GALLERY = 77790;
        final Integer RESULT_CODE_ICON = 77779;
        super.onActivityResult(requestCode, resultCode, data);
        // 检查返回结果
        if (data != null && (resultCode == RESULT_OK || requestCode == 77777 || requestCode == 77778)) {
            if (requestCode == RESULT_CODE_ICON) {
                Bitmap icon = data.getParcelableExtra("icon");
                if (pendingItemView != null) {
                    pendingItemView.applyIconBitmap(icon);
                }

                pendingItemView = null;
            } else if (requestCode == RESULT_CODE_GALLERY) {
                File destinationFile = new File(getCacheDir(), "gallery_img");
                Uri galleryUri = data.getData();
                UCrop.of(galleryUri, Uri.fromFile(destinationFile))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(
                                GridConfigProvider.getInstance().getMaxIconSize(),
                                GridConfigProvider.getInstance().getMaxIconSize()).start(this);
            } else if (requestCode == RESULT_CODE_CROP_IMAGE) {
                Bitmap icon = BitmapUtils.decodeUri(this, UCrop.getOutput(data),
                        GridConfigProvider.getInstance().getMaxIconSize());
                if (pendingItemView != null) {
                    pendingItemView.applyIconBitmap(icon);
                }

                pendingItemView = null;
            } else {
                if (data.getExtras() == null) {
                    return;
                }
                int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                // A bind that succeeded (77778) goes on to configure, or adds directly when no
                // configure activity starts; a finished configure (77777) adds the widget. On
                // cancel the widget id is deleted and the drag layer is told to return the dragged
                // item.
                if (resultCode == RESULT_OK) {
                    if (requestCode == 77778) {
                        if (!checkWidgetPresent(appWidgetId)) {
                            addWidgetById(appWidgetId);
                        }
                    } else if (requestCode == 77777) {
                        addWidgetById(appWidgetId);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    App.getAppWidgetHost().deleteAppWidgetId(appWidgetId);
                    dragLayout.sendSmoothToContainer();
                }
            }
        } else {
            pendingItemView = null;
        }
    }

    /**
     * A language or density change shows a dialog offering a restart. The snapshot is updated at
     * once, so dismissing the dialog does not bring it back until the next change. Night mode
     * changes are applied through AppCompatDelegate, and screen metrics are refreshed last.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!TextUtils.equals(languageName, newConfig.getLocales().get(0).getDisplayLanguage())) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Language Changed. (" + languageName + " -> " + newConfig.getLocales().get(0).getDisplayLanguage() + ")")
                    .setMessage("Reboot Launcher to apply changes?")
                    .setPositiveButton(R.string.lock, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            restartLauncher();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            languageName = newConfig.getLocales().get(0).getDisplayLanguage();
        }
        if (densityDpi != newConfig.densityDpi) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Device resolution changed")
                    .setMessage("Reboot Launcher to apply changes?")
                    .setPositiveButton(R.string.lock, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            restartLauncher();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            densityDpi = newConfig.densityDpi;
        }
        final int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != currentNightMode) {
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            uiMode = currentNightMode;
        }
        if (DebugConfig.DEBUG) {
            Logger.log("ScreenManager-self-more",
                    "是否竖屏：" + (newConfig.orientation == 1) + " isInMultiWindowMode : " + isInMultiWindowMode());
        }

        getScreenRect();

        ScreenMetrics.getInstance().refresh(this);
    }

    /**
     * Wallpaper offset is the scroll offset over the total width of all pages: 1080 px across 4
     * pages of 1080 px gives 0.25.
     */
    @Override
    public void onWallpaperScroll(int offset) {
        float maxOffset = scroller.getChildCount() * ScreenMetrics.getInstance().getWidth();

        float percentage = (offset * 1f / maxOffset);
        WallPagerHelper.getInstance().sendOffset(percentage);
    }
}
