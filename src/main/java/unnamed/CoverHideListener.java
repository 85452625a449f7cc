package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides WidgetSourcePanel's dimming cover once it has faded out. */
public final class CoverHideListener extends AnimatorListenerAdapter {
    public final WidgetSourcePanel panel;

    public CoverHideListener(WidgetSourcePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (panel.binding != null) {
            panel.binding.detailCover.setVisibility(View.GONE);
        }
    }
}
