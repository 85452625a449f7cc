package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Clears a name field when its clear button is clicked.
 */
public final class ClearNameListener implements View.OnClickListener {
    public final EditText input;
    public final int kind;

    public ClearNameListener(EditText input, int kind) {
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.input.setText("");
        this.input.requestFocus();
    }
}
