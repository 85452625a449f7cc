package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

/**
 * A property animation of one view (held weakly): alpha sets where the alpha goes, setListener
 * hears its start, end and cancel, and cancel stops it.
 */
public final class ViewAnimatorCompat {
    public final WeakReference<View> viewRef;

    public ViewAnimatorCompat(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public ViewAnimatorCompat alpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public ViewAnimatorCompat setListener(Animator.AnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            animator.setListener(listener);
        }
        return this;
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
