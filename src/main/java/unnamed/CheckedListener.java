package unnamed;

import android.widget.CompoundButton;

/**
 * The holo settings switches, of the page (HoloSettingsPage) or of the stub-inflated panel
 * (HoloSettingsController). Kind 0 and 1 are the primary and secondary switches, whose state goes
 * through the owner's locked-setting check; any other kind is one of the preview-only switches
 * (hue, glow), which just redraw the preview.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HoloSettingsPage page;
    public final HoloSettingsController controller;
    public final int kind;

    public CheckedListener(HoloSettingsPage page, int kind) {
        this.page = page;
        this.controller = null;
        this.kind = kind;
    }

    public CheckedListener(HoloSettingsController controller, int kind) {
        this.page = null;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        HoloSettingsController controller = this.controller;
        if (controller != null) {
            switch (this.kind) {
                case 0:
                    controller.primaryEnabled = checked;
                    controller.onSettingChanged(controller.store.autoSpin.key);
                    return;
                case 1:
                    controller.secondaryEnabled = checked;
                    controller.onSettingChanged(controller.store.sensorMotion.key);
                    return;
                default:
                    controller.refreshPreview();
                    return;
            }
        }
        HoloSettingsPage page = this.page;
        switch (this.kind) {
            case 0:
                page.primaryToggle = checked;
                page.onSettingChanged(page.prefs.autoSpin.key);
                return;
            case 1:
                page.secondaryToggle = checked;
                page.onSettingChanged(page.prefs.sensorMotion.key);
                return;
            default:
                page.refreshPreview();
                return;
        }
    }
}
