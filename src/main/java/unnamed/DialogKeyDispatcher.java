package unnamed;

import android.view.KeyEvent;

/**
 * A dialog's way to the platform's own key dispatch: DelegatingDialog.dispatchKeyEvent hands key
 * events to ThemePackageUtils.dispatchKeyEventCompat, which comes back here for the plain
 * Dialog.dispatchKeyEvent.
 */
public final class DialogKeyDispatcher implements SuperKeyEventDispatcher {
    public final DelegatingDialog dialog;

    public DialogKeyDispatcher(DelegatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return dialog.superDispatchKeyEvent(keyEvent);
    }
}
