/*
 * Text watcher that acts after every edit: it hands the text to its TextInputLayout and resets the
 * field's minimum height to layout.u0 when the text loses lines. The other two watcher callbacks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;
    public int lineCount;

    public LineCountWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.layout = textInputLayout;
        this.editText = editText;
        // The count starts from the field's current line count, so the first edit is compared
        // against it.
        this.lineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.w(!textInputLayout.B0, false);
        if (textInputLayout.l) {
            textInputLayout.p(editable);
        }
        if (textInputLayout.t) {
            textInputLayout.x(editable);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int i = this.lineCount;
        if (lineCount != i) {
            // Only a drop in lines resets the height. Going from 3 lines to 2 restores layout.u0,
            // while going from 2 to 3 only records the new count.
            if (lineCount < i && editText.getMinimumHeight() != this.layout.u0) {
                editText.setMinimumHeight(this.layout.u0);
            }
            this.lineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(
            CharSequence charSequence,
            int i,
            int i2,
            int i3) {
    }

    @Override
    public final void onTextChanged(
            CharSequence charSequence,
            int i,
            int i2,
            int i3) {
    }
}
