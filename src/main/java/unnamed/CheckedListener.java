package unnamed;

import android.widget.CompoundButton;

/**
 * The holo settings page's switches. Kind 0 and 1 are the primary and secondary switches, whose
 * state goes through the page's locked-setting check; any other kind is one of the preview-only
 * switches (hue, glow), which just redraw the preview.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HoloSettingsPage page;
    public final int kind;

    public CheckedListener(HoloSettingsPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        HoloSettingsPage page = this.page;
        switch (this.kind) {
            case 0:
                page.primaryToggle = checked;
                page.onSettingChanged(page.prefs.primary.key);
                return;
            case 1:
                page.secondaryToggle = checked;
                page.onSettingChanged(page.prefs.secondary.key);
                return;
            default:
                page.refreshPreview();
                return;
        }
    }
}
