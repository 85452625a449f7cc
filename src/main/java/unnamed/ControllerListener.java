package unnamed;

import android.view.View;

/**
 * The settings screen's floating upgrade button (DrawerPanel): a tap opens the billing entry, as
 * the title bar's upgrade entry does.
 */
public final class ControllerListener implements View.OnClickListener {
    public final SettingsController2 controller;

    public ControllerListener(SettingsController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(controller.activity));
    }
}
