package focus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Drops the keyboard focus inside a view tree and hides the soft keyboard. */
public final class FocusHelper {
    private static final FocusHelper INSTANCE = new FocusHelper();

    public static FocusHelper instance() {
        return INSTANCE;
    }

    public void clearFocus(View root) {
        View focused = root.findFocus();
        if (focused == null) {
            return;
        }
        focused.clearFocus();
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
