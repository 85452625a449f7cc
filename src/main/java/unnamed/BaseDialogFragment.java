/*
 * Supplies the dialog for a dialog fragment. A dialog put in the public dialog field is returned
 * as is. Without one, an empty AlertDialog is built on first use and reused after that. Cancels go
 * to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class BaseDialogFragment extends DialogFragmentBase {
    public AlertDialog fallbackDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With no dialog supplied, this branch turns showsDialog off and returns the
            // placeholder dialog.
            showsDialog = false;
            if (this.fallbackDialog == null) {
                Context context = this.getContext();
                // The builder needs the fragment's context, so it is checked here before any
                // build.
                Checks.checkNotNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                this.fallbackDialog = builder.create();
            }
            return this.fallbackDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    /** Drops the dialog's title and background, so the layout's own card is all that shows. */
    public final void prepareDialog() {
        if (dialog == null) {
            return;
        }
        // Window features have to be requested before the dialog's content is set, so this must
        // run before that point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the window paints nothing behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
