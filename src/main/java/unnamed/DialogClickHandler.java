/*
 * A single dialog click listener whose behaviour is chosen by the action code given at
 * construction; target holds whatever object that case needs. Action 0 holds a ToggleHost weakly
 * and toggles it on if it still exists. Action 2 runs a task. Action 3 clears a ClassicHomeView's
 * page-removal state and dismisses the dialog. Any other code saves a lock method from the clicked
 * item and shows the lock permission dialog for the target Context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    
    public final int action;
    public final Object target;

    public DialogClickHandler(ToggleHost host) {
        this.action = 0;
        this.target = new WeakReference(host);
    }

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.action;
        Object obj = this.target;
        switch (id) {
            case 0:
                // The host may have been collected since the dialog opened, and then the click
                // does nothing.
                if (((WeakReference) obj).get() != null) {
                    ((ToggleHost) ((WeakReference) obj).get()).toggle(true);
                    return;
                }
                return;
            case 2:
                ((TaskRunnable6) obj).run();
                return;
            case 3:
                ClassicHomeView view = (ClassicHomeView) obj;
                view.removingPage = false;
                view.pageIndexAfterRemoval = -1;
                dialogInterface.dismiss();
                return;
            default:
                GestureConfigItem config = ((ServiceRegistry2) AppContainer.instance).get(GestureConfigItem.class);
                int method = 0;
                // Item 0 maps to method 0 and any other value maps to 1; for example, which = 2 or
                // a button code such as -1 both give 1.
                if (which != 0) {
                    method = 1;
                }
                config.lockMethod.setValue(method);
                dialogInterface.dismiss();
                Logger5.showLockPermissionDialog((Context) obj, method);
                return;
        }
    }

    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
