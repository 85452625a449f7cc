/*
 * Popup dismiss listener that takes no action when dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public final void onDismiss() {
        // Nothing to do
    }
}
