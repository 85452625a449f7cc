package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Ends EditCustomizePage's size-preview animation: the label takes its final alpha, is hidden when
 * the preview collapsed, and gets back its wrap-content height. A cancelled run leaves the layout
 * to the animation that replaced it.
 */
public final class PreviewAnimatorListener extends AnimatorListenerAdapter {
    public final EditCustomizePage page;
    public final boolean collapse;
    public final TextView label;
    public final float alphaTo;
    public boolean cancelled;

    public PreviewAnimatorListener(EditCustomizePage page, boolean collapse, TextView label, float alphaTo) {
        this.page = page;
        this.collapse = collapse;
        this.label = label;
        this.alphaTo = alphaTo;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.expandAnimator == animation) {
            page.expandAnimator = null;
        }
        if (cancelled || page.binding == null) {
            return;
        }
        label.setAlpha(alphaTo);
        label.setVisibility(collapse ? View.GONE : View.VISIBLE);
        page.setSubtitleLayout(-2, LauncherUtils.dpToPxInt(4.0f));
    }
}
