/*
 * Finishes an action-bar animation when it ends. The mode chosen at construction decides whether a
 * hide or a show is completed, and both paths write back into fields of the shared
 * ActionBarPresenter, including currentShowAnim.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Animation listener that finishes hiding (mode 0) or showing the action bar. */
public final class ActionBarHideTask extends AnimatorListenerBase {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public final ActionBarPresenter owner;
    public final int mode;

    public ActionBarHideTask(ActionBarPresenter owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    //------------------------------------------------------------
    // SECTION: events
    //------------------------------------------------------------

    @Override
    public final void onAnimationEnd() {
        int currentMode = this.mode;
        ActionBarPresenter presenter = this.owner;
        // Only mode 0 finishes a hide; every other value, for example 1 or -1, is treated as a
        // show.
        switch (currentMode) {
            case 0:
                finishHide(presenter);
                break;
            default:
                finishShow(presenter);
        }
    }


    private static void finishHide(ActionBarPresenter presenter) {
        ActionBarPresenter target = presenter;

        // Translations are reset only when content animations are on and a content view exists, so
        // a later show starts from zero offset.
        if (target.contentAnimations && target.contentView != null) {
            target.contentView.setTranslationY(0);
            target.containerView.setTranslationY(0);
        }
        target.containerView.setVisibility(View.GONE);
        target.containerView.setTransitioning(false);
        // Clearing currentShowAnim tells the presenter that no show or hide animation is running.
        target.currentShowAnim = null;
        var controller = target.modeDestroyCallback;
        // The pending action mode is passed to the callback once, then both fields are cleared so
        // a later hide end cannot report it again.
        if (controller != null) {
            controller.onActionModeDestroy(target.destroyedActionMode);
            target.destroyedActionMode = null;
            target.modeDestroyCallback = null;
        }
        var overlayLayout = target.overlayLayout;
        if (overlayLayout != null) {
            // After the container is gone, insets are requested again on the overlay layout, when
            // there is one.
            ViewCompat.requestApplyInsets(overlayLayout);
        }
    }

    private static void finishShow(ActionBarPresenter presenter) {
        var target = presenter;
        // A finished show only clears the running animation and asks the container to lay out
        // again.
        target.currentShowAnim = null;
        target.containerView.requestLayout();
    }

}
