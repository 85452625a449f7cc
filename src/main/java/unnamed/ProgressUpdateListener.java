package unnamed;

import android.animation.ValueAnimator;

import com.lanravik.launcher.one.firstrun.FirstRunDemoPhone;

/**
 * Forwards animation frames to the view that started the animator. Kind 0 with a duration drives
 * the first-run phone demo by elapsed time; a WindowContainerView gets the animated progress while
 * its animation version is current; a SearchIndicatorView gets the reveal fraction (kind 0) or the
 * dots progress (kind 1).
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final ValueAnimator animator;
    public final long duration;
    public final int version;

    /** The phone demo: the time is the cycle count times the duration plus the current pass. */
    public ProgressUpdateListener(int kind, long duration, FirstRunDemoPhone phone) {
        this.kind = kind;
        this.duration = duration;
        this.target = phone;
        this.animator = null;
        this.version = 0;
    }

    /** Window progress: frames of an animator whose version is no longer current are ignored. */
    public ProgressUpdateListener(WindowContainerView view, ValueAnimator animator, int version) {
        this.kind = 2;
        this.target = view;
        this.animator = animator;
        this.version = version;
        this.duration = 0L;
    }

    public ProgressUpdateListener(SearchIndicatorView view, int kind) {
        this.kind = kind == 0 ? 3 : 4;
        this.target = view;
        this.animator = null;
        this.version = 0;
        this.duration = 0L;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                WindowContainerView view = (WindowContainerView) target;
                if (view.animVersion != version) return;
                float progress = (Float) animation.getAnimatedValue();
                view.applyProgress(progress);
                view.containerController.onProgress(progress, false);
                return;
            }
            case 3: {
                SearchIndicatorView view = (SearchIndicatorView) target;
                view.revealFraction = (Float) animation.getAnimatedValue();
                view.invalidate();
                return;
            }
            case 4: {
                SearchIndicatorView view = (SearchIndicatorView) target;
                view.targetProgress = (Float) animation.getAnimatedValue();
                view.invalidate();
                return;
            }
            default: {
                FirstRunDemoPhone phone = (FirstRunDemoPhone) target;
                // The animator repeats forever; cycle counts the finished passes.
                long time = phone.cycle * duration + (long) (animation.getAnimatedFraction() * duration);
                phone.applyTime(time);
            }
        }
    }
}
