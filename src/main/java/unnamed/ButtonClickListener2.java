package unnamed;

import android.view.View;

/**
 * The grid picker's buttons: kind 0 (OK) hands the picked size to the listener, kind 1 (Cancel)
 * keeps the old one; both close the dialog.
 */
public final class ButtonClickListener2 implements View.OnClickListener {
    public final GridPickerDialog dialog;
    public final int kind;

    public ButtonClickListener2(GridPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && dialog.listener != null) {
            dialog.listener.onGridSizeSelected(dialog.columns, dialog.rows);
        }
        dialog.dismiss();
    }
}
