package unnamed;

import android.content.DialogInterface;

/**
 * A choice picked in one of the retro settings page's option dialogs (RetroOptionsTask): kind 0
 * stores the picked navigation style's tag, kind 1 the picked LCD resolution's tag. The page's
 * subtext and preview follow, and the dialog closes.
 */
public final class OptionSelectListener {
    public final RetroHomeScreenSettingsPage host;
    public final RetroSettings settings;
    public final Object[] options;
    public final int kind;

    public OptionSelectListener(RetroHomeScreenSettingsPage host, RetroSettings settings, Object[] options, int kind) {
        this.host = host;
        this.settings = settings;
        this.options = options;
        this.kind = kind;
    }

    public final void onOptionSelected(DialogInterface dialog, int which) {
        if (which >= 0 && which < options.length) {
            if (kind == 0) {
                settings.navStyle.setValue(((NavStyle) options[which]).tag);
                host.updateNavStyle();
            } else {
                settings.lcdResolution.setValue(((ImageQuality) options[which]).tag);
                host.updateLcdResolution();
            }
        }
        dialog.dismiss();
    }
}
