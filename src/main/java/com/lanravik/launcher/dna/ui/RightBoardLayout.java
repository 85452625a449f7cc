/*
 * Slides a board sideways between two states: shown, at translationX 0, and hidden, shifted right
 * by its own width. Nearly every gesture callback from BoardLayout ends in toggle, showContent or
 * hideLoading. toggle repeats whatever state the contentFixed flag records, so a released or flung
 * board settles back to its last chosen state. Each slide cancels the running view animation,
 * times itself by the distance left and calls a static end hook when done. An optional
 * RightBoardHideListener hears onShow or onHide as each slide begins and receives offsets from
 * onContentScrolled.
 */
package com.lanravik.launcher.dna.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.base.BoardLayout;

public class RightBoardLayout extends BoardLayout {
    public RightBoardHideListener hideListener;

    public RightBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFling() {
        toggle();
    }

    @Override
    public void onSwipeOpen() {
        showContent();
    }

    /**
     * This keeps the current state rather than flipping it. contentFixed is true after hideLoading
     * and false after showContent, so this repeats the last chosen slide.
     */
    public void toggle() {
        if (contentFixed) {
            hideLoading();
        } else {
            showContent();
        }
    }

    @Override
    public void onRelease() {
        toggle();
    }

    @Override
    public void onEdgeReached() {
        toggle();
    }

    /**
     * Scales 500 ms by the share of the width still to travel, with a floor of 100 ms. Example:
     * width 1080, translationX 540 and target 0 give 540 / 1080 * 500 = 250 ms; translationX 20
     * gives 9, which is raised to 100.
     */
    public int computeDuration(int target) {
        return Math.max(Math.abs((int) ((getTranslationX() - target) / getMaxOffset() * 500)), 100);
    }

    @Override
    public void settle() {
        toggle();
    }

    @Override
    public void onBoardChanged() {
        toggle();
    }

    @Override
    public void onDragStart() {
        hideLoading();
    }

    @Override
    public int getPanelIndex() {
        return 1;
    }

    @Override
    public int getMaxOffset() {
        return getWidth();
    }

    @Override
    public void onTap() {
        showContent();
    }

    @Override
    public void onDragEnd() {
        hideLoading();
    }

    @Override
    public void onContentScrolled(float offset) {
        if (hideListener != null) {
            hideListener.onOffsetChanged(totalDeltaX, getMaxOffset());
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // While isDragActive() is true only the base-class step runs: there is no slide, no change
        // to contentFixed and no listener call.
        if (isDragActive()) return;
        animate().cancel();
        // A board already at 0 has nothing to travel, so the duration is 0 instead of the 100 ms
        // floor that computeDuration would give.
        int duration = (getTranslationX() == 0) ? 0 : computeDuration(0);
        animate()
                .translationX(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        onShowAnimationEnd(RightBoardLayout.this);
                        // animate() hands back the same animator for this view each time, so the
                        // listener is cleared to keep it from firing for later animations.
                        animate().setListener(null);
                    }
                })
                .setDuration(duration)
                .setInterpolator(getInterpolator(duration))
                .start();
        // Recorded so that any later toggle() settles on the shown state.
        contentFixed = false;
        if (hideListener != null) {
            hideListener.onShow();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (isDragActive()) return;
        animate().cancel();
        int duration = computeDuration(getMaxOffset());
        animate()
                .translationX(getMaxOffset())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        onHideAnimationEnd(RightBoardLayout.this);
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

    @Override
    public void onTouchCancel() {
        toggle();
    }

    public void setOnRightBoardHideListener(RightBoardHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void hideBoard() {
        hideLoading();
    }

    @Override
    public void showBoard() {
        showContent();
    }

    @Override
    public void cancelAnimation(float deltaX, float deltaY) {
        super.cancelAnimation(deltaX, deltaY);
        // Places the board at its width minus deltaY. With width 1080 and deltaY 300 it sits at
        // 780.
        setTranslationX(getMaxOffset() - deltaY);
    }

    public static void onHideAnimationEnd(RightBoardLayout rightBoardLayout) {
        rightBoardLayout.resetContentTranslation();
    }

    public static void onShowAnimationEnd(RightBoardLayout rightBoardLayout) {
        rightBoardLayout.animateContentBack();
    }

    /**
     * These calls are made when a slide starts, not when it ends. onOffsetChanged receives
     * totalDeltaX and the board width.
     */
    public interface RightBoardHideListener {
        void onOffsetChanged(float currentX, float maxEndX);

        void onHide();

        void onShow();
    }
}
