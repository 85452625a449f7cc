/*
 * Data-set observer that shows its popup again after a data change, but only while the popup
 * window is already showing. It dismisses the popup when the data becomes invalid.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {

    public final PopupLayoutHelper popup;

    public PopupDataObserver(PopupLayoutHelper layoutHelper) {
        popup = layoutHelper;
    }

    @Override
    public void onChanged() {
        PopupLayoutHelper popupHelper = this.popup;
        if (popupHelper.popupWindow.isShowing()) {
            popupHelper.show();
        }
    }

    @Override
    public void onInvalidated() {
        this.popup.dismiss();
    }
}
