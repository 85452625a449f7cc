/*
 * Draws a vertical strip of section letters beside an app list and lets a finger on the strip jump
 * the list to the section under it. Touch events enter through onTouchEvent and flow into
 * startTouch, onPointerMove and onTouchRelease. These map the finger's y to a letter with
 * letterAt, scroll the list through scrollToKey, and let flingAnimator ease the strip back after
 * release. dispatchDraw paints the letters, the highlight bubble and the wave shift from shared
 * fields such as scrollOffset, touchY, lineHeight and waveRadius. Metrics come from updateAttrs
 * followed by recalcLayout, so both need sort keys and a measured size. An optional home key (✦)
 * swaps the list for a minimal host panel, an optional end key (⊙) scrolls to the bottom, and
 * applyBoardTag decides which of them appear.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import screen.ScreenMetrics;

import apps.AppListManager;

import callback.ActionCallback;
import card.BoardListener;


import azlist.AzEntry;

import executor.AsyncExecutor;

import util.BitmapUtils;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import util.EventLogger;
import util.IconTintUtils;
import util.LayoutUtils;
import com.lanravik.core.utils.Logger;

import minimallist.ItemData;
import minimallist.ItemLetter;
import minimallist.ItemList;
import minimallist.SortKey;

import drawerstyle.BoardAlign;
import drawerstyle.PageTouchHelper;
import drawerstyle.StyleType;

import anim.Interpolators;


import librarystyle.AppLibraryStyle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.ui.cate.AppLibraryView;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.SearchBar;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;

import debug.DebugConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;


import repository.AppSyncManager;


public class AlphabetView extends BaseBoardLayout implements BoardListener, View.OnClickListener, View.OnLongClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, PageTouchHelper.TouchHelperListener {

    // 控件尺寸增减
    public float scaleFactor = 0.07f;

    /**
     * Share of the usable height the whole strip may take, set by updateLetterSize and used only
     * in updateAttrs' text-size formula.
     */
    public float sizeRatio;
    /**
     * Text size is multiplied by ratioFactor, and the gap above and below each letter is textSize
     * * complementFactor / ratioFactor; with a 9 px text that gap is about 9 * 0.1 / 0.9 = 1 px,
     * giving an 11 px line.
     */
    public float ratioFactor = 0.9f;
    public float complementFactor = 1.0f - 0.9f;

    /**
     * 最大字母尺寸
     */
    public float letterSize;

    /**
     * Tracks the horizontal pull in flow layouts; getFlingOffset reads its offset, and
     * onTouchRelease releases and resets it.
     */
    public PageTouchHelper touchHelper;

    // 控件宽
    public float maxKeyWidth;
    /**
     * Running maximum of highlight widths from measureHighlightText; like maxKeyWidth it only
     * grows and is not reset when updateAttrs clears the caches.
     */
    public float maxHighlightWidth;

    /**
     * List fling started in onFlingStart; onPointerDown cancels it, and its own update listener
     * clears this reference once the value reaches 0.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Distance boardTop - scrollOffset captured at release; onAnimationUpdate shrinks it to zero
     * so the strip glides back to boardTop.
     */
    public float offsetDelta;

    /**
     * Padding above and below each letter; lineHeight is text size plus twice this, and
     * totalHeight is letterCount lines.
     */
    public float itemSpacing;
    public float lineHeight;
    public float totalHeight;

    /**
     * Real keys plus one each for the home and end keys when present.
     */
    public int letterCount;

    /**
     * Vertical reach of the wave: letters closer than this to waveCenterY get a nonzero factor in
     * computeWaveFactor.
     */
    public float waveRadius;

    /**
     * Sentinel keys drawn before and after the real keys; their indices, -1 and Integer.MAX_VALUE,
     * are their cache keys in measureKey.
     */
    public SortKey homeKey;
    public SortKey endKey;

    /**
     * Holds a [width, height] pair per key index measured with letterPaint; updateAttrs clears it
     * because the text size changes.
     */
    public SparseArray<Float[]> keyWidthCache = new SparseArray<>();
    /**
     * Holds [width, height] pairs measured with highlightPaint, keyed by the index dispatchDraw
     * passes (-1 home, MAX_VALUE end, else the key's index).
     */
    public SparseArray<Float[]> keyHeightCache = new SparseArray<>();

    /**
     * Supplies both the alphabet keys drawn on the strip and the adapter's entries, section sizes
     * and positions used for scrolling.
     */
    public ItemList sortKeyManager;

    /**
     * The list and minimalHost take turns being visible: showMiniHost fades the list out, and
     * hideMiniHost brings it back.
     */
    public AppListView appList;
    public ImageView backgroundImage;
    public SearchMiniBar miniBar;
    public GridLayoutManager layoutManager;
    public LetterAdapter letterAdapter;
    public ExtraListener extraListener;
    public FadingContainer fadingContainer;
    public MinimalHost minimalHost;
    /**
     * While non-null, setIsMoved(true) turns the pressed item into a drag and dismisses this
     * popup; hasPopWindow reports it.
     */
    public MenuPopWindow popWindow;

    /**
     * Colors come from the theme in applyThemeColors, and the text size and shadow from
     * updateAttrs.
     */
    public Paint letterPaint;
    /**
     * Draws the enlarged letter beside the finger; its alpha, like circlePaint's, follows
     * setAlphaFactor.
     */
    public Paint highlightPaint;
    /**
     * One animator reused for every backgroundImage fade, created on first use in animateFabAlpha.
     */
    public ObjectAnimator fadeAnimator;

    /**
     * When false, onClick ignores everything and layoutMiniBar drops the bottom inset from the
     * mini bar margin.
     */
    public boolean isClickable = true;

    public StyleType layoutType;

    public BoardAlign boardAlign;

    /**
     * When true, onInterceptTouchEvent asks ancestors not to intercept from DOWN until UP or
     * CANCEL.
     */
    public boolean makeEventHighPriority = false;

    // wave
    public float waveCenterY = 0;
    /**
     * Last factor from computeWaveFactor; dispatchDraw recomputes it per letter only in wave
     * layouts, and other layouts ignore it in computeWaveOffset.
     */
    public float waveFactor = 0;
    /**
     * Reused each frame to scale and place the bitmap for the ⊙ highlight.
     */
    public Matrix bitmapMatrix = new Matrix();

    /**
     * Image drawn instead of a text glyph when the highlighted key is ⊙.
     */
    public Bitmap bitmap;

    /**
     * Fills the circle behind the highlighted letter; applyWallpaperColor sets its color to the
     * wallpaper color at 10% alpha.
     */
    public Paint circlePaint;

    public AppLibraryStyle libraryStyle;

    /**
     * Read from XML (default -1); any positive value overrides the computed start margin in
     * setMargins.
     */
    public int fixedMarginStart;
    /**
     * When true, updateMaxScroll leaves listBottomPadding unchanged.
     */
    public boolean useFixedMargin;

    /**
     * Offset used when scrolling the list to a section; updateMaxScroll keeps it at least
     * libraryStyle.minBottomPadding.
     */
    public int listBottomPadding;

    /**
     * While true, getDrawX returns the animated x instead of the resting drawAlphabetX.
     */
    public boolean isAlphabetHidden = false;
    public float animatedX;

    /**
     * Written by the hide and slide animators on each frame; it matters only while
     * isAlphabetHidden is true.
     */
    public static void setDrawX(AlphabetView view, float f) {
        view.animatedX = f;
    }

    public AlphabetView(Context context) {
        super(context);
    }

    public AlphabetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the animated x while the strip is hidden or sliding back, otherwise the resting x
     * from the last completed layout.
     */
    public float getDrawX() {
        return isAlphabetHidden ? animatedX : drawAlphabetX;
    }

    public void setIsMakeEventHighPriority(boolean isMake) {
        makeEventHighPriority = isMake;
    }

    public RecyclerView getAppList() {
        return appList;
    }

    public MinimalHost getMinimalHost() {
        return minimalHost;
    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    /**
     * The horizontal pull applies only in flow layouts and only for touches that started on the
     * right half; left-half touches always return 0.
     */
    public float getFlingOffset() {
        if (isLeftSide) {
            return 0;
        }
        return isLayoutFlow() ? touchHelper.getOffset() : 0;
    }

    public boolean isLayoutFlow() {
        return layoutType.isFlow();
    }

    public boolean isMinimalMode() {
        return isMinimalMode;
    }

    /**
     * In minimal mode the host decides about interception, so the flag goes to it instead of the
     * base class.
     */
    @Override
    public void setToIntercept(boolean isIntercept) {
        BaseBoardLayout host;
        if (isMinimalMode && (host = minimalHost) != null) {
            host.setToIntercept(isIntercept);
        } else {
            super.setToIntercept(isIntercept);
        }

        if (DebugConfig.LOG) {
            Logger.logTag("dkldqwlkqw", "setToIntercept " + isIntercept);
        }
    }

    /**
     * A null key counts as empty in scrollToKey, which resets the list scroll.
     */
    public void scrollToTop() {
        scrollToKey(null, false);
    }

    public boolean supportsPaging() {
        return false;
    }

    /**
     * In minimal mode the host handles movement and this view stops here.
     */
    @Override
    public void setIsMoved(boolean isMoved) {
        if (isMinimalMode) {
            GlanceBoard host = minimalHost;
            if (host != null) {
                host.setIsMoved(isMoved);
                return;
            }
        }

        super.setIsMoved(isMoved);

        if (isMoved && popWindow != null) {
            // Movement with an open popup starts a drag of the item recorded in anchorView and
            // anchorIndex.
            handleItemClick(anchorView, anchorIndex);

            popWindow.dismissImmediately();
        }
    }

    // 绘制
    public float drawAlphabetX;

    /**
     * Slides the strip off-screen; scheduleAutoHide posts it after 2500 ms, and startTouch removes
     * it.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            AlphabetView.this.startHideAnimation();
        }
    };

    /**
     * Switched only by showMiniHost and hideMiniHost; it also routes interception and movement
     * flags to minimalHost.
     */
    public boolean isMinimalMode = false;

    /**
     * Horizontal gap between the strip and the highlight in flow layouts; startTouch also
     * subtracts it from the down x given to touchHelper.
     */
    public int flowOffset;

    /**
     * Distance from the strip to the highlight's centre: a per-layout base from
     * updateHighlightLayout plus half the highlight text size.
     */
    public float highlightRadius;

    // 单击的视图
    public View anchorView;
    public int anchorIndex;

    /**
     * A negative position means nothing changed; otherwise the adapter item is refreshed from a
     * posted runnable, not synchronously.
     */
    private void postSearchHintDelayed(int i) {
        if (i < 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                letterAdapter.notifyItemChanged(i);
            }
        });
    }

    /**
     * Set by applyBoardTag. Each one adds a row, which shifts indices in letterAt, dispatchDraw
     * and the updateAttrs counts.
     */
    public boolean hasHomeKey;
    public boolean hasEndKey;

    @Override
    public void preInit() {
        // Paints are created before setLayoutType because updateHighlightLayout reads
        // highlightPaint's text size.
        super.preInit();

        // Runs 0 to 1 over 350 ms after each release. Its updates ease scrollOffset back and fade
        // the highlight, and its end clears isDragging. The listeners are attached in
        // onAttachedToWindow.
        flingAnimator = new ValueAnimator();
        flingAnimator.setFloatValues(0, 1);
        flingAnimator.setInterpolator(Interpolators.decelerate);
        flingAnimator.setDuration(350);

        touchHelper = new PageTouchHelper();
        touchHelper.setListener(this);

        // Index -1 keeps the home key's measurements apart in the caches.
        homeKey = new SortKey("✦", -1);

        endKey = new SortKey("⊙", Integer.MAX_VALUE);

        letterPaint = new Paint();
        letterPaint.setTypeface(UserSettings.getInstance().getTypeface());
        letterPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setTypeface(UserSettings.getInstance().getTypeface());
        highlightPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        // The strip layout is stored per launcher style, so the current style selects it.
        setLayoutType(AppLibraryPrefs.getInstance().getStyleType(AppSettings.getInstance().getLauncherStyle()));

        setBoardAlign(AppLibraryPrefs.getInstance().getBoardAlign());

        updateLetterSize();

    }

    /**
     * 更新单个尺寸
     */
    public final void updateLetterSize() {
        // 尺寸变化
        if (AppSettings.getInstance().getLauncherStyle() == LauncherStyle.MINIMALISM) {
            // letterSize is the upper bound for the text size computed in updateAttrs; sizeRatio
            // is the share of usable height the strip may fill.
            letterSize = DensityUtils.dpToPx(15.5f);// 字体大小
            sizeRatio = 0.72f;// 单项文本框预计占总高的比例
        } else {
            letterSize = DensityUtils.dpToPx(14);
            sizeRatio = 0.618f;
        }

        // A view wider than tall always uses 0.95, whatever the style; before the first layout
        // both sizes are 0 and the style value stays.
        if (getWidth() > getHeight()) {
            sizeRatio = 0.95f;
        }
    }

    public final void setAlphaFactor(float factor) {
        // The factor is inverted: 0 gives alpha 255 and 1 gives 0, so flingAnimator's 0 to 1 run
        // fades the highlight out; 0.5 gives 127.
        int alpha = (int) ((1 - factor) * 255);

        // 波圈透明度
        circlePaint.setAlpha(alpha);

        highlightPaint.setAlpha(alpha);
    }

    /**
     * True from startTouch until onTouchRelease; scheduleAutoHide does nothing while it is set.
     */
    public boolean touchStarted = false;

    // 拖拽
    @Override
    public void onPointerMove(MotionEvent event) {
        // Every pointer in the event is visited, but in drag mode only activePointerId moves the
        // letter.
        for (int i = 0; i < event.getPointerCount(); i++) {
            float y = event.getY(i);

            int pointerId = event.getPointerId(i);

            if (isDragging) { // Dragging mode
                if (pointerId == activePointerId) {
                    // Vertical travel is summed until it reaches touchSlop, so a jittery press
                    // keeps its first letter; after that each move re-picks the letter.
                    if (dragDistance < touchSlop) {
                        dragDistance += Math.abs(y - touchY);
                    } else {
                        updateLetterFromY(y, false);
                    }

                    // touchY must follow the finger before the bounds checks below, which compare
                    // it against the strip's top and bottom.
                    touchY = y;

                    if (isLayoutFlow()) {
                        // x is clamped to at least minLetterX and at most the width, then measured
                        // from the down position, so the pull can't push the strip past
                        // minLetterX.
                        touchHelper.onMove(clampX(event.getX(i)) - touchDownX);

                        // Finger above the strip: the strip moves up so its top sits half a line
                        // above the finger. Example: touchY 100, lineHeight 20, scrollOffset 150
                        // gives 110 < 150, so scrollOffset becomes clampTop(110).
                        if (touchY + lineHeight / 2 < scrollOffset) {// 防止向上滑出界
                            scrollOffset = clampTop(touchY + lineHeight / 2);
                        } else if (touchY + lineHeight > scrollOffset + totalHeight) {// 防止向下滑出界
                            // Finger below the strip: the strip moves down so its bottom edge
                            // (scrollOffset + totalHeight) sits one line below the finger, within
                            // clampTop's range.
                            scrollOffset = clampTop(touchY + lineHeight - totalHeight);
                        }
                    }

                    invalidate();
                }
            } else if (AppSettings.getInstance().isActive() && pointerId != AppSettings.getInstance().getPointerId()) {
                // 移动列表
                appList.scrollBy(0, (int) (touchY - y));
                // Outside drag mode, pointers other than the one AppSettings records scroll the
                // list by the y delta; touchY is updated after scrolling so the next move uses
                // only the new delta.
                touchY = y;

                // 计算速率
                if (velocityTracker == null) {
                    // Created lazily on the first such move and recycled in onTouchRelease;
                    // onFlingStart reads the velocity from it.
                    velocityTracker = VelocityTracker.obtain();
                }

                velocityTracker.addMovement(event);
            }
        }
    }

    /**
     * 速度追踪器
     */
    public VelocityTracker velocityTracker;

    public void applyLibStyle(AppLibraryStyle appLibraryStyle) {
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "updateLibStyle start");
        }
        Logger.logTag("APP_DRAWER", "updateLibStyle() drawer appLibraryStyle : " + appLibraryStyle.id);
        // updateAttrs and updateInsets below read margins and shadow color from the new style, so
        // it is stored first.
        this.libraryStyle = appLibraryStyle;

        updateAttrs();

        updateInsets();

        // 单个图标尺寸变化
        letterAdapter.setLibraryStyle(appLibraryStyle);

        // A new layout manager is needed because span counts come from the style.
        setupLayoutManager();

        // fitTo sizes items for the current view size; the callback rebinds every item once sizes
        // are known.
        appLibraryStyle.fitTo(getWidth(), getHeight(), new ActionCallback() {
            @Override
            public void onAction() {
                if (DebugConfig.LOG) {
                    Logger.logTag("LAUNCHING_PROGRESS", "notifyDataSetChanged start");
                }
                // 所有Item的尺寸都变了
                letterAdapter.notifyDataSetChanged();
                if (DebugConfig.LOG) {
                    Logger.logTag("LAUNCHING_PROGRESS", "notifyDataSetChanged end");
                }
            }
        });

        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "updateLibStyle end");
        }
    }

    public void notifyAppsChanged() {
        letterAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新完整样式
     */
    public void invalidateAll() {
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "invalidateHeavily start");
        }
        // Recomputes strip metrics, rebinds all items and redraws; updateAttrs returns early with
        // no keys, but the rebind and redraw still run.
        updateAttrs();
        // 尺寸变化
        letterAdapter.notifyDataSetChanged();
        invalidate();
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "invalidateHeavily end");
        }
    }

    private void setupLayoutManager() {
        // 单个图标尺寸变化导致图标左右移动
        layoutManager = new GridLayoutManager(getContext(), libraryStyle.spanCounts[0]);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return sortKeyManager.get(pos).type == 2 ? (getWidth() < getHeight() ?/* 竖屏 */ libraryStyle.spanCounts[2] : /* 横屏 */libraryStyle.spanCounts[3]) : libraryStyle.spanCounts[1];
            }
        });
        appList.setLayoutManager(layoutManager);
    }

    public void setLayoutType(StyleType layoutType) {
        // The highlight geometry and the mini bar position both depend on the layout type, so both
        // are recomputed.
        this.layoutType = layoutType;

        updateHighlightLayout();

        layoutMiniBar();
    }

    public void setBoardAlign(BoardAlign boardAlign) {
        // recalcLayout moves boardTop and snaps scrollOffset to it, so any pulled strip position
        // is discarded.
        this.boardAlign = boardAlign;

        recalcLayout();
    }

    public BoardAlign getBoardAlign() {
        return boardAlign;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Dragging ends only when the 350 ms fade finishes, so dispatchDraw keeps drawing the
        // fading highlight until then.
        if (animation == flingAnimator) {
            isDragging = false;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        Animator.AnimatorListener.super.onAnimationEnd(animation, isReverse);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        Animator.AnimatorListener.super.onAnimationStart(animation, isReverse);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == flingAnimator) {
            float factor = (Float) valueAnimator.getAnimatedValue();

            if (getBoardAlign() != BoardAlign.LIMITLESS) {
                scrollOffset = boardTop - offsetDelta * (1 - factor);
            }

            setAlphaFactor(factor);

            invalidate();

            // In continuous mode the list interpolation is driven by the same factor, so list and
            // strip settle together.
            if (AppSettings.getInstance().isContinuousScroll()) {// 连续式
                appList.interpolateTo(factor);
                appList.invalidate();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Listeners are added on attach and removed on detach, so a re-attached view is never
        // registered twice or called while detached.
        super.onAttachedToWindow();
        flingAnimator.addUpdateListener(this);
        flingAnimator.addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flingAnimator.removeUpdateListener(this);
        flingAnimator.removeListener(this);
    }

    public final void resetListScroll() {
        appList.setCurrentPosition(0, 0);
    }

    @Override
    public void initData2() {
        // Only created here; initAdapter and the layout-manager setup later assume appList exists.
        appList = new AppListView(getContext());

        // 背景图
        backgroundImage = new ImageView(getContext());
        // Starts transparent; animateFabAlpha fades it in when the list is shown.
        backgroundImage.setAlpha(0f);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public String currentLetter;

    @Override
    public void initViews() {
        super.initViews();

        applyThemeColors();

        // letterAt, updateAttrs, dispatchDraw and layoutMiniBar all read sortKeyManager, so they
        // depend on this having run.
        sortKeyManager = new ItemList();

        // Decoded once and reused for every ⊙ highlight frame.
        bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.img_launching_animator));
    }

    public void initAdapter() {
        // With no style from XML or applyLibStyle, the saved mini-drawer style is used.
        if (libraryStyle == null) {
            libraryStyle = AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_DRAWER);
        }
        if (DebugConfig.DRAW_BOUNDS) {
            appList.setBackgroundColor(ColorUtil.randomColor());
        }
        // The adapter shares sortKeyManager with the strip, so both see the same entries.
        letterAdapter = new LetterAdapter(sortKeyManager, libraryStyle);
        setupLayoutManager();
    }

    public final void applyThemeColors() {
        // Both paints take the theme text color; the circle's color comes separately from the
        // wallpaper.
        letterPaint.setColor(getContext().getColor(R.color.theme_cate_tv_color));
        highlightPaint.setColor(getContext().getColor(R.color.theme_cate_tv_color));

        applyWallpaperColor();
    }

    // 获取壁纸的颜色作为背景
    public final void applyWallpaperColor() {
        // The result goes only to circlePaint, with the wallpaper color reduced to 10% alpha;
        // returning true asks for delivery through this view.
        WallPagerHelper.getInstance().loadWallpaperColor(this, 77788, new WallPagerHelper.WallpaperCallback() {
            @Override
            public boolean shouldPostToView() {
                return true;
            }

            @Override
            public void onColorLoaded(Integer color) {
                int colorC = ColorUtil.withAlpha(color, 0.1f);

                getCirclePaint(AlphabetView.this).setColor(colorC);
            }
        });
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);

        // Attribute index 2 selects the style (default -1), index 1 the fixed start margin, and
        // index 0 whether the bottom padding is fixed.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AlphabetView);

        libraryStyle = AppLibraryStyle.create(typedArray.getInteger(2, -1));

        fixedMarginStart = typedArray.getDimensionPixelSize(1, -1);

        useFixedMargin = typedArray.getBoolean(0, false);

        // The TypedArray must be recycled once all attributes are read.
        typedArray.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Style recalculation and fitting wait for a posted runnable, after the current layout
        // pass; max scroll and strip placement below update at once.
        post(new Runnable() {
            @Override
            public void run() {
                boolean log = DebugConfig.LOG;
                if (log) {
                    Logger.logTag("LAUNCHING_PROGRESS", "onSizeChanged start");
                }
                AppLibraryStyle style = AlphabetView.this.libraryStyle;
                if (style != null) {
                    style.recalculate();
                }
                // A search bar already on screen loses its background when the size changes.
                View searchBar = searchBarDisplaying(AlphabetView.this);
                if (searchBar != null) {
                    searchBar.setBackground(null);
                }

                libraryStyle.fitTo(getWidth(), getHeight(), null);

                invalidateAll();

                if (log) {
                    Logger.logTag("LAUNCHING_PROGRESS", "onSizeChanged end");
                }
            }
        });

        updateMaxScroll(h);

        recalcLayout();
    }

    public final void updateMaxScroll(int h) {
        // With a fixed margin the bottom padding keeps its current value.
        if (useFixedMargin) {
            return;
        }

        // Half the height times the configured ratio, at least the style minimum. Example: ratio
        // 0.3, h 2000 gives 300, and a minimum of 400 wins.
        int maxScroll = (int) (AppSettings.getInstance().getBottomPaddingRatio() * h / 2.f);

        listBottomPadding = Math.max(maxScroll, libraryStyle.minBottomPadding);
    }

    public final void animateFabAlpha(float... values) {
        // The last value is the target; if the image already has it, nothing animates.
        if (backgroundImage.getAlpha() == values[values.length - 1]) {
            return;
        }

        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(backgroundImage, View.ALPHA, values);
            fadeAnimator.setDuration(500);
            fadeAnimator.setInterpolator(Interpolators.FADE);
        } else {
            // A running fade is cancelled before new values are set, so the latest request
            // replaces it and restarts from its first value.
            fadeAnimator.cancel();
            fadeAnimator.setFloatValues(values);
        }

        fadeAnimator.start();
    }

    private void setHighLightPaintTextSize(float textSize) {
        // The highlight is 1.5 times the strip text (12 becomes 18), with a shadow of radius half
        // the strip size offset 4 px right; updateHighlightLayout runs afterwards because its
        // radius depends on this size.
        highlightPaint.setTextSize(textSize * 1.5f);

        if (AppLibraryPrefs.getInstance().isShadowEnabled()) {// 更换字体阴影
            highlightPaint.setShadowLayer(textSize / 2f, 4, 0, libraryStyle.shadowColor);
        } else {
            highlightPaint.setShadowLayer(0, 0, 0, 0);
        }

        updateHighlightLayout();
    }

    public final void updateHighlightLayout() {
        // Each of the three centred layouts sets its own base radius, and the flow layouts also
        // set flowOffset.
        if (layoutType == StyleType.CENTER_V_NORMAL) {// 纵向导轨布局
            highlightRadius = DensityUtils.dpToPx(55);
        } else if (layoutType == StyleType.CENTER_V_FLOW) {
            highlightRadius = DensityUtils.dpToPx(10);
            flowOffset = DensityUtils.dpToPx(70);
        } else if (layoutType == StyleType.CENTER_V_FLOW_WAVE) {
            highlightRadius = DensityUtils.dpToPx(10);
            flowOffset = DensityUtils.dpToPx(100);
        }

        highlightRadius += highlightPaint.getTextSize() / 2;

        // 横向拖动时的最小位置
        minLetterX = highlightRadius + flowOffset + highlightPaint.getTextSize() * 2;
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == 5) {
            isSearchShowing();
        }
    }

    public final String letterAt(float y) {
        int index = (int) ((y - (scrollOffset - letterPaint.getTextSize())) / lineHeight);
        // Rows at or above the top map to the home key, or else the first real key.
        if (index <= 0) {
            if (hasHomeKey) {// 有小房子
                return "✦";
            }
            if (!sortKeyManager.getSortKeys().isEmpty()) {
                return sortKeyManager.getSortKeys().get(0).label;
            }
        } else if (index >= (hasHomeKey ? 1 : 0) + sortKeyManager.getKeyCount()) {
            if (hasEndKey) {
                return "⊙";
            }
            if (!sortKeyManager.getSortKeys().isEmpty()) {
                return sortKeyManager.getSortKeys().get(sortKeyManager.getSortKeys().size() - 1).label;
            }
        }

        if (hasHomeKey) {
            index -= 1;
        }

        // With no keys and no home or end key the result is "", which updateLetterFromY ignores.
        return index >= 0 && index < sortKeyManager.getKeyCount() ? sortKeyManager.getSortKeys().get(index).label : "";
    }

    public boolean isDragging;

    public float touchDownX;
    public float touchY;
    public float dragDistance;

    public final void startTouch(MotionEvent event) {
        // A new touch cancels any pending auto-hide and slides the strip back if it was hidden.
        removeCallbacks(autoHideRunnable);

        touchStarted = true;

        animateDrawX();

        updateMaxScroll(getHeight());

        int index = event.getActionIndex();

        // The pointer from the action index becomes the one onPointerMove follows, so a second
        // finger takes over.
        activePointerId = event.getPointerId(index);

        touchY = event.getY(index);

        dragDistance = 0;

        touchDownX = event.getX(index);

        // Only presses inside the list inset at either edge start a letter drag; elsewhere the
        // gesture scrolls the list instead.
        if (isInEdgeZone(event.getX(index))) {
            // The fade is cancelled before isDragging is set, because cancelling fires
            // onAnimationEnd, which clears isDragging.
            if (flingAnimator.isRunning()) {
                flingAnimator.cancel();
            }

            isDragging = true;

            if (touchDownX < (getWidth() / 2)) {
                isLeftSide = true;
            } else {
                isLeftSide = false;
            }

            // The highlight appears fully opaque at once, and the search button hides during the
            // drag.
            setAlphaFactor(0);

            setFabState(false);

            updateLetterFromY(event.getY(index), true);

            if (isLayoutFlow()) {
                // In flow layouts the down x is measured from the highlight column, which is the
                // strip x plus flowOffset.
                touchHelper.onDown(event.getX(index) - flowOffset - drawAlphabetX);
            }
        } else {
            isDragging = false;
        }
    }

    public final void updateLetterFromY(float y, boolean isInitialTouch) {
        String letter = letterAt(y);

        currentLetter = letter;

        // The home key only swaps in the minimal host; the list is not scrolled.
        if (TextUtils.equals(letter, "✦")) {
            Logger.log("切换到主页 " + letter);

            showMiniHost();

            return;
        }

        // Any other letter brings the list back from minimal mode.
        if (minimalHost != null) {
            hideMiniHost();
        }

        if (TextUtils.isEmpty(letter)) {
            return;
        }

        Logger.log("切换到副页 " + letter);

        if (DebugConfig.LOG) {
            Logger.logTag("----AlphabetView", "Locate : " + letter);
        }

        // The flag is true for moves, which makes scrollToKey skip keys missing from
        // sortKeyManager; the first touch passes false and skips that check.
        scrollToKey(letter, !isInitialTouch);
    }

    // 触摸
    @Override
    public void onTouchDownEvent(MotionEvent event) {
        startTouch(event);
    }

    public void onPointerDown(MotionEvent event) {
        startTouch(event);

        // A second finger also stops any list fling still running.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) {
            Logger.logTag("----AlphabetView", "打印事件 - dispatchTouchEvent" + MotionEvent.actionToString(ev.getAction()));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) {
            Logger.logTag("----AlphabetView", "打印事件 - onInterceptTouchEvent" + MotionEvent.actionToString(ev.getAction()));
        }

        int actionMasked = ev.getActionMasked();
        // Ancestors are kept from stealing the gesture from DOWN until it ends.
        if (makeEventHighPriority) {
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                requestDisallowInterceptTouchEvent(true);
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                requestDisallowInterceptTouchEvent(false);
            }
        }

        // On a new gesture in minimal mode the host is reset to intercept and not-moved.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            if (isMinimalMode) {
                BaseBoardLayout host = minimalHost;
                if (host != null) {
                    host.setToIntercept(true);
                    minimalHost.setIsMoved(false);
                }
            }

            // A DOWN inside the edge zone is intercepted, so this view's onTouchEvent receives the
            // rest of the gesture instead of the list.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (isInEdgeZone(ev.getX(ev.getActionIndex()))) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestParentNoIntercept() {
        // Calling this on the view also sets its own disallow flag, so the normal branch stops
        // this view intercepting too; the minimal branch only affects ancestors.
        if (isMinimalMode && minimalHost != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.LOG) {
            Logger.logTag("----AlphabetView", "打印事件 - onTouchEvent" + MotionEvent.actionToString(event.getAction()));
        }

        // The result is always true, so this view receives the whole gesture. A lifted extra
        // finger may start a list fling, and cancel or any other action counts as a release.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDownEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指触发
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onPointerMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onFlingStart(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease(event);
                break;
            default:
                onTouchOther(event);
                break;
        }

        return true;
    }

    @Override
    public void onTouchOther(MotionEvent event) {
        onTouchRelease(event);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public boolean hasOverlay() {
        return false;
    }

    // 滑动速率
    private static final float VELOCITY_SCALE = 3f;

    @Override
    public void onFlingStart(MotionEvent event) {
        // No fling while the strip is being dragged.
        if (isDragging) {
            return;
        }

        if (AppSettings.getInstance().isActive() && velocityTracker != null) {
            // Velocity in px per 200 ms, integer-divided by dpToPx(3). Example: 1200 and a divisor
            // of 9 give 133. The animator then runs 133 to 0 over 350 ms and scrolls the list by
            // the negated value each frame.
            velocityTracker.computeCurrentVelocity(200);

            int y = (int) velocityTracker.getYVelocity(event.getPointerId(event.getActionIndex())) / DensityUtils.dpToPx(VELOCITY_SCALE);

            scrollAnimator = ValueAnimator.ofInt(y, 0);
            scrollAnimator.setDuration(350);
            scrollAnimator.setInterpolator(Interpolators.SLIDE);

            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();

                    appList.scrollBy(0, -value);

                    // Clearing the reference at 0 stops onPointerDown from cancelling a fling that
                    // has already finished.
                    if (value == 0) {
                        setScrollAnimator(AlphabetView.this, null);
                    }
                }
            });

            scrollAnimator.start();
        }
    }

    /**
     * 按下位置是否在左半边
     */
    public boolean isLeftSide;

    @Override
    public void onTouchRelease(MotionEvent event) {
        // A null letter makes scrollToKey reset the list scroll.
        touchStarted = false;

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        scrollToLetter(null);

        scheduleAutoHide();

        setFabState(true);

        // offsetDelta must be set before start, because the first update frame reads it.
        offsetDelta = boardTop - scrollOffset;

        flingAnimator.start();

        // Flow layouts snap their horizontal pull back at release.
        if (isLayoutFlow()) {
            touchHelper.release();
            touchHelper.reset();
        }

        invalidate();
    }

    // 按钮或者搜索栏是否被触发
    public final void setFabState(boolean isNormal) {
        // No-op without a mini bar; otherwise its button shows for true and hides for false.
        if (miniBar == null) {
            return;
        }

        if (isNormal) {
            miniBar.getFab().show();
        } else {
            miniBar.getFab().hide();
        }
    }

    public void postSearchHint(String content) {
        AppSyncManager.getInstance().query(content, new AppSyncManager.SyncCallback() {
        });
    }

    public ValueAnimator flingAnimator;

    // 绘制
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the strip and highlight appear on top of the list.
        super.dispatchDraw(canvas);

        if (miniBar != null && miniBar.getVisibility() == View.GONE) {
            return;
        }

        // During the release fade the wave keeps its last radius; otherwise it is 1.65 times the
        // horizontal pull, e.g. 100 px gives 165.
        if (!flingAnimator.isRunning()) {
            // moved 波圈
            waveRadius = Math.abs(getFlingOffset() * 1.65f);
        }

        if (isDragging) {
            // The cache key for the highlight matches the one chosen per key, so a letter's
            // highlight size is measured once per text size.
            int itemIndex = TextUtils.equals(currentLetter, "✦") ? -1 : TextUtils.equals(currentLetter, "⊙") ? Integer.MAX_VALUE : sortKeyManager.indexOf(currentLetter);

            Float[] textSize = measureHighlightText(currentLetter, itemIndex);

            // 波圈的轴心
            waveCenterY = touchY + textSize[1] / 2f;

            // 圆圈
            canvas.drawCircle(getDrawX() - maxKeyWidth - highlightRadius + getFlingOffset(), touchY, highlightPaint.getTextSize(), circlePaint);

            // The ⊙ highlight is the bitmap scaled to the highlight text size. Example: a 96 px
            // bitmap with 48 px text scales by 0.5 and insets (96 - 48) / 2 = 24 px.
            if (bitmap != null && TextUtils.equals(currentLetter, "⊙")) {
                float bitmapScale = highlightPaint.getTextSize() / bitmap.getWidth();
                bitmapMatrix.setScale(bitmapScale, bitmapScale);

                float scaledInset = (bitmap.getWidth() - bitmap.getWidth() * bitmapScale) / 2f;

                bitmapMatrix.postTranslate(getDrawX() - maxKeyWidth - highlightRadius - bitmap.getWidth() / 2f + getFlingOffset() + scaledInset, touchY - bitmap.getHeight() / 2f + scaledInset);

                // 图标
                canvas.drawBitmap(bitmap, bitmapMatrix, highlightPaint);
            } else {
                // 字体居中
                canvas.drawTextRun(currentLetter, 0, currentLetter.length(), 0, currentLetter.length(), getDrawX() - maxKeyWidth - highlightRadius - textSize[0] / 2f + getFlingOffset(), waveCenterY, !App.getInstance().isRtl(),
                        highlightPaint);
            }
        }

        // i runs from -1 when the home key exists to size when the end key exists; row r is i + 1
        // with a home key, else i.
        for (int i = (hasHomeKey ? -1 : 0); i < sortKeyManager.getSortKeys().size() + (hasEndKey ? 1 : 0); i++) {

            SortKey key;

            Float[] sizeArray;

            float centerX;
            float centerY;

            if (i < 0) {// 最顶部的房子
                key = homeKey;

                sizeArray = measureKey(key);

                // The paint is right-aligned in LTR and left-aligned in RTL, so moving by half of
                // (textSize - width) centres each glyph in a textSize-wide square ending at drawX.
                centerX = (letterPaint.getTextSize() - sizeArray[0]) / 2f;

                // 字体居中
                centerY = this.scrollOffset + itemSpacing + (letterPaint.getTextSize() - sizeArray[1]) / 2f;

                if (layoutType.isWave()) {
                    // Each letter's wave factor depends on its distance from the finger's centre
                    // line.
                    waveFactor = computeWaveFactor(waveRadius, waveCenterY - centerY);
                }

                canvas.drawTextRun("✦", 0, 1, 0, 1, getDrawX() + (App.getInstance().isRtl() ? centerX : -centerX) + computeWaveOffset(waveFactor), centerY, !App.getInstance().isRtl(), letterPaint);

                firstLetterY = centerY;
            } else if (i >= sortKeyManager.getSortKeys().size()) {// 底部圈圈
                key = endKey;

                sizeArray = measureKey(key);

                centerX = (letterPaint.getTextSize() - sizeArray[0]) / 2f;

                // centerY = scrollOffset + r * lineHeight + spacing, plus a vertical centring
                // term. Example: text 20, spacing 2, r 3 gives 60 + 2 + 12 = 74 = 3 * 24 + 2.
                centerY = this.scrollOffset + (hasHomeKey ? i + 1 : i) * letterPaint.getTextSize() + itemSpacing + itemSpacing * (hasHomeKey ? i + 1 : i) * 2 + (letterPaint.getTextSize() - sizeArray[1]) / 2f;

                if (layoutType.isWave()) {
                    waveFactor = computeWaveFactor(waveRadius, waveCenterY - centerY);
                }

                canvas.drawTextRun("⊙", 0, 1, 0, 1, getDrawX() + (App.getInstance().isRtl() ? centerX : -centerX) + computeWaveOffset(waveFactor), centerY, !App.getInstance().isRtl(), letterPaint);

                lastLetterY = centerY;
            } else {// 非起始字符
                // Real keys use the same row formula as the end key.
                key = sortKeyManager.getSortKeys().get(i);

                sizeArray = measureKey(key);

                centerX = (letterPaint.getTextSize() - sizeArray[0]) / 2f;// 字符处于正方形中心

                centerY = this.scrollOffset + (hasHomeKey ? i + 1 : i) * letterPaint.getTextSize() + itemSpacing + itemSpacing * (hasHomeKey ? i + 1 : i) * 2 + (letterPaint.getTextSize() - sizeArray[1]) / 2f;

                if (layoutType.isWave()) {
                    waveFactor = computeWaveFactor(waveRadius, waveCenterY - centerY);
                }

                canvas.drawTextRun(key.label, 0, key.label.length(), 0, key.label.length(), getDrawX() + (App.getInstance().isRtl() ? centerX : -centerX) + computeWaveOffset(waveFactor), centerY, !App.getInstance().isRtl(), letterPaint);

                // Without a home key the first real key marks the top.
                if (!hasHomeKey && i == 0) {
                    firstLetterY = centerY;
                }
            }
        }
    }

    // 波圈随着手指移动
    public float computeWaveOffset(float waveOffset) {
        // Wave layouts scale the pull by the factor: a pull of 80 at factor 0.5 moves a letter 40.
        // Flow layouts move every letter by the full pull.
        if (layoutType.isWave()) {
            return getFlingOffset() * waveOffset;
        } else if (layoutType.isFlow()) {
            return getFlingOffset();
        } else {
            return 0;
        }
    }

    /**
     * Cached by key index; the height is the font's ascent-to-descent span, which is the same for
     * every key, and maxKeyWidth grows only on first measurement.
     */
    public final Float[] measureKey(SortKey key) {
        Float[] size = keyWidthCache.get(key.index);
        if (size == null) {
            size = new Float[2];
            size[0] = letterPaint.measureText(key.label);
            Paint.FontMetrics fontMetrics = letterPaint.getFontMetrics();
            size[1] = fontMetrics.descent - fontMetrics.ascent;
            keyWidthCache.append(key.index, size);
            maxKeyWidth = Math.max(maxKeyWidth, size[0].floatValue());
        }
        return size;
    }

    /**
     * Mostly the height is the glyph's tight bounds, so the highlight centres on the visible
     * shape; "J" and "•" use letterPaint's full ascent plus descent instead.
     */
    public final Float[] measureHighlightText(String text, int index) {
        Float[] size = keyHeightCache.get(index);
        if (size == null) {
            size = new Float[2];
            size[0] = highlightPaint.measureText(text);
            if (!TextUtils.equals(text, "J") && !TextUtils.equals(text, "•")) {
                Rect rect = new Rect();
                highlightPaint.getTextBounds(text, 0, text.length(), rect);
                size[1] = (float) rect.height();
            } else {
                Paint.FontMetrics fontMetrics = letterPaint.getFontMetrics();
                size[1] = fontMetrics.descent + Math.abs(fontMetrics.ascent);
            }
            keyHeightCache.append(index, size);
            maxHighlightWidth = Math.max(maxHighlightWidth, size[0].floatValue());
        }
        return size;
    }

    public void checkVisibleLetters() {
        // Leaves minimal mode, then finds the first section whose cumulative rows overflow the
        // view, and jumps to the first letter met while walking.
        hideMiniHost();

        updateMaxScroll(getHeight());

        int firstIndex = layoutManager.findFirstVisibleItemPosition();

        if (firstIndex < 0 || firstIndex >= sortKeyManager.size()) {
            return;
        }

        int scrollY = 0;

        String lastLetter = "";

        int index = firstIndex;

        // Walks from the first visible position past position 0. Each letter header (type 1) adds
        // ceil(sectionSize / columns) * itemHeight. Example: sections of 10 apps, 4 columns, 200
        // px items give 600 each, so the fourth header reaches 2400 > 2000 and scrolls. If nothing
        // overflows, no scroll happens.
        while (index >= 0 && index < sortKeyManager.size()) {
            if (index != 0) {
                AzEntry entry = sortKeyManager.get(index);

                if (entry.type == 1) {// 如果是字母
                    ItemLetter itemAz = (ItemLetter) entry.data;

                    int sortIndex = sortKeyManager.indexOf(itemAz.getLetter());

                    if (TextUtils.isEmpty(lastLetter)) {
                        lastLetter = itemAz.getLetter();
                    }

                    int vCount = (int) Math.ceil(sortKeyManager.getSectionSize(sortIndex) * 1f / libraryStyle.getColumnCount(getWidth() < getHeight()));

                    scrollY += vCount * libraryStyle.itemHeight;

                    if (scrollY > getHeight()) {
                        scrollToLetterNoAnim(lastLetter);

                        return;
                    }
                }
            }

            index++;
        }
    }

    public int activePointerId;

    /**
     * Starts a drag rather than a launch, and only for app entries (type 2) when dragging is
     * allowed. The drag starts from the centre of the item's icon, found by R.id.img or else
     * R.id.img__.
     */
    public final void handleItemClick(View anchorView, int entry) {
        AzEntry azEntry = sortKeyManager.get(entry);

        // The full-screen board keeps itself open and swaps to the minimal host behind the drag.
        if (boardTag == -1) {// 本地
            if (azEntry.type == 2 && AppSettings.getInstance().canStartDrag()) {// app
                showMiniHost();

                if (appDragListener != null) {
                    ItemData appItem = (ItemData) azEntry.data;

                    LabelData app = appItem.getData();

                    View img = anchorView.findViewById(R.id.img);

                    if (img == null) {
                        img = anchorView.findViewById(R.id.img__);
                    }

                    int[] xy = LayoutUtils.getLocationOnScreen(img);

                    appDragListener.onLabelDrag(app, xy[0] + img.getWidth() / 2, xy[1] + img.getHeight() / 2);
                }
            }
        } else {// 抽屉
            if (azEntry.type == 2 && AppSettings.getInstance().canStartDrag()) {// app
                // Tag -2 hides the enclosing AppLibraryView two parents up, and other drawer tags
                // hide this board itself.
                if (boardTag == -2) {

                    if (getParent() != null && getParent().getParent() != null) {
                        View child = (View) getParent().getParent();

                        if (child instanceof AppLibraryView) {
                            ((AppLibraryView) child).hideAnimated();
                        }
                    }
                } else {// 独立小页面
                    hideAnimated();
                }

                // Parents may intercept again so the drag layer can take over the gesture.
                requestDisallowInterceptTouchEvent(false);
                setToIntercept(true);

                if (appDragListener != null) {
                    ItemData appItem = (ItemData) azEntry.data;

                    LabelData app = appItem.getData();

                    View img = anchorView.findViewById(R.id.img);

                    if (img == null) {
                        img = anchorView.findViewById(R.id.img__);
                    }

                    int[] xy = LayoutUtils.getLocationOnScreen(img);

                    appDragListener.onLabelDrag(app, xy[0] + img.getWidth() / 2, xy[1] + img.getHeight() / 2);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!isClickable) {
            return;
        }

        // Only the mini bar's button is handled. It is hidden, the search bar is reused or
        // created, attached if needed and expanded, and the active content view fades out.
        if (miniBar != null && view == miniBar.getFab()) {
            // 隐藏按钮
            setFabState(false);

            // 实例化搜索栏
            SearchBar searchBar = getSearchBarFromWrOrCreate();
            if (searchBar.getParent() == null) {
                addView(searchBar);
            }

            searchBar.expand();

            ViewGroup view1;

            if (isMinimalMode) {
                view1 = minimalHost;
            } else {
                view1 = appList;
            }

            view1.animate().alpha(0).setDuration(200).setInterpolator(Interpolators.SLIDE).start();

            // Closing the search fades the same content view back in and shows the button again;
            // opening it slides the strip back in.
            searchBar.setSearchBarStateNotifier(new SearchBar.SearchBarStateListener() {
                @Override
                public void onShowing() {
                    animateDrawX();
                }

                @Override
                public void onHidden() {
                    view1.animate().alpha(1).setDuration(200).setInterpolator(Interpolators.SLIDE).start();
                    setFabExpanded(AlphabetView.this, true);
                }

            });

            // The strip leaves while search is open.
            startHideAnimation();
        }
    }

    public float clampX(float x) {
        // The range is from minLetterX to the view width.
        return LayoutUtils.clamp(x, minLetterX, this.getWidth());
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void startHideAnimation() {
        // Slides from the resting x to off-screen: the full width in RTL, otherwise two lines past
        // the left edge, over 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (drawAlphabetX), App.getInstance().isRtl() ? getWidth() : (int) (-lineHeight * 2));

        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(Interpolators.SLIDE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawX(AlphabetView.this, (Integer) animation.getAnimatedValue());

                invalidate();
            }
        });

        valueAnimator.start();

        setFabState(false);

        // From here on getDrawX follows the animated value.
        isAlphabetHidden = true;
    }

    // 左滑或者右滑
    public void animateDrawX() {
        // Animates from the current drawn x to the resting x. Frames redraw only when boardState
        // isn't 0. At the end drawAlphabetX is refreshed and the hidden flag cleared, so drawing
        // returns to the resting position.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) getDrawX(), (int) getDrawAlphabetX());
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(Interpolators.SLIDE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawX(AlphabetView.this, (Integer) animation.getAnimatedValue());

                if (boardState == 0) {
                    return;
                }

                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                drawAlphabetX = readDrawX(AlphabetView.this);

                isAlphabetHidden = false;
            }
        });
        valueAnimator.start();

        setFabState(true);
    }

    public static float readDrawX(AlphabetView alphabetView) {
        return alphabetView.getDrawAlphabetX();
    }

    private float getDrawAlphabetX() {
        // LTR: width * scaleFactor + inset 7, e.g. 1080 * 0.07 = 75.6 plus the inset; RTL mirrors
        // this from the right. Because of the text alignment, this is the strip's inner glyph
        // edge.
        return App.getInstance().isRtl() ? getWidth() - getWidth() * scaleFactor - ScreenMetrics.getInstance().getInset(7) : getWidth() * scaleFactor + ScreenMetrics.getInstance().getInset(7);
    }

    /**
     * A weak reference is held, so a collected search bar is simply recreated.
     */
    private SearchBar getSearchBarFromWrOrCreate() {
        SearchBar searchBar;

        if (searchBarRef == null || searchBarRef.get() == null) {// 搜索栏没有实例化，或者被移除
            searchBar = new SearchBar(getContext());

            searchBarRef = new WeakReference<>(searchBar);
        } else {
            searchBar = searchBarRef.get();
        }

        return searchBar;
    }

    // 记录搜索框
    public WeakReference<SearchBar> searchBarRef;

    /**
     * Returns the search bar only while it is attached to a parent.
     */
    private SearchBar getSearchBarOnDisplayingIfExited() {
        if (searchBarRef != null && searchBarRef.get() != null) {
            SearchBar searchBar = searchBarRef.get();

            if (searchBar.getParent() != null) {
                return searchBar;
            }
        }
        return null;
    }

    public static void setFabExpanded(AlphabetView view, boolean isExpanded) {
        view.setFabState(isExpanded);
    }

    public static void relayoutMiniBar(AlphabetView view) {
        view.layoutMiniBar();
    }

    public final void layoutMiniBar() {
        if (miniBar != null && miniBar.getLayoutParams() != null) {
            // An unmeasured bar is retried after one second, since its height drives the
            // placement.
            if (miniBar.getHeight() == 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relayoutMiniBar(AlphabetView.this);
                    }
                }, 1000L);
                return;
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) miniBar.getLayoutParams();
            // Needs at least one sort key, because the last key's width is read.
            List keys = sortKeyManager.getSortKeys();
            Float[] lastKeySize = measureKey((SortKey) keys.get(sortKeyManager.getSortKeys().size() - 1));
            // The end margin lines the bar up with the strip's last key; aligned boards, or a bar
            // that doesn't fit below, move it three key widths further in.
            float marginEnd = getWidth() - drawAlphabetX - lastKeySize[0];
            // 字母表下方剩余的空间
            float freeHeight = getHeight() - boardTop - totalHeight - ScreenMetrics.getInstance().getInset(4);
            boolean fitsBelow = freeHeight > miniBar.getHeight() * 1.5f;

            if (!getBoardAlign().alignsToEdge() && fitsBelow) {
                layoutParams.setMarginEnd((int) marginEnd);
            } else {
                layoutParams.setMarginEnd((int) (marginEnd + lastKeySize[0] * 3.0f));
            }

            // A bar that fits is centred in the free space below the strip. Example: free 300, bar
            // 150, 1.5 * 150 = 225 < 300, margin (300 - 150) / 2 = 75. Otherwise a 35 dp gap
            // scaled by view height / screen height is used, plus inset 4 when clickable.
            layoutParams.bottomMargin = (isClickable ? ScreenMetrics.getInstance().getInset(4) : 0) + (fitsBelow ? ((int) freeHeight - miniBar.getHeight()) / 2
                    : (int) (getHeight() * 1.0f / ScreenMetrics.getInstance().getScreenHeight() * DensityUtils.dpToPx(35.0f)));
            miniBar.setLayoutParams(layoutParams);
        }
    }

    // 更新横向间距
    public float minLetterX;

    public final void updateInsets() {
        // offset = 2 * scaleFactor * width - textSize, e.g. 2 * 0.07 * 1080 - 20 = 131.2. It
        // becomes the side margins of host and list and the list inset that isInEdgeZone tests.
        float offset = scaleFactor * 2 * getWidth() - letterPaint.getTextSize();

        setMargins(minimalHost, offset);

        setMargins(appList, offset);

        appList.setInset(offset);
    }

    public final void setMargins(ViewGroup viewGroup, float alphabetX) {
        if (viewGroup == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Start margin priority: a positive fixed margin, then the style's marginStart plus inset
        // 6, then inset 6 plus the computed offset.
        if (fixedMarginStart > 0) {
            layoutParams.setMarginStart(fixedMarginStart);
        } else if (libraryStyle.marginStart != 0) {
            layoutParams.setMarginStart(ScreenMetrics.getInstance().getInset(6) + libraryStyle.marginStart);
        } else {
            layoutParams.setMarginStart((int) (ScreenMetrics.getInstance().getInset(6) + alphabetX));
        }

        // A style end margin also lowers scaleFactor to 0.045 for good and moves the strip, which
        // changes later getDrawAlphabetX and updateInsets results.
        if (libraryStyle.marginEnd != 0) {
            layoutParams.setMarginEnd(libraryStyle.marginEnd + ScreenMetrics.getInstance().getInset(7));

            scaleFactor = 0.045f;

            drawAlphabetX = getDrawAlphabetX();

        } else {
            layoutParams.setMarginEnd((int) (alphabetX + ScreenMetrics.getInstance().getInset(7)));
        }

        viewGroup.setLayoutParams(layoutParams);
    }

    // 触摸固定时间后自动回到边缘
    public final void scheduleAutoHide() {
        // Never while a finger is down or the board is hidden. Each mode has its own setting, and
        // earlier posts are removed so only one timer is pending.
        if (touchStarted) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (isMinimalMode) {
            if (AppSettings.getInstance().isAutoHideInMinimal()) {// 极简模式
                removeCallbacks(autoHideRunnable);
                postDelayed(autoHideRunnable, 2500);
            }
        } else {
            if (AppSettings.getInstance().isAutoHideInFull()) {// 完整模式
                removeCallbacks(autoHideRunnable);
                postDelayed(autoHideRunnable, 2500);
            }
        }
    }

    public static SearchBar searchBarDisplaying(AlphabetView view) {
        return view.getSearchBarOnDisplayingIfExited();
    }

    public static SearchMiniBar getSearchMiniBarOf(AlphabetView view) {
        return view.miniBar;
    }

    public static MinimalHost getMinimalHostOf(AlphabetView view) {
        return view.minimalHost;
    }

    public static void setScrollAnimator(AlphabetView view, ValueAnimator animator) {
        view.scrollAnimator = animator;
    }

    public static Paint getCirclePaint(AlphabetView view) {
        return view.circlePaint;
    }

    public void forEachMinimalHost(HostCallback consumer) {
        // The callback runs at most once, and only when a host exists.
        if (minimalHost == null || consumer == null) {
            return;
        }
        consumer.onHost(minimalHost);
    }

    public interface HostCallback {
        void onHost(MinimalHost minimalHost);
    }

    public final void scrollToLetter(String letter) {
        scrollToKey(letter, true);
    }

    public void scrollToLetterNoAnim(String key) {
        scrollToKey(key, false);
    }

    public final void scrollToKey(String key, boolean anim) {
        // Empty means "top": the list scroll resets and nothing else happens.
        if (TextUtils.isEmpty(key)) {
            resetListScroll();
            return;
        }

        // With anim true, keys unknown to sortKeyManager are ignored.
        if (anim) {
            // 跳转到该key
            if (!sortKeyManager.containsKey(key)) {
                return;
            }
        }

        if (TextUtils.equals(key, "⊙")) {
            // ⊙ scrolls to the last adapter item. In continuous mode the list target is then set
            // near the bottom, allowing for a dimension margin and the style's bottom offset.
            this.layoutManager.scrollToPosition(letterAdapter.getItemCount() - 1);// 滚动到最底部，滚动条不一定到底部

            if (!AppSettings.getInstance().isContinuousScroll()) {
                resetListScroll();
                return;
            }

            // 微调滚动条到最底端
            appList.setTarget(appList.computeVerticalScrollExtent() - DensityUtils.getDimen(R.dimen.qb_px_20) - libraryStyle.bottomOffset, 0);

            return;
        }

        // 滚动到首字母
        if (!TextUtils.isEmpty(key)) {
            // Scrolls so the key's section starts listBottomPadding from the top; the optional
            // vibration runs off the UI thread.
            this.layoutManager.scrollToPositionWithOffset(this.sortKeyManager.getKeyPosition(this.sortKeyManager.indexOf(key)), listBottomPadding);

            if (AppSettings.getInstance().isFeedbackEnabled()) {
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LayoutUtils.vibrate();
                    }
                });
            }
        }

        // In paged mode the list scroll is always reset after the jump.
        if (!AppSettings.getInstance().isContinuousScroll()) {
            resetListScroll();
            return;
        }

        if (TextUtils.isEmpty(key)) {// 分页式
            resetListScroll();
            return;
        }

        // 连续式

        int index = sortKeyManager.indexOf(key);

        // 该分组的总高度
        int itemHeight = (int) Math.ceil(sortKeyManager.getSectionSize(index) * 1f / libraryStyle.getColumnCount(getWidth() < getHeight())) * (libraryStyle.itemHeight + libraryStyle.itemMargin * 2);

        // Height of the key's section including its header and padding. Example: 10 apps, 4
        // columns, 180 px items, 10 px margins give 3 * 200 = 600; with padding 300 and header 60
        // the total is 960.
        int scrollOffset = this.listBottomPadding + libraryStyle.headerHeight + itemHeight;

        // For the last section, when it fits inside the scroll extent, the target goes to the
        // bottom instead.
        if (TextUtils.equals(key, sortKeyManager.getSortKeys().get(sortKeyManager.getSortKeys().size() - 1).label) && appList.computeVerticalScrollExtent() - scrollOffset > 0) {
            // 微调滚动条到底部
            appList.setTarget(appList.computeVerticalScrollExtent() - DensityUtils.getDimen(R.dimen.qb_px_20) - (libraryStyle.headerHeight + itemHeight), DensityUtils.getDimen(R.dimen.qb_px_20));

            return;
        }

        // Otherwise the remaining extent below the section, never negative, is the target offset.
        int offset = Math.max(0, appList.computeVerticalScrollExtent() - scrollOffset);

        appList.setTarget(this.listBottomPadding, offset);

        if (DebugConfig.LOG) {
            Logger.logTag("DRAWER", "更新底部 " + offset);
        }
    }

    // 字符可以活动的最大距离
    public float minLetterY;
    public float maxLetterY;

    public float firstLetterY;
    public float lastLetterY;

    public float boardTop;
    public float scrollOffset;

    /**
     * Keeps the strip top between minLetterY and maxLetterY - totalHeight, so the whole strip
     * stays within the allowed band.
     */
    public float clampTop(float top) {
        return LayoutUtils.clamp(top, minLetterY, maxLetterY - totalHeight);
    }

    public final void updateWaveTopBounds() {
        // The band starts one line below inset 2 and ends one line past screen height minus inset
        // 4.
        minLetterY = ScreenMetrics.getInstance().getInset(2) + lineHeight + DensityUtils.dpToPx(0);

        maxLetterY = ScreenMetrics.getInstance().getScreenHeight() - ScreenMetrics.getInstance().getInset(4) + lineHeight - DensityUtils.dpToPx(0);
    }

    public final void updateBoardTop() {
        // Aligns other than CENTER, LIMITLESS and BOTTOM leave boardTop unchanged.
        if (getBoardAlign() != BoardAlign.CENTER && getBoardAlign() != BoardAlign.LIMITLESS) {
            if (getBoardAlign() == BoardAlign.BOTTOM) {
                if (isFullScreen()) {
                    // Bottom alignment leaves 5% of the height below the strip, plus inset 4 when
                    // not full screen.
                    boardTop = getHeight() - totalHeight + lineHeight - getHeight() * 0.05f;
                } else {
                    boardTop = getHeight() - ScreenMetrics.getInstance().getInset(4) - totalHeight + lineHeight - getHeight() * 0.05f;
                }
            }
        } else if (isFullScreen()) {
            // Centred: e.g. height 2000, totalHeight 1200, lineHeight 40 gives 800 / 2 + 40 = 440.
            boardTop = (getHeight() - totalHeight) / 2f + lineHeight;
        } else {
            boardTop = (getHeight() - ScreenMetrics.getInstance().getInset(4) - ScreenMetrics.getInstance().getInset(2) - totalHeight) / 2f + ScreenMetrics.getInstance().getInset(2) + lineHeight;
        }
    }

    public final void recalcLayout() {
        // boardTop must be computed before scrollOffset snaps to it; layoutMiniBar reads boardTop
        // and totalHeight.
        updateBoardTop();
        scrollOffset = boardTop;
        updateWaveTopBounds();
        layoutMiniBar();
        animateDrawX();
        scheduleAutoHide();
    }

    public void updateAttrs() {
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "updateAttrs start");
        }
        // With no keys, all old metrics are kept.
        if (sortKeyManager.isEmpty()) {
            return;
        }

        updateLetterSize();

        // The alignment makes drawAlphabetX the strip's glyph edge on its inner side in either
        // direction.
        if (App.getInstance().isRtl()) {
            letterPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            letterPaint.setTextAlign(Paint.Align.RIGHT);
        }

        // Sizes were measured at the old text size, so both caches are cleared before anything is
        // redrawn.
        keyWidthCache.clear();
        keyHeightCache.clear();

        // Example: height 2000, insets 100 each, ratio 0.618, 26 keys plus home and end: (1800 -
        // 200) * 0.618 / 28 * 0.9 = 31.8, below a cap of 42, so 31.8 is used.
        float textSize = Math.min((getHeight() * 0.9f - ScreenMetrics.getInstance().getInset(2) - ScreenMetrics.getInstance().getInset(4)) * sizeRatio
                / (sortKeyManager.getKeyCount() + (hasHomeKey ? 1 : 0) + (hasEndKey ? 1 : 0)) * ratioFactor, letterSize);

        letterPaint.setTextSize(textSize);

        setHighLightPaintTextSize(textSize);

        if (AppLibraryPrefs.getInstance().isShadowEnabled()) {
            letterPaint.setShadowLayer(textSize / 2f, 4, 0, libraryStyle.shadowColor);
        } else {
            letterPaint.setShadowLayer(0, 4, 0, 0);
        }

        updateInsets();

        drawAlphabetX = getDrawAlphabetX();

        // Continuing the example: spacing 31.8 * 0.1 / 0.9 = 3.53, lineHeight 38.9, totalHeight 28
        // * 38.9 = 1089.
        itemSpacing = letterPaint.getTextSize() * complementFactor / ratioFactor;

        letterCount = sortKeyManager.getKeyCount() + (hasHomeKey ? 1 : 0) + (hasEndKey ? 1 : 0);

        lineHeight = letterPaint.getTextSize() + itemSpacing * 2;

        totalHeight = letterCount * lineHeight;

        recalcLayout();

        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "updateAttrs end");
        }
    }

    @Override
    public void loadData() {
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "AlphabetView.loadData start");
        }

        // LayoutUtils.checkThread runs before the key list is cleared and refilled under this
        // view's lock.
        LayoutUtils.checkThread();

        synchronized (this) {
            sortKeyManager.clear();

            List bucketLabels = AppListManager.getInstance().getAlphabeticIndex().getBucketLabels();

            // Throws when the alphabetic index has no bucket labels yet.
            if (bucketLabels.isEmpty()) {// 加载过快
                throw new RuntimeException("极简模式 加载过快 sortKeyList 为空");
            }

            Iterator iterator = bucketLabels.iterator();

            if (!iterator.hasNext()) {
                throw new RuntimeException("极简模式，数据库里什么都没找到");
            }

            String firstLabel = (String) iterator.next();

            DnaDatabase.getDatabase().labelDao();

            throw null;
        }
    }

    @Override
    public void refreshContent() {
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "refresh start");
        }
        // A visible search bar is refreshed as well, since it shows the same data.
        invalidateAll();
        SearchBar searchBar = getSearchBarOnDisplayingIfExited();
        if (searchBar != null) {
            searchBar.onDataRefresh();
        }
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "refresh end");
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (DebugConfig.LOG) {
            Logger.logTag("LAUNCHING_PROGRESS", "invalidate");
        }
    }

    public void onInvalidateRequested() {
        invalidate();
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @Override
    public boolean canScrollUp() {
        // A locked state reports scrollable both ways; non-vertical boards throw.
        if (AppSettings.getInstance().isLocked()) {
            return true;
        }

        if (!isVertical()) {
            throw new RuntimeException("unknown");
        }

        // Up is possible unless position 0 is fully visible.
        return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    @Override
    public boolean canScrollDown() {
        if (AppSettings.getInstance().isLocked()) {
            return true;
        }

        if (!isVertical()) {
            throw new RuntimeException("unknown");
        }

        // Down is possible unless the last entry is fully visible.
        return layoutManager.findLastCompletelyVisibleItemPosition() != sortKeyManager.size() - 1;
    }

    @Override
    public boolean allowsDrag() {
        return true;
    }

    public boolean handlesTouch() {
        return true;
    }

    public boolean isInContentArea(float x, float y) {
        // True on the edge side of the strip's resting x: left of it in LTR, right of it in RTL; y
        // is not used.
        float drawAlphabetX = getDrawAlphabetX();
        return App.getInstance().isRtl() ? x > drawAlphabetX : x < drawAlphabetX;
    }

    public boolean isSearchShowing() {
        // False until a search bar exists and is attached; then it reports whether the bar is
        // expanded.
        if (searchBarRef == null || searchBarRef.get() == null) {// 搜索框尚未被创建
            return false;
        }

        if (searchBarRef.get().getParent() == null) {// 搜索框当前没有被添加
            return false;
        }

        return !getSearchBarFromWrOrCreate().collapsed;
    }

    public void refreshAfterSearch() {
        if (miniBar != null) {
            miniBar.onDataRefresh();
        }

        // Both the circle color and the blurred background are reloaded.
        applyWallpaperColor();

        loadWallpaperBackground();
    }

    public void removeMiniBar() {
        SearchMiniBar bar = miniBar;
        if (bar == null) {
            return;
        }
        removeViewSafe(bar);
        miniBar = null;
    }

    public void loadWallpaperBackground() {
        if (backgroundImage == null) {
            return;
        }
        // The wallpaper is fetched and blurred off the UI thread, and only the results are posted
        // back. Without a wallpaper a plain color resource is used.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap wallpaper = WallPagerHelper.getInstance().getWallpaperBitmap(AlphabetView.this.getContext(), 77786);
                if (wallpaper == null) {
                    AlphabetView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            backgroundImage.setBackgroundColor(getContext().getColor(2131099707));
                        }
                    });
                } else {
                    // BitmapUtils.blur is called with 7.0f and 3 before the bitmap is handed to
                    // the UI thread.
                    Bitmap blurred = BitmapUtils.blur(AlphabetView.this.getContext(), wallpaper, 7.0f, 3);
                    IconTintUtils.setBackgroundColorRes(AlphabetView.this.getContext(), AlphabetView.this.backgroundImage, 2131099707);
                    AlphabetView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            backgroundImage.setImageBitmap(blurred);
                        }
                    });
                }
            }
        });
    }

    public final void ensureMinimalHost(ActionCallback callback) {
        // Runs once: an existing container means the host is already set up.
        if (fadingContainer != null) {
            return;
        }
        fadingContainer = new FadingContainer(getContext());
        MinimalHost host = minimalHost = new MinimalHost(getContext());
        fadingContainer.addViewDefault(host);
        addViewDefault(fadingContainer);
        // Once the host is laid out it is shown immediately. Its data loads off-thread, and the
        // refresh, raising the mini bar and the callback follow on the UI thread.
        EventLogger.whenLaidOut(minimalHost, new ActionCallback() {
            @Override
            public void onAction() {
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        host.loadData();
                        AlphabetView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                host.refreshContent();
                                if (getSearchMiniBarOf(AlphabetView.this) != null) {
                                    getSearchMiniBarOf(AlphabetView.this).bringToFront();
                                }
                                if (callback != null) {
                                    callback.onAction();
                                }
                            }
                        });
                    }
                });
                AlphabetView.this.showMiniHost();
            }
        });
    }

    public final void releaseHost() {
        // Both references are cleared so ensureMinimalHost can build them again.
        BaseFrameLayout container = fadingContainer;
        if (container == null) {
            return;
        }
        container.detachFromParent();
        fadingContainer = null;
        minimalHost = null;
    }

    public void applyBoardTag(int tag, ActionCallback callback) {
        super.setBoardTag(tag);
        // The full-screen board gets the home key only in the minimalism launcher style; other
        // boards need a non-negative tag.
        if (isFullScreen() ? AppSettings.getInstance().getLauncherStyle() == LauncherStyle.MINIMALISM : supportsMinimal()) {
            hasHomeKey = true;
            ensureMinimalHost(callback);
        } else {
            releaseHost();
            hasHomeKey = false;
        }
        // Hidden boards lose the end key and fall back to the centred normal layout.
        if (isHidden()) {
            hasEndKey = false;
            setLayoutType(StyleType.CENTER_V_NORMAL);
            setBoardAlign(BoardAlign.CENTER);
        } else {
            hasEndKey = true;
        }
    }

    @Override
    public void setBoardTag(int tag) {
        applyBoardTag(tag, null);
    }

    /** The alphabetical home's own board (tag -1, "local"), which fills the screen. */
    public boolean isFullScreen() {
        return boardTag == -1;
    }

    /** A board on a page of the home (tags 0 and up, its index) keeps the minimal host; drawers (negative tags) don't. */
    public boolean supportsMinimal() {
        return boardTag >= 0;
    }

    /**
     * Cancelling first fires a pending animateOut's cancel listener, which sets GONE; the new
     * start listener then makes the view visible again.
     */
    public final void animateIn(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).y(0.0f).setInterpolator(Interpolators.FADE)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        view.setVisibility(View.VISIBLE);
                    }
                }).setDuration(250L).start();
    }

    /**
     * The view becomes GONE whether the fade ends or is cancelled; y is an absolute position.
     */
    public final void animateOut(View view, float scale, int y) {
        view.animate().cancel();
        view.animate().alpha(0.0f).scaleX(scale).scaleY(scale).y(y).setInterpolator(Interpolators.FADE)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        super.onAnimationCancel(animator);
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        view.setVisibility(View.GONE);
                    }
                }).setDuration(250L).start();
    }

    public void hideMiniHost() {
        // Only acts in minimal mode; the list scales back in and the background fades to fully
        // visible.
        if (!isMinimalMode) {
            return;
        }
        isMinimalMode = false;
        animateIn(appList);
        animateFabAlpha(0.0f, 1.0f);
        animateOut(minimalHost, 0.97f, 0);
        scheduleAutoHide();
    }

    public boolean showMiniHost() {
        // Returns true only when it switched into minimal mode, which needs an existing host; the
        // list shrinks to 0.95 and drops 50 dp.
        if (!isMinimalMode) {
            MinimalHost host = minimalHost;
            if (host != null) {
                isMinimalMode = true;
                animateIn(host);
                animateFabAlpha(1.0f, 0.0f);
                animateOut(appList, 0.95f, DensityUtils.dpToPx(50.0f));
                scheduleAutoHide();
                minimalHost.onHostShown();
                return true;
            }
        }
        return false;
    }

    public void onNotificationChanged(boolean posted, StatusBarNotification notification) {
        // The position returned by sortKeyManager is refreshed in the list, and the host gets the
        // same notification.
        postSearchHintDelayed(sortKeyManager.applyNotification(posted, notification));
        MinimalHost host = minimalHost;
        if (host != null) {
            host.onNotificationPosted(posted, notification);
        }
    }

    public void refreshVisibleItems() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        letterAdapter.notifyItemRangeChanged(first, last - first + 1);
    }

    public void onShowStateChanged(boolean shown) {
    }

    public void resetList() {
        appList.scrollToPosition(0);
    }

    @Override
    public void setOnCardListener(HomePage.CardListener listener) {
    }

    public void setOnExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    @Override
    public void setOnPageInfoListener(PageScroller.OnPageInfoListener listener) {
    }

    /**
     * Example: width 1080, inset 131 gives x < 131 or x > 949.
     */
    public final boolean isInEdgeZone(float x) {
        return x < appList.getInset() || (getWidth() - appList.getInset()) < x;
    }

    /**
     * 波圈的插值：距离手指越近，偏移越大
     */
    public final float computeWaveFactor(float radius, float offset) {
        // Zero unless dragging and within the radius; a zero radius also gives zero. Example:
        // radius 165, offset 33 interpolates 1 - 0.2 = 0.8.
        float factor = 0;
        if (isDragging) {
            float absOffset = Math.abs(offset);

            if (radius != 0 && absOffset <= radius) {
                factor = Interpolators.DEFAULT.getInterpolation(1 - (absOffset / radius));
            }
        }

        return factor;
    }

    public interface ExtraListener {

    }

    @Override
    public void onThemeChanged() {
        // The style's theme is applied before the base handling, and the paints are recolored
        // after it.
        AppLibraryStyle.applyTheme(this.libraryStyle);

        super.onThemeChanged();

        applyThemeColors();

        invalidate();
    }

    @Override
    public void hide(boolean shouldAnim) {
        // While search is expanded, the board refuses to hide.
        if (isSearchShowing()) {
            return;
        }

        super.hide(shouldAnim);
    }

    public boolean hasPopWindow() {
        return popWindow != null;
    }

    @Override
    public boolean hasPopupMenu() {
        return hasPopWindow();
    }
}
