package unnamed;

import android.view.View;
import android.widget.AdapterView;

import android.widget.ListView;

/**
 * Records a multi-choice item's new checked state in params.checkedItems and reports it.
 */
public final class MultiChoiceClickHandler implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final ListView listView;
    public final AlertController controller;

    public MultiChoiceClickHandler(DialogParams params, ListView listView, AlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = listView.isItemChecked(position);
        boolean[] checkedItems = params.checkedItems;
        if (checkedItems != null) {
            checkedItems[position] = checked;
        }
        params.onCheckboxClickListener.onClick(controller.dialog, position, checked);
    }
}
