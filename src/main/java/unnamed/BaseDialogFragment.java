package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialogFragment extends DialogFragmentBase {
    public AlertDialog fallbackDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        // Without a supplied dialog, showsDialog is turned off and a blank AlertDialog is created
        // once and then reused.
        if (dialog == null) {
            showsDialog = false;
            if (this.fallbackDialog == null) {
                Context context = this.getContext();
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
        // A null cancelListener makes cancel a no-op.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
