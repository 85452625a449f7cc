/*
 * Listens for editor actions on a text field and, when the keyboard's search action fires, asks
 * the host fragment to hide its search bar.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler2 implements TextView.OnEditorActionListener {

    public final SearchBarFragment host;

    public EditorActionHandler2(SearchBarFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            host.hideSearch();
        }
        // Returning false leaves the event unconsumed, so the text view still runs its default
        // handling.
        return false;
    }
}
