package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Kind 0: the search bar's search key clears its focus. Kind 4: the done key of a first-run text
 * option closes the keyboard and leaves the field.
 */
public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final SearchBarWidget callback;
    public final Context context;

    public ImeActionListener(SearchBarWidget callback) {
        this.kind = 0;
        this.callback = callback;
        this.context = null;
    }

    public ImeActionListener(int kind, Context context) {
        this.kind = kind;
        this.callback = null;
        this.context = context;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 4) {
            // 6 is EditorInfo.IME_ACTION_DONE.
            if (actionId != 6) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
            return true;
        }
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            this.callback.clearSearchFocus();
        }

        // Returning false leaves the action unconsumed, so default handling still runs after focus
        // is cleared.
        return false;
    }
}
