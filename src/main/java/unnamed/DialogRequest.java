package unnamed;

import android.app.Dialog;

/** A request shown as a dialog: the dialog it opened, dismissed again when the request is done (TaskRunnable8 kind 18). */
public final class DialogRequest {
    public Dialog dialog;
}
