package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes a view's slide or fade once its animation ends. Kind 3 (a sheet slid out) hides the
 * view and puts it back in place for the next slide-in.
 */
public class AnimationEndCallback extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public AnimationEndCallback(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Kind 2: a view faded in while disabled takes input again once it is in place.
        if (kind == 2 && view != null) {
            view.setEnabled(true);
        }
        if (kind == 3 && view != null) {
            view.animate().setListener(null);
            view.setVisibility(View.GONE);
            view.setTranslationY(0f);
        }
    }
}
