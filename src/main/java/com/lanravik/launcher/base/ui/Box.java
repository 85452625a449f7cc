package com.lanravik.launcher.base.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lanravik.launcher.home.config.Dimens;

/**
 * The box of mini icons (R.id.mini_app_layout). A MiniIcon hands it a swipe that began on the icon
 * (interceptTouch) and takes the touch back when it starts dragging or the gesture ends
 * (releaseTouch).
 */
public class Box extends FrameLayout {

    /** Told when the box has moved to another of its pages. */
    public interface BoxScrollListener {
        void onPageChanged();
    }

    /** The box shown open (enlarged) over the home, if any: one at a time. */
    private static Box openedBox;

    private boolean touchIntercepted;
    private BoxScrollListener scrollListener;
    private int miniPageSize = 1;
    private int curMiniPageIndex;

    public Box(Context context) {
        super(context);
    }

    public Box(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Its icons take touches only while the box is shown. */
    public boolean isInteractive() {
        return isShown();
    }

    public static boolean isAnyOpened() {
        return openedBox != null;
    }

    public boolean isOpened() {
        return openedBox == this;
    }

    public void open() {
        openedBox = this;
    }

    public void close() {
        if (openedBox == this) {
            openedBox = null;
        }
    }

    public void setOnScrollListener(BoxScrollListener listener) {
        scrollListener = listener;
    }

    /** How many pages of mini icons the box holds. */
    public void setMiniPageSize(int size) {
        miniPageSize = Math.max(1, size);
        if (curMiniPageIndex >= miniPageSize) {
            scrollToMiniPage(miniPageSize - 1);
        }
    }

    public int getMiniPageSize() {
        return miniPageSize;
    }

    public int getCurMiniPageIndex() {
        return curMiniPageIndex;
    }

    /** Whether the item at flat index (page * capacity + slot) is on the page shown. */
    public boolean isOnCurrentPage(int index) {
        return index / Dimens.miniPageCapacity == curMiniPageIndex;
    }

    /** The box shows its current page at once (its pages lie side by side, one box width apart). */
    public void setup() {
        scrollTo(curMiniPageIndex * (int) Dimens.boxSize, 0);
    }

    public void scrollToMiniPage(int index) {
        int target = Math.max(0, Math.min(index, miniPageSize - 1));
        animate().cancel();
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target * (int) Dimens.boxSize);
        animator.setDuration(Dimens.animDuration);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.start();
        if (target != curMiniPageIndex) {
            curMiniPageIndex = target;
            if (scrollListener != null) {
                scrollListener.onPageChanged();
            }
        }
    }

    /** The box's icons are shown again after it closed: it stands at its current page. */
    public void onFadeIn() {
        setup();
    }

    public void scrollToPrevPage() {
        scrollToMiniPage(curMiniPageIndex - 1);
    }

    public void scrollToNextPage() {
        scrollToMiniPage(curMiniPageIndex + 1);
    }

    public void interceptTouch() {
        touchIntercepted = true;
    }

    public void releaseTouch() {
        touchIntercepted = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchIntercepted || super.onInterceptTouchEvent(event);
    }
}
