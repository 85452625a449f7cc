/*
 * Handles taps on an alert's checkable list by keeping AlertParams.checkedItems in step with the
 * list and reporting each change to onCheckboxClickListener, along with the controller's dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import android.widget.ListView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertParams owner;

    public final ListView listView;

    public final AlertController handler;

    public ListItemClickListener(AlertParams alertParams, ListView listView, AlertController alertController) {
        this.owner = alertParams;
        this.listView = listView;
        this.handler = alertController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AlertParams alertParams = this.owner;
        boolean[] checked = alertParams.checkedItems;
        AbsListView absListView = this.listView;
        // A null checkedItems array skips the copy but the listener still fires; when present, the
        // array must be longer than any tapped position.
        if (checked != null) {
            checked[i] = absListView.isItemChecked(i);
        }
        alertParams.onCheckboxClickListener.onClick(this.handler.dialog, i, absListView.isItemChecked(i));
    }
}
