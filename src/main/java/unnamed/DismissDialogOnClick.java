/*
 * Click listener that calls UiUtils.hideKeyboard on the EditText and then dismisses the dialog.
 * The mode is stored and switched on, but every branch, including default, runs the same two steps
 * in the same order, so the keyboard is always hidden before the dialog goes away.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class DismissDialogOnClick implements View.OnClickListener {
    public final int mode;
    public final EditText editText;
    public final AppAlertDialog dialog;

    /**
     * Argument order differs from field order: mode comes last.
     */
    public DismissDialogOnClick(EditText editText, AppAlertDialog dialog, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        AppAlertDialog dialog = this.dialog;
        EditText editText = this.editText;
        switch (mode) {
            case 0:
                UiUtils.hideKeyboard(editText);
                dialog.dismiss();
                return;
            case 1:
                UiUtils.hideKeyboard(editText);
                dialog.dismiss();
                return;
            case 2:
                UiUtils.hideKeyboard(editText);
                dialog.dismiss();
                return;
            default:
                UiUtils.hideKeyboard(editText);
                dialog.dismiss();
                return;
        }
    }

}
