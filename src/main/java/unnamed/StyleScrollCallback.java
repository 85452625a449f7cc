package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The style list's scroll steps of the launcher-style picker. Kind 5 is the list's touch listener
 * (the style-list touch handling of TouchDispatcher's default branch); kind 2 ends a scroll
 * animation on its target position; kind 3 retries a scroll to a card once the list is laid out.
 */
public final class StyleScrollCallback extends AnimatorListenerAdapter implements View.OnTouchListener, Runnable {
    public final LauncherStyleSelectView owner;
    public final int kind;
    public final View target;
    public final boolean animate;
    public final long duration;
    public final int targetScroll;

    public StyleScrollCallback(LauncherStyleSelectView owner, int kind) {
        this(owner, kind, null, false, -1L, 0);
    }

    public StyleScrollCallback(LauncherStyleSelectView owner, View target, boolean animate, long duration) {
        this(owner, 3, target, animate, duration, 0);
    }

    public StyleScrollCallback(LauncherStyleSelectView owner, HorizontalScrollView scrollView, int targetScroll, int kind) {
        this(owner, kind, scrollView, false, -1L, targetScroll);
    }

    private StyleScrollCallback(LauncherStyleSelectView owner, int kind, View target, boolean animate, long duration, int targetScroll) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
        this.animate = animate;
        this.duration = duration;
        this.targetScroll = targetScroll;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return new TouchDispatcher(this.kind, this.owner).onTouch(view, event);
    }

    @Override
    public final void run() {
        this.owner.scrollToViewAnimated(this.target, this.animate, this.duration);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LauncherStyleSelectView page = this.owner;
        // A newer scroll animation replaced this one: leave it alone.
        if (page.scrollAnimator != animator) {
            return;
        }
        page.scrollAnimator = null;
        this.target.scrollTo(this.targetScroll, 0);
        page.updateItemScales();
    }
}
