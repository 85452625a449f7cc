/*
 * Runs one of two deferred actions on a PopupLayoutHelper's drop-down list, chosen by mode. Mode 0
 * hides the list selection and requests a relayout. Any other mode re-shows the popup, but only
 * under the condition tested below.
 */
package unnamed;

import android.view.View;

public final class DeferredViewAction implements Runnable {
    public final int mode;
    public final PopupLayoutHelper host;

    public DeferredViewAction(PopupLayoutHelper host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PopupLayoutHelper host = this.host;
        switch (mode) {
            case 0:
                ScrollableList list = host.dropDownList;
                if (list != null) {
                    // Mode 0 does nothing when the drop-down list is null.
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                }

                return;
            default:
                View view = host.dropDownList;
                // Re-show the popup when the list has more items than it currently displays.
                if (view != null && view.isAttachedToWindow() && host.dropDownList.getCount() > host.dropDownList.getChildCount() && host.dropDownList.getChildCount() <= host.maxVisibleItems) {
                    // Sets the popup's input method mode before show() so the re-shown popup picks
                    // it up.
                    host.popup.setInputMethodMode(2);
                    host.show();
                }
        }

    }
}
