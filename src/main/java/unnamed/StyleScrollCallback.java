package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The style list's scroll callbacks on LauncherStyleSelectView, by kind: 5 its touch listener (a
 * touch stops the demo sequence; lifting the finger starts the idle check that snaps to the
 * centred item), 1 a scroll retried once laid out, 2 the end of a scroll animation (lands on the
 * target and rescales the items).
 */
public final class StyleScrollCallback extends AnimatorListenerAdapter implements View.OnTouchListener, Runnable {
    public final int kind;
    public final LauncherStyleSelectView view;
    public final Object target;
    public final boolean animate;
    public final long duration;
    public final int targetScroll;
    public boolean cancelled;

    public StyleScrollCallback(LauncherStyleSelectView view, int kind) {
        this(kind, view, null, false, -1L, 0);
    }

    public StyleScrollCallback(LauncherStyleSelectView view, View target, boolean animate, long duration) {
        this(1, view, target, animate, duration, 0);
    }

    public StyleScrollCallback(LauncherStyleSelectView view, HorizontalScrollView scrollView, int targetScroll, int kind) {
        this(kind, view, scrollView, false, -1L, targetScroll);
    }

    private StyleScrollCallback(int kind, LauncherStyleSelectView view, Object target, boolean animate, long duration, int targetScroll) {
        this.kind = kind;
        this.view = view;
        this.target = target;
        this.animate = animate;
        this.duration = duration;
        this.targetScroll = targetScroll;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.isSequenceRunning = false;
            view.removeCallbacks(view.advanceRunnable);
            v.removeCallbacks(view.idleRunnable);
            if (view.scrollAnimator != null) {
                view.scrollAnimator.cancel();
                view.scrollAnimator = null;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animationState = 0;
            view.lastScrollPosition = v.getScrollX();
            v.removeCallbacks(view.idleRunnable);
            v.postDelayed(view.idleRunnable, 80L);
        }
        // The scroll view still scrolls with the finger.
        return false;
    }

    @Override
    public final void run() {
        view.scrollToViewAnimated((View) target, animate, duration);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view.scrollAnimator == animation) {
            view.scrollAnimator = null;
        }
        if (!cancelled) {
            ((HorizontalScrollView) target).scrollTo(targetScroll, 0);
            view.updateItemScales();
        }
    }
}
