package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int switchValue_;
    public final DateInputView picker;

    public DatePickerClickListener(DateInputView picker, int i) {
        this.switchValue_ = i;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchValue_;
        DateInputView picker = this.picker;
        switch (i) {
            case 0:
                picker.finish();
                break;
            case 1:
                DialogTheme valueParser = picker.valueParser;
                Dialog dialog = picker.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    picker.dialog = null;
                }
                int year;
                int month;
                int day;
                String date = picker.date;
                if (date != null) {
                    year = Integer.parseInt(date.substring(0, 4));
                    month = Integer.parseInt(picker.date.substring(5, 7)) - 1;
                    day = Integer.parseInt(picker.date.substring(8, 10));
                } else {
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(1);
                    month = calendar.get(2);
                    day = calendar.get(5);
                }
                DatePickerDialog pickerDialog = new DatePickerDialog(picker.getContext(), valueParser.isDark() ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_DeviceDefault_Light_Dialog, new DateSetListener(picker), year, month, day);
                picker.dialog = pickerDialog;
                pickerDialog.show();
                picker.dialog.getButton(-1).setTextColor(valueParser.getShadowColor());
                picker.dialog.getButton(-2).setTextColor(valueParser.getShadowColor());
                break;
            case 2:
                picker.finish();
                break;
            default:
                String selectedDate = picker.date;
                if (selectedDate != null) {
                    picker.consumer.accept(TextValues.of(picker.editText.getText()), selectedDate);
                    picker.finish();
                }
                break;
        }
    }
}
