/*
 * Acts as a single OnDrawListener for two host views, chosen by kind: 0 for a FirstRunPreviewHost
 * and any other value for a BlurOverlayLayout. In each case a flag on the target makes later draws
 * do nothing while it stays set. The preview host gets its delayedTask posted. The overlay, when
 * it has a renderer, counts the frame and may post a check.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;

public final class OnDrawDispatcher implements ViewTreeObserver.OnDrawListener {
    public final int kind;
    public final FrameLayout target;

    public OnDrawDispatcher(FrameLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDraw() {
        int kind = this.kind;
        FrameLayout target = this.target;
        // The cast in each branch must match the kind given to the constructor; a mismatch throws
        // ClassCastException on the first draw.
        switch (kind) {
            case 0:
                FirstRunPreviewHost hostView = (FirstRunPreviewHost) target;
                if (hostView.drawRegistered) {
                    return;
                }
                hostView.drawRegistered = true;
                hostView.post(hostView.delayedTask);
                return;
            default:
                BlurOverlayLayout overlay = (BlurOverlayLayout) target;
                if (overlay.frameRequested || overlay.renderer == null) {
                    return;
                }
                overlay.frameRequested = true;
                // Counts once for each frame the overlay accepts, not for each onDraw call.
                overlay.frameCount += 1;
                OverlayRenderer capture = overlay.renderer;
                // A check is posted on the next animation frame only below Android 10 or in
                // software rendering; otherwise the frame is just flagged and counted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !overlay.isHardwareAccelerated()) {
                    overlay.pendingCheck = new TaskRunnable13(23, overlay, capture);
                    overlay.postOnAnimation(overlay.pendingCheck);
                }
                return;
        }
    }
}
