package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A first-run text option row: the field and its error line. Binding writes the draft's value into
 * the field with syncing[0] set, so its watcher does not save it back; the row counts as having an
 * error while the error line shows.
 */
public final class TextInputRow extends ExpandableRow {
    public final EditText input;
    public final TextView error;
    public final boolean[] syncing;

    public TextInputRow(LinearLayout column, EditText input, TextView error, boolean[] syncing) {
        super(column);
        this.input = input;
        this.error = error;
        this.syncing = syncing;
    }

    @Override
    public final void bind(String value, boolean syncColors) {
        String text = value == null ? "" : value;
        // Only a changed value is written (the draft keeps the trimmed text), so the field is left
        // alone while the user types.
        if (!text.equals(input.getText().toString().trim())) {
            syncing[0] = true;
            input.setText(text);
            syncing[0] = false;
        }
    }

    @Override
    public final boolean isCollapsible() {
        return error.getVisibility() == View.VISIBLE;
    }
}
