/*
 * Hosts a row of HomePage views and scrolls between them horizontally, and also offers a manage
 * mode that shrinks every page into a three-column grid scrolled vertically. Touch callbacks from
 * the base class fill per-pointer positions in downX, downY and moveSum. A move drags the scroll
 * position with damping past the edges, and a release either presses a card or settles on a page
 * through handleSwipe and the SmoothScroller, whose frames computeScroll applies. curIndex is the
 * shared current page: layout, scrolling, page removal and listeners all read it, and
 * onScrollPositionSet is the usual way to change it. Page views are built from the PageModel,
 * positioned by placePage and arranged or animated by updateLayout, which must run again after the
 * model or the mode changes.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import cardregistry.CardRegistry;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.style.base.BaseScroller;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.GestureAction;
import com.lanravik.launcher.dna.style.base.i.PageScrollerType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.i.ScrollingInterpolator;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageModel;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.container.BasePage;
import com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard;
import com.lanravik.launcher.dna.ui.MenuPopWindow;

import androidx.core.content.ContextCompat;

import debug.DebugConfig;

import callback.ActionCallback;
import card.Card;
import card.PageHost;
import contract.PageListener;
import contract.PageView;
import card.ScrollListener;
import contract.UserSettings;

import stores.MessageHub;
import data.PageStore;
import com.lanravik.launcher.dna.model.data.ResultCallback;

import gesture.GestureHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanravik.core.utils.Logger;

import motion.SmoothScroller;

import paging.PageCallback;
import paging.PageLimits;

import com.lanravik.launcher.dna.user.AppSettings;
import drag.EditState;

import touch.TouchInfo;

import carddrop.LayoutHelper;
import util.DensityUtils;
import util.EventLogger;
import util.LayoutUtils;

public class PageScroller extends BaseScroller
        implements View.OnClickListener, View.OnLongClickListener,
        HomePage.CardListener, HomePage.PageEnableListener,
        AppSettings.Listener, PageView, UserSettings {

    /**
     * Minimum horizontal velocity for a release to count as a fling in handleSwipe. That method
     * measures velocity per 100 ms, so this 30 dp threshold is in pixels per 100 ms.
     */
    public static int minFlingVelocity = DensityUtils.dpToPx(30.0F);
    /**
     * Duration of the page scale and move animations and of the vertical settle in manage mode.
     * The static block sets it from the shared duration scale.
     */
    public static int animDuration;
    /**
     * Per-page start delay step in manage mode. Each page waits its index distance from the
     * current page times this value, so the pages shrink one after another.
     */
    public static int pageDelay;
    /**
     * Alpha given to the cards of hidden pages in manage mode and to the cards of a page that has
     * just been disabled.
     */
    public static float dimAlpha;
    /** How long a folder waits before it closes again once sent back to its first page (ms). */
    public static final long CLOSE_DELAY = 700L;

    public int touchSlop;
    public PageLimits pageLimits;
    /**
     * Index of the current page. onScrollPositionSet and removePage clamp it to [0, getPageSize()
     * - 1], while handleSwipe steps it by one directly.
     */
    public int curIndex;
    /**
     * Cache for getCurrentPage, reused only while its page index still equals curIndex. removePage
     * clears it when that view is removed.
     */
    public HomePage currentPage;
    /**
     * cachedTotal and cachedRange memoize getMaxScrollY. cachedTotal holds the page count times
     * the page height that the range was computed for, and the range is recomputed only when that
     * product changes.
     */
    public int cachedTotal;
    public int cachedRange;
    /**
     * Page size in pixels, taken from this view's own size in onSizeChanged. Every page offset is
     * a multiple of pageWidth, so while it is zero all offsets collapse to 0 and notifyProgress
     * reports nothing.
     */
    public int pageWidth;
    public int pageHeight;
    /**
     * Spans horizontally from 0 to page count times width, and is refreshed in onSizeChanged.
     */
    public Rect scrollRect;
    /**
     * Vertical scroll offset captured at the start of updateLayout. Normal-mode scrolling keeps Y
     * pinned to it, and placePage positions new pages relative to it.
     */
    public int baseScrollY;
    public OnPageInfoListener pageInfoListener;
    public OnPageScrollListener scrollListener;
    /**
     * baseBottom and extraBottom are added together into every page's bottom margin. baseBottom
     * also shifts each page's Y in normal layout and in placePage.
     */
    public int baseBottom;
    public int extraBottom;
    public PageModel pageModel;
    /**
     * True between entering and leaving the edit state. While it is set, one extra trailing page
     * exists in the model, and getTotalSizeExcludingDummyPage leaves it out.
     */
    public boolean editing;
    /**
     * Created lazily by onCloseDelayed, so it stays null until a close has been scheduled once.
     */
    public Runnable closeRunnable;

    public PageType pageType = PageType.HOME;
    public PageScrollerType scrollerType = PageScrollerType.UNKNOWN;

    /**
     * All page animators built by one updateLayout pass play together in this set. A new pass
     * cancels a running set first.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    public List<Animator> animators = new ArrayList<>();

    public PageMode pageMode = PageMode.PAGE_MODE_NORMAL;
    public HostType hostType = HostType.HOME_PAGE;

    // --- Touch state ---
    public SparseArray<Float> downX = new SparseArray<>(2);
    /**
     * downX and downY hold each pointer's last seen position, keyed by pointer id. They are
     * overwritten on every move, so each delta covers one event. Manage mode uses only downY.
     */
    public SparseArray<Float> downY = new SparseArray<>(2);
    /**
     * Distance each pointer has traveled, added up as the mean of |dx| and |dy| per move event.
     * tryPressCard compares it with touchSlop to tell a tap from a drag, and an empty array tells
     * computeScroll that no finger is tracked.
     */
    public SparseArray<Float> moveSum = new SparseArray<>(2);
    /**
     * When false, applyDragDelta and handleSwipe return at once. releasePointer turns it back on.
     */
    public boolean scrollEnabled = true;
    /**
     * When set, a drag resting exactly on the first or last scroll edge is held at that edge
     * instead of overscrolling.
     */
    public boolean reactWithPanels = false;

    /**
     * Page views built for manage mode, keyed by their PageInfo. The weak references let unused
     * views be collected, so an entry may resolve to null, and setPageMode then builds a fresh
     * view.
     */
    public Map<PageInfo, WeakReference<HomePage>> pageCache = new HashMap<>();
    /**
     * Counted by setPageMode: the pages whose real index lies before the current page's grid
     * index. updateLayout turns it into a vertical offset of whole grid rows.
     */
    public int manageCount = 0;

    // 远离当前页（距离大于1）的页面，把卡片恢复原状
    public Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Only pages more than one index away are paused here. Nearer pages were just resumed
            // by scheduleSettle.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (!(view instanceof HomePage)) {
                    continue;
                }
                HomePage page = (HomePage) view;
                int distance = Math.abs(page.getPageIndex() - curIndex);
                if (distance > 1) {
                    page.forEachCard(new CardRegistry.Visitor() {
                        @Override
                        public void visit(Card card) {
                            card.pauseEffect();
                        }
                    });
                }
            }
            // Reset so the next scheduleSettle cycle counts near pages from zero again.
            settleCount = 0;
        }
    };
    /**
     * Near pages visited by scheduleSettle since settleRunnable last ran. The count keeps growing
     * across repeated swipes, which shortens the delay before the far pages pause.
     */
    public int settleCount = 0;

    public GestureHelper gestureHelper = new GestureHelper(this);

    static {
        // Durations scale with a shared factor. With a factor of 1, page animations last 420 ms
        // and each manage-mode stagger step is 100 ms.
        int unit = Interpolators.durationScale;
        animDuration = unit * 420;
        pageDelay = unit * 100;
        dimAlpha = 0.45F;
    }

    public PageScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageScroller(Context context, boolean enabled) {
        super(context, enabled);
    }

    /**
     * handleSwipe and flingVertical read velocity from the tracker, so this must run only after
     * they finish on release.
     */
    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Normal mode tracks both axes and travel, while manage mode tracks only Y, so each mode
     * clears only what it filled.
     */
    private void clearPointers() {
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            downX.clear();
            downY.clear();
            moveSum.clear();
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            downY.clear();
        }
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            float horizontalHorizontal = 0f;
            float horizontalInverse = 0f;
            for (int i = 0; i < event.getPointerCount(); i++) {
                // 多点触摸
                int index = event.getPointerId(i);
                // The pointer that AppSettings marks as its own is skipped unless AppSettings is
                // locked.
                if (AppSettings.getInstance().isLocked()
                        || index != AppSettings.getInstance().getPointerId()) {
                    float currentX = event.getX(i);
                    Float deltaXFrom = downX.get(index);
                    // 设置最新值重置差值
                    downX.append(index, currentX);

                    float currentY = event.getY(i);
                    Float deltaYFrom = downY.get(index);
                    downY.append(index, currentY);

                    // A pointer seen for the first time only stores its position here. Its delta
                    // counts from the next event.
                    if (deltaXFrom != null && deltaYFrom != null) {
                        float deltaX = currentX - deltaXFrom;
                        float deltaY = currentY - deltaYFrom;
                        Float sum = moveSum.get(index);
                        if (sum == null) {
                            sum = 0f;
                        }
                        // For example, a step of dx 6 and dy -2 adds 4 to this pointer's travel.
                        moveSum.append(index, sum + (Math.abs(deltaX) + Math.abs(deltaY)) / 2f);
                        if (deltaX != 0f) {
                            if (deltaX < 0f) {
                                horizontalInverse = Math.min(horizontalInverse, deltaX);
                            } else {
                                horizontalHorizontal = Math.max(horizontalHorizontal, deltaX);
                            }
                        }
                    }
                }
            }
            int scrollX = getScrollX();
            float horizontalMove = horizontalHorizontal + horizontalInverse;
            if (reactWithPanels && AppSettings.getInstance().isPageScrollable() && !AppSettings.getInstance().isLocked()) {
                // A positive (rightward) move lowers scrollX, so it can overshoot only at the
                // minimum, and a leftward move only at the maximum. At that exact edge the
                // position is held and Y is reset to baseScrollY.
                if (horizontalMove > 0 && scrollX == getMinScrollX()) {
                    scrollTo(getMinScrollX(), baseScrollY);
                } else if (horizontalMove < 0 && scrollX == getMaxScrollX()) {
                    scrollTo(getMaxScrollX(), baseScrollY);
                } else {
                    applyDragDelta(scrollX, horizontalMove);
                }
            } else {
                applyDragDelta(scrollX, horizontalMove);
            }
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            // Manage mode combines the largest positive and largest negative vertical steps among
            // all pointers in the same way, to scroll the grid vertically.
            float verticalUp = 0f;
            float verticalDown = 0f;
            for (int i = 0; i < event.getPointerCount(); i++) {
                int index = event.getPointerId(i);
                float currentY = event.getY(i);
                Float deltaYFrom = downY.get(index);
                downY.append(index, currentY);

                if (deltaYFrom != null) {
                    float deltaY = currentY - deltaYFrom;
                    if (deltaY != 0f) {
                        if (deltaY < 0f) {
                            verticalDown = Math.min(verticalDown, deltaY);
                        } else {
                            verticalUp = Math.max(verticalUp, deltaY);
                        }
                    }
                }
            }
            int scrollY = getScrollY();
            // Damping starts once scrollY leaves [0, getMaxScrollY()] by more than the threshold,
            // which is a twentieth of the page height, and it grows with the excess.
            int deltaScroll = computeOverscroll(scrollY, 0, getMaxScrollY(), getVerticalThreshold());
            if (DebugConfig.DEBUG) {
                Logger.log(tag, "阻尼转换 deltaScroll : " + deltaScroll);
            }
            // Scale factor for the move: 1 inside the band, otherwise a quarter of the threshold
            // divided by the excess, capped at 1. For example, a threshold of 90 and an excess of
            // 45 give 0.5.
            float percent = deltaScroll != 0
                    ? Math.min(1f, getVerticalThreshold() * 0.25f * 1f / deltaScroll)
                    : 1f;

            // A finger moving down lowers scrollY. X stays pinned to the current page's offset,
            // because the manage-mode page positions already include that offset.
            int targetY = scrollY - (int) ((verticalUp + verticalDown) * percent);
            if (App.get().isRtl()) {
                scrollTo(curIndex * pageWidth, targetY);
            } else {
                scrollTo(-curIndex * pageWidth, targetY);
            }
        }
    }

    @Override
    public void onGestureReset() {
        AppSettings.getInstance().resetGesture();
    }

    public void addNewPage() {
        // Appends a page at the end of the model, using a fresh core obtained from the model.
        addPage(pageModel.getTotalCount(), pageModel.obtainCore());
    }

    /**
     * Reports only when the page offset (scrollX, negated in LTR) is within [0, (total - 1) *
     * pageWidth]. A single page or zero width reports nothing. Example: 3 pages, width 1080,
     * offset 1080 gives 0.5.
     */
    public final void notifyProgress(boolean homeScreen) {
        if (scrollListener != null && pageWidth != 0 && WallPagerHelper.getInstance().wallpaperSupported) {
            // The range leaves out the edit-mode trailing page, so progress reaches 1 at the last
            // real page.
            int range = (getTotalSizeExcludingDummyPage() - 1) * pageWidth;
            int offset = App.get().isRtl() ? getScrollX() : -getScrollX();
            if (range != 0 && offset >= 0 && offset <= range) {
                float progress = offset * 1f / range;
                scrollListener.onScrollProgress(progress, homeScreen);
            }
        }
    }

    public void insertPageAfterCurrent() {
        // Passes the current page's grid index plus one as the real index, and insertPageAfter
        // then inserts one position further on.
        insertPageAfter(getCurrentPage().getGridIndex() + 1);
    }

    public void setScrollEnabled(boolean enable, String from) {
        // Only the flag is stored. The from argument appears only in the debug log.
        scrollEnabled = enable;
        if (DebugConfig.DEBUG) {
            Logger.log(tag, "setEnableScroll " + enable + ", from " + from);
        }
    }

    @Override
    public View getContentView() {
        return this;
    }

    public void insertPageAfter(int realIndex) {
        insertPageAfter(realIndex, null);
    }

    public void setBottomOffset(int bottom, int extra) {
        // Unchanged values return early. Otherwise the margins are applied in a posted pass over
        // the pages present at that time, and pages added later get the margin from placePage.
        if (baseBottom == bottom && extraBottom == extra) {
            return;
        }
        baseBottom = bottom;
        extraBottom = extra;
        post(this::applyBottomMargins);
    }

    public void insertPageAfter(int realIndex, PageCallback callback) {
        HomePage page = getCurrentPage();
        PageInfo.PageCore pageCore = pageModel.obtainCore();
        // 新建页面在当前页面后面
        pageCore.homeIndex = page.getPageIndex() + 1;
        pageCore.realIndex = realIndex;
        addPage(realIndex + 1, pageCore, callback);
    }

    public void forEachHost(HostVisitor visitor) {
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            // Children that are not HomePage views are skipped, and a visitor that returns true
            // stops the walk.
            if (view instanceof HomePage && visitor.visit((HomePage) view)) {
                break;
            }
        }
    }

    @Override
    public void moveToNextPage() {
        // The target is clamped to [0, page count - 1], so on the last page it equals curIndex.
        int target = LayoutUtils.clamp(curIndex + 1, 0, getScrollPosition() - 1);
        if (target == curIndex) {
            // Only a home-page scroller with a listener reports reaching the edge. The direction
            // code is 2 in right-to-left layouts and 0 otherwise, the reverse of
            // moveToPreviousPage.
            if (scrollerType == PageScrollerType.HOME_PAGE && pageInfoListener != null) {
                pageInfoListener.onEdgeReached(App.get().isRtl() ? 2 : 0);
            }
        } else {
            onScrollPositionSet(target);
        }
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        // Id of the pointer that went up. It is used to read that pointer's velocity and recorded
        // positions.
        int index = event.getPointerId(event.getActionIndex());
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            // Normal mode presses a card or settles the swipe through handlePointerDown. Manage
            // mode flings vertically only after movement; a tap becomes a click on this view
            // instead.
            handlePointerDown(event, index);
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            if (moved) {
                flingVertical(index);
            } else {
                performClick();
            }
        }

        // Cleared only after the release handling above, which still reads these positions and the
        // velocity.
        clearPointers();
        releaseTracker();
    }

    public void addPages(List<PageInfo> collection) {
        addPages(collection, null);
    }

    public void scheduleSettle() {
        // With page scrolling disabled, nothing is resumed and no pause is scheduled.
        if (!AppSettings.getInstance().isPageScrollable()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view instanceof HomePage)) {
                continue;
            }
            HomePage page = (HomePage) view;
            int distance = Math.abs(page.getPageIndex() - curIndex);
            // Pages within one index of curIndex resume their card effects, except a card being
            // dragged, which is paused. settleRunnable later pauses the pages further away.
            if (distance <= 1) {
                settleCount++;
                page.forEachCard(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card card) {
                        if (card.getCardState() == CardState.DRAGGING) {
                            card.pauseEffect();
                        } else {
                            card.resumeEffect();
                        }
                    }
                });
            }
        }
        // A pending pass is cancelled, so only the latest schedule runs.
        removeCallbacks(settleRunnable);
        // 靠近当前页的页面越多，恢复的延迟越短
        int interval = LayoutUtils.clamp((int) ((10 - settleCount) * 1f / 10f * 5000f), 0, 5000);
        postDelayed(settleRunnable, animDuration + interval);
    }

    public void addPages(List<PageInfo> pageInfos, PageCallback callback) {
        // Each page view is created and placed first, then a single updateLayout pass arranges all
        // of them.
        for (PageInfo pageInfo : pageInfos) {
            addPageInfo(pageInfo, callback);
        }
        updateLayout();
    }

    public void updateLayout() {
        // The current Y becomes the baseline for this pass and for later normal-mode scrolling.
        baseScrollY = getScrollY();
        // The previous pass's animators are dropped before new ones are built. Otherwise two sets
        // could drive the same pages toward different targets.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animators.clear();
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (!(view instanceof HomePage)) {
                continue;
            }
            HomePage page = (HomePage) view;

            // Pages scale around the top corner on the side they extend toward: the left edge in
            // right-to-left layouts and the right edge (pageWidth) otherwise.
            if (App.get().isRtl()) {
                page.setPivotX(0);
            } else {
                page.setPivotX(pageWidth);
            }
            page.setPivotY(0);

            float scale;
            float targetX;
            float targetY;
            int absDelay;
            Interpolator interpolator = null;
            if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
                // Pages whose core id is 0, which checkNextPage treats as not yet saved, keep
                // their position and stay visible in normal mode. Manage mode hides them with
                // GONE.
                if (page.getPageInfo().core.pageId == 0L) {
                    page.setVisibility(VISIBLE);
                    continue;
                }
                // In normal mode each page sits one width further per home index, negated for
                // left-to-right, at full scale. Its Y is the baseline plus baseBottom, as
                // placePage also sets it.
                targetX = (App.get().isRtl() ? page.getPageIndex() : -page.getPageIndex()) * pageWidth;
                targetY = baseScrollY + baseBottom;
                scale = 1f;
                page.setToIntercept(false);
                if (!DebugConfig.noPageBackground) {
                    page.setBackground(null);
                }
                page.setScroller(this);
                interpolator = Interpolators.STANDARD;
                absDelay = 0;
            } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
                if (page.getPageInfo().core.pageId == 0L) {
                    page.setVisibility(GONE);
                    continue;
                }
                // 管理模式下每行3页，缩放为0.27
                float column = page.getGridIndex() % 3;
                scale = 0.27f;
                // Each grid cell is a third of the width, and the scaled page is centered in its
                // cell. The grid is shifted by curIndex widths because the viewport stays at the
                // current page's offset. For example, width 1080, column 1, curIndex 0 give 360 +
                // (360 - 291.6) / 2 = 394.2, negated for left-to-right.
                targetX = column * (pageWidth / 3f)
                        + (pageWidth / 3f - pageWidth * 0.27f) / 2f
                        + curIndex * pageWidth;
                if (!App.get().isRtl()) {
                    targetX = -targetX;
                }

                float row = page.getGridIndex() / 3;
                // Rows step by a third of the height below a top gap of a fifth of the height. For
                // example, at height 1800, grid index 4 is row 1 and lands at 600 + 360 = 960.
                targetY = row * (pageHeight / 3f) + pageHeight / 5;

                // The delay grows with distance from the current page: two pages away with
                // pageDelay 100 starts 200 ms late.
                absDelay = Math.abs(curIndex - page.getPageIndex()) * pageDelay;

                if (DebugConfig.DEBUG) {
                    Logger.log(tag, "页面模式" + pageMode.name() + " (" + page.getGridIndex() + ") - delay " + absDelay);
                }

                interpolator = Interpolators.pageShrink;
                page.setToIntercept(true);
                if (!DebugConfig.noPageBackground) {
                    page.setBackground(ContextCompat.getDrawable(getContext(), 2131231173));
                }

                // Once this page's animation time has passed, a page that is not visible loads its
                // cards. Views built for manage mode start without content (buildPage with
                // loadContent false).
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page.getPageInfo() != null && !page.getPageInfo().isVisible()) {
                            if (DebugConfig.DEBUG) {
                                Logger.log(tag, "页面模式" + pageMode.name() + " 新建 (" + page.getGridIndex() + ")");
                            }
                            page.loadCards(null);
                        }
                    }
                }, animDuration + absDelay);
            } else {
                targetX = 0;
                scale = 1f;
                absDelay = 0;
                targetY = 0;
            }

            if (DebugConfig.DEBUG) {
                Logger.log(tag, "页面模式" + pageMode.name() + " (" + page.getGridIndex() + ") - 重塑HomePage比例和位置，x : "
                        + targetX + ", y : " + targetY + "，  baseScrollY : " + baseScrollY);
            }

            // In manage mode the cards of hidden pages are dimmed to dimAlpha.
            if (isPageMode(PageMode.PAGE_MODE_MANAGE)
                    && !page.getPageInfo().isVisible()) {
                page.forEachCard(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card card) {
                        card.getCardView().setAlpha(PageScroller.dimAlpha);
                    }
                });
            }

            if (animationEnabled) {
                float originScaleX = page.getScaleX();
                // A page already at the target scale jumps straight to its position, and the
                // end-of-animation work runs at once. That work is the grid layout in manage mode,
                // or recycling a hidden page in normal mode.
                if (originScaleX == scale) {
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setX(targetX);
                    page.setY(targetY);
                    if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
                        page.applyManageLayout(this, targetX, targetY, pageModel.getPageCount() > 1);
                    } else if (isPageMode(PageMode.PAGE_MODE_NORMAL) && !page.getPageInfo().isVisible()) {
                        page.recycle();
                    }
                } else {
                    float originX = page.getX();
                    float originY = page.getY();

                    // Only the scale is animated here; the position follows it.
                    ValueAnimator animator = ValueAnimator.ofFloat(originScaleX, scale);
                    animator.setInterpolator(interpolator);
                    animator.setDuration(animDuration);
                    ValueAnimator finalAnimator = animator;
                    float finalScale = scale;
                    float finalTargetX = targetX;
                    float finalTargetY = targetY;
                    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (Float) animation.getAnimatedValue();
                            // Fraction of the way from the original to the target scale, reused to
                            // move X and Y along the same curve. For example, from 1 to 0.27, a
                            // value of 0.635 is halfway. The two scales differ here because equal
                            // scales took the branch above.
                            float fraction = (value - originScaleX) / (finalScale - originScaleX);

                            page.setScaleX(value);
                            page.setScaleY(value);
                            page.setX(originX + (finalTargetX - originX) * fraction);
                            page.setY(originY + fraction * (finalTargetY - originY));
                        }
                    };
                    // Both callbacks detach the listeners from the animator, so it keeps no
                    // reference to this pass.
                    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            finalAnimator.removeUpdateListener(animatorUpdateListener);
                            finalAnimator.removeListener(this);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            finalAnimator.removeUpdateListener(animatorUpdateListener);
                            finalAnimator.removeListener(this);
                            // When the animation ends, manage mode applies the page's grid layout,
                            // passing whether the model has more than one page. Normal mode
                            // recycles hidden pages and resets the layout of visible ones.
                            if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
                                page.applyManageLayout(PageScroller.this, finalTargetX, finalTargetY,
                                        pageModel.getPageCount() > 1);
                            } else if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
                                if (!page.getPageInfo().isVisible()) {
                                    page.recycle();
                                } else {
                                    page.resetLayout();
                                }
                            }
                        }
                    };
                    animator.addListener(listenerAdapter);
                    animator.addUpdateListener(animatorUpdateListener);
                    // The staggered start from absDelay.
                    animator.setStartDelay(absDelay);
                    animators.add(animator);
                }
            } else {
                // Without animation everything snaps into place. In normal mode this branch
                // neither recycles nor resets pages.
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setX(targetX);
                page.setY(targetY);
                if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
                    page.applyManageLayout(this, targetX, targetY, pageModel.getPageCount() > 1);
                }
            }
        }

        if (animationEnabled) {
            // All animators start together, and their own start delays supply the stagger.
            animatorSet.playTogether(animators);
            animatorSet.start();
        }
        // Size of the current page's offset. It is positive in right-to-left layouts and negated
        // otherwise.
        int destX = curIndex * pageWidth;
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            if (App.get().isRtl()) {
                scrollTo(destX, baseScrollY);
            } else {
                scrollTo(-destX, baseScrollY);
            }
            // homeScreen is true for this layout-driven report. updateProgress, used while
            // dragging and scrolling, passes false.
            notifyProgress(true);
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {

            // Height of the whole rows of pages before the current one. For example, manageCount 5
            // and height 1800 give 5 / 3 = 1 row, which is 600 px.
            int disabledPageY = manageCount / 3 * pageHeight / 3;

            if (DebugConfig.DEBUG) {
                Logger.log("页面模式", "disabledPageY : " + disabledPageY);
            }
            if (App.get().isRtl()) {
                scrollTo(destX, baseScrollY);
            } else {
                scrollTo(-destX, baseScrollY);
            }

            // The vertical scroll animates from the baseline by the distance to the current row's
            // limit plus those rows.
            int disY = computeScrollMax() - baseScrollY + disabledPageY;
            // A running scroll is stopped, so startScroll begins from a known state.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }

            if (App.get().isRtl()) {
                scroller.startScroll(
                        destX,
                        baseScrollY,
                        0,
                        disY,
                        animDuration
                );
            } else {
                scroller.startScroll(
                        -destX,
                        baseScrollY,
                        0,
                        disY,
                        animDuration
                );
            }
            invalidate();
        }
    }

    public void addPage(int realIndex, PageInfo.PageCore pageCore) {
        addPage(realIndex, pageCore, null);
    }

    /**
     * Moves the page offset by dx, scaled down once the position lies more than the horizontal
     * threshold outside [getMinScrollX, getMaxScrollX]. For example, width 1080 gives a threshold
     * of 54; at scrollX 100 with max 0 the excess is 46, so the factor is 13.5 / 46, about 0.29.
     * Progress is reported after each step.
     */
    public final void applyDragDelta(int finalX, float dx) {
        if (!scrollEnabled) {
            return;
        }

        int curPos = finalX;
        int min = getMinScrollX();
        int max = getMaxScrollX();

        // 越界时按超出的距离做阻尼
        int deltaScroll = computeOverscroll(curPos, min, max, getHorizontalThreshold());
        // The factor stays 1 until the excess passes a quarter of the threshold.
        float percent = deltaScroll != 0
                ? Math.min(1f, getHorizontalThreshold() * 0.25f * 1f / deltaScroll)
                : 1f;
        int deltaX = (int) (dx * percent);

        // A positive dx (finger moving right) lowers scrollX.
        scrollTo(finalX - deltaX, baseScrollY);
        updateProgress();
    }

    public void addPage(int realIndex, PageInfo.PageCore pageCore, PageCallback callback) {
        // The model is updated first, so the PageInfo read back at realIndex is the new entry the
        // view is built from.
        pageModel.addPage(realIndex, pageCore);
        PageInfo pageInfo = pageModel.getPageInfoAt(realIndex);
        addPageAndLayout(pageInfo, callback);
    }

    public void applyBottomMargins() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view instanceof HomePage)) {
                continue;
            }
            HomePage page = (HomePage) view;
            // The layout params are cast to FrameLayout params, which is the type placePage
            // creates.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) page.getLayoutParams();
            params.bottomMargin = extraBottom + baseBottom;
            page.setLayoutParams(params);
        }
    }

    public boolean dismissMenu() {
        // Returns true only when the current page has a menu window to dismiss.
        HomePage page = getCurrentPage();
        if (page != null) {
            MenuPopWindow window = page.menuWindow;
            if (window != null) {
                window.dismiss();
                return true;
            }
        }
        return false;
    }

    public void updateScrollInterpolator() {
        // The scroller is replaced to match the user's chosen interpolator for this page type. The
        // decelerate and overshoot interpolators take the user's scroll speed as their factor.
        ScrollingInterpolator scrollingInterpolator = com.lanravik.launcher.dna.user.UserSettings.getInstance().getScrollInterpolator(pageType);
        if (scrollingInterpolator == ScrollingInterpolator.DEFAULT) {
            scroller = new SmoothScroller(getContext(), Interpolators.SCROLL);
        } else if (scrollingInterpolator == ScrollingInterpolator.DECELERATE) {
            DecelerateInterpolator decelerateInterpolator =
                    new DecelerateInterpolator(com.lanravik.launcher.dna.user.UserSettings.getInstance().getScrollSpeed(pageType));
            scroller = new SmoothScroller(getContext(), decelerateInterpolator);
        } else if (scrollingInterpolator == ScrollingInterpolator.OVERSHOOT) {
            OvershootInterpolator overshootInterpolator =
                    new OvershootInterpolator(com.lanravik.launcher.dna.user.UserSettings.getInstance().getScrollSpeed(pageType));
            scroller = new SmoothScroller(getContext(), overshootInterpolator);
        } else if (App.get().isDebug()) {
            throw new RuntimeException("unknown scrollingInterpolator " + scrollingInterpolator.name());
        }
        // A new scroller has no finish listener yet, so it is bound again, and the paging limits
        // then follow the same page type.
        bindFinishListener();
        pageLimits.setScrollMode(pageType);
    }

    @Override
    public boolean isPageScrollSupported() {
        return true;
    }

    public void settleToCurrentPage() {
        int scrollX = getScrollX();
        // Distance to the current page's exact offset. If it is already aligned, nothing scrolls.
        int deltaX = getOffsetToCurrentPage(scrollX);
        if (deltaX == 0) {
            return;
        }
        // pageLimits computes the duration as for a release with zero velocity.
        int duration = computeDuration(deltaX);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // startScroll takes a delta, not an end position, and Y stays 0 here.
        scroller.startScroll(scrollX, 0, deltaX, 0, duration);
        invalidate();
    }

    public final HomePage createPage(PageInfo pageInfo, PageCallback callback) {
        // createPage loads the page's content. setPageMode calls buildPage with false for
        // manage-mode views, which load their cards later.
        return buildPage(pageInfo, callback, true);
    }

    public void onHostShown() {
        forEachHost(new HostVisitor() {
            @Override
            public boolean visit(PageHost host) {
                host.onHostShown();
                return false;
            }
        });
    }

    public final HomePage buildPage(PageInfo pageInfo, PageCallback callback, boolean loadContent) {
        // The page reports its clicks, long clicks, card events and enable changes back to this
        // scroller. These are wired before its data is bound.
        HomePage page = new HomePage(getContext());
        page.setOnClickListener(this);
        page.setOnLongClickListener(this);
        page.setOnCardListener(this);
        page.setOnPageEnableChangedListener(this);
        page.bind(loadContent, pageInfo, callback);
        return page;
    }

    public HomePage getCurrentPage() {
        // The cached page is kept while its index still matches. Otherwise the children are
        // searched, and if none matches, the old cached value (possibly null) is returned
        // unchanged.
        if (currentPage == null || currentPage.getPageIndex() != curIndex) {
            for (int index = 0; index < getChildCount(); index++) {
                View view = getChildAt(index);
                if (view instanceof HomePage) {
                    HomePage page = (HomePage) view;
                    if (page.getPageIndex() == curIndex) {
                        currentPage = page;
                        break;
                    }
                }
            }
        }
        return currentPage;
    }

    /**
     * Returns 0 while curPos lies within thresHold of [min, max], otherwise the distance past that
     * widened band. For example, min -2160, max 0, threshold 54 and curPos -2300 give 86.
     */
    public final int computeOverscroll(int curPos, int min, int max, int thresHold) {
        int adjustedMin = min - thresHold;
        int adjustedMax = max + thresHold;
        if (adjustedMin <= curPos && curPos <= adjustedMax) {
            return 0;
        }
        return curPos < min ? Math.abs(curPos - adjustedMin) : Math.abs(curPos - adjustedMax);
    }

    public int getOffsetToCurrentPage(int scrollX) {
        int desireScrollX;
        if (App.get().isRtl()) {
            desireScrollX = curIndex * pageWidth;
        } else {
            desireScrollX = -curIndex * pageWidth;
        }
        // A positive result means scrollX must grow to reach the current page.
        return desireScrollX - scrollX;
    }

    @Override
    public void onGestureDown() {
        gestureHelper.onGestureDown();
    }

    /** Editing begins: the pages' cards enter the edit state, a card still dragged is restored. */
    public void resetCards() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HomePage) {
                ((HomePage) view).forEachCard(new CardRegistry.Visitor() {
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
        }
    }

    /** The pages sit below the top inset, and above a bottom margin of this height (the dock's). */
    public void setLayoutMargins(int top, int bottom) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        // extraBottom is kept as it is; only the base bottom offset changes.
        setBottomOffset(bottom, extraBottom);
    }

    /** The scroller's height before it is laid out, in dp. */
    public void setFixedHeight(int dp) {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(dp)));
    }

    /** The pages take a grid of rows x columns and their cards are placed again. */
    public void setGrid(int rows, int columns) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Pages without a PageInfo are skipped. Each core gets the new grid size, and then its
            // page lays out again.
            if (view instanceof HomePage && ((HomePage) view).getPageInfo() != null) {
                PageInfo.PageCore core = ((HomePage) view).getPageInfo().core;
                core.row = rows;
                core.col = columns;
                ((HomePage) view).refreshLayout();
            }
        }
    }

    /** The current page shows this page info (its model replaced it). */
    public void setPageInfo(PageInfo pageInfo) {
        HomePage page = getCurrentPage();
        if (page != null) {
            // The page is rebound with no callback. With no current page, nothing happens.
            page.rebind(pageInfo, null);
        }
    }

    public void removeCurrentPage() {
        HomePage page = getCurrentPage();
        if (page != null) {
            // Goes through deletePage, so both the view and the stored core are removed.
            deletePage(page.getPageInfo());
        }
    }

    /** A running fling or settle stops where it is. */
    public void stopScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    /** The pages' card animations play or stop. */
    public void setAnimationRunning(boolean running) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HomePage) {
                LayoutHelper.playCardAnimation((HomePage) view, running);
            }
        }
    }

    public void stopAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HomePage) {
                LayoutHelper.stopCardAnimation((HomePage) view);
            }
        }
    }

    public void refreshPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HomePage) {
                ((HomePage) view).refreshCards();
            }
        }
    }

    @Override
    public void onGestureMove() {
        gestureHelper.onGestureMove();
    }

    public int computeDuration(int deltaX) {
        // Zero velocity, with the distance measured against this view's width.
        return pageLimits.computeDuration(0f, getWidth(), deltaX);
    }

    public final void handlePointerDown(MotionEvent event, int index) {
        // Settles the swipe after a card press, and for any pointer that is not the active one.
        // Only the active pointer, while AppSettings is unlocked, releases with neither a press
        // nor a settle.
        if (tryPressCard(event, index)) {
            handleSwipe(index);
        } else if (!isActivePointer(index)) {
            handleSwipe(index);
        }
    }

    public HomePage findPageAt(int homeIndex) {
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (!(view instanceof HomePage)) {
                continue;
            }
            HomePage page = (HomePage) view;
            // Matches by page (home) index among the child views, and returns null when none
            // matches.
            if (page.getPageIndex() == homeIndex) {
                return page;
            }
        }
        return null;
    }

    @Override
    public View asView() {
        return this;
    }

    public HostType getHostType() {
        return hostType;
    }

    @Override
    public void onCardPress(Card card) {
        if (pageInfoListener != null) {
            pageInfoListener.onCardSelected(card);
        }
    }

    public final int computeScrollMax() {
        // Row of the current page, counted from 1. The limit is the top gap plus the rows past the
        // second, less about 3% of the height, floored at 0 and capped by getMaxScrollY. For
        // example, curIndex 4 at height 1800 gives row 2 and 360 + 0 - 57 = 303.
        int row = (int) Math.ceil((curIndex + 1) / 3f);
        int last = (int) (pageHeight / 5 + (row - 2) * pageHeight / 3 - pageHeight * 0.06333333f / 2f);
        int edge = Math.max(last, 0);
        return Math.min(edge, getMaxScrollY());
    }

    public void checkNextPage(HomePage hostPage, ActionCallback callback) {
        // A null page, or one already saved, throws when the app is in debug mode and never calls
        // back. Folder pages are stored as folder meta, but only inside a FolderDetailsView; other
        // pages save their core through PageStore. In both cases the callback runs once the store
        // reports a result.
        if (hostPage == null) {
            if (App.get().isDebug()) {
                throw new RuntimeException("是不是最后一页在编辑模式没有添加啊");
            }
        } else {
            if (hostPage.getPageInfo().core.pageId != 0L) {
                if (App.get().isDebug()) {
                    throw new RuntimeException("搞什么，next page已经在数据库中了");
                }
                return;
            }

            if (PageType.isPageTypeFolder(hostPage.getPageInfo().core.pageType)) {
                if (getParent() instanceof FolderDetailsView) {
                    FolderDetailsView folderDetailsView = (FolderDetailsView) getParent();
                    // A MetaInfo derived from the folder card's meta gets this page's index as its
                    // rank.
                    MetaInfo metaInfo = new MetaInfo(folderDetailsView.getFolderCard().getMetaInfo(), 2);
                    metaInfo.setRank(hostPage.getPageIndex());
                    MessageHub.get().updateMeta(metaInfo, new ResultCallback() {
                        @Override
                        public void onResult() {
                            if (callback != null) {
                                callback.onAction();
                            }
                        }
                    });
                }
            } else {
                PageStore.get().saveCore(hostPage.getPageInfo().core, new ResultCallback() {
                    @Override
                    public void onResult() {
                        if (callback != null) {
                            callback.onAction();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPointerUp(MotionEvent event) {
        int id = event.getPointerId(event.getActionIndex());
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            // In normal mode a lifting secondary finger is handled like a final release, then its
            // tracked state is dropped and scrolling is enabled again. Manage mode flings with
            // that finger's velocity.
            handlePointerDown(event, id);
            releasePointer(id);
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            flingVertical(id);
        }
    }

    public void findNextPage(int realIndex, PageListener listener) {
        // The page one index after realIndex is looked up by page index and saved through
        // checkNextPage. The listener gets it only after the save reports back, and hears nothing
        // when checkNextPage bails out.
        HomePage nextHomePage = findPageAt(realIndex + 1);
        checkNextPage(nextHomePage, new ActionCallback() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onPageFound(nextHomePage);
                }
            }
        });
    }

    @Override
    public void onGestureEnd() {
        gestureHelper.onGestureEnd();
    }

    public void addPageInfo(PageInfo pageInfo) {
        addPageInfo(pageInfo, null);
    }

    public void addPageInfo(PageInfo pageInfo, PageCallback callback) {
        // The new view loads its content and is placed, but not laid out. addPageAndLayout adds
        // the layout pass.
        HomePage homePage = createPage(pageInfo, callback);
        placePage(homePage, pageInfo);
    }

    @Override
    public void onCloseDelayed() {
        if (getParent() instanceof FolderDetailsView) {
            // Created once and reused, so removeCallbacks in onPageHidden and below can find the
            // pending post.
            if (closeRunnable == null) {
                closeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ((FolderDetailsView) getParent()).closeFolder();
                    }
                };
            }
            // Removing before posting restarts the delay: repeated calls close the folder 700 ms
            // after the last one.
            removeCallbacks(closeRunnable);
            postDelayed(closeRunnable, 700L);
        }
    }

    public void placePage(HomePage homePage, PageInfo pageInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // A new page gets the same bottom margin that applyBottomMargins gives the existing ones,
        // and the normal-mode Y.
        layoutParams.bottomMargin = extraBottom + baseBottom;
        homePage.setY(baseScrollY + baseBottom);
        addView(homePage, layoutParams);
        // X comes from the page's home index, one width per index, negated for left-to-right
        // layouts.
        float deltaX = pageInfo.getHomeIndex() * pageWidth;
        if (App.get().isRtl()) {
            homePage.setX(deltaX);
        } else {
            homePage.setX(-deltaX);
        }
        // Only visible pages change the count the listeners see.
        if (pageInfo.isVisible()) {
            for (ScrollListener listener : (List<ScrollListener>) listeners) {
                listener.onPageCountChanged(getPageSize());
            }
        }
        // Passes curIndex through the clamp in onScrollPositionSet, which moves only when curIndex
        // lies outside [0, page count - 1]; for example, -1 becomes 0.
        onScrollPositionSet(Math.max(0, curIndex));
    }

    public boolean canAcceptTouch() {
        // Touch is refused while AppSettings reports a card being dragged.
        return !AppSettings.getInstance().isDraggingCard();
    }

    public final boolean tryPressCard(MotionEvent event, int index) {
        // Only for a pointer other than AppSettings' own, while unlocked. A pointer that has
        // traveled more than touchSlop is a drag, not a press. The hit test uses that pointer's
        // last recorded position, and any card hit returns true: a folder card starts, and a card
        // being dragged is not pressed again.
        if (AppSettings.getInstance().getPointerId() != index && !AppSettings.getInstance().isLocked()) {
            Float distance = moveSum.get(index);
            if (distance != null && distance > touchSlop) {
                return false;
            }
            BasePage page = getCurrentPage();
            if (page != null) {
                View view = page.findChildAtPoint(downX.get(index), downY.get(index));
                if (view instanceof Card) {
                    Card card = (Card) view;
                    if (card.getCardType() == CardType.TYPE_FOLDER) {
                        ((FolderCard) card).start();
                    } else if (card.getCardState() != CardState.DRAGGING) {
                        onCardPress(card);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPointerDown(MotionEvent event) {
        // Positions are read by pointer index but stored by pointer id, because indices shift as
        // fingers come and go.
        int index = event.getActionIndex();
        int pointId = event.getPointerId(index);
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            downX.append(pointId, event.getX(index));
            downY.append(pointId, event.getY(index));
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            downY.append(pointId, event.getY(index));
        }

        // A new finger stops a running scroll, so it can take hold of the pages where they are.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public void initData2() {
    }

    public final boolean isActivePointer(int index) {
        return AppSettings.getInstance().getPointerId() == index
                && !AppSettings.getInstance().isLocked();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, normal mode applies its X with Y pinned at baseScrollY, and
        // manage mode applies its Y with X pinned to the current page's offset. Each step asks for
        // another frame and reports progress.
        if (scroller.computeScrollOffset()) {
            if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
                scrollTo(scroller.getCurrX(), baseScrollY);
            } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
                if (App.get().isRtl()) {
                    scrollTo(curIndex * pageWidth, scroller.getCurrY());
                } else {
                    scrollTo(-curIndex * pageWidth, scroller.getCurrY());
                }
            }
            invalidate();
            updateProgress();
        } else if (moveSum.size() == 0) {
            for (ScrollListener listener : (List<ScrollListener>) listeners) {
                listener.onScrollSettled(curIndex);
            }
        }
    }

    @Override
    public void initViews() {
        // Default scroller, which updateScrollInterpolator may replace.
        scroller = new SmoothScroller(getContext(), Interpolators.SCROLL);
        bindFinishListener();
        scrollRect = new Rect();
        pageLimits = new PageLimits();
        // The platform's scaled touch slop, compared with pointer travel in tryPressCard.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Long presses on the scroller itself reach onLongClick as background presses.
        setOnLongClickListener(this);
    }

    public boolean isEmpty() {
        return getPageSize() == 0;
    }

    /** A fling or a settle scroll is still running. */
    public boolean isScrolling() {
        return scroller != null && !scroller.isFinished();
    }

    /** Pages are still moving (a scroll or the page animation); a folder does not close meanwhile. */
    public boolean isBusy() {
        return isScrolling() || animatorSet.isRunning();
    }

    /** Drops every page view, as when the folder view is reset for the next folder. */
    public void clear() {
        removeAllViews();
        // The cache is cleared along with the views, so the next manage mode builds fresh page
        // views.
        pageCache.clear();
    }

    public boolean isPageMode(PageMode pageMode) {
        return this.pageMode == pageMode;
    }

    public TouchInfo getTouchInfo(int actionId, int pointerIndex) {
        return LayoutUtils.createTouchInfo(this, actionId, pointerIndex);
    }

    /** Sets the page mode stored as a number (PageMode's order: 0 normal, 1 manage; others normal). */
    public void applyMode(int mode) {
        setPageMode(PageMode.all()[mode == 1 ? 1 : 0]);
    }

    public boolean isPageOffset() {
        // True whenever scrollX is not exactly on the current page, such as during a drag or a
        // scroll. Long clicks are ignored while it holds.
        int scrollX = getScrollX();
        int desireScrollX;
        if (App.get().isRtl()) {
            desireScrollX = curIndex * pageWidth;
        } else {
            desireScrollX = -curIndex * pageWidth;
        }
        if (DebugConfig.DEBUG) {
            Logger.log(tag, "滑动事件-检测页面偏移：" + desireScrollX + " vs " + scrollX);
        }
        return desireScrollX != scrollX;
    }

    public final void flingVertical(int index) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Velocity is in pixels per second. Its sign is flipped below because a finger moving up
        // raises scrollY.
        velocityTracker.computeCurrentVelocity(1000);

        int startY = getScrollY();
        int velocityY = -(int) velocityTracker.getYVelocity(index);
        int maxY = getMaxScrollY();
        // Strictly inside (0, maxY) the grid flings, with up to one vertical threshold of
        // overscroll. At or past either edge it springs back into range.
        if (startY > 0 && startY < maxY) {
            scroller.fling(0, startY, 0, velocityY, 0, 0, 0, maxY, 0,
                    getVerticalThreshold());
        } else {
            scroller.springBack(0, startY, 0, 0, 0, maxY);
        }
        invalidate();
    }

    public int getCurHomeIndex() {
        return curIndex;
    }

    public HomePage getHomePageAtEnd() {
        // Looks up the page at the last index of the model's page count.
        return findPageAt(getPageSize() - 1);
    }

    public HomePage getHomePageAtNext() {
        return findPageAt(curIndex + 1);
    }

    public int getPageSize() {
        // The model's page count bounds curIndex and horizontal scrolling. getTotalSize below
        // returns the model's total count, which addNewPage and removeLastPage index into.
        return pageModel.getPageCount();
    }

    public int getTotalSize() {
        return pageModel.getTotalCount();
    }

    /**
     * @return ignore simulated dummy pages
     */
    public int getTotalSizeExcludingDummyPage() {
        return pageModel.getTotalCount() - (editing ? 1 : 0);
    }

    @Override
    public void moveToPreviousPage() {
        // Same clamp and edge report as moveToNextPage, with the direction codes swapped.
        int target = LayoutUtils.clamp(curIndex - 1, 0, getScrollPosition() - 1);
        if (target == curIndex) {
            if (scrollerType == PageScrollerType.HOME_PAGE && pageInfoListener != null) {
                pageInfoListener.onEdgeReached(!App.get().isRtl() ? 2 : 0);
            }
        } else {
            onScrollPositionSet(target);
        }
    }

    public final int getMaxScrollY() {
        // Grid height in rows of a third of a page, minus one page, plus two fifths of a page of
        // margin, floored at 0. For example, 7 pages at height 1800 give 3 rows and 1800 - 1800 +
        // 720 = 720.
        if (cachedTotal != getTotalSizeExcludingDummyPage() * pageHeight) {
            int row = (int) Math.ceil(getTotalSizeExcludingDummyPage() / 3f);
            int maxScrollY = Math.max(
                    row * pageHeight / 3 - pageHeight
                            + pageHeight / 5 * 2,
                    0);
            cachedRange = maxScrollY;
            cachedTotal = getTotalSizeExcludingDummyPage() * pageHeight;
        }
        return cachedRange;
    }

    @Override
    public void onEditStateChanged(EditState state) {
        applyEditState(state);
    }

    public final int getMaxScrollX() {
        // The horizontal range covers the pages: [0, (n - 1) * width] in right-to-left layouts and
        // [-(n - 1) * width, 0] otherwise. For example, 3 pages of 1080 in left-to-right give
        // [-2160, 0].
        return App.get().isRtl() ? (getPageSize() - 1) * pageWidth : 0;
    }

    @Override
    public void postInit() {
    }

    public final int getMinScrollX() {
        return App.get().isRtl() ? 0 : -(getPageSize() - 1) * pageWidth;
    }

    /**
     * Picks the page to settle on at release and animates there, then tells listeners the
     * selection and schedules the card-effect settle.
     */
    public final void handleSwipe(int index) {
        if (!scrollEnabled) {
            return;
        }
        if (velocityTracker != null) {
            // Pixels per 100 ms, the same unit as minFlingVelocity.
            velocityTracker.computeCurrentVelocity(100);

            int curScrollX = getScrollX();
            int desireScrollX;
            if (App.get().isRtl()) {
                desireScrollX = curIndex * pageWidth;
            } else {
                desireScrollX = -curIndex * pageWidth;
            }
            // Offset still needed to reach the current page exactly.
            int pos = desireScrollX - curScrollX;

            int finalX;
            float velocityX = velocityTracker.getXVelocity(index);
            // A fast release moves one page in the swipe's direction unless it is already at the
            // end, where the scroll listener gets the swipe action and the page springs back.
            // Positive velocity moves to the next index in left-to-right layouts and to the
            // previous one in right-to-left, because left-to-right pages extend toward negative X.
            if (Math.abs(velocityX) > minFlingVelocity) {
                if (velocityX > 0f) {
                    if (App.get().isRtl() && curIndex != 0) {
                        curIndex = curIndex - 1;
                        finalX = pos - pageWidth;
                    } else if (!App.get().isRtl() && curIndex != getPageSize() - 1) {
                        curIndex = curIndex + 1;
                        finalX = pos - pageWidth;
                    } else {
                        if (scrollListener != null) {
                            scrollListener.onSwipe(GestureAction.SWIPE_RIGHT);
                        }
                        finalX = pos;
                    }
                } else {
                    if (App.get().isRtl() && curIndex != getPageSize() - 1) {
                        curIndex = curIndex + 1;
                        finalX = pageWidth + pos;
                    } else if (!App.get().isRtl() && curIndex != 0) {
                        curIndex = curIndex - 1;
                        finalX = pageWidth + pos;
                    } else {
                        if (scrollListener != null) {
                            scrollListener.onSwipe(GestureAction.SWIPE_LEFT);
                        }
                        finalX = pos;
                    }
                }
            } else if (Math.abs(pos) <= pageWidth / 2) {
                finalX = pos;
            } else if (pos > 0) {
                curIndex = curIndex + (App.get().isRtl() ? -1 : 1);
                finalX = pos - pageWidth;
            } else {
                curIndex = curIndex + (App.get().isRtl() ? 1 : -1);
                finalX = pageWidth + pos;
            }

            if (DebugConfig.DEBUG) {
                Logger.log(tag, "curHomeIndex : " + curIndex);
            }
            // Listeners hear the selection, changed or not, before the scroll starts.
            for (ScrollListener listener : (List<ScrollListener>) listeners) {
                listener.onPageSelected(curIndex);
            }
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            // The duration uses the release velocity and the original offset pos, not the final
            // delta.
            int finalDuration = pageLimits.computeDuration(velocityX, getWidth(), pos);
            // finalX is a delta for startScroll, not an end position.
            scroller.startScroll(curScrollX, 0, finalX, 0, finalDuration);
            invalidate();
            if (DebugConfig.DEBUG) {
                Logger.log(tag, "scroll to " + (getScrollX() + pageWidth));
            }

            scheduleSettle();
        }
    }

    @Override
    public int getScrollRange() {
        // Returns curIndex.
        return curIndex;
    }

    public void updatePagesEnabled(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HomePage) {
                ((HomePage) view).setCardsEnabled(enable);
            }
        }
    }

    @Override
    public void setScrollRange(int realIndex) {
        // Stops any scroll. In normal mode it then jumps without animation to the page's offset;
        // callers set curIndex themselves, as removePage does.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }

        if (pageMode != PageMode.PAGE_MODE_NORMAL) {
            return;
        }
        int _x;
        if (App.get().isRtl()) {
            _x = realIndex * pageWidth;
        } else {
            _x = -realIndex * pageWidth;
        }
        scrollTo(_x, baseScrollY);
    }

    public int getHorizontalThreshold() {
        // A twentieth of the width, used as the overscroll band in applyDragDelta.
        return pageWidth / 20;
    }

    @Override
    public void onPageEnableChanged(HomePage target, boolean enable) {
        // The model shows the page by its grid index or hides it by its page index, and its cards
        // are dimmed or restored to match.
        if (enable) {
            pageModel.showPage(target.getGridIndex());
        } else {
            pageModel.hidePage(target.getPageIndex());
        }
        target.forEachCard(new CardRegistry.Visitor() {
            @Override
            public void visit(Card card) {
                card.getCardView().setAlpha(enable ? 1 : PageScroller.dimAlpha);
            }
        });

        // With one page left in the model, that page is told; with two, each visible page lays out
        // again.
        if (pageModel.getPageCount() == 1) {
            findPageAt(0).onSinglePage();
        } else if (pageModel.getPageCount() == 2) {
            for (PageInfo pageInfo : pageModel.getVisiblePages()) {
                findPageAt(pageInfo.getHomeIndex()).refreshLayout();
            }
        }
    }

    @Override
    public void onPageHidden() {
        if (getParent() instanceof FolderDetailsView) {
            removeCallbacks(closeRunnable);
        }
    }

    @Override
    public boolean canScroll() {
        // Only manage mode reports that it can scroll.
        return isPageMode(PageMode.PAGE_MODE_MANAGE);
    }

    public int getVerticalThreshold() {
        return pageHeight / 20;
    }

    @Override
    public int getScrollPosition() {
        // The page count bounds positions, which run from 0 to count - 1.
        return getPageSize();
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with AppSettings as a listener, and unregistered in onDetachedFromWindow.
        AppSettings.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof HomePage) {
            HomePage hostPage = (HomePage) v;
            if (pageMode == PageMode.PAGE_MODE_NORMAL) {
                Logger.log("水平模式下，点击了HomePage (" + hostPage.getPageIndex() + ")");
                if (pageInfoListener != null) {
                    pageInfoListener.onHostClick(hostPage);
                }
            } else if (pageMode == PageMode.PAGE_MODE_MANAGE) {
                // In manage mode, hidden pages ignore taps. A visible page comes to the front,
                // becomes current, and normal mode returns with it.
                if (!hostPage.getPageInfo().isVisible()) {
                    return;
                }
                hostPage.bringToFront();
                onScrollPositionSet(hostPage.getPageIndex());
                setPageMode(PageMode.PAGE_MODE_NORMAL);
                Logger.log("管理模式下，点击了HomePage (" + hostPage.getPageIndex() + ")");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSettings.getInstance().unregister(this);
        // Listeners are cleared on detach, so they must be added again after reattaching.
        listeners.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (DebugConfig.DEBUG) {
            Logger.log("BLUR_TAG", "PageScroller onDraw ");
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (DebugConfig.DEBUG) {
            Logger.log("BLUR_TAG", "PageScroller onLayout ");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof HomePage) {
            HomePage hostPage = (HomePage) v;
            if (pageMode == PageMode.PAGE_MODE_NORMAL) {
                Logger.log("水平模式下，长按了HomePage");
                // Reported only when aligned on a page. Any HomePage long press returns true, so
                // it is consumed even when nothing is reported.
                if (pageInfoListener != null && !isPageOffset()) {
                    pageInfoListener.onHostLongClick(hostPage);
                }
            } else if (pageMode == PageMode.PAGE_MODE_MANAGE) {
                Logger.log("管理模式下，长按了HomePage");
            }
            return true;
        }
        // A long press on the scroller itself counts only when it is aligned, has not moved, and
        // is in normal mode.
        if (v == this && pageInfoListener != null && !isPageOffset() && !moved
                && isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            Logger.log("长按了HomePageScroller");
            pageInfoListener.onBackgroundLongPress();
            return true;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (DebugConfig.DEBUG) {
            Logger.log("BLUR_TAG", "PageScroller onMeasure ");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pages are exactly this view's size.
        pageWidth = w;
        pageHeight = h;
        scrollRect.left = 0;
        scrollRect.right = getPageSize() * w;
        if (DebugConfig.DEBUG) {
            Logger.log(tag, "onSizeChanged : " + oldw + " -> " + w + ", " + oldh + " -> " + h);
        }
        // Relays out with the new dimensions, then posts onSizeReady so the listener runs after
        // the current layout work.
        updateLayout();
        if (pageInfoListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    pageInfoListener.onSizeReady(PageScroller.this);
                }
            });
        }
    }

    @Override
    public void onTouchCancel(MotionEvent ev) {
        // A cancel clears the tracked pointers, with no card press and no settle.
        clearPointers();
    }

    public void applyEditState(EditState state) {
        // Entering the edit state adds one trailing page, and leaving it removes the last page.
        // The flag checks make repeated calls with the same state no-ops, so at most one extra
        // page exists.
        if (state == EditState.EDITING) {
            if (editing) {
                return;
            }
            editing = true;
            addNewPage();
        } else {
            if (!editing) {
                return;
            }
            editing = false;
            removeLastPage();
        }
    }

    @Override
    public void onScrollPositionSet(int position) {
        // The target is clamped to [0, page count - 1]. Choosing the current index again notifies
        // no one.
        int range = LayoutUtils.clamp(position, 0, getScrollPosition() - 1);
        if (range == curIndex) {
            return;
        }

        // notify page selected
        for (ScrollListener listener : (List<ScrollListener>) listeners) {
            listener.onPageSelected(range);
        }

        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }

            int sx = getScrollX();

            int deltaX;

            if (App.get().isRtl()) {
                deltaX = range * pageWidth - sx;
            } else {
                deltaX = -range * pageWidth - sx;
            }
            // Normal mode animates horizontally from the current scroll by the delta to the target
            // page, for pageLimits' fixed duration.
            scroller.startScroll(getScrollX(), getScrollY(), deltaX, 0, pageLimits.scrollDuration);
            invalidate();
        } else if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            // Manage mode pins scrollX to curIndex times the width, so changing curIndex moves the
            // viewport by whole widths. Shifting every page by the same amount keeps the grid
            // where it is on screen.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof HomePage) {
                    HomePage page = (HomePage) view;
                    if (App.get().isRtl()) {
                        page.setX(page.getX() + pageWidth * (range - curIndex));
                    } else {
                        page.setX(page.getX() - pageWidth * (range - curIndex));
                    }
                }
            }
        }
        // curIndex changes after the scroll is set up, although the listeners above already
        // received the new index.
        curIndex = range;
        scheduleSettle();
    }

    public final void bindFinishListener() {
        ((SmoothScroller) scroller).setOnFinishListener(new SmoothScroller.FinishListener() {
            @Override
            public void onFinished() {
                notifyScrollEnd();
            }
        });
    }

    public void onHostScroll(int x, int y) {
        forEachHost(new HostVisitor() {
            @Override
            public boolean visit(PageHost host) {
                host.onHostScroll(x, y);
                return false;
            }
        });
    }

    public void removePage(PageInfo pageInfo) {
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (view instanceof HomePage) {
                HomePage homePage = (HomePage) view;
                // Matches by PageInfo identity. The currentPage cache is cleared if it points at
                // this view, and the view is recycled and removed.
                if (homePage.getPageInfo() == pageInfo) {
                    if (homePage == currentPage) {
                        currentPage = null;
                    }
                    homePage.setScroller(this);
                    homePage.recycle();
                    removeView(homePage);
                    break;
                }
            }
        }

        // Removing a hidden page leaves curIndex, the listeners and the layout untouched.
        if (!pageInfo.isVisible()) {
            return;
        }
        int targetIndex;
        // Removing a page after the current one keeps curIndex. Removing the current page or one
        // before it steps back one. For example, with curIndex 2, removing index 3 keeps 2 and
        // removing 1 or 2 gives 1. The result is bounded by the page count and by 0.
        if (curIndex < pageInfo.core.homeIndex) {
            targetIndex = Math.min(curIndex, getPageSize() - 1);
        } else {
            targetIndex = Math.min(curIndex - 1, getPageSize() - 1);
        }
        targetIndex = LayoutUtils.clamp(targetIndex, 0, getScrollPosition() - 1);
        // Jumps to the new page, then sets curIndex, notifies the listeners and relays out.
        setScrollRange(targetIndex);
        curIndex = targetIndex;

        for (ScrollListener listener : (List<ScrollListener>) listeners) {
            listener.onPageCountChanged(getPageSize());
        }
        for (ScrollListener listener : (List<ScrollListener>) listeners) {
            listener.onPageSelected(targetIndex);
        }
        updateLayout();
    }

    public void setDataModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    public void setHostType(HostType hostType) {
        this.hostType = hostType;
    }

    @Override
    public void setIsMoved(boolean isMoved) {
        super.setIsMoved(isMoved);
        // When movement starts in unlocked normal mode while a card is pressed, the listener hears
        // the move start and the menu of that card's page closes.
        if (isMoved && !AppSettings.getInstance().isLocked() && isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            Card card = AppSettings.getInstance().getPressedCard();
            if (card != null) {
                if (pageInfoListener != null) {
                    pageInfoListener.onMoveStart();
                }
                if (card.getContainerView() instanceof HomePage) {
                    HomePage page = (HomePage) card.getContainerView();
                    MenuPopWindow window = page.menuWindow;
                    if (window != null) {
                        window.dismiss();
                    }
                }
            }
        }
    }

    public void setOnPageInfoListener(OnPageInfoListener l) {
        pageInfoListener = l;
    }

    public void setOnPageScrollListener(OnPageScrollListener l) {
        scrollListener = l;
    }

    public void setPageMode(PageMode pageMode) {
        // Setting the same mode again does nothing. The listener hears the change before any view
        // changes.
        if (this.pageMode == pageMode) {
            return;
        }
        this.pageMode = pageMode;

        if (pageInfoListener != null) {
            pageInfoListener.onPageModeChanged(pageMode);
        }

        if (isPageMode(PageMode.PAGE_MODE_MANAGE)) {
            manageCount = 0;
            HomePage curPage = getCurrentPage();
            // In manage mode, every page from the model, hidden ones included, gets a view and is
            // placed. The view is reused from pageCache and rebound, or built without content and
            // cached.
            for (PageInfo pageInfo : pageModel.getAllPages()) {
                HomePage homePage;
                WeakReference<HomePage> reference = pageCache.get(pageInfo);
                if (reference != null && reference.get() != null) {
                    homePage = reference.get();
                    homePage.rebind(pageInfo, null);
                } else {
                    homePage = buildPage(pageInfo, null, false);
                    pageCache.put(pageInfo, new WeakReference<>(homePage));
                }
                placePage(homePage, pageInfo);

                // Counts only the pages whose real index is before the current page's grid index.
                if (curPage != null && pageInfo.getRealIndex() >= curPage.getGridIndex()) {
                    continue;
                }
                manageCount++;
            }
        } else if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            // In normal mode the views of the model's pages are removed through removePage.
            for (PageInfo pageInfo : pageModel.getAllPages()) {
                removePage(pageInfo);
            }
            onScrollPositionSet(curIndex);

            List<PageInfo> visiblePages = pageModel.getVisiblePages();
            HomePage homePage = getCurrentPage();
            // With no current page view, this throws when the app is in debug mode; otherwise it
            // falls back to the last index of the page count.
            if (homePage == null) {
                if (App.get().isDebug()) {
                    throw new RuntimeException("恢复成normal时出错, " + curIndex + " " + getPageSize() + " | " + pageModel.getPageCount());
                } else {
                    curIndex = pageModel.getPageCount() - 1;
                }
            } else if (!homePage.getPageInfo().isVisible()) {
                if (curIndex < visiblePages.size()) {
                    onScrollPositionSet(pageModel.getPageInfoByHome(curIndex).getHomeIndex());
                } else {
                    onScrollPositionSet(visiblePages.size() - 1);
                }
            }

            for (ScrollListener listener : (List<ScrollListener>) listeners) {
                listener.onPageCountChanged(getPageSize());
            }
        }
        // Relays out for the new mode.
        updateLayout();
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public void setReactWithPanels(boolean react) {
        reactWithPanels = react;
    }

    public void setTagName(String name) {
        // The log tag is the name prefixed with four dashes.
        tag = "----" + name;
    }

    public void setType(PageScrollerType type) {
        this.scrollerType = type;
    }

    public void removeLastPage() {
        // The last page by the model's total count.
        removePageAt(pageModel.getTotalCount() - 1);
    }

    public void removePageAt(int realIndex) {
        removePage(pageModel.getPageInfoAt(realIndex));
    }

    public void deletePage(PageInfo pageInfo) {
        // Removes the view found at the page's real index, deletes its stored core, relays out,
        // then notifies MessageHub with the page's type and id.
        removePageAt(pageInfo.getRealIndex());
        PageStore.get().removeCore(pageInfo.core);
        updateLayout();
        MessageHub.get().notifyPage(pageInfo.core.pageType, pageInfo.core.pageId);
    }

    @Override
    public void onPageShown() {
        if (getParent() instanceof FolderDetailsView) {
            // Inside a FolderDetailsView, showing the page logs that folder's meta.
            EventLogger.logFolder(((FolderDetailsView) getParent()).metaInfo);
        }
    }

    public void notifyHostsHidden() {
        forEachHost(new HostVisitor() {
            @Override
            public boolean visit(PageHost host) {
                host.onHostHidden();
                return false;
            }
        });
    }

    public void addPageAndLayout(PageInfo pageInfo) {
        addPageAndLayout(pageInfo, null);
    }

    public final void releasePointer(int index) {
        // Only normal mode tracks per-pointer state to drop. Scrolling is enabled again in case
        // the released pointer had it disabled.
        if (isPageMode(PageMode.PAGE_MODE_NORMAL)) {
            downX.remove(index);
            downY.remove(index);
            moveSum.remove(index);
            setScrollEnabled(true, "PageScroller-resetOnPointerUp");
        }
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // A first finger down stops any running scroll.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    public void addPageAndLayout(PageInfo pageInfo, PageCallback callback) {
        addPageInfo(pageInfo, callback);
        updateLayout();
    }

    public final void updateProgress() {
        // Reports with homeScreen false. It is called after each drag step and each scroller
        // frame.
        notifyProgress(false);
    }

    public enum PageMode {
        PAGE_MODE_NORMAL,
        PAGE_MODE_MANAGE;

        /**
         * Returns a new array in declaration order, which applyMode indexes.
         */
        public static PageMode[] all() {
            return new PageMode[]{
                    PAGE_MODE_NORMAL,
                    PAGE_MODE_MANAGE
            };
        }
    }

    public enum HostType {
        HOME_PAGE,
        IN_FOLDER;

        /**
         * Returns a new array in declaration order.
         */
        public static HostType[] all() {
            return new HostType[]{
                    HOME_PAGE,
                    IN_FOLDER
            };
        }
    }

    public interface OnPageInfoListener {
        void onHostClick(PageHost host);

        void onPageModeChanged(PageMode pageMode);

        void onCardSelected(Card card);

        void onBackgroundLongPress();

        void onMoveStart();

        void onHostLongClick(PageHost host);

        void onSizeReady(PageScroller pageScroller);

        /**
         * Receives the direction code as moveToNextPage and moveToPreviousPage pass it.
         */
        void onEdgeReached(int direction);
    }

    public interface OnPageScrollListener {
        void onSwipe(GestureAction gestureAction);

        /**
         * progress is in [0, 1], as computed by notifyProgress. homeScreen is true only for the
         * report made by updateLayout.
         */
        void onScrollProgress(float progress, boolean homeScreen);
    }

    public interface HostVisitor {
        /**
         * Returning true stops forEachHost after this page.
         */
        boolean visit(PageHost host);
    }
}
