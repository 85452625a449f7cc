/*
 * Runs one action on a ProfileSettingsFragment, picked by its code. 0 shows a dialog to edit the
 * profile name. 1 starts an avatar request unless one is already loading. 2 sets the profile to an
 * empty name and "preset:a1". Any other code clears the loading flag.
 */
package unnamed;

import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

public final class ProfileDialogTask implements Runnable {
    public final int action;
    public final ProfileSettingsFragment owner;

    public ProfileDialogTask(ProfileSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        ProfileSettingsFragment owner = this.owner;

        switch (action) {
            case 0:
                ThemedDialogBuilder builder =
                        new ThemedDialogBuilder(owner.requireContext(), 0);
                DialogParams params = (DialogParams) builder.params;
                ContextThemeWrapper themeWrapper = params.context;
                LinearLayout container = new LinearLayout(themeWrapper);
                container.setOrientation(LinearLayout.VERTICAL);
                int horizontalPadding = AppUtils5.dipToPx(24.0f);
                int topPadding = AppUtils5.dipToPx(8.0f);
                container.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
                EditText input = new EditText(themeWrapper);
                input.setSingleLine(true);
                // Input limited to 20 characters by the length filter on the next line.
                input.setInputType(8193);
                input.setFilters(
                        new InputFilter[] {new InputFilter.LengthFilter(20)});
                input.setHint(R.string.desk_profile_default_name);
                input.setText(owner.profileName);
                // Puts the cursor after the current name so typing continues from its end.
                input.setSelection(input.length());
                container.addView(
                        input,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                builder.setTitle(R.string.desk_profile_name_label);
                builder.setMessage(R.string.desk_settings_profile_name_hint);
                // The custom view goes straight onto the dialog params instead of through a
                // builder method.
                params.view = container;
                builder.setNegativeButton(android.R.string.cancel, null);
                // The OK button gets a DialogClickListener2 holding both the fragment and the
                // input field; Cancel has no listener.
                builder.setPositiveButton(
                        R.string.common_ok,
                        new DialogClickListener2(2, owner, input));
                builder.show();
                break;
            case 1:
                // loading blocks a second request until a task with any code other than 0, 1 or 2
                // runs and clears it.
                if (!owner.loading) {
                    owner.loading = true;
                    owner.avatarStore.accept(new DeskActionDispatcher(owner, 1));
                }
                break;
            case 2:
                owner.setProfile("", "preset:a1");
                break;
            default:
                owner.loading = false;
        }
    }
}
