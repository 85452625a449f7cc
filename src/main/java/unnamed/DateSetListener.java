package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Takes the date picked in the countdown editor's dialog as yyyy-MM-dd, the form
 * CountdownProvider.parseDate reads back.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CountdownPickerView picker;

    public DateSetListener(CountdownPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The dialog's month is zero-based.
        picker.selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        picker.updateDateText();
    }
}
