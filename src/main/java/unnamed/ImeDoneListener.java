/*
 * Handles an editor action on a text field. When the action id is 3, it hides the keyboard, clears
 * focus and reports the event as consumed. Any other id returns false, so default handling goes
 * on. actionType picks a switch branch, but both branches behave the same way.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final int actionType;

    public ImeDoneListener(final int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final boolean onEditorAction(TextView view, final int n, final KeyEvent keyEvent) {
        switch (this.actionType) {
            default:
                if (n == 3) {
                    com.lanravik.core.utils.KeyboardUtils.hideKeyboard(view);
                    view.clearFocus();
                    return true;
                }
                return false;
            case 0:
                if (n == 3) {
                    com.lanravik.core.utils.KeyboardUtils.hideKeyboard(view);
                    view.clearFocus();
                    return true;
                }
                return false;
        }
    }
}
