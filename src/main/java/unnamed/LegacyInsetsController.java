/*
 * Drives the system bars through a WindowInsetsController. When a window has been assigned, it
 * also copies light-bar state onto the decor view's legacy visibility flags. The window field
 * starts null and is set from outside; until then only the controller calls run. Hiding the
 * keyboard is handed to the callback holder's target.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class LegacyInsetsController extends InsetsControllerImpl {

    public final TaggedCallbackHolder callback;

    public final WindowInsetsController controller;

    public Window window;

    public LegacyInsetsController(WindowInsetsController controller, TaggedCallbackHolder callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void setLevel(int systemBars) {
        // The ime bit is handled by the target, which must be an ActionHandler, and is removed
        // before the controller call. With ime plus navigation bars, the keyboard is hidden and
        // only the navigation bars reach hide.
        if ((systemBars & WindowInsets.Type.ime()) != 0) {
            var backend = callback.target;
            ((ActionHandler) backend).hideKeyboard();
        }
        controller.hide(systemBars & ~WindowInsets.Type.ime());
    }

    @Override
    public final void setActive(boolean active) {
        var window = this.window;
        if (active) {
            if (window != null) {
                View decorView = window.getDecorView();
                // 0x2000 is ORed in here and cleared below with -8193, its bitwise complement, so
                // all other visibility bits are kept.
                decorView.setSystemUiVisibility(0x2000 | decorView.getSystemUiVisibility());
            }
            WindowInsetsCompatHelper.setLightStatusBars(controller);

        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(-8193 & decorView.getSystemUiVisibility());
            }
            WindowInsetsCompatHelper.clearLightStatusBars(controller);

        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        var window = this.window;
        if (visible) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Same pattern with bit 16, which -17 clears.
                decorView.setSystemUiVisibility(16 | decorView.getSystemUiVisibility());

            }
            WindowInsetsCompatHelper.setLightNavigationBars(controller);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(-17 & decorView.getSystemUiVisibility());

            }
            WindowInsetsCompatHelper.clearLightNavigationBars(controller);
        }
    }

    @Override
    public final void reset() {
        WindowInsetsCompatHelper.setTransientBarsBySwipe(controller);
    }

    @Override
    public final void start() {
        controller.show(1);
    }

    @Override
    public final boolean isReady() {
        // The appearance is read only after clearAppearance, so bit 8 reflects the state that call
        // leaves behind.
        WindowInsetsCompatHelper.clearAppearance(controller);
        int appearance = controller.getSystemBarsAppearance();
        return (appearance & 8) != 0;
    }
}
