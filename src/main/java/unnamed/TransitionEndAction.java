/*
 * Ends action bar animations for a host. Mode 0 finishes a hide: it resets offsets, hides the
 * container, ends its transition, destroys any action mode and asks the overlay layout for new
 * insets. Every other mode only clears the current animator and requests a layout. Both paths null
 * currentAnimator.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class TransitionEndAction extends AnimatorListenerBase {

    public final int mode;
    public final ActionBarHost host;

    public TransitionEndAction(ActionBarHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        switch (mode) {
            case 0:
                finishHide();
                break;
            default:
                host.currentAnimator = null;
                host.container.requestLayout();
                break;
        }
    }

    private void finishHide() {
        if (host.hasOverlay) {
            View overlay = host.overlayView;
            if (overlay != null) {
                // Offsets are reset only in overlay mode when an overlay view exists.
                overlay.setTranslationY(0f);
                host.container.setTranslationY(0f);
            }
        }
        host.container.setVisibility(View.GONE);
        host.container.setTransitioning(false);
        host.currentAnimator = null;
        MultiTypeHolder cb = host.actionMode;
        if (cb != null) {
            cb.destroyActionMode(host.actionModeCallback);
            // Both fields are cleared after the action mode is destroyed, so it cannot be
            // destroyed twice.
            host.actionModeCallback = null;
            host.actionMode = null;
        }
        ActionBarOverlayLayout overlayLayout = host.overlayLayout;
        if (overlayLayout != null) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            androidx.core.view.ViewCompat.requestApplyInsets(overlayLayout);
        }
    }
}
