/*
 * impl is an Api30InsetsController from API 30, an Api26InsetsController from API 26, and a
 * SystemBarsController below that. Each is given a MultiHolder built from the decor view. The
 * second constructor wraps an existing WindowInsetsController directly.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Picks the insets controller implementation for the running API level.
 */
public final class WindowInsetsControllerWrapper {

    public final WallpaperStateUtils impl;

    public WindowInsetsControllerWrapper(Window window, View decor) {
        MultiHolder holder = new MultiHolder(decor);
        if (Build.VERSION.SDK_INT >= 30) {
            Api30InsetsController impl = new Api30InsetsController(window.getInsetsController(), holder);
            // Only the API-30 path also stores the window on its implementation.
            impl.window = window;
            this.impl = impl;
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new Api26InsetsController(window, holder);
        } else {
            this.impl = new SystemBarsController(window, holder);
        }
    }

    public WindowInsetsControllerWrapper(WindowInsetsController insetsController) {
        this.impl = new Api30InsetsController(insetsController, new MultiHolder(insetsController));
    }
}
