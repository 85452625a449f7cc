/*
 * Saves the theme being edited when the keyboard's Done action fires, but only while the
 * fragment's save button is enabled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final ThemeInfoEditFragment presenter;

    public EditorActionHandler(ThemeInfoEditFragment themeInfoEditFragment) {
        this.presenter = themeInfoEditFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        ThemeInfoEditFragment themeInfoEditFragment = this.presenter;
        // A disabled save button blocks saving and returns false, leaving the action to the
        // default handling.
        if (!((ThemeInfoEditBinding) themeInfoEditFragment.binding).saveButton.isEnabled()) {
            return false;
        }
        themeInfoEditFragment.saveTheme();
        return true;
    }
}
