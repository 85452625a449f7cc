package unnamed;

import android.view.View;

/**
 * The confirm button of a ConfirmOverlay: closes the overlay (animated unless instant is set)
 * and runs the confirmed action. Kind 8 is the locked-app unlock confirmation.
 */
public final class OverlayActionListener implements View.OnClickListener {
    public final ConfirmOverlay overlay;
    public final Runnable action;
    public final boolean instant;
    public final int kind;

    public OverlayActionListener(ConfirmOverlay overlay, Runnable action, boolean instant, int kind) {
        this.overlay = overlay;
        this.action = action;
        this.instant = instant;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        overlay.dismiss(!instant);
        if (action != null) {
            action.run();
        }
    }
}
