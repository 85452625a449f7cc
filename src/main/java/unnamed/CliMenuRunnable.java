/*
 * Runs one of five terminal-settings actions against the config fragment it captured, choosing the
 * action by the id given at construction. Id 0 opens a radio dialog offering two fonts. Id 1 opens
 * the prompt-style sub page. Id 2 builds a dialog with a single-line username field. Id 3 pushes
 * the aliases page onto the host, and any other id pushes the startup-commands page.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CliMenuRunnable implements Runnable {
    public final int id;
    public final CliConfigFragment fragment;

    public CliMenuRunnable(CliConfigFragment cliConfigFragment, int i) {
        this.id = i;
        this.fragment = cliConfigFragment;
    }

    @Override
    public final void run() {
        final CliConfigFragment cliConfigFragment = this.fragment;
        switch (this.id) {
            case 0:
                TerminalSettings cliViewModel = CliConfigFragment.getCliViewModel();
                int[] fontOptions = {R.string.cli_font_mono, R.string.cli_font_dna};
                int[] fontDescriptions = {R.string.cli_font_mono_desc, R.string.cli_font_dna_desc};
                // The options are indexed from 0, so a preset font preselects the second entry
                // (cli_font_dna) and anything else preselects the monospace entry.
                int selected = cliViewModel.usesPresetFont() ? 1 : 0;
                // The host must be a FragmentHost, because every branch that needs a Context casts
                // it to one.
                FragmentHost homeScreenSettingsPage = (FragmentHost) cliConfigFragment.host;
                WallpaperStateUtils.showRadioDialogByRes(homeScreenSettingsPage.getContext(), R.string.cli_font, fontOptions, fontDescriptions, selected, new ChoiceHandler(1, cliConfigFragment, cliViewModel));
                return;
            case 1:
                cliConfigFragment.openSubPage(R.string.cli_prompt_style);
                return;
            case 2:
                LinearLayout linearLayout = new LinearLayout(((FragmentHost) cliConfigFragment.host).getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The 24dp value is computed once and used for both the left and right padding;
                // the top padding is 8dp and the bottom is 0.
                int dipToPx = DisplayUtils.dipToPx(24.0f);
                linearLayout.setPadding(dipToPx, DisplayUtils.dipToPx(8.0f), dipToPx, 0);
                TextInputLayout createTextInputLayout = LauncherUtils4.createTextInputLayout(((FragmentHost) cliConfigFragment.host).getContext());
                EditText editText = createTextInputLayout.getEditText();
                editText.setSingleLine(true);
                // The field starts with the view model's current username, so the user edits the
                // existing value rather than typing from scratch.
                editText.setText((CharSequence) CliConfigFragment.getCliViewModel().username.getValue());
                linearLayout.addView(createTextInputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(((FragmentHost) cliConfigFragment.host).getContext(), 0);
                builder.setTitle(R.string.cli_username);
                // The description and the invalid-name hint are joined on separate lines, so the
                // naming rule is visible before anything is typed.
                String message = cliConfigFragment.getString(R.string.cli_username_desc) + "\n" + cliConfigFragment.getString(R.string.cli_username_invalid);
                DialogParams params = (DialogParams) builder.params;
                params.message = message;
                params.view = linearLayout;
                builder.setNegativeButton(R.string.common_cancel, null);
                // Both buttons get null listeners here; any handling of the entered text is left
                // to the show listener below, which receives the dialog, the field and its layout.
                builder.setPositiveButton(R.string.common_ok, null);
                final AppAlertDialog buildDialog = builder.buildDialog();
                // The listener is attached before show() so that it is in place when the dialog
                // first appears.
                buildDialog.setOnShowListener(new InputDialogShowListener(cliConfigFragment, buildDialog, editText, createTextInputLayout));
                buildDialog.show();
                return;
            case 3:
                {
                    int version = CliCommandStore.version;
                    ((FragmentHost) cliConfigFragment.host).pushPage(R.string.cli_aliases);
                    return;
                }
            default:
                {
                    int version = CliCommandStore.version;
                    ((FragmentHost) cliConfigFragment.host).pushPage(R.string.cli_startup_commands);
                    return;
                }
        }
    }
}
