package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * Runs an animation and tells its listeners when it has stopped.
 */
public final class AnimationRunner {
    public final ArrayList listeners = new ArrayList();
    public Animator animator;
    public boolean running;

    /**
     * Tells every listener in values, a copy taken when the animation started, that it stopped.
     */
    public static void notifyListeners(AnimationRunner runner, ArrayList values) {
        if (values == null) {
            return;
        }
        for (Object listener : values) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            } else if (listener instanceof Animator.AnimatorListener && runner.animator != null) {
                ((Animator.AnimatorListener) listener).onAnimationEnd(runner.animator);
            }
        }
    }
}
