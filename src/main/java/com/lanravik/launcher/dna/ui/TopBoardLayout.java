/*
 * Slides a board vertically between two states: shown, at translationY 0, and hidden, raised by
 * its own height to -getHeight(). Gesture callbacks from BoardLayout all end in showContent,
 * hideLoading or toggle. toggle repeats the state recorded in contentFixed, which is true after a
 * hide and false after a show. Each slide cancels the running view animation, times itself by the
 * distance left and calls a static end hook when done. An optional TopBoardHideListener hears
 * onShow or onHide as a slide begins and receives offsets from onContentScrolled.
 */
package com.lanravik.launcher.dna.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.base.BoardLayout;

/**
 * Board that slides down from above the top edge of the screen.
 */
public class TopBoardLayout extends BoardLayout {
    public TopBoardHideListener hideListener;

    public TopBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animate down to reveal the content. */
    @Override
    public void showContent() {
        super.showContent();
        animate().cancel();
        // A board with no distance left gets a zero duration instead of the 100 ms floor from
        // computeDuration.
        int duration = (getTranslationY() == 0) ? 0 : computeDuration(0);
        animate()
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        onShowAnimationEnd(TopBoardLayout.this);
                        // Cleared because animate() hands back the same animator for this view,
                        // which would otherwise keep this listener for later slides.
                        animate().setListener(null);
                    }
                })
                .setDuration(duration)
                .setInterpolator(getInterpolator(duration))
                .start();
        // Recorded so that toggle() settles on the shown state from now on.
        contentFixed = false;
        if (hideListener != null) {
            hideListener.onShow();
        }
    }

    @Override
    public void onFling() {
        toggle();
    }

    @Override
    public void onEdgeReached() {
        toggle();
    }

    public int computeDuration(int target) {
        // Divides by the negative hidden offset, and abs removes the sign. Example: height 800,
        // translationY -400 and target 0 give -400 / -800 * 500 = 250 ms; any result under 100 ms
        // becomes 100.
        return Math.max(Math.abs((int) ((getTranslationY() - target) / getHiddenTranslation() * 500)), 100);
    }

    /** Animate back above the screen and keep the board hidden. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        animate().cancel();
        int duration = computeDuration(getHiddenTranslation());
        animate()
                .translationY(getHiddenTranslation())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        onHideAnimationEnd(TopBoardLayout.this);
                        animate().setListener(null);
                    }
                })
                .setDuration(duration)
                .setInterpolator(getInterpolator(duration))
                .start();
        contentFixed = true;
        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    /**
     * Repeats the current state rather than flipping it: a hidden board (contentFixed true) is
     * hidden again, and a shown one is shown again.
     */
    public void toggle() {
        if (contentFixed) {
            hideLoading();
        } else {
            showContent();
        }
    }

    @Override
    public void settle() {
        toggle();
    }

    @Override
    public void onDragStart() {
        toggle();
    }

    @Override
    public void onSwipeOpen() {
        toggle();
    }

    @Override
    public void onTap() {
        toggle();
    }

    @Override
    public void onTouchCancel() {
        // A cancelled touch always ends with the board hidden, while onRelease always ends with it
        // shown.
        hideLoading();
    }

    @Override
    public void onContentScrolled(float offset) {
        if (hideListener != null) {
            hideListener.onOffsetChanged(totalDeltaY, totalDeltaY);
        }
    }

    @Override
    public int getMaxOffset() {
        // The slides in this class use getHiddenTranslation, not this value.
        return 0;
    }

    public int getHiddenTranslation() {
        return -getHeight();
    }

    @Override
    public void onBoardChanged() {
        toggle();
    }

    @Override
    public void showBoard() {
        showContent();
    }

    @Override
    public void hideBoard() {
        hideLoading();
    }

    @Override
    public int getPanelIndex() {
        return 2;
    }

    @Override
    public void onRelease() {
        showContent();
    }

    @Override
    public void onDragEnd() {
        toggle();
    }

    public static void onHideAnimationEnd(TopBoardLayout topBoardLayout) {
        topBoardLayout.resetContentTranslation();
    }

    public static void onShowAnimationEnd(TopBoardLayout topBoardLayout) {
        topBoardLayout.animateContentBack();
    }

    @Override
    public void cancelAnimation(float deltaX, float deltaY) {
        super.cancelAnimation(deltaX, deltaY);
        // Starts from the hidden position and moves down by deltaY. Height 800 and deltaY 300 put
        // it at -500, so 300 px are visible.
        setTranslationY(getHiddenTranslation() + deltaY);
    }

    public void setOnTopBoardHideListener(TopBoardHideListener hideListener) {
        this.hideListener = hideListener;
    }

    /**
     * These methods are called when a slide starts, not when it ends.
     */
    public interface TopBoardHideListener {
        void onHide();

        void onShow();

        void onOffsetChanged(float currentY, float maxEndY);
    }
}
