package unnamed;

import android.app.Dialog;

/**
 * Holds a dialog that was built for a flow, so that the flow can check whether it still shows
 * and dismiss it.
 */
public final class DialogHolder {
    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
