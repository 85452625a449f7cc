/*
 * When the input dialog appears, replaces the positive button's click handler with an
 * InputClickListener that gets the fragment, the text field, its layout and the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final CliConfigFragment controller;
    public final AppAlertDialog dialog;
    public final EditText input;
    public final TextInputLayout inputLayout;

    public InputDialogShowListener(CliConfigFragment cliConfigFragment, AppAlertDialog appAlertDialog, EditText editText, TextInputLayout textInputLayout) {
        this.controller = cliConfigFragment;
        this.dialog = appAlertDialog;
        this.input = editText;
        this.inputLayout = textInputLayout;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AppAlertDialog appAlertDialog = this.dialog;
        // The button is reached through the dialog's controller, which exists once the dialog is
        // shown; action code 0 selects the listener's behavior.
        appAlertDialog.controller.button1.setOnClickListener(new InputClickListener(this.controller, this.input, this.inputLayout, appAlertDialog, 0));
    }
}
