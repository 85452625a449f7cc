/*
 * Stacks two children, header (child 0) and content (child 1), below fixedTop and an optional
 * title reserve, and slides both upward together by scrollOffset, which stays in [0,
 * collapseRange]. As a nested scrolling parent, it takes upward scroll in preScroll before the
 * content scrolls. It gives back downward scroll that the content left unconsumed in
 * onNestedScroll. Every offset change goes through applyOffset, which clamps the offset, moves the
 * children with updateChildTranslations and reports the offset to offsetListener. onMeasure
 * derives headerHeight and collapseRange from the header's measured and collapsed heights and from
 * the height the content needs. onLayout then re-clamps the offset and fires the range callback.
 * When the last nested scroll stops and a snap policy is set, an offset inside the title reserve
 * is animated to 0 or to the full reserve.
 */
package com.lanravik.launcher.one.settings.preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

import unnamed.AutoHeightView;
import unnamed.CollapsibleHeader;
import unnamed.DispatchRunnable4;
import unnamed.FrameUpdateListener;
import unnamed.GuidePosition;
import androidx.core.view.NestedScrollingParent3;
import unnamed.OffsetListener;
import unnamed.OffsetReceiver;
import unnamed.ProgressMath;
import unnamed.SnapPolicy;
import unnamed.TransportHost;

public class CollapsingHeaderLayout extends ViewGroup implements NestedScrollingParent3 {

    private static final long OFFSET_ANIM_DURATION_MS = 180;

    /**
     * Records the accepted axes: position for touch scrolls (type 0) and length for non-touch
     * scrolls (type 1). getNestedScrollAxes combines the two with OR.
     */
    public final GuidePosition scrollAxes = new GuidePosition(13, (byte) 0);
    /**
     * Scratch array reset and reused by dispatchScroll, so each scroll event does not allocate a
     * new one.
     */
    public final int[] consumedScroll = new int[2];
    /**
     * Posted on the next animation frame after a header fling is handed to the content, and
     * removed on detach.
     */
    public final DispatchRunnable4 settleRunnable = new DispatchRunnable4(26, this);
    /**
     * Pixel height from a dimension resource, used as the title reserve only while
     * titleReserveEnabled is true.
     */
    public final int titleExpandHeight;

    /**
     * Collapsible part of the header plus the title reserve, which is the upper bound for
     * collapseRange.
     */
    public int headerHeight;
    /**
     * Largest value scrollOffset may take, recomputed in every onMeasure.
     */
    public int collapseRange;
    /**
     * Current collapse distance in pixels, where 0 means fully expanded.
     */
    public int scrollOffset;
    public int fixedTop;
    /**
     * Lower bound for collapseRange, capped at headerHeight, which keeps some collapse available
     * even when the content fits.
     */
    public int minOffset;
    public boolean titleReserveEnabled = true;
    /**
     * Tracks active nested scrolls for each input type; snapping waits until both flags are false.
     */
    public boolean touchScrolling;
    public boolean nonTouchScrolling;
    /**
     * Set in onMeasure and cleared in onLayout, so the range callback runs once the new positions
     * exist.
     */
    public boolean rangeChanged;

    public SnapPolicy snapPolicy;
    public ValueAnimator offsetAnimator;
    public OffsetListener offsetListener;
    public Runnable rangeChangeListener;

    public CollapsingHeaderLayout(Context context) {
        this(context, null);
    }

    public CollapsingHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleExpandHeight = context.getResources()
                .getDimensionPixelSize(R.dimen.settings_main_title_expand_height);
        setClipChildren(true);
    }

    public void setFixedTop(int px) {
        // Negative values count as 0, and a layout is requested only when the value actually
        // changes.
        if (fixedTop == Math.max(0, px)) return;
        fixedTop = Math.max(0, px);
        requestLayout();
    }

    public void setOffset(int offset) {
        // Cancelling first prevents later animation frames from overwriting the offset just set.
        cancelOffsetAnimation();
        applyOffset(offset);
    }

    public void setOffsetListener(@Nullable OffsetListener listener) {
        this.offsetListener = listener;
    }

    public void setRangeChangeListener(@Nullable Runnable listener) {
        this.rangeChangeListener = listener;
    }

    public void setSnapPolicy(@Nullable SnapPolicy policy) {
        this.snapPolicy = policy;
    }

    public void setTitleReserveEnabled(boolean enabled) {
        if (titleReserveEnabled == enabled) return;
        titleReserveEnabled = enabled;
        requestLayout();
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollAxes.position | scrollAxes.length;
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return canAcceptScroll(child, target, axes, type);
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes, int type) {
        acceptScroll(child, target, axes, type);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        preScroll(target, dx, dy, consumed, type);
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type) {
        dispatchScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public final void onStopNestedScroll(View target, int type) {
        stopScroll(target, type);
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        // This and the other overloads without a type forward the call as a touch scroll, type 0.
        return onStartNestedScroll(child, target, axes, 0);
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, 0);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    @Override
    public final void onStopNestedScroll(View target) {
        onStopNestedScroll(target, 0);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both children are required; with fewer than two, nothing is positioned.
        View header = getHeaderView();
        View content = getContentView();
        if (header == null || content == null) return;

        int startX = getPaddingLeft();
        int endX = Math.max(startX, right - left - getPaddingRight());
        // The header starts below the padding, fixedTop and the title reserve, and the content
        // starts right under the header's measured height; translations then move both upward.
        int headerTop = getPaddingTop() + fixedTop + getTitleReserveHeight();

        header.layout(startX, headerTop, endX, headerTop + header.getMeasuredHeight());

        int bodyTop = headerTop + header.getMeasuredHeight();
        content.layout(startX, bodyTop, endX, bodyTop + content.getMeasuredHeight());

        // Re-clamps because onMeasure may have shrunk collapseRange. For example, if the range
        // drops from 300 to 120 while the offset is 200, the offset becomes 120 and the listener
        // hears of it.
        int newOffset = Math.max(0, Math.min(collapseRange, scrollOffset));
        boolean offsetChanged = newOffset != scrollOffset;
        scrollOffset = newOffset;
        updateChildTranslations();

        if (offsetChanged && offsetListener != null) {
            ((OffsetReceiver) offsetListener).owner.onProgress(scrollOffset);
        }

        if (rangeChanged) {
            rangeChanged = false;
            if (rangeChangeListener != null) {
                rangeChangeListener.run();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes as given, whatever their mode.
        setMeasuredDimension(width, height);

        View header = getHeaderView();
        View content = getContentView();
        if (header == null || content == null) return;

        int availW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int availH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(availW, MeasureSpec.EXACTLY);

        // An AutoHeightView header is measured without a limit. Any other header gets at most half
        // the height below fixedTop, and never more than the space left after the title reserve.
        // For example, availH 2000, fixedTop 100 and reserve 150 give remaining 1900, avail 1750,
        // half 950, so the cap is 950.
        boolean isWrapHeader = header instanceof AutoHeightView;
        int childHeightSpec;

        if (isWrapHeader) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            int remaining = Math.max(0, availH - fixedTop);
            int avail = Math.max(0, remaining - getTitleReserveHeight());
            int maxHeight = Math.min(avail, Math.round(remaining * 0.5f));
            childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        header.measure(childWidthSpec, childHeightSpec);

        int totalH = header.getMeasuredHeight();
        int keepH;
        if (header instanceof CollapsibleHeader) {
            CollapsibleHeader spec = (CollapsibleHeader) header;
            // The collapsed height is held within [0, totalH], so collapsible below can never be
            // negative.
            keepH = Math.min(totalH, Math.max(0, spec.getCollapsedHeight()));
        } else {
            keepH = totalH;
        }
        int collapsible = totalH - keepH;

        // For example, a 600px header that keeps 200px collapsed, with a 150px reserve, gives
        // headerHeight 400 + 150 = 550.
        headerHeight = collapsible + getTitleReserveHeight();

        // A wrap-height header may leave a negative tail space
        int tailSpace = availH - fixedTop - getTitleReserveHeight() - header.getMeasuredHeight();
        int contentH = isWrapHeader ? tailSpace : Math.max(0, tailSpace);
        // The first measure lets the content fill its visible height plus the whole headerHeight,
        // the most it can uncover when fully collapsed.
        int bodyAvail = headerHeight + contentH;

        content.measure(
                MeasureSpec.makeMeasureSpec(availW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, bodyAvail), MeasureSpec.EXACTLY));

        // Estimates the content's need from its first child's height and margins plus the
        // content's vertical padding; content without children needs 0.
        int contentNeeded = 0;
        if (content instanceof ViewGroup) {
            ViewGroup cg = (ViewGroup) content;
            if (cg.getChildCount() > 0) {
                View inner = cg.getChildAt(0);
                int itemH = inner.getMeasuredHeight();
                ViewGroup.LayoutParams lp = inner.getLayoutParams();
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams) lp;
                    itemH += mlp.topMargin + mlp.bottomMargin;
                }
                contentNeeded = content.getPaddingTop()
                        + itemH + content.getPaddingBottom();
            }
        }

        // The header collapses only as far as the content overflows, capped at headerHeight. For
        // example, a need of 1500 against contentH 1200 gives 300. If contentH is not negative and
        // that overflow is below the title reserve, the range drops to 0, unless minOffset keeps
        // it higher.
        int idealRange = Math.min(headerHeight,
                Math.max(0, contentNeeded - contentH));
        int newRange = Math.max(
                Math.min(headerHeight, minOffset),
                contentH >= 0 && idealRange < getTitleReserveHeight() ? 0 : idealRange);

        // Uses OR so that a change survives several measure passes before the next layout reports
        // it.
        rangeChanged |= newRange != collapseRange;
        collapseRange = newRange;

        // A second measure makes the content exactly fill the view at full collapse when the range
        // is smaller than headerHeight.
        if (collapseRange != headerHeight) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(availW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                            Math.max(0, contentH + collapseRange), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling that starts on the header is passed to a NestedScrollView content, and true is
        // returned so the fling is treated as consumed. Removing the runnable before posting it
        // keeps only one settle pending.
        if (target == getHeaderView()) {
            View content = getContentView();
            if (content instanceof NestedScrollView) {
                NestedScrollView sv = (NestedScrollView) content;
                sv.fling(Math.round(velocityY));
                removeCallbacks(settleRunnable);
                postOnAnimation(settleRunnable);
                return true;
            }
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    private boolean canAcceptScroll(View child, View target, int axes, int type) {
        // Accepts only the vertical axis (flag 2), and only while both children exist.
        return (axes & 2) != 0
                && getHeaderView() != null
                && getContentView() != null;
    }

    private void acceptScroll(View child, View target, int axes, int type) {
        if (type == 1) {
            scrollAxes.length = axes;
        } else {
            scrollAxes.position = axes;
        }

        if (type == 0) {
            touchScrolling = true;
        } else {
            nonTouchScrolling = true;
        }

        // A touch scroll that begins on the header stops the content's motion, which also cancels
        // any offset animation. Other scrolls just cancel the animation so the new input takes
        // over.
        if (type == 0 && target == getHeaderView()) {
            scrollContentToTop();
        } else {
            cancelOffsetAnimation();
        }
    }

    private void preScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Only upward movement (dy > 0) collapses, and it is used before the content sees it. For
        // example, range 300, offset 250 and dy 80 move the offset by 50, and the content receives
        // the remaining 30.
        if (dy <= 0) return;

        int available = collapseRange - scrollOffset;
        if (available <= 0) return;

        int move = Math.min(dy, available);
        applyOffset(scrollOffset + move);
        consumed[1] += move;
    }

    private void dispatchScroll(View target, int dxConsumed, int dyConsumed,
                                int dxUnconsumed, int dyUnconsumed, int type) {
        consumedScroll[0] = 0;
        consumedScroll[1] = 0;
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedScroll);
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only downward leftovers expand the header. For example, offset 40 with dyUnconsumed -100
        // gives back = -40, so the offset returns to 0 and 40 of the remainder counts as consumed.
        if (dyUnconsumed >= 0) return;

        int back = Math.max(dyUnconsumed, -scrollOffset);

        if (back < 0 && scrollOffset > 0) {
            applyOffset(scrollOffset + back);
            consumed[1] += back;
        }
    }

    private void stopScroll(View target, int type) {
        if (type == 1) {
            scrollAxes.length = 0;
        } else {
            scrollAxes.position = 0;
        }

        if (type == 0) {
            touchScrolling = false;
        } else {
            nonTouchScrolling = false;
        }

        // Snaps only after every nested scroll has ended and a snap policy is present.
        if (touchScrolling || nonTouchScrolling || snapPolicy == null) return;
        // Offsets at 0, at or beyond the reserve, are left alone; only a title that is partly
        // hidden snaps.
        if (scrollOffset <= 0 || scrollOffset >= getTitleReserveHeight()) return;

        // Snap the title to fully shown or fully collapsed, whichever is nearer
        int reserve = getTitleReserveHeight();
        float fraction = reserve <= 0 ? 0f : ProgressMath.clampFraction((float) scrollOffset / reserve);
        // With a reserve of 150, an offset of 60 (fraction 0.4) snaps to 0, while 90 (fraction
        // 0.6) snaps to 150.
        int target2 = ProgressMath.clampFraction(fraction) < 0.5f ? 0 : Math.max(0, reserve);
        animateOffsetTo(target2);
    }

    public final void animateOffsetTo(int targetOffset) {
        // The target is clamped to the current range, and any running animation is cancelled
        // before the no-change check.
        int clamped = Math.max(0, Math.min(collapseRange, targetOffset));
        cancelOffsetAnimation();
        if (clamped == scrollOffset) return;

        ValueAnimator anim = ValueAnimator.ofInt(scrollOffset, clamped);
        anim.setDuration(OFFSET_ANIM_DURATION_MS);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new FrameUpdateListener(7, this));
        offsetAnimator = anim;
        anim.start();
    }

    public final void cancelOffsetAnimation() {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
    }

    public final void applyOffset(int offset) {
        // The single path for offset changes; clamping means a value outside [0, collapseRange]
        // lands on the nearest bound, and the listener is called only on a real change.
        int clamped = Math.max(0, Math.min(collapseRange, offset));
        if (clamped == scrollOffset) return;

        scrollOffset = clamped;
        updateChildTranslations();

        if (offsetListener != null) {
            ((OffsetReceiver) offsetListener).owner.onProgress(scrollOffset);
        }
    }

    public final void updateChildTranslations() {
        View header = getHeaderView();
        View content = getContentView();
        if (header == null || content == null) return;

        CollapsibleHeader spec = header instanceof CollapsibleHeader ? (CollapsibleHeader) header : null;
        // The header slides up at most headerTravel, the frame's top offset plus the reserve,
        // while the content follows the full offset. Any remainder goes to setCollapsedBy. For
        // example, with travel 150 and offset 200, the header moves -150, the content moves -200,
        // and collapsedBy is 50.
        int minVis = spec == null ? 0 : Math.max(0, spec.getFrameTopOffset());
        int headerTravel = minVis + getTitleReserveHeight();

        header.setTranslationY(-Math.min(scrollOffset, headerTravel));
        content.setTranslationY(-scrollOffset);

        if (spec != null) {
            int beyond = Math.max(0, scrollOffset - headerTravel);
            spec.setCollapsedBy(beyond);
        }
    }

    public final int getTitleReserveHeight() {
        return titleReserveEnabled ? titleExpandHeight : 0;
    }

    /**
     * Child order is the contract: index 0 is always treated as the header and index 1 as the
     * content.
     */
    public final View getHeaderView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final View getContentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Asks a NestedScrollView to scroll to the position it already holds, with zero duration, and
     * tells a RecyclerView to stop scrolling.
     */
    public final void scrollContentToTop() {
        cancelOffsetAnimation();
        View content = getContentView();
        if (content instanceof NestedScrollView) {
            NestedScrollView sv = (NestedScrollView) content;
            sv.smoothScrollTo(sv.getScrollX(), sv.getScrollY(), 0);
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).stopScroll();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling the animation and the pending settle runnable keeps neither from running
        // after the view leaves the window.
        cancelOffsetAnimation();
        removeCallbacks(settleRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);

        if (child instanceof DnaDampedNestContainer) {
            DnaDampedNestContainer container = (DnaDampedNestContainer) child;
            int index = indexOfChild(child);
            // Only a DnaDampedNestContainer added as the content child, at index 1, gets an
            // overscroll gate bound to this layout.
            if (index == 1) {
                container.setOverscrollGate(new TransportHost(8, this));
            }
        }
    }
}
