/*
 * Insets listener that copies the system window's left, right and bottom insets into the
 * controller's padding rect. It redraws the controller's recycler view and returns the insets
 * unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final SliderOverlayController host;

    public InsetsApplier(SliderOverlayController host) {
        this.host = host;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        SliderOverlayController controller = this.host;
        Rect padding = controller.padding;
        // Skips the redraw when the stored padding already matches; the top is always stored as 0,
        // so it is compared with 0.
        if (padding != null && padding.left == left && padding.top == 0 && padding.right == right && padding.bottom == bottom) {
            return insets;
        } else {
            if (controller.padding == null) {
                // The padding rect is created on the first inset pass that needs it.
                controller.padding = new Rect();
            }

            controller.padding.set(left, 0, right, bottom);
            controller.recyclerView2.invalidate();
            return insets;
        }
    }
}
