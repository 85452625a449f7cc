package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Shows the private space dialog, one at a time; the dialog showing now is kept weakly.
 */
public final class PrivateSpaceDialogs {
    public static WeakReference dialogRef = new WeakReference<>(null);

    /**
     * Kind 0 is the dialog that lists the private space's apps.
     */
    public static void show(int kind, ComponentContext activity) {
        CommonDialog previous = (CommonDialog) dialogRef.get();
        if (previous != null) {
            previous.dismiss();
        }
        Activity host = (Activity) activity;
        CommonDialog dialog = new CommonDialog(host);
        dialog.setCustomView(new PrivateSpaceDialogView(activity, dialog));
        dialogRef = new WeakReference<>(dialog);
        dialog.showIn((ViewGroup) host.getWindow().getDecorView(), true);
    }
}
