/*
 * Board that slides up from the bottom edge: translationY 0 is fully shown and the board's own
 * height fully hidden. showContent and hideLoading each cancel the running animation, animate to
 * their end with a duration from getAnimDuration, update contentFixed, and tell the optional hide
 * listener at once, while the shown or hidden step for the content waits for the animation end.
 * The gesture callbacks at the bottom route to toggle, showContent or hideLoading.
 */
package com.lanravik.launcher.dna.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.base.BoardLayout;

public class BottomBoardLayout extends BoardLayout {

    /**
     * Optional; each use is null-checked.
     */
    public BottomBoardHideListener onHideListener;

    public BottomBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomBoardHideListener(BottomBoardHideListener listener) {
        onHideListener = listener;
    }

    @Override
    public int getPanelIndex() {
        return 3;
    }

    public void resetBoard() {
        hideLoading();
    }

    @Override
    public void onContentScrolled(float delta) {
        // Reports the accumulated totalDeltaY to the listener.
        if (onHideListener != null) {
            onHideListener.onMove(totalDeltaY, totalDeltaY);
        }
    }

    @Override
    public int getMaxOffset() {
        return 0;
    }

    @Override
    public void cancelAnimation(float x, float y) {
        super.cancelAnimation(x, y);
        // After the base cancel, the board sits its full height plus y below the shown position.
        setTranslationY(getBoardHeight() + y);
    }

    public int getAnimDuration(int distination) {
        // Scales 500 ms by the share of the height left to travel, with a 100 ms floor: height
        // 1000 at 400 gives 200 ms to show and 300 ms to hide; hiding from 950 gives 25, raised to
        // 100.
        int dur = (int) (500.0f * ((getTranslationY() - distination) / getBoardHeight()));
        return Math.max(Math.abs(dur), 100);
    }

    public void toggle() {
        // contentFixed is false after showContent and true after hideLoading; toggle branches on
        // that flag.
        if (contentFixed) {
            hideLoading();
        } else {
            showContent();
        }
    }

    public void onTouchToggle() {
       toggle();
    }

    public void onContentOpen() {
        showContent();
    }

    public void onExpandRequested() {
        showContent();
    }

    @Override
    public void showContent() {
        super.showContent();

        animate().cancel();
        // Already at 0 means a zero-length run, which still ends and fires the shown step.
        int dur = getTranslationY() == 0 ? 0 : getAnimDuration(0);
        animate()
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        notifyShown(BottomBoardLayout.this);
                        // animate() returns the same animator each time, so the listener is
                        // cleared to keep it from firing on later animations.
                        animate().setListener(null);
                    }
                }).setDuration(dur)
                .setInterpolator(getInterpolator(dur))
                .start();

        // The flag flips when the animation starts, not when it ends.
        contentFixed = false;

        if (onHideListener != null) {
            onHideListener.onShow();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        animate().cancel();
        // Hiding always computes a duration, so it takes at least 100 ms even when already hidden.
        int dur = getAnimDuration(getBoardHeight());
        animate()
                .translationY(getBoardHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        notifyHidden(BottomBoardLayout.this);
                        animate().setListener(null);
                    }
                }).setDuration(dur)
                .setInterpolator(getInterpolator(dur))
                .start();

        contentFixed = true;

        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }

    public int getBoardHeight() {
        return getHeight();
    }

    /**
     * Run when the show animation ends: the content animates back into place.
     */
    public static void notifyShown(BottomBoardLayout o) {
        o.animateContentBack();
    }

    /**
     * Run when the hide animation ends: the content translation is reset.
     */
    public static void notifyHidden(BottomBoardLayout o) {
        o.resetContentTranslation();
    }

    public void onSwipeToggle() {
        toggle();
    }

    public void onTapToggle() {
        toggle();
    }

    public void onBackPressed() {
        hideLoading();
    }

    public void onReleaseToggle() {
        toggle();
    }

    public void onDoubleTapToggle() {
        toggle();
    }

    public void onLongPressToggle() {
        toggle();
    }

    public void onFlingToggle() {
        toggle();
    }

    public void onDragToggle() {
        toggle();
    }

    public interface BottomBoardHideListener {
        void onHide();

        void onMove(float totalDeltaY, float totalScrolledY);

        void onShow();
    }

    // The gesture helpers' callbacks (ScrollAnimator: start, end, left, right, up, down;
    // PageTouchHelper: the same), handed to this board's own handlers.
    @Override
    public void onFling() {
        onFlingToggle();
    }

    @Override
    public void settle() {
        onSwipeToggle();
    }

    @Override
    public void onSwipeOpen() {
        onDoubleTapToggle();
    }

    @Override
    public void onDragEnd() {
        onLongPressToggle();
    }

    @Override
    public void hideBoard() {
        // Hides without checking the current state.
        onBackPressed();
    }

    @Override
    public void showBoard() {
        // Shows without checking the current state.
        onExpandRequested();
    }

    @Override
    public void onEdgeReached() {
        onTouchToggle();
    }

    @Override
    public void onBoardChanged() {
        onReleaseToggle();
    }

    @Override
    public void onTap() {
        onTapToggle();
    }

    @Override
    public void onDragStart() {
        onDragToggle();
    }

    @Override
    public void onTouchCancel() {
        // A cancelled touch opens the board rather than toggling it.
        onContentOpen();
    }

    @Override
    public void onRelease() {
        // Release hides through resetBoard.
        resetBoard();
    }
}
