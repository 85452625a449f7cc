package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finishes a fade-out. Kind 2 serves an action mode: when its bar has faded out, the bar is
 * hidden and the fade is forgotten.
 */
public class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2 && target instanceof MultiTypeHolder) {
            ActivityDelegate delegate = (ActivityDelegate) ((MultiTypeHolder) target).secondary;
            View bar = delegate.actionModeView;
            if (bar != null) {
                bar.setVisibility(View.GONE);
                if (bar.getParent() instanceof ViewGroup && delegate.actionModePopup != null) {
                    ((ViewGroup) bar.getParent()).removeView(bar);
                }
            }
            delegate.fadeAnimation = null;
        } else if (target instanceof View) {
            ((View) target).setVisibility(View.GONE);
        }
    }
}
