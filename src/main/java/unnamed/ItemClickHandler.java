package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Reports a click on a dialog's list item; a plain list closes the dialog after the click, a
 * single-choice list stays open.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final AlertController controller;

    public ItemClickHandler(DialogParams params, AlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogInterface dialog = controller.dialog;
        params.onClickListener.onClick(dialog, position);
        if (!params.isSingleChoice) {
            dialog.dismiss();
        }
    }
}
