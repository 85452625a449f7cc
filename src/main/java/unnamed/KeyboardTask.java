package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Focuses a view and shows (kind 1) or hides (any other kind) the soft keyboard for it. */
public final class KeyboardTask implements Runnable {
    public final View view;
    public final int kind;

    public KeyboardTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (kind == 1) {
            view.requestFocus();
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
