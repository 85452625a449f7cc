/*
 * Click listener for a CommonDialog; its position field picks a switch branch, and every branch
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

public final class ClickListener3 implements View.OnClickListener {
    public final int position;
    public final CommonDialog owner;

    public ClickListener3(CommonDialog commonDialog, int i) {
        this.position = i;
        this.owner = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        CommonDialog commonDialog = this.owner;
        // Position 0 and every other value reach the same dismiss call.
        switch (i) {
            case 0:
                commonDialog.dismiss();
                return;
            default:
                commonDialog.dismiss();
                return;
        }
    }
}
