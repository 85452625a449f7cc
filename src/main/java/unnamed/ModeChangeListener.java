/*
 * Forwards a mode change to HoloSettingsController. Kind 0 stores the validated effect level and
 * reports the display-mode setting key. Any other kind stores 1 for mode 1 and 0 otherwise as the
 * toggle state, then reports the icon-rotation-mode key.
 */
package unnamed;

public final class ModeChangeListener implements ModeCallback {

    public final HoloSettingsController owner;
    public final int kind;

    public ModeChangeListener(HoloSettingsController HoloSettingsController, int i) {
        this.kind = i;
        this.owner = HoloSettingsController;
    }

    @Override
    public final void onModeChanged(int mode) {
        final HoloSettingsController owner = this.owner;
        switch (this.kind) {
            case 0:
                owner.effectLevel = HoloSettings.validateEffect(mode);
                owner.onSettingChanged(owner.store.displayMode.key);
                break;
            default:
                owner.toggleState = mode != 1 ? 0 : 1;
                owner.onSettingChanged(owner.store.iconRotationMode.key);
                break;
        }
    }
}
