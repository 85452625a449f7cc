package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * System bar control for API 26 to 29, which adds light navigation bars.
 */
public final class InsetsControllerApi26 extends InsetsControllerLegacy {

    public InsetsControllerApi26(Window window, TaggedCallbackHolder callback) {
        super(window, callback);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, visible);
    }
}
