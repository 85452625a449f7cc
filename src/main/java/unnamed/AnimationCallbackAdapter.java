/*
 * Forwards the platform's Animatable2 animation start and end callbacks, with their drawable, to
 * the onStart and onEnd methods of a wrapped AnimationListener.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final AnimationListener callback;

    public AnimationCallbackAdapter(AnimationListener animationListener) {
        this.callback = animationListener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.callback.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.callback.onStart(drawable);
    }
}
