/*
 * Runnable that performs one retro settings action, chosen by mode, when it is run. Mode 0 and
 * unrecognised values navigate to a page. Modes 1 and 2 build a single-choice dialog from an
 * enum's values(), preselect the entry matching the stored setting's tag, and hand the choice to
 * an OptionSelectListener built from the same settings and values array. Because labels are filled
 * index by index from values(), the checked index and the listener's array stay aligned with what
 * the user sees.
 */
package unnamed;

import com.lanravik.launcher.R;

/** Runs the retro settings action selected by {@code mode}. */
public final class RetroOptionsTask implements Runnable {

    public final RetroHomeScreenSettingsPage host;
    public final int mode;

    public RetroOptionsTask(RetroHomeScreenSettingsPage host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        // Mode 0 opens the skin sub-page, 1 the nav style dialog and 2 the LCD resolution dialog; any
        // other value opens the shortcuts page (SettingsPage's retro shortcuts page).
        switch (mode) {
            case 0 -> host.openSubPage(R.string.retro_shell_skin_title);
            case 1 -> {
                var settings = RetroHomeScreenSettingsPage.getRetroSettings();
                var styles = NavStyle.values();
                String[] labels = new String[styles.length];
                for (int i = 0; i < styles.length; i++) {
                    // Every NavStyle other than SQUARE gets the ring label, so labels[i] always
                    // describes styles[i].
                    labels[i] = host.getString(
                            styles[i] == NavStyle.SQUARE ? R.string.retro_nav_style_square : R.string.retro_nav_style_ring);
                }
                // The checked item is the ordinal of the style parsed from the stored tag, which
                // matches the label order.
                int current = NavStyle.fromTag((String) settings.navStyle.getValue()).ordinal();
                // The trailing 0 here, versus 1 in the resolution dialog, is the only argument
                // that differs between the two listeners.
                OptionSelectListener listener = new OptionSelectListener(host, settings, styles, 0);
                ThemedDialogBuilder dialog = new ThemedDialogBuilder(((FragmentHost) host.host).getHostContext(), 0);
                dialog.setTitle(R.string.retro_nav_style_title);
                dialog.setSingleChoiceItems(labels, current, new ClickAdapter(5, listener));
                dialog.show();
            }
            case 2 -> {
                var settings = RetroHomeScreenSettingsPage.getRetroSettings();
                var qualities = ImageQuality.values();
                String[] labels = new String[qualities.length];
                for (int i = 0; i < qualities.length; i++) {
                    int ordinal = qualities[i].ordinal();
                    // Ordinal 1 maps to the fine label, 2 to sharp, and every other ordinal to
                    // standard.
                    labels[i] = host.getString(ordinal != 1
                            ? ordinal != 2 ? R.string.retro_lcd_resolution_standard
                            : R.string.retro_lcd_resolution_sharp : R.string.retro_lcd_resolution_fine);
                }
                int current = ImageQuality.fromTag((String) settings.lcdResolution.getValue()).ordinal();
                OptionSelectListener listener = new OptionSelectListener(host, settings, qualities, 1);
                ThemedDialogBuilder dialog = new ThemedDialogBuilder(((FragmentHost) host.host).getHostContext(), 0);
                dialog.setTitle(R.string.retro_lcd_resolution_title);
                dialog.setSingleChoiceItems(labels, current, new ClickAdapter(5, listener));
                dialog.show();
            }
            // Unlike mode 0, this pushes the page through the host's FragmentHost rather than
            // through openSubPage.
            default -> ((FragmentHost) host.host).pushPage(R.string.retro_shortcuts_title);
        }
    }
}
