package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the collapse of a removed row in the window panel: the row's item is removed and the panel
 * takes clicks again.
 */
public final class CollapseEndListener extends AnimatorListenerAdapter {
    public final CliWindowPanel panel;
    public final int kind;

    public CollapseEndListener(CliWindowPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CliWindowPanel panel = this.panel;
        int id = panel.removingId;
        panel.removingId = 0;
        panel.pendingAnimator = null;
        if (id != 0) {
            panel.host.closeWindow(id);
        }
    }
}
