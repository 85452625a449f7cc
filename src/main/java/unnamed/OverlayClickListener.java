package unnamed;

import android.view.View;

/** Closes a ConfirmOverlay from one of its buttons; kind 1 is its cancel button (animated). */
public final class OverlayClickListener implements View.OnClickListener {
    public final ConfirmOverlay overlay;
    public final int kind;

    public OverlayClickListener(ConfirmOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        overlay.dismiss(kind == 1);
    }
}
