package unnamed;

import android.view.View;

/**
 * Reveals a row popup of the drawer after its first layout: it grows from the anchor's side
 * (pivot at the arrow's x, on the edge nearest the anchor) while the overlay fades in.
 */
public final class PopupRevealRunnable implements Runnable {
    public final AppDrawerPanel outer;
    public final View panel;
    public final int arrowX;
    public final boolean belowAnchor;
    public final int kind;

    public PopupRevealRunnable(AppDrawerPanel outer, View panel, int arrowX, boolean belowAnchor, int kind) {
        this.outer = outer;
        this.panel = panel;
        this.arrowX = arrowX;
        this.belowAnchor = belowAnchor;
        this.kind = kind;
    }

    @Override
    public void run() {
        View overlay = outer.dialogOverlay;
        if (overlay == null || panel.getParent() == null) {
            return;
        }
        panel.setPivotX(arrowX);
        panel.setPivotY(belowAnchor ? 0f : panel.getHeight());
        overlay.animate().alpha(1f).setDuration(160L).start();
        panel.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(180L)
                .setInterpolator(InterpolatorFactory.getInterpolator(1.5f))
                .start();
    }
}
