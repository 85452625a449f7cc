package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * LauncherStyleSelectView's scroll steps: as a Runnable, the scroll to target retried once the
 * list is laid out; as the scroll animator's listener, the end that puts the list at targetScroll.
 */
public final class StyleScrollCallback extends AnimatorListenerAdapter implements Runnable {
    public final LauncherStyleSelectView view;
    public final View target;
    public final boolean animate;
    public final long duration;
    public final HorizontalScrollView scrollView;
    public final int targetScroll;
    public boolean cancelled;

    public StyleScrollCallback(LauncherStyleSelectView view, View target, boolean animate, long duration) {
        this.view = view;
        this.target = target;
        this.animate = animate;
        this.duration = duration;
        this.scrollView = null;
        this.targetScroll = 0;
    }

    public StyleScrollCallback(LauncherStyleSelectView view, HorizontalScrollView scrollView, int targetScroll, int kind) {
        this.view = view;
        this.target = null;
        this.animate = false;
        this.duration = 0L;
        this.scrollView = scrollView;
        this.targetScroll = targetScroll;
    }

    @Override
    public final void run() {
        view.scrollToViewAnimated(target, animate, duration);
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
            scrollView.scrollTo(targetScroll, 0);
            view.updateItemScales();
        }
    }
}
