package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Saves what the user types into a first-run text option (profile name or terminal username) into
 * the draft. A username that the terminal would change when sanitizing is refused: the error line
 * shows and nothing is saved. Changes made while syncing[0] is set come from binding, not the user,
 * and are ignored.
 */
public final class TextInputWatcher implements TextWatcher {
    public final boolean[] syncing;
    public final SettingGroup group;
    public final TextView error;
    public final FirstRunDraftUpdater updater;

    public TextInputWatcher(boolean[] syncing, SettingGroup group, TextView error, FirstRunDraftUpdater updater) {
        this.syncing = syncing;
        this.group = group;
        this.error = error;
        this.updater = updater;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (syncing[0]) {
            return;
        }
        String text = s.toString().trim();
        boolean valid = !"cli_username".equals(group.key) || TerminalSettings.sanitizeUsername(text).equals(text);
        error.setVisibility(valid ? View.GONE : View.VISIBLE);
        if (valid) {
            updater.updateDraftField(group.key, text);
        }
    }
}
