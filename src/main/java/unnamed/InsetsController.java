package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Controls a window's system bars through the implementation its API level needs: the platform
 * WindowInsetsController from API 30, the decor view's flags with light navigation bars from API
 * 26, and the plain decor view flags below that. The view is used to reach the keyboard.
 */
public final class InsetsController {
    public final InsetsControllerImpl impl;

    public InsetsController(Window window, View view) {
        TaggedCallbackHolder callback = new TaggedCallbackHolder(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LegacyInsetsController controller = new LegacyInsetsController(window.getInsetsController(), callback);
            controller.window = window;
            this.impl = controller;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.impl = new InsetsControllerApi26(window, callback);
        } else {
            this.impl = new InsetsControllerLegacy(window, callback);
        }
    }

    public InsetsController(InsetsControllerImpl impl) {
        this.impl = impl;
    }
}
