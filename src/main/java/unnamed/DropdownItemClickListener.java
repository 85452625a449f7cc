/*
 * Handles a dropdown row click for one of two hosts, chosen by mode. Mode 0 treats target as a
 * DropdownDialog: it moves and clicks the dialog's spinner, then dismisses the dialog. Any other
 * mode treats target as a MaterialAutoCompleteTextView: it writes the chosen item into the view,
 * forwards the click to the view's own item listener, then dismisses the LongPressHelper read from
 * the view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Picks the branch in onItemClick; target must be of the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public DropdownItemClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                DropdownDialog dialog = (DropdownDialog) target;

                AdapterView adapterView = dialog.spinner;
                // The selection is set before the click is performed, so the spinner already
                // reports this row as selected when its listener runs.
                adapterView.setSelection(position);

                if (adapterView.getOnItemClickListener() != null) {
                    // The id is looked up in dialog.adapter for this position rather than taken
                    // from the id argument.
                    adapterView.performItemClick(
                            view,
                            position,
                            dialog.adapter.getItemId(position)
                    );
                }
                dialog.dismiss();
                return;
            default:
                MaterialAutoCompleteTextView textView = (MaterialAutoCompleteTextView) target;
                LongPressHelper popup = textView.e;

                Object selectedItem;

                // A negative position means the selection came from the popup list itself.
                if (position < 0) {
                    // With the popup closed there is no list selection, so the text is built from
                    // null.
                    selectedItem = !popup.popupWindow.isShowing() ? null : popup.dropDownList.getSelectedItem();
                } else {
                    ListAdapter adapter = textView.getAdapter();
                    selectedItem = adapter.getItem(position);
                }

                // The false argument stops AutoCompleteTextView from filtering on the new text.
                textView.setText(
                        MaterialAutoCompleteTextView.a(textView, selectedItem),
                        false
                );

                AdapterView.OnItemClickListener clickListener = textView.getOnItemClickListener();

                if (clickListener != null) {

                    // A missing view or position is filled from the popup list; with the popup
                    // closed this gives view null, position -1 and id Long.MIN_VALUE. For example,
                    // position -1 with row 2 selected in a shown popup yields position 2 and that
                    // row's view and id.
                    if (view == null || position < 0) {
                        if (!popup.popupWindow.isShowing()) {
                            view = null;
                        } else {
                            view = popup.dropDownList.getSelectedView();
                        }

                        position = !popup.popupWindow.isShowing() ? -1
                                                        : popup.dropDownList.getSelectedItemPosition();

                        if (!popup.popupWindow.isShowing()) {
                            id = Long.MIN_VALUE;
                        } else {
                            id = popup.dropDownList.getSelectedItemId();
                        }
                    }

                    // The parent passed on is the popup's list, not the AdapterView that reported
                    // the click.
                    clickListener.onItemClick(
                            popup.dropDownList,
                            view,
                            position,
                            id
                    );
                }

                // Runs whether or not a click listener is set.
                popup.dismiss();
        }
    }
}
