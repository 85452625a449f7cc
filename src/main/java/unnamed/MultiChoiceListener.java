/*
 * Keeps a caller-owned set of selected calendar ids in step with the checkboxes of a multi-choice
 * dialog. The clicked index picks the entry from options, so that list must follow the dialog's
 * item order.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.LinkedHashSet;
import java.util.List;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final LinkedHashSet selectedValues;
    public final List options;

    public MultiChoiceListener(LinkedHashSet selectedValues, List options) {
        this.selectedValues = selectedValues;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        if (isChecked) {
            // Because selectedValues is a set, checking an item twice adds no duplicate, and
            // unchecking an id that is absent changes nothing.
            this.selectedValues.add(((CalendarInfo) this.options.get(which)).id);
        } else {
            this.selectedValues.remove(((CalendarInfo) this.options.get(which)).id);
        }
    }
}
