package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The keyboard of a context's window. */
public final class InputMethods {
    public static final InputMethods INSTANCE = new InputMethods();

    /** Hides the keyboard when ctx is an activity whose window shows one. */
    public final void hide(Context ctx) {
        InputMethodManager imm = ctx.getSystemService(InputMethodManager.class);
        if (imm != null && ctx instanceof Activity && ((Activity) ctx).getWindow() != null) {
            imm.hideSoftInputFromWindow(((Activity) ctx).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
