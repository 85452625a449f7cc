/*
 * Side board that slides along x between translation 0 and minus its own width, with contentFixed
 * recording which of the two it last headed for. showContent animates to 0, clears contentFixed
 * and calls the listener's onHide; hideLoading animates to minus the width, sets contentFixed and
 * calls onShow. Nearly every gesture and back callback ends in toggle, hideLoading or showContent,
 * and both slides stop early while a drag is active. When a slide ends, onHideEnd or onShowEnd
 * settles the content translation.
 */
package com.lanravik.launcher.dna.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.base.BoardLayout;

public class LeftBoardLayout extends BoardLayout {

    /**
     * Optional; null is allowed and each use checks for it.
     */
    public OnLeftBoardHideListener hideListener;

    public LeftBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Duration scales with the remaining distance as a share of the full travel, with the whole
     * travel taking 500 ms and never less than 100 ms: width 800 at -400 heading to 0 gives 400 /
     * 800 * 500 = 250 ms.
     */
    public int getAnimDuration(int targetTranslationX) {
        return Math.max(
                Math.abs((int) ((getTranslationX() - targetTranslationX) / getMaxOffset() * 500)),
                100);
    }

    @Override
    public int getMaxOffset() {
        // Negative, so the hidden position lies left of where the board is laid out.
        return -this.getWidth();
    }

    public void onTouchEnd() {
        toggle();
    }

    public void onDrag() {
        this.toggle();
    }

    public void onLongPress() {
        this.toggle();
    }

    @Override
    public void onTap() {
        this.toggle();
    }

    public void onDoubleTap() {
        this.toggle();
    }

    public void onScrollStop() {
        this.toggle();
    }

    /**
     * Re-applies the resting state in contentFixed instead of flipping it: true slides out to the
     * negative offset again, false slides back to 0, so a gesture end settles the board after a
     * partial move.
     */
    public void toggle() {
        if (contentFixed) {
            hideLoading();
        } else {
            showContent();
        }
    }

    public void onFlingEnd() {
        this.toggle();
    }

    public void onHideEvent() {
        this.hideLoading();
    }

    public void onShowEvent() {
        this.showContent();
    }

    public void onBackHide() {
        this.hideLoading();
    }

    public void onBackShow() {
        this.showContent();
    }

    public void onSwipeEnd() {
        this.toggle();
    }

    @Override
    public void cancelAnimation(float startX, float lastX) {
        super.cancelAnimation(startX, lastX);
        // Places the board at the negative offset shifted right by lastX, following the finger.
        setTranslationX(this.getMaxOffset() - lastX);
    }

    @Override
    public void onContentScrolled(float diff) {
        if (hideListener != null) {
            // Reports totalDeltaX as both the progress and the translation value.
            hideListener.onProgress(totalDeltaX, totalDeltaX);
        }
    }

    @Override
    public void showContent() {
        super.showContent();

        // During a drag the base class call still runs, but the animation, the state flag and the
        // listener are left untouched.
        if (isDragActive()) {
            return;
        }

        animate().cancel();
        int time = getAnimDuration(0);
        // When the board is already at 0 the slide gets zero duration rather than the 100 ms
        // minimum.
        if (getTranslationX() == 0) {
            time = 0;
        }

        animate()
                .translationX(0)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                LeftBoardLayout.this.onHideEnd();
                                // The end listener clears itself because animate() returns the
                                // same animator that later slides reuse.
                                animate().setListener(null);
                            }
                        })
                .setDuration(time)
                .setInterpolator(getInterpolator(time))
                .start();

        contentFixed = false;

        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    @Override
    public int getPanelIndex() {
        return 0;
    }

    public void setOnLeftBoardHideListener(OnLeftBoardHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void hideLoading() {
        // Mirror of showContent toward the negative offset; there is no zero-duration shortcut
        // here, so an already hidden board still takes 100 ms.
        super.hideLoading();

        if (isDragActive()) {
            return;
        }

        animate().cancel();
        int time = getAnimDuration(getMaxOffset());
        animate()
                .translationX(getMaxOffset())
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                LeftBoardLayout.this.onShowEnd();
                                animate().setListener(null);
                            }
                        })
                .setDuration(time)
                .setInterpolator(getInterpolator(time))
                .start();

        contentFixed = true;
        if (hideListener != null) {
            hideListener.onShow();
        }
    }

    // The slide to 0 (the listener's onHide) settles the content back, the slide out resets it,
    // as the other boards do at the same ends.
    public void onHideEnd() {
        animateContentBack();
    }

    public void onShowEnd() {
        resetContentTranslation();
    }

    public interface OnLeftBoardHideListener {
        void onHide();

        void onShow();

        void onProgress(float progress, float translationX);
    }

    // The gesture helpers' callbacks (ScrollAnimator: start, end, left, right, up, down;
    // PageTouchHelper: the same, onTap being its left), handed to this board's own handlers.
    @Override
    public void onFling() {
        onScrollStop();
    }

    @Override
    public void settle() {
        onSwipeEnd();
    }

    @Override
    public void onSwipeOpen() {
        onHideEvent();
    }

    @Override
    public void onDragEnd() {
        onShowEvent();
    }

    @Override
    public void hideBoard() {
        onBackHide();
    }

    @Override
    public void showBoard() {
        onBackShow();
    }

    @Override
    public void onEdgeReached() {
        onTouchEnd();
    }

    @Override
    public void onBoardChanged() {
        onFlingEnd();
    }

    @Override
    public void onDragStart() {
        onDrag();
    }

    @Override
    public void onTouchCancel() {
        onLongPress();
    }

    @Override
    public void onRelease() {
        onDoubleTap();
    }
}
