package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a DialogView's dismissal. Kind 0 follows the panel sliding away and hides it; kind 1
 * follows the cover fading out, then takes the dialog off screen and reports that it is hidden.
 */
public final class SheetAnimatorListener extends AnimatorListenerAdapter {
    public final DialogView dialog;
    public final int kind;

    public SheetAnimatorListener(DialogView dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                dialog.scrollView.setVisibility(View.INVISIBLE);
                return;
            default:
                if (dialog.getParent() instanceof ViewGroup) {
                    ((ViewGroup) dialog.getParent()).removeView(dialog);
                }
                if (dialog.hideCompleteCallback != null) {
                    dialog.hideCompleteCallback.end();
                }
        }
    }
}
