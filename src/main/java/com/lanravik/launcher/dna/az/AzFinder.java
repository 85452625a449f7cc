/*
 * Draws a vertical alphabet track along one screen edge over a grid of apps, and lets the user
 * drag along it to jump the grid to a letter's section. A one-shot pre-draw listener runs
 * layoutAll once the view has a height: it sizes the letters, creates the AzModel, builds the app
 * grid and, when the drawer setting is on, a custom list, then loads the model and posts relayout.
 * onTouchEvent decides on each ACTION_DOWN whether the gesture belongs to the track (within
 * sideMargin of either edge) or to the lists; track gestures update currentIndex and currentLetter
 * and schedule a throttled scroll, while other events are shifted into list coordinates and
 * forwarded to whichever RecyclerView is visible. dispatchDraw paints letters outward from
 * currentIndex, each easing its x toward a target and asking for another frame until every letter
 * settles. Icons are preloaded when the content is shown and released by the delayed run() task
 * after the board is hidden.
 */
package com.lanravik.launcher.dna.az;

import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import utils.HapticUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import screen.ScreenMetrics;
import executor.AsyncExecutor;
import wallpaper.WallpaperChangeListener;
import anim.Interpolators;
import librarystyle.AppLibraryStyle;
import adapter.AppAdapter;
import adapter.CustomAdapter;
import itemtouch.RecyclerItemTouchListener;
import alphabet.AzModel;
import alphabet.AzAppItem;
import azlist.AzEntry;
import dragevent.DragListener;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;
import appkey.AppKeyUtil;
import config.DelayConfig;
import iconcache.IconCacheClient;
import appicons.IconCache;
import appicons.CacheStrategy;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.FadingRecyclerView;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.dna.az.model.CustomAppItem;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.DisplayPrefs;
import category.CategoryAdapter;

import java.util.Arrays;
import java.util.List;

public class AzFinder extends ConstraintLayout implements
        WallpaperChangeListener,
        AppRepository.AppChangeListener,
        BoardLayout.BoardCallback,
        Runnable,
        IconCacheClient {
    /**
     * Vertical space between two letters; each track row is letterSize + LETTER_GAP tall, and the
     * gap is also subtracted when letterSize is derived.
     */
    public final static int LETTER_GAP = DensityUtils.dpToPx(3.5f); // 字母之间的间距
    /**
     * Obtained lazily on the first touch in onTouchEvent, then recycled and nulled in
     * onDetachedFromWindow.
     */
    public VelocityTracker velocityTracker;
    /**
     * touchX is the finger x while the track is dragged and is put back to a resting value by
     * updateTouchX; touchY is the finger y after clampY.
     */
    public float touchX, touchY;
    /**
     * Set once by markLaidOut after the first pre-draw pass; from then on onInterceptTouchEvent
     * takes every touch for manual routing, and isActivated reports it.
     */
    public boolean laidOut = false;
    public Paint textPaint;
    /**
     * Letter drawn as highlighted; written by a track drag, by the scroll listener from the first
     * fully visible item, and by loadData.
     */
    public String currentLetter;
    /**
     * Fractional index into model.letters(): the integer part picks the letter and the fraction
     * keeps the finger's place inside that row, which drawLetter uses for its bounce falloff.
     */
    public float currentIndex;
    /**
     * Drawn x of each letter, moved a step toward its target in every drawLetter call;
     * dispatchDraw reallocates it when the letter count changes.
     */
    public int[] letterX;
    public boolean idle = true; // 是否未在拖动字母轨道
    public AppLibraryStyle style;
    /**
     * While this panel is visible it gets every touch and the track is not drawn.
     */
    public LibraryPanel libraryPanel;
    /**
     * Lower bound for the LTR draw offset (max of touchX and this), so letters stop following the
     * finger once it is within 200dp of the left edge.
     */
    public float touchMinX;
    public RecyclerView appRecycler, customRecycler;
    public int sideMargin = DensityUtils.dpToPx(40f); // 列表左右间距
    public int cellSize = DensityUtils.dpToPx(20f); // 每个字母格子的高度
    public int easeDivisor = 5; // 字母跟手动画的除数，越大过渡越慢
    public int smoothFactor = 5;
    /**
     * Height of the whole letter track, capped by the area height less the top inset; see
     * updateLetterSize for a worked value.
     */
    public int letterAreaHeight;
    public int letterSize;
    public int letterStartY; // 字母区起点
    /**
     * Peak extra x shift of the letter nearest the finger while dragging; drawLetter scales it
     * down with distance.
     */
    public int maxBounce;  // 最大膨胀宽度（增加的宽度）
    public GridLayoutManager gridLayoutManager;
    /**
     * Height captured on the first pre-draw; scrollRunnable uses half of it as the base of the
     * scroll offset.
     */
    public int viewHeight;
    public Paint highlightPaint;
    public boolean hapticEnabled;
    /**
     * Vibration amplitude in the range 1..255, mapped from the settings ratio in loadSettings.
     */
    public int hapticStrength;
    public long lastMoveTime;  // 上次字母滚动的时间
    public int rightInset;
    public AppAdapter appAdapter;
    /**
     * Adapter position of the dragged letter's header, from model.positionOf; a pending
     * scrollRunnable reads the latest value when it runs.
     */
    public int scrollTarget;   // 滚动目标索引
    public boolean delayedScroll = false;   // 是否有一个滚动定时任务正在进行
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Performs the actual list jump for a track drag. The item lands at scrollOffsetRatio *
     * viewHeight / 2 from the top, e.g. ratio 0.5 and a height of 2000px give 500px. It stamps
     * lastMoveTime first so that letter changes within the next 67ms are delayed rather than run
     * at once.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            lastMoveTime = System.currentTimeMillis();

            // 滚动到目标位置
            gridLayoutManager.scrollToPositionWithOffset(scrollTarget,
                    (int) (AppSettings.getInstance().scrollOffsetRatio() * viewHeight / 2.0F));

            // Clearing the flag lets the next quick letter change queue a fresh delayed run.
            delayedScroll = false;
        }
    };
    public AzModel model;
    public CustomAdapter customAdapter;
    /**
     * Guards showAppList and showCustomList so that repeated calls leave visibility and scroll
     * position alone.
     */
    public boolean customListShown;
    public long createdAt = System.currentTimeMillis();
    public int activeIndex = -1;
    /**
     * Posted on a press that no custom-list item consumed, with the system long-press timeout; a
     * move past touch slop, an up or a cancel removes it.
     */
    public Runnable longPressRunnable = new Runnable() { // 定义长按判定任务
        @Override
        public void run() {
            onLongPressTimeout();
        }
    };
    public float downX, downY;
    public boolean longPressArmed; // 单次按下中只触发一次长按判定
    public boolean moved; // 手势中抬手前是否有过超过判定距离的移动
    public boolean edgeTouch;  // 按下时是否位于边缘（字母轨道）
    public boolean interactionBlocked; // 长按菜单弹出后，禁止Finder交互
    public boolean edgeIsStart;    // 当前手势被判定为贴在边缘，这里值来区分贴在START还是END
    /**
     * Read once at construction; the touch-side mapping, the resting letter positions and the draw
     * offset are all mirrored on it.
     */
    public boolean ltr = !LayoutUtils.isRtl(); // 是否是LTR语言
    /**
     * Created once and reused, because buildAppList(true) replaces the RecyclerView and must
     * attach the same listener to the new one.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public Runnable logEntriesRunnable = new Runnable() {
        @Override
        public void run() {
            logEntries();
        }
    };
    /**
     * Posted after every app add or remove so the adapter refresh and redraw run on the UI thread,
     * after the model has already changed.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            appAdapter.notifyDataSetChanged();
            invalidate();
        }
    };

    /**
     * The style has to be set before initView, because the paints read their colors from it.
     */
    public AzFinder(Context context, AppLibraryStyle style) {
        super(context);
        setAppLibraryStyle(style);
        initView();
    }

    /**
     * Sets up both paints and defers all sizing to the first pre-draw pass, when getHeight() is
     * known.
     */
    private void initView() {
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(style.textColor);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(style.highlightColor);

        if (DebugConfig.debugUi) {
            setBackgroundColor(ColorUtil.debugColor());
        }

        setWillNotDraw(false); // 允许自身绘制

        // 注册绘制前监听
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The pre-draw callback runs after the first layout, so getHeight() is real here;
                // layoutAll and every later size computation depend on it.
                viewHeight = getHeight(); // 在首次布局之后，但在绘制之前记录高度
                layoutAll();
                markLaidOut();
                // Removing the listener makes layoutAll run only once; later size changes go
                // through relayout.
                getViewTreeObserver().removeOnPreDrawListener(this); // 不再需要监听
                // Returning false cancels this frame, because layoutAll has just added children
                // and changed layout params; the next frame draws with them.
                return false; // 不绘制当前帧
            }
        });
    }

    private void setAppLibraryStyle(AppLibraryStyle builder) {
        style = builder;
    }

    /**
     * Sizes the letters and replaces the model with a fresh AzModel built from style.alphabet, so
     * anything still bound to the old model must be rebound afterwards.
     */
    private void updateLetterSize() {
        updateTouchX();

        model = new AzModel(style.alphabet);

        // The track holds letterCount + 2 rows of cellSize, capped by the area below the top
        // inset. With 27 letters, a cellSize of 60px and an area of 1500px below the inset, 29 *
        // 60 = 1740 is capped to 1500.
        letterAreaHeight = Math.min((model.letterCount() + 2) * cellSize, getAreaHeight() - ScreenMetrics.getInstance().getInset(2));
        // 字母大小动态匹配
        letterSize = (letterAreaHeight - LETTER_GAP * (model.letterCount() + 1)) / (model.letterCount() + 2);
        textSize = letterSize;
        textPaint.setTextSize(letterSize);
        highlightPaint.setTextSize(letterSize);

        // The shadow radius is half the letter size, centred with no offset, so the letters stay
        // readable on any wallpaper.
        textPaint.setShadowLayer(letterSize / 2, 0, 0, Color.BLACK);
        // Runs after letterAreaHeight is known, because updateMetrics centres the track from it.
        updateMetrics();
    }

    @Override
    public int getSize() {
        return 2;
    }

    public void logEntries() {
        if (model == null) return;

        for (int i = 0; i < model.entries().size(); i++) {
            AzEntry entry = (AzEntry) model.entries().get(i);
            if (entry.type == 0) {
                new StringBuilder().append(entry.data).append("");
            } else {
                ((LauncherActivityInfo) entry.data).getName();
            }
        }
    }

    public void onBoardReset() {

    }

    /**
     * Full-width band centred vertically covering 60% of the screen height; for a 2000px screen
     * the top is 1000 - 600 = 400 and the bottom 1600.
     */
    @Override
    public Rect getContentRect() {
        return new Rect(0, ScreenMetrics.getInstance().height() / 2 - ScreenMetrics.getInstance().height() * 3 / 10, ScreenMetrics.getInstance().width(),
                ScreenMetrics.getInstance().height() / 2 + ScreenMetrics.getInstance().height() * 3 / 10);
    }

    @Override
    public Rect getPanelRect() {
        return null;
    }

    /**
     * Grid height: screen height minus inset 2 (the lists' top margin) and inset 4.
     */
    public final int computeHeight() {
        return ScreenMetrics.getInstance().height() - ScreenMetrics.getInstance().getInset(2) - ScreenMetrics.getInstance().getInset(4);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean isInteractionBlocked() {
        return interactionBlocked;
    }

    @Override
    public boolean isActivated() {
        return laidOut;
    }

    /**
     * Starts the delayed icon release instead of clearing at once, so a quick return to the board
     * keeps its icons.
     */
    @Override
    public void onBoardHidden() {
        scheduleClear();
        if (appAdapter != null) appAdapter.setActive(false);
    }

    /**
     * Cancels any pending clear (run() is this view's delayed clear task), re-registers with
     * IconCache and reloads haptic and gap settings before preloading.
     */
    @Override
    public void onContentShown() {
        IconCache.getInstance().addClient(this);
        removeCallbacks(this);
        loadSettings();
        IconCache.getInstance().preload();

        if (model != null) {
            // When the model holds no icons, they are preloaded on a worker around the middle of
            // the visible range; for visible items 10 to 30 the centre passed is 20.
            if (!model.hasIcons() && appRecycler != null && appRecycler.getLayoutManager() != null) {
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        GridLayoutManager lm = (GridLayoutManager) appRecycler.getLayoutManager();
                        model.preload((lm.findFirstVisibleItemPosition() + lm.findLastVisibleItemPosition()) / 2);
                    }
                });
            }
        }
        if (appAdapter != null) appAdapter.setActive(true);
    }

    @Override
    public void onLongPress() {

    }

    /**
     * Grid width: screen width minus insets 1 and 3 and sideMargin on both sides, e.g. 1080 - 0 -
     * 0 - 2 * 120 = 840.
     */
    public final int computeWidth() {
        return ScreenMetrics.getInstance().width() - ScreenMetrics.getInstance().getInset(1) - ScreenMetrics.getInstance().getInset(3) - sideMargin * 2;
    }

    /**
     * Reapplies list layout params and track sizing with the current metrics, keeping the existing
     * model, then redraws. It returns early before the app list exists.
     */
    public void relayout() {
        if (appRecycler == null) return;

        appRecycler.setLayoutParams(createListParams());
        ((SimpleItemAnimator) appRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Rebinding is needed because updateLetterSize may have replaced the model since the
        // adapter was created.
        model.bindAdapter(appAdapter);

        if (customRecycler != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) customRecycler.getLayoutParams();
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topMargin = ScreenMetrics.getInstance().getInset(2);
            lp.leftMargin = lp.rightMargin = sideMargin;
            lp.bottomMargin = 0;
            customRecycler.setLayoutParams(lp);
        }

        // Before the first layout the view itself is placed at the resting touchX.
        updateTouchX();
        if (!laidOut) setX(touchX);

        // Same sizing formula as updateLetterSize, recomputed here because insets and the area
        // height can differ after rotation or a settings change.
        letterAreaHeight = Math.min((model.letterCount() + 2) * cellSize, getAreaHeight() - ScreenMetrics.getInstance().getInset(2));
        letterSize = (letterAreaHeight - LETTER_GAP * (model.letterCount() + 1)) / (model.letterCount() + 2);
        textSize = letterSize;
        textPaint.setTextSize(letterSize);
        highlightPaint.setTextSize(letterSize);

        textPaint.setShadowLayer(letterSize / 2, 0, 0, Color.BLACK);
        if (model != null) model.refresh();

        // updateMetrics runs after the letter sizes so letterStartY is centred on the new track
        // height.
        updateMetrics();

        invalidate(); // 触发重绘
    }

    /**
     * Reuses the list's existing params when there are any, so constraints set elsewhere are kept,
     * then anchors it to the parent's top-left with the top inset and the left inset plus
     * sideMargin. onTouchEvent subtracts exactly these margins when forwarding events.
     */
    public final ConstraintLayout.LayoutParams createListParams() {
        if (DebugConfig.LOG) {
            Logger.log("ScreenManager use properWidth : " + computeWidth() + "    properHeight : " + computeHeight()
                    + "  (ps : \u5217\u8868\u95f4\u8ddd" + sideMargin + ")");
        }
        ConstraintLayout.LayoutParams lp;
        if (appRecycler.getLayoutParams() == null) {
            lp = new ConstraintLayout.LayoutParams(computeWidth(), computeHeight());
        } else {
            lp = (ConstraintLayout.LayoutParams) appRecycler.getLayoutParams();
            lp.width = computeWidth();
            lp.height = computeHeight();
        }
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topMargin = ScreenMetrics.getInstance().getInset(2);
        lp.leftMargin = ScreenMetrics.getInstance().getInset(1) + sideMargin;
        return lp;
    }

    /**
     * Recomputes the derived metrics: sideMargin is 40dp in portrait and 70dp in landscape plus
     * the side offset, and the track is centred in the area; e.g. an area of 1800 with a 1500
     * track starts at 150, raised to the top inset by clampY if that is larger.
     */
    public final void updateMetrics() {
        sideMargin = DensityUtils.dpToPx(ScreenMetrics.getInstance().isPortrait() ? 40f : 70f) + ScreenMetrics.getInstance().sideOffset();
        letterStartY = (int) clampY((getAreaHeight() - letterAreaHeight) / 2);
        touchMinX = DensityUtils.dpToPx(200f);
        // Bounce is capped at 220dp or 27.3% of the shorter screen side; for a 1080px side and 3x
        // density, min(660, 294.8) gives 294.
        maxBounce = (int) Math.min(DensityUtils.dpToPx(220f), ScreenMetrics.getInstance().minSide() * 0.273f);
        // Half the letter count is the falloff radius in drawLetter: letters that many rows or
        // more from the finger get no bounce.
        halfCount = model.allLetters.length / 2;
        // Resting distance of the letters from the edge: 10dp plus one cell plus inset 3 and the
        // side offset.
        rightInset = DensityUtils.dpToPx(10f) + cellSize + ScreenMetrics.getInstance().getInset(3) + ScreenMetrics.getInstance().sideOffset();
    }

    // 将触摸纵坐标限制在字母轨道范围内
    public final float clampY(float y) {
        // Below the top inset the value becomes the inset and above the area height it becomes the
        // area height; with inset 100 and area 1800, y = 50 gives 100, y = 1900 gives 1800 and y =
        // 700 stays 700.
        int limit;
        if (y < ScreenMetrics.getInstance().getInset(2)) {
            limit = ScreenMetrics.getInstance().getInset(2);
        } else {
            if (!(y > getAreaHeight())) {
                return y;
            }
            limit = getAreaHeight();
        }
        return limit;
    }

    /**
     * Fills the model and resets the letter state, then posts relayout and a full adapter refresh
     * so they run after the current layout pass. Without a model it does nothing.
     */
    public void loadData() {
        if (model == null) return;

        model.load(true);

        // With the drawer setting on, the highlight starts on the same marker letter that
        // onTouchEvent maps to the custom list.
        currentLetter = AppSettings.getInstance().isDrawerEnabled() ? "\u2724" : model.defaultLetter();

        letterX = new int[model.letters().size()];

        // Every letter starts at the LTR start position (left inset plus the extra inset) or at 0
        // in RTL, and eases from there to its target on the first frames.
        Arrays.fill(letterX, ltr ? ScreenMetrics.getInstance().getInset(1) + ScreenMetrics.getInstance().extraInset() : 0);

        post(new Runnable() {
            @Override
            public void run() {
                relayout();
                appAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The app-change callbacks update the model at once and post one refresh for the adapter and
     * the track.
     */
    @Override
    public void onAppRemoved(LauncherActivityInfo app) {
        if (model == null) return;

        model.removeApp(app);
        post(refreshRunnable);
    }

    @Override
    public void onPackageAdded(String packageName) {
        if (model == null) return;

        model.addApp(AppRepository.get().findApp(packageName));
        post(refreshRunnable);
    }

    @Override
    public void onAppAdded(LauncherActivityInfo app) {
        if (model == null) return;

        model.addApp(app);
        post(refreshRunnable);
    }

    @Override
    public void onPackageRemoved(String componentName) {
        if (model == null) return;

        model.removeApp(AppRepository.get().findApp(componentName));
        post(refreshRunnable);
    }

    /**
     * Undoes registerListeners and drops the drag listener; it runs on every detach.
     */
    public void unregister() {
        WallPagerHelper.getInstance().removeWallpaperChangeListener(this);
        setDragListener(null);
        AppRepository.get().removeListener(this);
    }

    /**
     * Listener registration is tied to the window so a detached finder gets no app or wallpaper
     * callbacks.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregister();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Before the first layout the children get touches directly; after it every event comes to
     * onTouchEvent, which routes it to the track or to a list by hand.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return laidOut;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Until the model and the app list exist, default view handling applies.
        if (model == null || appRecycler == null) return super.onTouchEvent(ev);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // An open library panel receives the raw event and the gesture goes no further.
        if (libraryPanel != null && libraryPanel.getVisibility() == VISIBLE) {
            libraryPanel.dispatchTouchEvent(ev);
            return true;
        }

        boolean b;

        new StringBuilder().append(ev.getRawX()).append("");

        // The track-or-list decision is made only on ACTION_DOWN; edgeTouch then holds for the
        // rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            interactionBlocked = false;
            moved = false;
            longPressArmed = false;
            downX = ev.getX();
            downY = ev.getY();
            // S is within sideMargin of the left edge; E is within sideMargin plus inset 3 of the
            // right edge. With width 1080, inset 0 and margin 120, x < 120 or x > 960 counts as an
            // edge press.
            boolean S = ev.getX() < sideMargin;
            boolean E = ev.getX() > ScreenMetrics.getInstance().width() - ScreenMetrics.getInstance().getInset(3) - sideMargin;
            edgeTouch = S || E;
            // Keeps ancestors from stealing the drag once it is known to be a track gesture.
            if (edgeTouch) requestDisallowInterceptTouchEvent(true);
            // Maps the physical side to the logical start side, so in RTL a right-edge press
            // counts as start.
            edgeIsStart = ltr ? S : E;
        }
        if (edgeTouch && model != null) { // 边缘判定，字母轨道

            // ACTION_DOWN falls through into ACTION_MOVE on purpose, so the letter under the
            // finger is picked on the first touch.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    idle = false;
                    if (appRecycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) { // 挡住列表惯性
                        appRecycler.stopScroll();
                    }
                    handler.removeCallbacks(scrollRunnable); // 按下时移除待处理的延时滚动
                    delayedScroll = false;
                    // 按下后继续按移动处理
                case MotionEvent.ACTION_MOVE:
                    touchX = ev.getX();

                    if (DebugConfig.LOG) {
                        Logger.logTagged("touchXTemp", " ACTION_MOVE set touchXTemp : " + touchX);
                    }
                    touchY = clampY(ev.getY());

                    // Above the track the index pins to 0 and the track start moves up to the
                    // finger; below its end the index pins to the last row (fraction 0.9999 keeps
                    // the int on it) and the track shifts down. Either way the track follows the
                    // finger instead of clamping.
                    if (touchY < letterStartY) {
                        currentIndex = 0;
                        letterStartY = (int) touchY;
                        roundOffset = touchY - letterStartY;
                    } else if (touchY >= letterStartY + (letterSize + LETTER_GAP) * model.letters().size()) {
                        currentIndex = model.letters().size() - 1 + 0.9999f;
                        letterStartY = (int) touchY - (letterSize + LETTER_GAP) * model.letters().size();
                        roundOffset = touchY - (letterStartY + (letterSize + LETTER_GAP) * model.letters().size());
                    } else {
                        // Inside the track this reduces to (touchY - letterStartY) / row height;
                        // with a start of 150 and rows of 42 + 10, touchY 410 gives 260 / 52 =
                        // 5.0, index 5.
                        currentIndex = (touchY - letterStartY) / ((letterSize + LETTER_GAP) * model.letters().size()) * model.letters().size();
                    }

                    // Work is done only when the integer index changes, so scrolling and haptics
                    // fire once per letter, not per move event.
                    if (lastLetterIndex != (int) currentIndex) {
                        lastLetterIndex = (int) currentIndex;
                        currentLetter = (String) model.letters().get(lastLetterIndex);
                        // Indices below pinnedLetters.length are pinned entries: they switch
                        // between the lists and never scroll. The marker letter shows the custom
                        // list and the other pinned letters show the app list.
                        if (lastLetterIndex < model.pinnedLetters.length) {
                            if (TextUtils.equals(currentLetter, "\u2724")) { // 对应自定义APP列表
                                showCustomList();
                            } else {
                                showAppList();
                            }
                        } else {
                            showAppList();
                            scrollTarget = model.positionOf(currentLetter);

                            if (DebugConfig.LOG) {
                                Logger.log("AzFinder_scroll_to " + scrollTarget);
                            }
                            // Scrolls are spaced at least 67ms apart. If the last one ran 20ms
                            // ago, a run is queued 47ms later; further letter changes before then
                            // only update scrollTarget, which that run reads.
                            long now = System.currentTimeMillis();
                            long timeSinceLastMove = now - lastMoveTime;

                            if (timeSinceLastMove < 67) { // 小于67ms的延时滚动
                                if (!delayedScroll) {
                                    delayedScroll = true;
                                    handler.removeCallbacks(scrollRunnable); // 防止重复入队
                                    handler.postDelayed(scrollRunnable, 67 - timeSinceLastMove); // 延时滚动
                                }
                            } else { // 否则立即滚动
                                handler.removeCallbacks(scrollRunnable); // 防止重复入队
                                handler.post(scrollRunnable);
                            }

                            // A 10ms tick at the configured strength for each letter crossed.
                            if (hapticEnabled) HapticUtils.vibrate(10, hapticStrength);
                        }
                    }
                    invalidate();

                    return true;
                case MotionEvent.ACTION_CANCEL:
                // Releasing the track returns it to its resting layout; the letters ease back over
                // the following frames.
                case MotionEvent.ACTION_UP:
                    idle = true;

                    updateTouchX();
                    roundOffset = 0;
                    invalidate();

                    return true;
                // Other actions are also consumed, so no part of an edge gesture reaches the
                // lists.
                default:
                    return true;
            }
        }

        // Shifts the event into list coordinates, matching the margins from createListParams. The
        // event object is shared, so every return path below shifts it back.
        ev.offsetLocation(-ScreenMetrics.getInstance().getInset(1) - sideMargin, -ScreenMetrics.getInstance().getInset(2)); // 转换到列表坐标系

        boolean consumed = false;
        if (customRecycler != null && customRecycler.getVisibility() == VISIBLE) {
            // An up is sent as a cancel so the list drops its press state and does not fire a
            // click; other actions are swallowed, and the original action is restored before
            // returning.
            if (interactionBlocked) { // 取消RV中的按压态以及意图，并给出取消手势
                b = true;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    int s = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    b = customRecycler.dispatchTouchEvent(ev);
                    ev.setAction(s);
                }
                ev.offsetLocation(ScreenMetrics.getInstance().getInset(1) + sideMargin, ScreenMetrics.getInstance().getInset(2));
                return b;
            }
            int[] s = new int[2];
            customRecycler.getLocationOnScreen(s);
            // The custom list is offset by its own on-screen y, less the top inset already
            // removed, and the offset is reversed right after dispatch.
            ev.offsetLocation(0, ScreenMetrics.getInstance().getInset(2) - s[1]);

            consumed = customRecycler.dispatchTouchEvent(ev);
            ev.offsetLocation(0, s[1] - ScreenMetrics.getInstance().getInset(2));
        } else {
            // Keeps customListShown in line with the visible list; it does nothing unless the flag
            // is still set.
            showAppList();

            if (interactionBlocked) {// 抬手时，如果还没取消，这里则取消手势
                b = true;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    int s = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    b = appRecycler.dispatchTouchEvent(ev);
                    ev.setAction(s);
                }
                ev.offsetLocation(ScreenMetrics.getInstance().getInset(1) + sideMargin, ScreenMetrics.getInstance().getInset(2));
                return b;
            }

            consumed = appRecycler.dispatchTouchEvent(ev);
        }

        // Back in this view's coordinates, so the long-press checks below compare against downX
        // and downY.
        ev.offsetLocation(ScreenMetrics.getInstance().getInset(1) + sideMargin, ScreenMetrics.getInstance().getInset(2));

        // Fallback long-press detection for presses on the custom list that no item consumed,
        // armed at most once per press.
        if (!consumed && customRecycler != null && customRecycler.getVisibility() == VISIBLE) { // 长按处理
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (!longPressArmed) {
                    longPressArmed = true; // 只允许一次按下中触发长按手势。
                    removeCallbacks(longPressRunnable);
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // Exceeding touch slop on either axis cancels the long press and sets moved, which
                // makes the custom list ignore a click at the end of this gesture.
                if (Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    removeCallbacks(longPressRunnable);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(longPressRunnable);
            }
        }

        return consumed;
    }

    private void onLongPressTimeout() {

    }

    @Override
    public void onDismiss() {
        // Called when a popup closes, to reapply layout in case metrics changed while it was open.
        relayout();
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * Order matters: updateLetterSize creates the model, the app list is built against that model,
     * the custom list is built only with the drawer setting on, and loadData then fills the model
     * and posts relayout.
     */
    public void layoutAll() {
        updateLetterSize();
        reloadAppList();
        if (AppSettings.getInstance().isDrawerEnabled()) {
            buildCustomList();
            showCustomList();
        } else {
            showAppList();
        }
        loadData();
    }

    /**
     * Builds the app list only when none exists yet.
     */
    public final void reloadAppList() {
        buildAppList(false);
    }

    /**
     * Last first fully visible position, used to skip scroll callbacks that did not change it.
     */
    public int lastFirstIndex;

    /**
     * With refresh false an existing list is kept; with refresh true the old view is removed and a
     * new list, layout manager and adapter are created.
     */
    public final void buildAppList(boolean refresh) {
        if (!refresh && appRecycler != null) return;
        if (refresh && appRecycler != null) removeView(appRecycler);

        if (DebugConfig.debugUi) {
            appRecycler = new RecyclerView(getContext());
        } else {
            appRecycler = new FadingRecyclerView(getContext());
        }

        if (DebugConfig.debugUi) appRecycler.setBackgroundColor(ColorUtil.debugColor());

        appRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets style.topPadding above it and the last 50dp below it; every
                // other item gets sectionGap above and below, so neighbours sit 2 * sectionGap
                // apart, e.g. 72px for a 36px gap.
                int p = parent.getChildAdapterPosition(view);
                if (p == 0) {
                    outRect.top = style.topPadding;
                    outRect.bottom = 0;
                } else if (p == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = 0;
                    outRect.bottom = DensityUtils.dpToPx(50f);
                } else {
                    outRect.top = sectionGap;
                    outRect.bottom = sectionGap;
                }
            }
        });
        setupGridLayout();

        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // During a track drag the track owns currentLetter, so scroll updates are
                    // ignored.
                    if (edgeTouch) return;

                    int firstVisibleItemIndex = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (lastFirstIndex == firstVisibleItemIndex) return;

                    lastFirstIndex = firstVisibleItemIndex;
                    if (model == null) return;

                    String r = model.letterAt(firstVisibleItemIndex);
                    new StringBuilder().append(firstVisibleItemIndex).append(" ").append(r);

                    // Redraws only when the first visible item belongs to another letter.
                    if (!TextUtils.equals(currentLetter, r)) {
                        currentLetter = r;
                        invalidate();
                    }
                }
            };
        }
        appRecycler.removeOnScrollListener(scrollListener); // 先移除再添加，避免重复注册
        appRecycler.addOnScrollListener(scrollListener);

        // A new adapter for each new list, bound to the model current at build time.
        appAdapter = new AppAdapter(style);
        appAdapter.setModel(model);
        appRecycler.setAdapter(appAdapter);

        appRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(
                getContext(),
                appRecycler,
                new RecyclerItemTouchListener.ClickCallback() {
                    @Override
                    public void onItemClick(View v, int i) {
                        if (dragListener != null) return;
                        if (!canInteract()) return;
                        AzEntry entry = (AzEntry) model.entries().get(i);
                        if (entry.type == 1) {
                            KeyboardUtils.launchApp(v, ((AzAppItem) entry.data).info);
                        } else if (entry.type == 2) {
                            KeyboardUtils.sendCommand(v.getContext(), "setting");
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int i) {
                        if (interactionBlocked) return;
                        if (!canInteract()) return;

                        interactionBlocked = true;
                        AzEntry entry = (AzEntry) model.entries().get(i);
                        if (entry.type == 1) {
                            LauncherActivityInfo app = ((AzAppItem) entry.data).info;
                            if (dragListener != null) {
                                dragListener.onDragFromLibrary(v, CommonItemData.convertByLauncherActivityInfo(app), IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(app)));
                                return;
                            }
                            MenuPopWindow menu = new MenuPopWindow(getContext());
                            menu.loadMenus(app.getComponentName(), app.getApplicationInfo().uid);
                            // With the drawer setting on, the menu also offers adding the app to
                            // the custom list; the entry is added to the adapter and its key saved
                            // through DisplayPrefs.
                            if (AppSettings.getInstance().isDrawerEnabled()) {
                                menu.setMenuListener(new MenusView.MenuItemBuilder()
                                        .title(getContext().getString(R.string.f_drawer_or_remove))
                                        .icon(R.drawable.pop_ic_drawer)
                                        .padded()
                                        .action(new MenusView.MenuAction() {
                                            @Override
                                            public void run() {
                                                AzEntry newEntry = new AzEntry();
                                                CustomAppItem pA = new CustomAppItem();
                                                pA.setLauncherActivityInfo(app);
                                                pA.setAppKey(AppKeyUtil.getAppKey(app));
                                                newEntry.type = 1;
                                                newEntry.data = pA;
                                                customAdapter.add(newEntry);
                                                DisplayPrefs.getInstance().addApp(AppKeyUtil.getAppKey(app));
                                                DisplayPrefs.getInstance().save();
                                            }
                                        })
                                        .build());
                            }
                            menu.setMenuListener(new MenusView.MenuItemBuilder()
                                    .title(getContext().getString(R.string.f_uninstall))
                                    .icon(R.drawable.pop_ic_uninstall)
                                    .padded()
                                    .action(new MenusView.MenuAction() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.uninstallApp(getContext(), app.getComponentName().getPackageName());
                                        }
                                    })
                                    .build());
                            menu.setMenuListener(new MenusView.MenuItemBuilder()
                                    .title(getContext().getString(R.string.f_detail))
                                    .icon(R.drawable.pop_ic_detail)
                                    .padded()
                                    .textColor(R.color.p_2_8)
                                    .action(new MenusView.MenuAction() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.openAppDetails(getContext(), app.getComponentName().getPackageName());
                                        }
                                    })
                                    .build());
                            // The icon's on-screen bounds and cached bitmap let the menu open from
                            // the icon, scaled by 1.15.
                            int[] coordinates = new int[2];
                            View mainIcon = v.findViewById(R.id.icon_view);
                            mainIcon.getLocationInWindow(coordinates);
                            Bitmap bitmap = IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(app));
                            Rect bounds = new Rect();
                            mainIcon.getGlobalVisibleRect(bounds);
                            // The menu is added to the root view on the next loop pass, after this
                            // touch callback has returned.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ((ViewGroup) getRootView()).addView(menu);
                                    menu.show(new RectF(bounds), bitmap, mainIcon.getWidth(), mainIcon.getHeight(), 1.15f);
                                }
                            });

                            menu.setIListener(new MenuPopWindow.MenuListener() {
                                @Override
                                public void onStart() {
                                    // Once the menu starts, the finder accepts touches again.
                                    interactionBlocked = false;
                                }

                                @Override
                                public void onEnd() {

                                }

                                @Override
                                public void onOutsideClick() {

                                }
                            });
                        }
                        // Keeps ancestors from intercepting the rest of this gesture after a long
                        // press.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }));
        addView(appRecycler, createListParams());
    }

    // 判定手势是否会被转移到EdgeView，主动Cancel RV的手势 （也可以说主动ban RV的手势）
    public boolean canInteract() {
        // Returns false while the parent BoardLayout is translated on either axis, so taps and
        // long presses are ignored during a board move.
        if (getParent() instanceof BoardLayout) {
            BoardLayout boardLayout = (BoardLayout) getParent();
            if (boardLayout.getTranslationX() != 0f || boardLayout.getTranslationY() != 0f) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canMove(int edge, int newDaggerPosition) {
        int START = 3;
        int END = 2;
        int UP = 2;
        int DOWN = 1;

        return (edge == START && gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && newDaggerPosition == UP
                || (edge == END && gridLayoutManager.findLastCompletelyVisibleItemPosition() == appAdapter.getItemCount() - 1) && newDaggerPosition == DOWN);
    }

    public final void setupGridLayout() {
        // Each row has spanCounts[0] spans; app entries take spanCounts[1] in portrait or
        // spanCounts[2] in landscape, and all other entries take a full row. With 4 total spans
        // and an app span of 1, four apps share a row under a full-width header.
        gridLayoutManager = new GridLayoutManager(getContext(), style.spanCounts[0]);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (((AzEntry) model.entries().get(position)).type == 1) { // 如果是APP
                    if (ScreenMetrics.getInstance().isPortrait()) {
                        return style.spanCounts[1];
                    } else {
                        return style.spanCounts[2];
                    }
                } else {
                    return style.spanCounts[0];
                }
            }
        });
        appRecycler.setLayoutManager(gridLayoutManager);
    }

    /**
     * Undone by unregister on detach.
     */
    public void registerListeners() {
        WallPagerHelper.getInstance().addWallpaperChangeListener(this);
        AppRepository.get().addListener(this);
    }

    // 绘制第 step 个字母，并让其横坐标逐步靠近目标位置
    public final void drawLetter(Canvas canvas, int step, float offset) {
        if (model == null || step < 0 || step >= model.letters().size()) {
            if (DebugConfig.LOG) {
                Logger.log("AzFlow return " + step);
            }
            return;
        }

        if (idle) {
            letterOffset = 0;
        } else {
            // Distance in rows from the finger to this letter's centre; p falls from 1 at the
            // finger to 0 at halfCount rows. With halfCount 13 and currentIndex 5.3, step 5 gives
            // p = 12.8 / 13 ≈ 0.98 and step 12 gives p = 5.8 / 13 ≈ 0.45, passed through the ease
            // curve before scaling maxBounce.
            float max = Math.abs(currentIndex - (step + 0.5f));
            float p = (halfCount - max) / halfCount;

            if (max < halfCount) {
                letterOffset = (int) (maxBounce * Interpolators.EASE.getInterpolation(p));
            } else {
                letterOffset = 0;
            }
        }

        // Letter 0 sits on the baseline one row below letterStartY, so the track starts with one
        // empty row.
        int baseLine = letterStartY + (letterSize + LETTER_GAP) * (step + 1);

        Rect rect = model.textBounds(textPaint, (String) model.letters().get(step));
        int letterX;
        if (ltr) {
            float f;
            // LTR target x = d - f - bounce. d puts the glyph centre at the screen's right edge,
            // less rightInset when idle; f is 0 when the gesture started at the start edge,
            // otherwise the distance from the finger to the right edge. E.g. width 1080, a 40px
            // glyph, finger at 900 while dragging: d = 1060, f = 180, target 880 - bounce.
            float d = ScreenMetrics.getInstance().width() - rect.width() / 2 - (idle ? rightInset : 0);
            if (edgeIsStart) {
                f = 0;
            } else {
                float X = ScreenMetrics.getInstance().width() - offset;
                int T = 0;
                if (!idle) T = ScreenMetrics.getInstance().getInset(3) + ScreenMetrics.getInstance().edgeOffset();
                f = X - T;
            }

            letterX = (int) (d - f - letterOffset);

            // While idle and the custom list with saved apps is showing, the letters are pushed 3
            // * rightInset further toward the edge.
            if (DisplayPrefs.getInstance().hasItems() && idle && customRecycler != null && customRecycler.getVisibility() == VISIBLE) {
                letterX += rightInset * 3;
            }
        } else {
            // RTL mirror: measured from the left inset, with the finger offset and the bounce
            // added instead of subtracted.
            float d = ScreenMetrics.getInstance().getInset(1) + rightInset - rect.width() / 2;
            float f;
            if (edgeIsStart) {
                f = 0;
            } else {
                f = offset;
            }

            letterX = (int) (d + f + letterOffset);

            if (DisplayPrefs.getInstance().hasItems() && idle && customRecycler != null && customRecycler.getVisibility() == VISIBLE) {
                letterX -= rightInset * 3;
            }
        }

        // 逐步移动到新位置
        int deltaX = letterX - this.letterX[step];
        if (Math.abs(deltaX) < 2) {
            // 如果移动距离小于2像素，直接移动到新位置
            this.letterX[step] = letterX;
        } else {
            if (Math.abs(deltaX) < easeDivisor) {
                // 否则逐步移动到新位置
                this.letterX[step] += deltaX / 2;
            } else {
                this.letterX[step] += deltaX / easeDivisor;
            }
        }

        // Any letter still short of its target flags another frame, which dispatchDraw requests
        // after the pass.
        if (!needsRedraw && this.letterX[step] != letterX) {
            needsRedraw = true;
        }

        if (((String) model.letters().get(step)).equals(currentLetter)) {
            // The current letter is drawn over a circle of radius letterSize / 3 * 2 in the normal
            // paint; 42 gives 28 by integer division.
            canvas.drawCircle(this.letterX[step] + rect.width() / 2, baseLine - rect.height() / 2, letterSize / 3 * 2, textPaint);
            canvas.drawText((String) model.letters().get(step), this.letterX[step], baseLine, highlightPaint);
        } else {
            canvas.drawText((String) model.letters().get(step), this.letterX[step], baseLine, textPaint);

            if (((String) model.letters().get(step)).equals("L") && DebugConfig.LOG) {
                Logger.logTagged("az_trace", " " + this.letterX[step]);
            }
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (model == null || !model.ready) return; // 数据未准备好时
        if (libraryPanel != null && libraryPanel.getVisibility() == VISIBLE) { // 有弹窗弹出时
            return;
        }

        // 用来控制字母的个数
        int count = currentIndex > model.letters().size() / 2 ? (int) currentIndex : model.letters().size() - (int) currentIndex;

        float offset = 0;
        // In LTR the offset is at least touchMinX; in RTL it is at most the width less rightInset
        // and half a cell, which keeps the letters on screen.
        if (ltr) {
            offset = Math.max(touchX, touchMinX);
        } else {
            offset = Math.min(touchX, (getWidth() - rightInset - cellSize / 2));
        }

        new StringBuilder().append(offset).append("(").append(touchX).append(" + ").append(touchMinX).append(")");

        // The letter count can change after load; positions are then reset to the start position
        // before drawing.
        if (letterX.length != model.letters().size()) {
            letterX = new int[model.letters().size()];
            Arrays.fill(letterX, ltr ? ScreenMetrics.getInstance().getInset(1) + ScreenMetrics.getInstance().extraInset() : 0);
        }

        // Drawing spreads outward from the current letter, one letter on each side per step; step
        // 0 draws the current letter once.
        for (int step = 0; step <= count; step++) { // 从当前字母向两侧依次绘制
            if (DebugConfig.LOG) {
                Logger.log("AzFlow :  curAzIndex " + currentIndex + "  step " + step);
            }
            drawLetter(canvas, (int) currentIndex - step, offset);
            if (step != 0) {
                drawLetter(canvas, (int) currentIndex + step, offset);
            }
        }

        // The flag is cleared before invalidating; drawLetter sets it again on the next pass while
        // any letter is still moving, so the animation stops once all settle.
        if (needsRedraw) {
            needsRedraw = false;
            if (DebugConfig.LOG) {
                Logger.log("continueInvalidateAlphabet : " + needsRedraw);
            }
            invalidate();
        }
    }

    /**
     * Resting finger position: in LTR the extra inset plus insets 1 and 3, in RTL 0.
     */
    public final void updateTouchX() {
        if (ltr) {
            touchX = ScreenMetrics.getInstance().extraInset() + ScreenMetrics.getInstance().getInset(1) + ScreenMetrics.getInstance().getInset(3);

            if (DebugConfig.LOG) {
                Logger.logTagged("touchXTemp", " updateTouchX set touchXTemp : " + touchX);
            }
        } else {
            touchX = 0;
        }
    }

    public void loadSettings() {
        hapticEnabled = AppSettings.getInstance().isHapticEnabled();
        // Maps the 0..1 strength ratio to 1..255: 0 gives 1, 0.5 gives 128, and 1.0 gives 256,
        // which is capped to 255.
        hapticStrength = (int) (AppSettings.getInstance().hapticStrength() * 255 + 1);
        hapticStrength = Math.min(hapticStrength, 255);
        // The gap is applied above and below each list item by the decoration in buildAppList.
        sectionGap = AppSettings.getInstance().isSectionGapHidden() ? 0 : DensityUtils.dpToPx(12f);
    }

    public final int getAreaHeight() {
        // The track area is a style-defined share of the content height; clampY and the track
        // centring use it as the bottom limit.
        return (int) (ScreenMetrics.getInstance().contentHeight() * style.trackHeightRatio); // 字母轨道背景长度
    }

    public void markLaidOut() {
        laidOut = true;
    }

    /**
     * Builds the vertical custom list and fills it from the saved app keys. It can be reordered
     * only by drag: flags 3 give up and down with no swipe, and long-press drag works only in edit
     * mode, while the adapter can also start a drag through its listener.
     */
    public final void buildCustomList() {
        customRecycler = new FadingRecyclerView(getContext());
        customAdapter = new CustomAdapter();
        customRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int p = makeMovementFlags(3, 0);
                return p;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Reordering happens in the adapter as the item passes each neighbour; returning
                // true confirms the move to ItemTouchHelper.
                customAdapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return customAdapter.isEditing(); // 编辑模式下才能拖动
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(customRecycler);

        if (DebugConfig.debugUi) customRecycler.setBackgroundColor(ColorUtil.debugColor());

        customRecycler.setAdapter(customAdapter);
        // Width -1 fills the parent; height 0 with top and bottom constraints stretches between
        // them, and relayout later adds the margins.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                -1,
                0);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        addView(customRecycler, lp);

        customAdapter.setDragStartListener(new CategoryAdapter.OnDragStartListener() {
            @Override
            public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        customRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int p = parent.getChildAdapterPosition(view);
                if (p == 0) {
                    // A short list is pushed down: contentHeight * 4 / 7 minus 30dp per item. For
                    // 2100px and 5 items of 90px, 1200 - 450 = 750px of top padding; once the
                    // items fill that space no padding is added.
                    int mPadding = ScreenMetrics.getInstance().contentHeight() * 4 / 7 - customAdapter.getItemCount() * DensityUtils.dpToPx(30f);
                    if (mPadding > 0) outRect.top = mPadding;
                } else if (p == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dpToPx(40f);
                }
            }
        });

        customRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(
                getContext(),
                customRecycler,
                new RecyclerItemTouchListener.ClickCallback() {
                    @Override
                    public void onItemClick(View v, int i) {
                        if (DebugConfig.LOG) {
                            Logger.log("customRv onItemClick " + i);
                        }
                        if (moved) return;
                        if (customAdapter.isEditing()) {
                            customAdapter.setEditing(false);
                            return;
                        }
                        AzEntry entry = customAdapter.getEntry(i);
                        if (entry.type == 1) {
                            CustomAppItem pA = (CustomAppItem) entry.data;
                            LauncherActivityInfo app = pA.getLauncherActivityInfo();
                            KeyboardUtils.launchApp(v, app);
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int i) {
                        if (DebugConfig.LOG) {
                            Logger.log("customRv onItemLongClick " + i);
                        }
                        if (interactionBlocked) return;
                        if (customAdapter.isEditing()) return;

                        interactionBlocked = true;
                        AzEntry entry = customAdapter.getEntry(i);
                        if (entry.type == 1) {
                            CustomAppItem pA = (CustomAppItem) entry.data;
                            LauncherActivityInfo app = pA.getLauncherActivityInfo();
                            MenuPopWindow menu = new MenuPopWindow(getContext());
                            menu.loadMenus(app.getComponentName(), app.getApplicationInfo().uid);
                            menu.setMenuListener(new MenusView.MenuItemBuilder()
                                    .title(getContext().getString(R.string.f_order))
                                    .icon(R.drawable.pop_ic_order)
                                    .padded()
                                    .action(new MenusView.MenuAction() {
                                        @Override
                                        public void run() {
                                            customAdapter.setEditing(true);
                                        }
                                    })
                                    .build());
                            menu.setMenuListener(new MenusView.MenuItemBuilder()
                                    .title(getContext().getString(R.string.f_uninstall))
                                    .icon(R.drawable.pop_ic_uninstall)
                                    .padded()
                                    .action(new MenusView.MenuAction() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.uninstallApp(getContext(), app.getComponentName().getPackageName());
                                        }
                                    })
                                    .build());
                            menu.setMenuListener(new MenusView.MenuItemBuilder()
                                    .title(getContext().getString(R.string.f_remove_from))
                                    .icon(R.drawable.pop_ic_detail)
                                    .padded()
                                    .textColor(R.color.p_3_8)
                                    .action(new MenusView.MenuAction() {
                                        @Override
                                        public void run() {
                                            // The entry leaves the adapter 300ms later, while the
                                            // saved key is removed and saved at once.
                                            AzFinder.this.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    customAdapter.remove(entry);
                                                }
                                            }, 300);
                                            DisplayPrefs.getInstance().removeApp(AppKeyUtil.getAppKey(app));
                                            DisplayPrefs.getInstance().save();
                                        }
                                    })
                                    .build());

                            ((ViewGroup) getRootView()).addView(menu);
                            // Unlike the app grid, this menu is added and shown immediately,
                            // inside the long-click callback.
                            int[] coordinates = new int[2];
                            View mainIcon = v.findViewById(R.id.icon_view);
                            mainIcon.getLocationInWindow(coordinates);
                            Bitmap bitmap = IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(app));
                            Rect bounds = new Rect();
                            mainIcon.getGlobalVisibleRect(bounds);
                            menu.show(new RectF(bounds), bitmap, mainIcon.getWidth(), mainIcon.getHeight(), 1.15f);
                            menu.setIListener(new MenuPopWindow.MenuListener() {
                                @Override
                                public void onStart() {
                                    interactionBlocked = false;
                                }

                                @Override
                                public void onEnd() {

                                }

                                @Override
                                public void onOutsideClick() {

                                }
                            });
                        }
                    }
                }));

        // Saved keys whose app AppRepository cannot find are skipped, so apps no longer present
        // are not shown.
        List<String> list = DisplayPrefs.getInstance().getApps();
        for (String cN : list) {
            LauncherActivityInfo app = AppRepository.get().findApp(cN);
            if (app == null) continue;

            AzEntry entry = new AzEntry();
            CustomAppItem pA = new CustomAppItem();
            pA.setLauncherActivityInfo(app);
            pA.setAppKey(AppKeyUtil.getAppKey(app));
            entry.type = 1;
            entry.data = pA;
            customAdapter.add(entry);
        }
    }

    /** Back leaves the custom list's edit mode, then the custom list; true when it was used. */
    public boolean handleBackPress() {
        if (customAdapter != null && customAdapter.isEditing()) {
            customAdapter.setEditing(false);
            return true;
        }
        if (customListShown) {
            showAppList();
            return true;
        }
        return false;
    }

    public void showAppList() {
        // Does nothing while the app list is already current; without a custom list it only makes
        // sure the app list is visible.
        if (!customListShown) return;
        if (customRecycler == null) {
            appRecycler.setVisibility(VISIBLE);
            return;
        }

        customRecycler.setVisibility(GONE);
        appRecycler.setVisibility(VISIBLE);
        customListShown = false;
    }

    /**
     * Each switch to the custom list scrolls it back to its first item. Without a custom list the
     * app list stays visible and the flag stays false.
     */
    public void showCustomList() {
        if (customListShown) return;
        if (customRecycler == null) {
            appRecycler.setVisibility(VISIBLE);
            return;
        }

        customRecycler.setVisibility(VISIBLE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) customRecycler.getLayoutManager();
        layoutManager.scrollToPosition(0);
        appRecycler.setVisibility(GONE);
        customListShown = true;
        invalidate();
    }

    /**
     * Set by drawLetter while any letter is still easing; dispatchDraw clears it and requests one
     * more frame.
     */
    public boolean needsRedraw = false;
    public int halfCount;

    /**
     * Delayed icon release posted by scheduleClear and cancelled by onContentShown. It leaves the
     * IconCache client list, clears the model's icons and the cache on a worker, then refreshes
     * the adapter on the UI thread.
     */
    @Override
    public void run() {
        IconCache.getInstance().removeClient(this);
        AsyncExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                if ((GridLayoutManager) appRecycler.getLayoutManager() == null) return;

                model.clearIcons();

                if (DebugConfig.LOG) {
                    Logger.logTagged("IconCache_clear", "AzFinder start clearing");
                }
                IconCache.getInstance().clear(CacheStrategy.TIMER_CLEAR);

                post(new Runnable() {
                    @Override
                    public void run() {
                        appAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Restarts the delay on each call, so repeated hides push the release back instead of queuing
     * more.
     */
    public final void scheduleClear() {
        if (DebugConfig.debugUi) {
            post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "AzFinder 推迟清理资源", Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (DebugConfig.LOG) {
            Logger.logTagged("IconCache_clear", "AzFinder delay clearing (" + DelayConfig.clearDelay() + "ms)");
        }
        removeCallbacks(this);
        postDelayed(this, DelayConfig.clearDelay());
    }

    /**
     * A clear is scheduled only when the model holds icons.
     */
    @Override
    public void onClearRequested() {
        if (model.hasIcons()) {
            scheduleClear();
        }
    }

    /**
     * While set, taps on grid items do nothing and a long press starts a drag instead of opening a
     * menu.
     */
    public DragListener dragListener;
    public int letterOffset;
    /**
     * Fractional part lost when the track start is moved to the finger; reset to 0 on release.
     */
    public float roundOffset;
    public int textSize;
    /**
     * Last integer track index, compared on every move so that only row changes act; it starts at
     * 0.
     */
    public int lastLetterIndex;
    public int sectionGap; // 区域分割间距
}
