/*
 * Base frame layout for a launcher home style: subclasses supply the layout, the pages and most
 * reactions through abstract hooks, and this class runs the shared startup, the pull-down blurred
 * header and the stack of overlay views. postInit loads data on a background thread, then binds
 * pages on the main thread and starts follow-up refreshes. showHeader adds a BlurHeader and
 * scrolls the whole view down by headerHeightRatio of its height, and collapseTask later calls
 * hideHeader to animate it back and remove it. FolderHost children are tracked in globalViews
 * through onViewAdded and onViewRemoved, and getTopView and removeTopView act on the latest
 * visible one. setScrolling restarts the idle timers, so the header and overlays close only after
 * idleTimeout without scrolling.
 */
package com.lanravik.launcher.dna.style.base;

import cardregistry.CardRegistry;
import apps.AppListManager;
import data.DataClearer;
import host.CardHostItem;
import host.WidgetHost;

import callback.ActionCallback;
import widget.WidgetInfo;
import host.HomeEventListener;
import callback.LauncherHostListener;
import card.PageHost;
import host.PageLifecycle;

import common.AppDataRepository;
import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import unnamed.AppUtils4;

import executor.AsyncExecutor;

import trace.TraceLogger;

import anim.Interpolators;

import settings.LauncherConfig;
import settings.WallpaperScrollable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.blur.BlurHeader;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.model.data.ResultCallback;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.GestureAction;
import com.lanravik.launcher.dna.style.base.i.GestureEvent;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.ui.BottomPopLayout;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.GestureManager;

import event.LauncherEvents;


import folder.FolderHost;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import appicons.IconCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 桌面基类
 *   - 下拉显示顶部header区域（带动画）
 *   - 管理全局视图
 * */
public abstract class BaseOs extends BaseFrameLayout implements
        HomeEventListener, PageLifecycle, WallpaperScrollable,
        WidgetHost.WidgetCallbacks, WidgetHost.WidgetEventCallbacks {
    /**
     * Duration in milliseconds used by both the showHeader and the hideHeader animators.
     */
    public int animDuration = 550; // 动画时长
    public boolean ignoreWallpaper; // 忽略壁纸
    /**
     * Guard flag: showHeader and hideHeader each return at once when it already has the value they
     * would set, so repeated calls start no second animation.
     */
    public boolean headerShown; // 顶部header是否显示
    public boolean scrolling, mainHostAlphaChangeable = true;
    /**
     * Delay in milliseconds before collapseTask or dismissTask fires: 15,000 (15 s) in debug
     * builds, otherwise 1,000,000.
     */
    public int idleTimeout = App.getInstance().isDebug() ? 15 * 1000 : 1000000; // 空闲超时时间
    /**
     * Last scroll y applied by a header animator; each frame moves the blur scroll matrix by the
     * difference from it, so the matrix follows the total scroll and not each frame's absolute
     * value.
     */
    public int scrollOffset;
    public LauncherHostListener homeNotifier; // 监听
    /**
     * Blur source shared with every BlurHeader this view creates; the header methods dereference
     * it without a null check, so it must be set before the header is shown or hidden.
     */
    public BlurTarget blurInfo; // 顶部header模糊信息
    public float mainHostAlpha = 1.0f;
    public VelocityTracker velocityTracker;
    /**
     * Indexes 0 to 3 are read by the left, top, right and bottom getters; start and end swap 0 and
     * 2 by layout direction.
     */
    public int[] insetMargins = new int[4];  // left, top, right, bottom
    /**
     * Static, so every instance uses the same ratio; with a view 2000 px tall, 0.4 gives an 800 px
     * header and an 800 px scroll.
     */
    public static float headerHeightRatio = 0.4F; // header高度比例
    /**
     * Holds only children that are FolderHost instances, in the order they were added; the last
     * entry counts as the front.
     */
    public List globalViews = new ArrayList();  // 全局view集合


    public BaseOs(Context context) {
        super(context);
    }

    public BaseOs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseOs(Context context, boolean ignoreWallpaper) {
        super(context, ignoreWallpaper);
    }

    // 设置动画是否启用
    public abstract void setAnimationEnable(boolean enable);

    // 设置滚动条是否启用
    public abstract void setScrollBarEnable(boolean enable);

    public abstract void setDockEnable(boolean enable);

    /**
     * Each call restarts the timers, so collapseTask and dismissTask fire only after idleTimeout
     * with no further call; the header timer is restarted only while the header is shown.
     */
    public void setScrolling(boolean isScrolling) {
        if (isHeaderShown()) {
            removeCallbacks(collapseTask);
            postDelayed(collapseTask, idleTimeout);
        }

        if (LauncherConfig.getInstance().isAutoDismissEnabled()) {
            removeCallbacks(dismissTask);
            postDelayed(dismissTask, idleTimeout);
        }

        this.scrolling = isScrolling;
    }

    /**
     * Created in initViews, so removeCallbacks and postDelayed on either task before initViews
     * runs work with a null Runnable.
     */
    public Runnable collapseTask; // 顶部header折叠任务
    public Runnable dismissTask; // 全局视图关闭任务

    @Override
    public void initViews() {
        // The id is set before the inflate so the style layout is inflated into an already
        // identified root.
        setId(R.id.in_os);
        inflate(getContext(), getLayoutResId(), this);

        // 滑动中则延后执行
        collapseTask = new Runnable() {
            @Override
            public void run() {
                // While scrolling, the task posts itself again instead of collapsing, and keeps
                // doing so until a later run finds scrolling false.
                if (scrolling) {
                    postDelayed(this, idleTimeout);
                } else {
                    hideHeader();
                }
            }
        };

        // Same re-post rule as collapseTask, but it closes the overlays through hideTopView
        // instead of the header.
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (scrolling) {
                    postDelayed(this, idleTimeout);
                } else {
                    hideTopView();
                }
            }
        };
    }

    public abstract void onDestroyView();

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        // Index 0 of the BaseOs styleable is read as ignoreWallpaper, default false; the
        // TypedArray must be recycled once it has been read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseOs);
        ignoreWallpaper = a.getBoolean(0, false);
        a.recycle();
    }

    /*
     * 处理手势
     * - 启用自动关闭时，触发其它事件之前，先隐藏全局视图，例如FolderDetailsView
     * */
    public void handleGesture(GestureAction gestureAction) {
        // 1.获取手势事件
        GestureEvent gestureEvent = GestureManager.getInstance().getEvent(gestureAction);

        // 如果启用自动关闭 & 手势事件不为空 & 非编辑模式
        if (LauncherConfig.getInstance().isAutoDismissEnabled() && gestureEvent != GestureEvent.NULL && gestureEvent != GestureEvent.EDIT_MODE)
            hideTopView();

        // GestureEvent.NULL means the gesture has no action; otherwise exactly one branch runs,
        // and lock screen and settings do nothing when homeNotifier is null.
        if (gestureEvent != GestureEvent.NULL) {
            // 展开通知栏
            if (gestureEvent == GestureEvent.EXPAND_NOTIFICATION)
                AppUtils4.expandNotificationPanel(getContext());
            // 锁屏
            else if (gestureEvent == GestureEvent.SCREEN_LOCK) {
                if (homeNotifier != null)
                    homeNotifier.onLockScreenRequested();
            }
            // 设置弹窗
            else if (gestureEvent == GestureEvent.SETTING_DIALOG)
                openSettingsDialog();
            // 设置界面
            else if (gestureEvent == GestureEvent.SETTING) {
                if (homeNotifier != null)
                    homeNotifier.onOpenSettings();
            }
            // 编辑模式
            else if (gestureEvent == GestureEvent.EDIT_MODE)
                enterEditMode();
            // 语音助手
            else if (gestureEvent == GestureEvent.VOICE_ASSISTANT)
                KeyboardUtils.startVoiceAssistant(getContext());
            // 页面管理
            else if (gestureEvent == GestureEvent.PAGE_MANAGEMENT)
                openPageManagement();
        }
    }

    // 隐藏全局视图
    public abstract void hideTopView();

    public abstract void onHomePressed();

    // 进入编辑模式
    public abstract void enterEditMode();

    public abstract void openSettingsDialog();

    /** The animation setting changed (HomeActivity's onAnimationChanged); styles with running animations pause them. */
    public void onPauseAnimation() {
    }

    public void onResumeAnimation() {
    }

    public int getBottomInsetMargin() {
        return insetMargins[3];
    }

    public int getContentHeight() {
        // Height minus the status bar and the bottom inset, floored at 0; for example 2000 - 80 -
        // 120 gives 1800, and a view that has not been laid out yet gives 0.
        return Math.max(0, getHeight() - DensityUtils.getStatusBarHeight() - getBottomInsetMargin());
    }

    public int getContentWidth() {
        return Math.max(0, getWidth() - getLeftInsetMargin() - getRightInsetMargin());
    }

    // 获取末端边距：从左到右布局时为右边距，否则为左边距
    public int getEndInsetMargin() {
        // In a left-to-right layout this returns the right inset (index 2), otherwise the left
        // (index 0); getStartInsetMargin is its mirror.
        return App.getInstance().isLtr() ? insetMargins[2] : insetMargins[0];
    }

    // 获取前端全局视图
    public View getFrontGlobalView() {
        return getTopView(true);
    }

    // 获取全局view个数
    public int getGlobalViewSize() {
        return globalViews.size();
    }

    // 获取左边距
    public int getLeftInsetMargin() {
        return insetMargins[0];
    }

    // 获取主host视图alpha
    public float getMainHostAlpha() {
        return mainHostAlpha;
    }

    // 获取右边距
    public int getRightInsetMargin() {
        return insetMargins[2];
    }

    // 获取开始边距：从左到右布局时为左边距，否则为右边距
    public int getStartInsetMargin() {
        return App.getInstance().isLtr() ? insetMargins[0] : insetMargins[2];
    }

    // 获取top边距
    public int getTopInsetMargin() {
        return insetMargins[1];
    }

    // 数据回调
    public WidgetHost.WidgetCreateCallbacks dataCallback;

    /**
     * Final so no style can skip the reset; the DataClearer returned by bindDataCallback calls it.
     */
    public final void clearDataCallback() {
        dataCallback = null;
    }

    // 获取布局资源id
    public abstract int getLayoutResId();

    // 主页准备好
    public abstract void onPageReady();

    // 页面切换
    public abstract void onPageChanged(PageType newType);

    // 页面滑动开始
    public abstract void onPageScrollStart();

    // 页面滑动结束
    public abstract void onPageScrollEnd();

    public abstract void onWidgetsChanged();

    // 绑定数据
    public abstract void onBindData(PageHost pageHost);

    /** A tap on a page of a page scroller is the style's tap step, as a board's tap is. */
    public void onHostClick(PageHost pageHost) {
        // By default a page tap is treated as a rebind of that page.
        onBindData(pageHost);
    }

    // 设置dock可见
    public abstract void setDockVisible(boolean visible);

    // 设置小部件可见
    public abstract void setWidgetsVisible(boolean visible);

    // 应用改变
    public abstract void onPackageChanged(String packageName);

    public abstract void onAppsChanged();

    /** Visits the cards this style shows; the card styles' cards are those in CardRegistry. */
    public void onItemSelected(CardRegistry.Visitor cardVisitor) {
        // Every card registered in CardRegistry is passed to the visitor, whether or not this
        // style shows it; styles may override this to narrow the set.
        CardRegistry.getInstance().forEach(cardVisitor);
    }

    public abstract void onShortcutsChanged();

    public abstract void onIconPackChanged();

    public abstract void onInsetsChanged();

    // 设置动画是否正在运行
    public abstract void setAnimationRunning(boolean running);

    @Override
    public abstract void setWallpaperScrollEnable(boolean enable);

    public abstract void onBlurHeaderHidden();

    public abstract void onResume();

    public abstract void onNotificationChanged(boolean isRemoved, StatusBarNotification sbn);

    public abstract void onBackground();

    public abstract void onPageSwitched(PageType type);

    public abstract void onWidgetAdded(AppWidgetProviderInfo widget);

    public abstract void onShortcutAdded(ShortcutInfo shortcut);

    /** Places a built-in (dna) widget dropped at x, y; callback runs once it is placed. Styles without built-in widgets ignore it. */
    public void addDnaWidget(WidgetInfo info, float x, float y, ActionCallback callback) {
    }

    /** The add-widget flow ended; the style refreshes its widgets and the caller's follow-up runs. */
    public void onWidgetCreate(int appWidgetId, float x, float y, ActionCallback cb) {
        // The drop coordinates are not used here; the flow falls through to onWidgetCreated.
        onWidgetCreated(appWidgetId, cb);
    }

    public void onWidgetCreated(int appWidgetId, ActionCallback cb) {
        // Widgets are refreshed before the callback, so the caller's follow-up sees the new widget
        // in place.
        onWidgetsChanged();
        if (cb != null) cb.onAction();
    }

    public void onWidgetCanceled(int appWidgetId, ActionCallback cb) {
        if (cb != null) cb.onAction();
    }

    public void onWidgetConfigCanceled(int appWidgetId, ActionCallback cb) {
        onWidgetCanceled(appWidgetId, cb);
    }

    public abstract void onSettingsChanged();

    public abstract void onDeviceChanged();

    public abstract void onLayoutRefresh();

    public abstract void onHomeReset();

    public abstract void onLauncherStart();

    public abstract void onLauncherStop();

    // 收起顶部header
    public void hideHeader() {
        // Clearing the flag first keeps a second call during the animation from starting a second
        // collapse.
        if (!headerShown) return;
        headerShown = false;

        // The header is looked up by id, so this acts on the one showHeader added.
        BlurHeader blurHeader = findViewById(R.id.bh_top);
        int headerHeight = blurHeader.getHeight();
        // Recomputed from the current height, not stored; after a size change this scroll range
        // can differ from the one showHeader used.
        int scrollRange = (int) (getHeight() * headerHeightRatio);
        // Scrolls from -scrollRange back to 0; with scrollRange 800 the content slides up 800 px
        // to its resting place.
        ValueAnimator animator = ValueAnimator.ofInt(-scrollRange, 0);
        animator.setDuration(animDuration).setInterpolator(Interpolators.STANDARD);
        // 增加结束监听删除BlurHeader视图
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (blurHeader != null)
                    removeView(blurHeader);
                animator.removeListener(this);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                scrollTo(0, y);
                // percent runs from 0 at y = -scrollRange to 1 at y = 0; for example y = -400 with
                // scrollRange 800 gives 0.5.
                float percent = (y * 1F / scrollRange) + 1;
                float blurHeaderTopTranslateY = (1 - percent) * blurInfo.getExtraHeight();
                blurHeader.setY(-headerHeight + blurHeaderTopTranslateY);
                // Moves the shared blur matrix by the change since the last frame, keeping the
                // blurred wallpaper in line with the scrolled content.
                blurInfo.getScrollMatrix().postTranslate(0, y - scrollOffset);
                scrollOffset = y;

                blurHeader.invalidate();
            }
        });
        animator.start();
        // The pending auto-collapse is dropped because the header is already closing.
        removeCallbacks(collapseTask);
        blurInfo.setScrollProgress(0f);
    }

    public abstract void onHomeShown();

    // 展开顶部header
    public void showHeader() {
        if (headerShown) return;
        headerShown = true;

        // A new BlurHeader is made for each show and removed by hideHeader when its animation
        // ends.
        BlurHeader blurHeader = new BlurHeader(getContext());
        blurHeader.setBlurInfo(blurInfo);
        // With a 2000 px view and ratio 0.4 the header is 800 px, plus the blur target's extra
        // height for its layout height.
        final int headerHeight = (int) (getHeight() * headerHeightRatio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + blurInfo.getExtraHeight());
        addView(blurHeader, params);
        // It starts fully above the top edge, at minus its full height, so it appears only as the
        // view scrolls down.
        blurHeader.setY(-params.height);
        blurHeader.invalidate();
        blurHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHeader();
            }
        });

        int topFromY = 0;
        // A negative scroll moves the content down; reaching -800 shows the 800 px header below
        // the top edge.
        int topToY = -(int) (getHeight() * headerHeightRatio);
        ValueAnimator animator = ValueAnimator.ofInt(topFromY, topToY);
        animator.setDuration(animDuration).setInterpolator(Interpolators.STANDARD);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int y = (int) valueAnimator.getAnimatedValue();
                // percent goes from 0 to 1 as y goes from 0 to -headerHeight, sliding the header
                // down by the extra height over the animation.
                float percent = -y * 1F / headerHeight;
                scrollTo(0, y);

                blurHeader.setY(-params.height + percent * blurInfo.getExtraHeight());
                // Uses the same incremental matrix update as hideHeader, so the two animations
                // together return the matrix to its start.
                blurInfo.getScrollMatrix().postTranslate(0, y - scrollOffset);
                scrollOffset = y;
                blurHeader.invalidate();
            }
        });
        animator.start();
        removeCallbacks(collapseTask);
        // Starts the idle countdown; collapseTask hides the header after idleTimeout unless
        // setScrolling restarts it.
        postDelayed(collapseTask, idleTimeout);
        // The blur progress is set to the target at once, not per frame; hideHeader sets it back
        // to 0.
        blurInfo.setScrollProgress(-headerHeightRatio);
    }

    public View getTopView(boolean onlyShowing) {
        // Returns null when no overlay is tracked, and also when none is visible.
        if (globalViews.isEmpty()) return null;
        View topView = null;
        // Walks from the newest entry back, so the most recently added visible view wins; with
        // onlyShowing, a MenuPopWindow counts only while isShowing() is true.
        for (int i = globalViews.size() - 1; i >= 0; i--) {
            View item = (View) globalViews.get(i);

            // 只取可见视图；onlyShowing时过滤未显示的Menu
            if (item.getVisibility() == View.VISIBLE
                    && (!onlyShowing || !(item instanceof MenuPopWindow) || ((MenuPopWindow) item).isShowing())) {
                topView = item;
                break;
            }
        }
        return topView;
    }

    public abstract void onScrollBarUpdate();

    public abstract void dismissPopups();

    public abstract void onLauncherEvent(LauncherEvents.Event event);

    public abstract int getCurrentPageIndex();

    public abstract void setCurrentPageIndex(int index);

    public void setHomeNotify(LauncherHostListener listener) {
        this.homeNotifier = listener;
    }

    public LoadingCallback loadingCallback; // 设置IOs加载回调

    public void setIOsLoadingCallback(LoadingCallback callback) {
        loadingCallback = callback;
    }

    public void setInsetMargins(int[] margins) {
        // A null argument leaves the insets unchanged and notifies nobody.
        if (margins == null) return;

        if (null != insetMargins) {
            boolean isSame = true;
            // Compares over the new array's length; for example [0,80,0,120] against equal stored
            // values finds them the same, so onInsetsChanged is not called.
            for (int i = 0; i < margins.length; i++) {
                if (insetMargins[i] != margins[i]) {
                    isSame = false;
                    break;
                }
            }

            if (!isSame) {
                // Keeps the caller's array itself, not a copy, so later writes to that array
                // change the insets without any notification.
                insetMargins = margins;
                onInsetsChanged();
            }
        } else {
            insetMargins = margins;
            onInsetsChanged();
        }
    }

    // 设置主host视图alpha是否可改变
    public void setMainHostAlphaChangeable(boolean changeable) {
        mainHostAlphaChangeable = changeable;
    }

    // 设置mainHost视图alpha
    public void setMainHostViewsAlpha(float alpha) {
        mainHostAlpha = alpha;
        applyMainHostAlpha(alpha);
    }

    public abstract void applyMainHostAlpha(float alpha);

    public abstract boolean needsBlurUpdate();

    // The steps postInit and updateCommonData run; a style overrides those it needs.
    public void onPreInit() {}

    public void onLoadStart() {}

    public void preloadLayout() {}

    public void loadInitialData(LoadingCallback callback) {}

    public void loadDataFromDb() {}

    public abstract void bindPages(LoadingCallback callback, ActionCallback done);

    public void onAppsUpdated() {
        onAppsChanged();
    }

    public void onAppsUnchanged() {}

    public BlurTarget getBlurInfo() {
        return blurInfo;
    }

    public abstract ViewGroup getContentLayout();

    // 获取最新数据
    public void updateCommonData() {
        // The app list is updated off the main thread; the listener is empty, so only the boolean
        // result is used.
        AsyncExecutor.runAsync(() -> {
            // 更新所有的应用
            boolean isUpdateApp = AppListManager.getInstance().update(new AppListManager.AppListCallback() {
            });

            // Posting back to the main thread lets the app-change hooks touch views; true goes to
            // onAppsUpdated (by default onAppsChanged), false to onAppsUnchanged.
            post(new Runnable() {
                @Override
                public void run() {
                    if (isUpdateApp) {
                        onAppsUpdated(); // 通知应用变更
                    } else {
                        onAppsUnchanged();
                    }
                }
            });
        });
    }

    public abstract void updateData();

    public abstract void onWallpaperChanged();

    public abstract boolean isEditMode();

    public void consumeBlurInfo(BlurTarget.BlurAction block) {
        if (block != null && blurInfo != null) {
            block.apply(blurInfo);
        }
    }

    public abstract Boolean isPageLocked();

    @Override
    public void postInit() {
        // The whole startup runs only once EventLogger's whenReady calls back for this view.
        EventLogger.whenReady(this, new ActionCallback() {
            @Override
            public void onAction() {
                onPreInit();

                // 1.判断数据是否未准备好
                final boolean isUpdate = isDataNotReady();

                // true means the current style has no saved data yet and must be built from the
                // app list; false means it can be read from the database.
                if (DebugConfig.DEBUG) Logger.d("isDataNotReady", "" + isUpdate);

                // This runs on the main thread before the background work, so a style can show
                // loading or lay out early.
                if (isUpdate)
                    onLoadStart();
                else
                    preloadLayout();

                // Loading runs off the main thread; in the first-load case the style is marked
                // data-ready only after loadInitialData returns, so the next start takes the
                // database path.
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdate) {
                            // 更新应用列表
                            AppListManager.getInstance().reload();
                            loadInitialData(loadingCallback);

                            // 标记当前桌面风格的数据已准备好
                            AppSettings.getInstance().markDataReady(AppSettings.getInstance().getLauncherStyle());

                        } else {
                            loadDataFromDb(); // 从DB中加载数据
                        }

                        // 回到主线程绑定页面
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Pages are bound on the main thread after loading; everything in
                                // the done callback runs only when the style signals that binding
                                // finished.
                                bindPages(loadingCallback, new ActionCallback() {
                                    @Override
                                    public void onAction() {


                                        // 加载完成
                                        if (loadingCallback != null)
                                            loadingCallback.onLoaded();

                                        TraceLogger.getInstance().trace("start updateCommonData");
                                        updateCommonData();

                                        // 需要时更新顶部模糊
                                        TraceLogger.getInstance().trace("start obtain wall paper");
                                        // Styles that need a blur start the wallpaper load after
                                        // binding so it does not delay the first frame; blurInfo
                                        // must be non-null then.
                                        if (needsBlurUpdate()) {
                                            blurInfo.loadWallpaper(getContext());
                                        }

                                        // A second background pass reloads the app list and checks
                                        // the icon pack; the trace finishes and the icon cache is
                                        // flushed only in the check's result callback.
                                        AsyncExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 更新应用列表
                                                AppListManager.getInstance().reload();

                                                TraceLogger.getInstance().trace("start check icon pack if uninstalled.");
                                                AppDataRepository.getInstance().checkIconPack(new ResultCallback() {
                                                    @Override
                                                    public void onResult() {
                                                        super.onResult();

                                                        TraceLogger.getInstance().trace("最终谢幕");
                                                        TraceLogger.getInstance().finish();

                                                        IconCache.getInstance().flush();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    // 设置回调加载视图
    public interface LoadingCallback {
        // 加载完成
        void onLoaded();

        // 加载过程
        void onProgress(float proportion);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Styles created with ignoreWallpaper never hand their window token to WallPagerHelper,
        // and do not clear it on detach.
        if (!ignoreWallpaper) {
            WallPagerHelper.getInstance().setWindowToken(getWindowToken());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the token so WallPagerHelper holds no token from a detached window.
        if (!ignoreWallpaper) {
            WallPagerHelper.getInstance().setWindowToken(null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The blur is rebuilt from a fresh wallpaper bitmap, since its background depends on the
        // view size.
        if (needsBlurUpdate()) {
            blurInfo.release();
            blurInfo.setWallpaper(WallPagerHelper.getInstance().getWallpaperBitmap(getContext(), 77781)); // 更新最新墙纸
            blurInfo.updateBackground();
            blurInfo.refresh();
        }

        // An open header was sized from the old height, so it is collapsed; this does nothing when
        // the header is hidden.
        hideHeader();

        // Posted so hideTopView runs after the current layout pass, not during onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                hideTopView();
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG)
            Logger.d("--" + "BaseOs", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));

        return super.onTouchEvent(event);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 记录全局视图
        if (child instanceof FolderHost) {
            // Only FolderHost children enter globalViews; any other child added to this layout is
            // ignored by the overlay stack.
            globalViews.add(child);
        }
    }


    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof FolderHost) {
            // Keeps the stack in step with removals made anywhere, including removeViews and
            // removeTopView.
            globalViews.remove(child);
        }

    }

    public boolean hasLiveReference(WeakReference weakReference) {
        // True only when both the reference and its target exist.
        return weakReference != null &&
                weakReference.get() != null;
    }

    /** A panel the reference holds, still alive, is hidden. */
    public void dismissRef(WeakReference<? extends BottomPopLayout> ref) {
        // Does nothing for a null or cleared reference, so a panel that has been collected is
        // skipped.
        if (hasLiveReference(ref)) {
            ref.get().hide();
        }
    }

    public abstract Boolean isDrawerOs();

    public boolean isHeaderShown() {
        return headerShown;
    }

    public void removeViews(WeakReference... weakViews) {

        // Each live view is removed from whatever parent holds it, not only from this layout.
        for (WeakReference weak : weakViews) {
            if (hasLiveReference(weak)) {
                View view = (View) weak.get();
                if (view != null && view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeView(view);
                }
            }
        }
    }


    public boolean isDataNotReady() {
        // Readiness is tracked per launcher style, so switching to a style that has never loaded
        // makes postInit take the first-load path again.
        LauncherStyle mainLauncherStyle = AppSettings.getInstance().getLauncherStyle();
        return !AppSettings.getInstance().isDataReady(mainLauncherStyle); // 数据未准备好
    }


    public boolean removeTopView() {
        // Read before any removal, so the result means that overlays were tracked, not that one
        // was closed.
        boolean hasViews = !globalViews.isEmpty();

        // Unlike getFrontGlobalView, this counts a visible MenuPopWindow even when it is not
        // showing.
        View topView = getTopView(false);

        if (topView instanceof FolderDetailsView) {
            ((FolderDetailsView) topView).closeFolder();
        } else if (topView instanceof BottomPopLayout) {
            ((BottomPopLayout) topView).hide();
        } else if (topView instanceof MenuPopWindow) {
            ((MenuPopWindow) topView).dismiss();
        } else {
            // Any other type is detached directly, which also drops it from globalViews through
            // onViewRemoved.
            removeView(topView);
        }

        return hasViews;
    }

    // 当前桌面风格首次展示时，延迟回调onHomeShown
    public void checkLauncherStyle() {
        LauncherStyle style = AppSettings.getInstance().getLauncherStyle();
        // Only the first showing of each style triggers onHomeShown.
        if (!AppSettings.getInstance().isStyleShown(style)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHomeShown();
                }
            }, 200L);
            // Marked at once, not in the delayed task, so a second call within the 200 ms
            // schedules no second onHomeShown.
            AppSettings.getInstance().markStyleShown(style);
        }
    }

    public DataClearer bindDataCallback(WidgetHost.WidgetCreateCallbacks callback) {
        dataCallback = callback;
        BaseOs baseOs = this;
        // The returned clearer nulls dataCallback whatever it holds at the time, so calling it
        // after a newer bind clears the newer callback too.
        return () -> baseOs.clearDataCallback();
    }

    public abstract void openPageManagement();

    // hooks the home activity calls on every style; a style answers those it needs

    public void onPageHidden(PageType type) {
    }

    public void setDockLabelEnable(boolean enable) {
    }

    public void showSearchHint(int from) {
    }

    /** The user is touching the home (true from a touch until its finger lifts). */
    public void setUserInteracting(boolean interacting) {
    }

    public void onWidgetError(ActionCallback cb) {
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }

    public void onRootClick() {
    }

    public void onRootLongClick() {
    }

    /** The style's wish for light navigation bar icons: its status bar's (isPageLocked), null for none. */
    public Boolean isLightNavigationBar() {
        // Returns the same Boolean as isPageLocked, including null.
        return isPageLocked();
    }

    /** The host is bound as this style's data callback; closing the item clears it. */
    public CardHostItem registerHost(WidgetHost.WidgetCreateCallbacks host) {
        // The item's close step is the clearer's clear, which empties dataCallback.
        DataClearer clearer = bindDataCallback(host);
        return clearer::clear;
    }
}
