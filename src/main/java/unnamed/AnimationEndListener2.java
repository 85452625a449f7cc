package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * What to do once an animation has ended. Kind 1 runs the animation callback of a moved view,
 * kind 2 runs the follow-up runnable of a folder transition, kind 3 marks a carousel's fling as
 * over unless it was cancelled (flags[0] is set on cancel). Kind 0 does nothing.
 */
public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object extra;

    public AnimationEndListener2() {
        this(0, null, null);
    }

    public AnimationEndListener2(View view, AnimationCallback callback) {
        this(1, view, callback);
    }

    public AnimationEndListener2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (kind == 3) {
            ((boolean[]) extra)[0] = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1:
                // The view's animator keeps its listener for every later animation of the view.
                ((View) target).animate().setListener(null);
                if (extra != null) {
                    ((AnimationCallback) extra).run();
                }
                return;
            case 2:
                if (extra != null) {
                    ((Runnable) extra).run();
                }
                return;
            case 3: {
                Carousel carousel = (Carousel) target;
                if (!((boolean[]) extra)[0] && carousel.flingAnimator == animation) {
                    carousel.flingAnimator = null;
                }
                return;
            }
            default:
                return;
        }
    }
}
