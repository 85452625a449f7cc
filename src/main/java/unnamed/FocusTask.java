package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Gives a text field focus and, for kind 0, opens the keyboard on it. */
public final class FocusTask implements Runnable {
    public final EditText text;
    public final int kind;

    public FocusTask(EditText text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!text.requestFocus() || kind != 0) return;
        InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }
}
