/*
 * Listens to a spinner's selection and, for a real position, makes the owner's list show its
 * selection again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final PopupLayoutHelper owner;

    public SpinnerSelectionListener(PopupLayoutHelper popupLayoutHelper) {
        this.owner = popupLayoutHelper;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // -1 means no position, so the list's selection stays as it is.
        if (position != -1) {
            ScrollableList listView = owner.list;
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
