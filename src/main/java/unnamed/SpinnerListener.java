package unnamed;

/**
 * The holo settings page's spinners. Kind 0 is the shape spinner, which the page stores itself
 * (the spinner ignores the store); any other kind is the switch spinner, whose choice goes
 * through the page's locked-setting check like its switches.
 */
public final class SpinnerListener implements OnValueChangedListener {
    public final HoloSettingsPage page;
    public final int kind;

    public SpinnerListener(HoloSettingsPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onValueChanged(int value) {
        HoloSettingsPage page = this.page;
        switch (this.kind) {
            case 0:
                page.shapeIndex = HoloSettings.validateEffect(value);
                page.prefs.displayMode.setValue(page.shapeIndex);
                page.refreshPreview();
                return;
            default:
                // Only option 1 is a choice of its own; anything else is the default 0.
                page.switchIndex = value == 1 ? 1 : 0;
                page.onSettingChanged(page.prefs.iconRotationMode.key);
                return;
        }
    }
}
