package animator;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

/**
 * Stops the home's animations: an animator, a view's property animation, or the animation steps
 * posted to a handler.
 */
public final class AnimatorManager {
    private static final AnimatorManager INSTANCE = new AnimatorManager();

    private AnimatorManager() {
    }

    public static AnimatorManager getInstance() {
        return INSTANCE;
    }

    /** Called as a home starts; the manager keeps no state between homes, so nothing is set up. */
    public void init() {
    }

    /** Cancels the animator, or the view's running property animation. */
    public void cancel(Object target) {
        if (target instanceof Animator) {
            ((Animator) target).cancel();
        } else if (target instanceof View) {
            ((View) target).animate().cancel();
        }
    }

    /** Drops the animation steps still posted to the handler. */
    public void cancelPending(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
