package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the drawer's options menu once its exit animation is over: the overlay is emptied and
 * hidden, unless a newer menu has been opened meanwhile.
 */
public final class MenuHideListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AppDrawerPanel panel;
    public final View popup;

    public MenuHideListener(int kind, AppDrawerPanel panel, View popup) {
        this.kind = kind;
        this.panel = panel;
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (panel.isFolderMenuShowing || panel.menuOverlay == null) {
            return;
        }
        panel.menuOverlay.removeAllViews();
        panel.menuOverlay.setVisibility(View.GONE);
        if (panel.menuPanel == popup) {
            panel.menuPanel = null;
        }
    }
}
