package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;

public final class ActionClickListener5 implements View.OnClickListener {
    public final int actionId;

    public ActionClickListener5(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        // Only action 1 does anything: it logs the settings card click, then opens the permission
        // settings. Every other id, including 0, is ignored.
        switch (actionId) {
            case 0:
            default:
                return;
            case 1:
                LauncherUtils5.logEvent(
                        "dna_permission_event",
                        LauncherUtils5.makeParam("default_home", "permission"),
                        LauncherUtils5.makeParam("settings_card_click", "action"),
                        LauncherUtils5.makeParam("settings_main", "source")
                );
                AppUtils.openHomeSettings(v.getContext());
                return;
        }
    }

    private final void onPrimaryClick(View view) {
    }

    private final void onSecondaryClick(View view) {
    }
}
