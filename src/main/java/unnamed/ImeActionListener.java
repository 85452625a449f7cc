package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final SearchBarWidget callback;

    public ImeActionListener(SearchBarWidget callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            this.callback.clearSearchFocus();
        }

        // Returning false leaves the action unconsumed, so default handling still runs after focus
        // is cleared.
        return false;
    }
}
