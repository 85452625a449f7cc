package unnamed;

import android.animation.ValueAnimator;
import android.view.Choreographer;

/**
 * Starts a looping animator again on the frame after it ended, as long as its holder still owns
 * it; a replaced animator is left stopped.
 */
public final class AnimatorFrameCallback implements Choreographer.FrameCallback {
    public final AnimatorCallback callback;
    public final ValueAnimator animator;
    public final MultiHolder2 holder;

    public AnimatorFrameCallback(AnimatorCallback callback, ValueAnimator animator, MultiHolder2 holder) {
        this.callback = callback;
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        DynamicHolder owner = (DynamicHolder) callback.owner;
        if (owner.primary == animator && owner.secondary == this) {
            owner.secondary = null;
            animator.start();
        }
    }
}
