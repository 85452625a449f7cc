/*
 * Shows and hides the on-screen keyboard through a window insets controller. The explicitly set
 * controller is preferred over the one from the input view. When neither is available, each method
 * falls back to the base handler's version of the same call.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ActionHandler {
    public View mInputView;
    public WindowInsetsController mInsetsController;

    @Override
    public final void requestFocusSafely() {
        WindowInsetsController windowInsetsController;
        View view = this.mInputView;
        // On versions below TIRAMISU (API 33) the input method manager is queried through the
        // input view first.
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController2 = this.mInsetsController;
        // The controller comes from mInsetsController if it is set, else from mInputView, else it
        // is null.
        if (windowInsetsController2 == null) {
            if (view != null) {
                windowInsetsController = view.getWindowInsetsController();
            } else {
                windowInsetsController = null;
            }
        } else {
            windowInsetsController = windowInsetsController2;
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        } else {
            super.requestFocusSafely();
        }
    }

    @Override
    public final void hideKeyboard() {
        WindowInsetsController windowInsetsController;
        View view = this.mInputView;
        WindowInsetsController windowInsetsController2 = this.mInsetsController;
        if (windowInsetsController2 == null) {
            if (view != null) {
                windowInsetsController = view.getWindowInsetsController();
            } else {
                windowInsetsController = null;
            }
        } else {
            windowInsetsController = windowInsetsController2;
        }
        if (windowInsetsController != null) {
            // The flag is true only if the listener has already reported a controllable-types mask
            // that includes the IME bit by the time of the check below.
            final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            WindowInsetsController.OnControllableInsetsChangedListener listener = new WindowInsetsController.OnControllableInsetsChangedListener() {
                @Override
                public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
                    atomicBoolean.set((typeMask & WindowInsets.Type.ime()) != 0);
                }
            };
            windowInsetsController.addOnControllableInsetsChangedListener(listener);
            // Fall back to the input method manager when the IME cannot be controlled through insets
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed right after the check, so later inset changes cannot update
            // the flag. The insets hide then runs whether or not the fallback already ran.
            windowInsetsController.removeOnControllableInsetsChangedListener(listener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.hideKeyboard();
    }

    /**
     * Passes kind and target to ActionHandler unchanged.
     */
    public ImeController(int i, Object obj) {
        super(i, obj);
    }
}
