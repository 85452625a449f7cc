package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a paywall option: closes the dialog first when dismissOnClick is set, then runs the
 * option's action. A null action only closes the dialog (or does nothing).
 */
public final class PaywallOptionClickListener implements View.OnClickListener {
    public final boolean dismissOnClick;
    public final Dialog dialog;
    public final Runnable action;

    public PaywallOptionClickListener(boolean dismissOnClick, Dialog dialog, Runnable action) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (dismissOnClick && dialog != null) {
            dialog.dismiss();
        }
        if (action != null) {
            action.run();
        }
    }
}
