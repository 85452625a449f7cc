/*
 * Click listener whose action id picks the behaviour. Id 0 does nothing. Id 1 logs a permission
 * event from the settings card and opens the device's home-app settings. Any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;

public final class PermissionEventClickListener implements android.view.View.OnClickListener {
    public final int actionId;

    public PermissionEventClickListener(int i) {
        actionId = i;
    }

    private void onDefaultClick(View v) {
    }

    private void onSecondaryClick(View v) {
        String event = "dna_permission_event";
        // The three parameters record the permission, the action and the source screen, in that
        // order.
        BackupUtils.logEvent(event, BackupUtils.createLogParam("default_home", "permission"),
                BackupUtils.createLogParam("settings_card_click", "action"),
                BackupUtils.createLogParam("settings_main", "source"));
        AppUtils.openHomeSettings(v.getContext());
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                onDefaultClick(view);
                break;
            case 1:
                onSecondaryClick(view);
                break;
            default:
                return;
        }
    }
}
