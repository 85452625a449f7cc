package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanravik.launcher.one.firstrun.FirstRunDemoPhone;

/**
 * Animator lifecycle callbacks for a few animations, picked by index. 13 counts the passes of the
 * first-run phone demo; 19 ends an icon return flight, cancelled or finished.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final int index;
    public final Object target;
    public boolean cancelled;

    public IndexedAnimatorListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (index == 13) {
            ((FirstRunDemoPhone) target).cycle++;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (index == 19) {
            ReturnAnimationState state = (ReturnAnimationState) target;
            if (!cancelled) {
                state.setProgress(1.0f);
            }
            state.finish(cancelled);
        }
    }
}
