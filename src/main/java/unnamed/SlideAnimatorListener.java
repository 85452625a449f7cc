package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of CliWindowPanel's slide (kind 1): the animator is dropped, and after a close (side "none")
 * the panel and its scrim are hidden, as the unanimated path does. A slide that a newer one
 * replaced leaves the panel to the newer one.
 */
public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final CliWindowPanel panel;
    public final int kind;

    public SlideAnimatorListener(CliWindowPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind != 1 || panel.slideAnimator != animation) {
            return;
        }
        panel.slideAnimator = null;
        if (panel.side.equals("none")) {
            panel.setVisibility(android.view.View.GONE);
            panel.scrim.setVisibility(android.view.View.GONE);
        }
    }
}
