package unnamed;

import android.view.View;

/**
 * The action center's own buttons: 0 "turn on" (notification access settings), 1 "clear all"
 * (the clearable notifications), 2 the close handle (hides the panel).
 */
public final class ActionCenterClickListener implements View.OnClickListener {
    public final ActionCenterAdapter adapter;
    public final int kind;

    public ActionCenterClickListener(ActionCenterAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ColorUtils.openNotificationListenerSettings(view.getContext());
                return;
            case 1:
                adapter.callbacks.clearActions();
                return;
            default:
                adapter.callbacks.show2();
        }
    }
}
