/*
 * Handles clicks on a countdown picker by kind. Kinds 0 and 2 remove the picker. Kind 1 opens a
 * themed date dialog, and any other kind passes the title and chosen date to the track consumer.
 * The picker's dialog field is shared state: kind 1 replaces any open dialog and stores the new
 * one there.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * Chooses the click branch: 0, 1, 2, or anything else.
     */
    public final int switchValue_;
    public final CountdownPickerView picker;

    public DatePickerClickListener(CountdownPickerView picker, int i) {
        this.switchValue_ = i;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchValue_;
        CountdownPickerView picker = this.picker;
        switch (i) {
            case 0:
                picker.removeFromParent();
                break;
            case 1:
                ValueParser valueParser = picker.parser;
                Dialog dialog = picker.dialog;
                // Dismisses any dialog still open before building a new one, so at most one date
                // dialog is held in picker.dialog.
                if (dialog != null) {
                    dialog.dismiss();
                    picker.dialog = null;
                }
                int year;
                int month;
                int day;
                String date = picker.selectedDate;
                // The stored date is read by position: characters 0 to 3 are the year, 5 to 6 the
                // month, and 8 to 9 the day. The month is lowered by one because DatePickerDialog
                // months are zero-based, so "03" becomes 2.
                if (date != null) {
                    year = Integer.parseInt(date.substring(0, 4));
                    month = Integer.parseInt(picker.selectedDate.substring(5, 7)) - 1;
                    day = Integer.parseInt(picker.selectedDate.substring(8, 10));
                } else {
                    // With no stored date, the dialog opens on today's YEAR, MONTH and
                    // DAY_OF_MONTH.
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(1);
                    month = calendar.get(2);
                    day = calendar.get(5);
                }
                DatePickerDialog pickerDialog = new DatePickerDialog(picker.getContext(), valueParser.isDark() ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_DeviceDefault_Light_Dialog, new DateSetListener(picker), year, month, day);
                picker.dialog = pickerDialog;
                pickerDialog.show();
                // Button colours are set after show() because AlertDialog buttons exist only once
                // the dialog is shown; -1 is the positive button and -2 the negative one.
                picker.dialog.getButton(-1).setTextColor(valueParser.getShadowColor());
                picker.dialog.getButton(-2).setTextColor(valueParser.getShadowColor());
                break;
            case 2:
                picker.removeFromParent();
                break;
            // Any other kind closes the picker only after a date has been chosen; with no date the
            // click does nothing.
            default:
                String selectedDate = picker.selectedDate;
                if (selectedDate != null) {
                    picker.trackConsumer.accept(String.valueOf(picker.titleInput.getText()), selectedDate);
                    picker.removeFromParent();
                }
                break;
        }
    }
}
