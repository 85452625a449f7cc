/*
 * Finishes one of four dialog animations on a DialogModuleView; the action code given at
 * construction picks what happens once the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DialogAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final DialogModuleView dialog;

    public DialogAnimatorListener(DialogModuleView dialogModuleView, int i) {
        this.action = i;
        this.dialog = dialogModuleView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.action;
        DialogModuleView dialogModuleView = this.dialog;
        switch (i) {
            // Action 0 returns the card to full opacity, clears the blur alpha and then refreshes
            // the card background.
            case 0:
                super.onAnimationEnd(animator);
                dialogModuleView.dialogCard.setAlpha(1.0f);
                dialogModuleView.clearBlurAlpha();
                dialogModuleView.updateCardBackground();
                return;
            case 1:
                super.onAnimationEnd(animator);
                dialogModuleView.dismiss();
                return;
            // Action 2 detaches this listener from the card's view animator before dismissing, so
            // a later animation on the card does not dismiss again.
            case 2:
                super.onAnimationEnd(animator);
                dialogModuleView.dialogCard.animate().setListener(null);
                dialogModuleView.dismiss();
                return;
            // Any other action code detaches the listener and resets the card's vertical offset to
            // 0 without dismissing.
            default:
                super.onAnimationEnd(animator);
                dialogModuleView.dialogCard.animate().setListener(null);
                dialogModuleView.dialogCard.setTranslationY(0.0f);
                return;
        }
    }
}
