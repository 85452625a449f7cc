package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End-of-animation steps, by kind. Kind 4 (WidgetSourceSheet's dimming cover, another version's
 * sheet) is in WidgetSourceSheetReferrersCopy.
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
            default:
                return;
        }
    }
}
