/*
 * When an animation ends, sets the host's state to 0 for mode 0 and to 2 for any other mode, so
 * one listener class serves both animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final AnimatedProgress host;

    public StateAnimatorListener(AnimatedProgress host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);
                this.host.state = 0;
                break;
            default:
                super.onAnimationEnd(animation);
                this.host.state = 2;
        }
    }
}
