package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The widget source sheet's slide helper (WidgetSourceSheet.animationHelper, built with kind 28):
 * slides a panel vertically to a translation, running an action once the slide has ended.
 */
public final class Billing {
    public static final long SLIDE_DURATION = 300L;

    public final int kind;

    public Billing(int kind) {
        this.kind = kind;
    }

    /**
     * Animates view's translationY to translationY (0 brings it back in place, its height or the
     * sheet height moves it out below). onEnd, which may be null, runs when the slide ends, also
     * if it was cancelled.
     */
    public static void slideInView(View view, int translationY, Runnable onEnd) {
        view.animate().cancel();
        view.animate()
                .translationY(translationY)
                .setDuration(SLIDE_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared so a later animation of the view does not run
                        // this action again.
                        view.animate().setListener(null);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                })
                .start();
    }
}
