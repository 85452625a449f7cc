package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Follows a name field: its clear button shows only while there is text, and an error shown for
 * the name goes away as soon as the name is edited.
 */
public final class NameTextWatcher implements TextWatcher {
    public final EditText input;
    public final View clearButton;
    public final TextView errorText;
    public final int kind;

    public NameTextWatcher(EditText input, View clearButton, TextView errorText, int kind) {
        this.input = input;
        this.clearButton = clearButton;
        this.errorText = errorText;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (this.errorText.getVisibility() == View.VISIBLE) {
            this.errorText.setText("");
            this.errorText.setVisibility(View.GONE);
        }
    }
}
