package unnamed;

import android.app.Dialog;

/**
 * Keeps the dialog a prompt was shown in, so the code that handles its input can close it.
 */
public final class AlertDialogHolder {
    public Dialog dialog;

    public final void dismiss() {
        Dialog shown = this.dialog;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        this.dialog = null;
    }
}
