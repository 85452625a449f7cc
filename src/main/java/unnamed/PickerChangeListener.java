package unnamed;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * A grid picker's wheel moved: type 0 is the rows wheel, 1 the columns wheel. The dialog keeps the
 * new value and its preview shows the new size.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final GridPickerDialog dialog;
    public final int type;

    public PickerChangeListener(GridPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (type == 0) {
            dialog.rows = newVal;
        } else {
            dialog.columns = newVal;
        }
        dialog.gridPreview.setGridSize(dialog.rows, dialog.columns, true);
    }
}
