/*
 * Starts a translationY animation on the overlay layout's d view. Mode 0 slides it back to its
 * resting position; any other mode moves it up by its own height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimationTask implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout overlayLayout;

    public OverlayAnimationTask(ActionBarOverlayLayout actionBarOverlayLayout, int mode) {
        this.mode = mode;
        this.overlayLayout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ActionBarOverlayLayout layout = this.overlayLayout;
        switch (mode) {
            case 0:
                layout.h();
                layout.w = layout.d.animate().translationY(0.0f).setListener(layout.x);
                return;
            default:
                layout.h();
                // The offset is read from the current height, so a view that is not yet laid out
                // moves by 0.
                layout.w = layout.d.animate().translationY(-layout.d.getHeight()).setListener(layout.x);
                return;
        }
    }
}
