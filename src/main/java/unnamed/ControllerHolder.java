package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard from API 30 on, through a window insets controller: the one
 * it was given, else the one of its view's window. Without either it falls back to the input
 * method manager, as before API 30.
 */
public final class ControllerHolder extends LegacyControllerHolder {
    public WindowInsetsController insetsController;

    public ControllerHolder(int kind, View view) {
        super(kind, view);
    }

    private WindowInsetsController controller() {
        if (insetsController != null) {
            return insetsController;
        }
        return view == null ? null : view.getWindowInsetsController();
    }

    @Override
    public void showBars() {
        View target = this.view;
        // Before API 33 the keyboard only shows for a view the input method is already serving,
        // so the input method is restarted on the focused editor first.
        if (target != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && !imm.isActive()) {
                View focused = target.getRootView().findFocus();
                if (focused != null) {
                    imm.restartInput(focused);
                }
            }
        }
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            super.showBars();
        }
    }

    @Override
    public void hideBars() {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideBars();
        }
    }
}
