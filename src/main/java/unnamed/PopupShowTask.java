/*
 * Runnable that acts on a popup controller according to its task id. Id 0 closes pending features
 * and clears the pending state. Any other id shows the popup window and reveals its anchor view,
 * fading it in when allowed.
 */
package unnamed;

import android.view.View;

public final class PopupShowTask implements Runnable {
    public final int taskId;
    public final PopupController controller;

    public PopupShowTask(PopupController popupController, int i) {
        this.taskId = i;
        this.controller = popupController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        PopupController popupController = this.controller;
        switch (i) {
            case 0:
                // Bit 1 of pendingFlags selects feature 0 and bit 4096 selects feature 108, and
                // both can close in one run; for example, flags of 4097 close both.
                if ((popupController.pendingFlags & 1) != 0) {
                    popupController.closeFeature(0);
                }
                if ((popupController.pendingFlags & 4096) != 0) {
                    popupController.closeFeature(108);
                }
                // The pending state is cleared after closing, so a later run starts with no flags.
                popupController.isShowPending = false;
                popupController.pendingFlags = 0;
                return;
            default:
                popupController.popupWindow.showAtLocation(popupController.anchorView, 55, 0, 0);
                ViewAnimatorCompat viewAnimatorCompat = popupController.animator;
                if (viewAnimatorCompat != null) {
                    // Any running animation is cancelled first, so two fades never run on the
                    // anchor view at once.
                    viewAnimatorCompat.cancel();
                }
                if (popupController.animateIn) {
                    View view = popupController.contentView;
                    // Fading in needs a content view that is already laid out; otherwise the
                    // anchor is made fully opaque and visible at once.
                    if (view != null && view.isLaidOut()) {
                        popupController.anchorView.setAlpha(0.0f);
                        ViewAnimatorCompat animate = new ViewAnimatorCompat(popupController.anchorView);
                        animate.alpha(1.0f);
                        popupController.animator = animate;
                        animate.setListener(new AnimationListener2(0, this));
                        return;
                    }
                }
                popupController.anchorView.setAlpha(1.0f);
                popupController.anchorView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
