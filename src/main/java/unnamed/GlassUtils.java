package unnamed;

import android.view.View;

/**
 * The open folder's glass layer: its scrim colour and its placement under the pager.
 */
public final class GlassUtils {
    /** The glass scrim takes the adaptive tint the other folder scrims take. */
    public static int adjustScrim(int color) {
        return ColorUtils.getScrimColor(color);
    }

    /** After a corner radius change the layer is placed again under the view and redrawn. */
    public static void applyCornerRadius(IconBackground layer, View view) {
        AppUtils3.updateBlurPosition(layer, view);
        view.invalidate();
    }
}
