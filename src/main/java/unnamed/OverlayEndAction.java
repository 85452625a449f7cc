package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * End action of the black fade before a device-admin lock (kind 2): locks the screen, then takes
 * the overlay off the window so the home screen shows again once the device is unlocked.
 */
public final class OverlayEndAction implements Runnable {
    public final View overlay;
    public final Runnable lockTask;
    public final ViewGroup decorView;
    public final WindowHost host;
    public final int kind;

    public OverlayEndAction(View overlay, Runnable lockTask, ViewGroup decorView, WindowHost host, int kind) {
        this.overlay = overlay;
        this.lockTask = lockTask;
        this.decorView = decorView;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.lockTask.run();
        // Removed on the next frame, after the lock has taken the screen off.
        final View overlay = this.overlay;
        final ViewGroup decorView = this.decorView;
        decorView.post(new Runnable() {
            @Override
            public void run() {
                if (overlay.getParent() == decorView) {
                    decorView.removeView(overlay);
                }
            }
        });
    }
}
