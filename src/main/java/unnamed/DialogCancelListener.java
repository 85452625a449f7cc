/*
 * Cancel listener whose kind value selects the action: kind 0 forwards the cancel to a
 * DialogFragmentBase, and any other kind clears the page-removal state of a ClassicHomeView.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) obj;
                Dialog dialog = dialogFragmentBase.dialog;
                // The fragment's onCancel is skipped when no dialog has been created or it has
                // been cleared.
                if (dialog != null) {
                    dialogFragmentBase.onCancel(dialog);
                    return;
                }
                return;
            default:
                ClassicHomeView classicHomeView = (ClassicHomeView) obj;
                classicHomeView.removingPage = false;
                // Minus one marks no page index pending after removal.
                classicHomeView.pageIndexAfterRemoval = -1;
                break;
        }
    }
}
