package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End-of-animation steps, by kind. Kind 4: WidgetSourceSheet's dimming cover has faded out and is
 * hidden.
 */
public final class AnimationHook extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationHook(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 4: {
                WidgetSourceSheet sheet = (WidgetSourceSheet) target;
                if (sheet.binding != null) {
                    ((View) sheet.binding.detailCover).setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }
}
