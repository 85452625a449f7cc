/*
 * Settings page for editing a theme's name and description. createBinding inflates the layout and
 * checks each required view. setupViews colors the views and wires the watchers, editor action and
 * save click. It then loads the theme named by pendingThemeName on a parallel thread, or posts a
 * runnable when no name is pending. updateSaveButton enables saving only when a theme is loaded,
 * nothing is loading or saving, and the sanitized name is non-blank with the name or description
 * changed. saveTheme repeats these checks, logs which fields changed and hands the values to
 * InfoSaveTask.
 */
package unnamed;

import binding.ViewBinding;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ThemeInfoEditFragment extends BaseSettingsPage {

    /**
     * setupViews reads this static field. An empty or null value takes the posted-runnable path
     * instead of the parallel load.
     */
    public static String pendingThemeName;

    /**
     * While this is null, the button stays disabled and saveTheme returns at once.
     */
    public SettingsData theme;
    public boolean loading;
    public boolean paused;
    public boolean saving;
    /**
     * When set, onEdited stops refreshing the save button.
     */
    public boolean changed;
    /**
     * The baseline that edited values are compared with to find changes.
     */
    public String originalName;
    public String originalDescription;

    @Override
    public final int getLayoutId() {
        return R.string.launcher_studio_theme_info_edit_title;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.theme_info_edit_layout, null, false);
        // missingId always names the view being looked up, so the exception below names the first
        // one that is absent.
        int missingId = R.id.group_host;
        LinearLayout groupHost = (LinearLayout) ViewLookup.findChildViewById(view, R.id.group_host);
        if (groupHost != null) {
            missingId = R.id.save_button;
            MaterialButton saveButton = (MaterialButton) ViewLookup.findChildViewById(view, R.id.save_button);
            if (saveButton != null) {
                missingId = R.id.theme_description_edit;
                TextInputEditText descriptionEdit =
                        (TextInputEditText) ViewLookup.findChildViewById(view, R.id.theme_description_edit);
                if (descriptionEdit != null) {
                    missingId = R.id.theme_description_input;
                    TextInputLayout descriptionInput =
                            (TextInputLayout) ViewLookup.findChildViewById(view, R.id.theme_description_input);
                    if (descriptionInput != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.theme_info_scroll;
                        DnaDampedNestContainer scroll =
                                (DnaDampedNestContainer) ViewLookup.findChildViewById(view, R.id.theme_info_scroll);
                        if (scroll != null) {
                            missingId = R.id.theme_info_section;
                            // This view must exist but is not kept in the binding.
                            if ((DnaSettingDescView) ViewLookup.findChildViewById(view, R.id.theme_info_section) != null) {
                                missingId = R.id.theme_name_edit;
                                TextInputEditText nameEdit =
                                        (TextInputEditText) ViewLookup.findChildViewById(view, R.id.theme_name_edit);
                                if (nameEdit != null) {
                                    missingId = R.id.theme_name_input;
                                    TextInputLayout nameInput =
                                            (TextInputLayout) ViewLookup.findChildViewById(view, R.id.theme_name_input);
                                    if (nameInput != null) {
                                        return new ThemeInfoEditBinding(root, groupHost, saveButton, descriptionEdit,
                                                descriptionInput, root, scroll, nameEdit, nameInput);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first view id that could not be found in the inflated layout
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void detachFrom() {
        // Set before the superclass detaches. setupViews clears it again.
        paused = true;
        super.detachFrom();
    }

    @Override
    public final void setupViews() {
        paused = false;

        int bg = LauncherUtils5.getBackgroundColor(getContext2());
        ((ThemeInfoEditBinding) binding).groupHost.setBackgroundColor(bg);
        ((ThemeInfoEditBinding) binding).scroll.setBackgroundColor(bg);
        ((ThemeInfoEditBinding) binding).contentLayout.setBackgroundColor(bg);
        int accent = ColorUtils3.getAccentColor(getContext2());
        int onAccent = ColorUtils3.getContrastColor(accent);
        ((ThemeInfoEditBinding) binding).saveButton.setBackgroundTintList(ColorStateList.valueOf(accent));
        ((ThemeInfoEditBinding) binding).saveButton.setTextColor(onAccent);
        ((ThemeInfoEditBinding) binding).saveButton.setIconTint(ColorStateList.valueOf(onAccent));
        // The focused state gets the accent. The empty state array matches every other state and
        // falls back to colorOutline, or 0xFF888888 when that attribute is missing. Order matters
        // because the first matching entry wins.
        ColorStateList stroke = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_focused},
                        new int[0]
                },
                new int[]{
                        accent,
                        WallpaperStateUtils.resolveColorAttr(getContext2(), R.attr.colorOutline, 0xFF888888),
                }
        );
        ((ThemeInfoEditBinding) binding).nameInput.setBoxStrokeColorStateList(stroke);
        ((ThemeInfoEditBinding) binding).descriptionInput.setBoxStrokeColorStateList(stroke);

        ((ThemeInfoEditBinding) binding).nameInput.setHintTextColor(ColorStateList.valueOf(accent));
        ((ThemeInfoEditBinding) binding).descriptionInput.setHintTextColor(ColorStateList.valueOf(accent));

        // One watcher serves both fields, so editing either re-evaluates the button.
        SwitchTextWatcher watcher = new SwitchTextWatcher(18, this);
        ((ThemeInfoEditBinding) binding).nameEdit.addTextChangedListener(watcher);
        ((ThemeInfoEditBinding) binding).descriptionEdit.addTextChangedListener(watcher);
        ((ThemeInfoEditBinding) binding).nameEdit.setOnEditorActionListener(new SwitchEditorActionListener(8, this));
        updateSaveButton();

        ((ThemeInfoEditBinding) binding).saveButton.setOnClickListener(new ClickHandler6(3, this));

        String pendingThemeName = ThemeInfoEditFragment.pendingThemeName;
        // Setting loading before the second refresh keeps save disabled until the theme has
        // loaded.
        loading = true;
        updateSaveButton();
        if (TextUtils.isEmpty(pendingThemeName)) {
            ((ThemeInfoEditBinding) binding).root.post(new PostedRunnable(9, this));
            return;
        }
        ThreadUtils.executeParallel(new DispatchedRunnable(20, this, pendingThemeName));
    }

    public final void saveTheme() {
        // Ignores taps before a theme is loaded, during loading, or while a save is running.
        if (this.theme == null || loading || saving) {
            return;
        }
        // Null editor text is treated as empty before sanitizing.
        String newName = sanitizeName(
                ((ThemeInfoEditBinding) binding).nameEdit.getText() == null
                        ? ""
                        : ((ThemeInfoEditBinding) binding).nameEdit.getText().toString()
        );
        // A name that is blank after sanitizing shows an error and focuses the field instead of
        // saving.
        if (TextUtils.isEmpty(newName)) {
            ((ThemeInfoEditBinding) binding).nameInput.setError(getStringRes(R.string.launcher_studio_theme_name_required));
            ((ThemeInfoEditBinding) binding).nameEdit.requestFocus();
            updateSaveButton();
            return;
        }
        String newDescription = ThemeManager2.sanitizeDescription(
                ((ThemeInfoEditBinding) binding).descriptionEdit.getText() == null
                        ? ""
                        : ((ThemeInfoEditBinding) binding).descriptionEdit.getText().toString()
        );
        // If both values match the originals, nothing is saved and only the button is refreshed.
        if (TextUtils.equals(newName, originalName)
                && TextUtils.equals(newDescription, originalDescription)) {
            updateSaveButton();
            return;
        }

        boolean nameChanged = !TextUtils.equals(newName, originalName);
        boolean descriptionChanged = !TextUtils.equals(newDescription, originalDescription);
        ViewHelper.logThemeEvent("info_save_start", "theme_info", new AnalyticsParam[]{
                LauncherUtils5.makeParam(nameChanged, "name_changed"),
                LauncherUtils5.makeParam(descriptionChanged, "description_changed"),
                AnalyticsLogger.themeParam(this.theme)});
        // Setting saving before starting the task disables the button, and repeated taps hit the
        // guard above.
        saving = true;
        updateSaveButton();
        String themeId = theme.id;
        // The start time goes to InfoSaveTask along with the change flags and the theme.
        long start = System.currentTimeMillis();
        ThreadUtils.executeParallel(new InfoSaveTask(
                this, themeId, newName, newDescription,
                start, nameChanged, descriptionChanged, theme));
    }

    public final void onEdited() {
        // As the fields' own watcher does: the save button follows the edit until a save changed it.
        if (!changed) {
            updateSaveButton();
        }
    }

    public final void updateSaveButton() {
        if (binding == null) {
            return;
        }
        String name = sanitizeName(
                ((ThemeInfoEditBinding) binding).nameEdit.getText() == null
                        ? ""
                        : ((ThemeInfoEditBinding) binding).nameEdit.getText().toString()
        );
        String description = ThemeManager2.sanitizeDescription(
                ((ThemeInfoEditBinding) binding).descriptionEdit.getText() == null
                        ? ""
                        : ((ThemeInfoEditBinding) binding).descriptionEdit.getText().toString()
        );
        boolean blankName = TextUtils.isEmpty(name);
        // A change to either field counts. Reverting both edits disables the button again.
        boolean hasChanges = !TextUtils.equals(name, originalName) ||
                !TextUtils.equals(description, originalDescription);
        ((ThemeInfoEditBinding) binding).saveButton.setEnabled(
                !loading && !saving && theme != null && !blankName && hasChanges);
        ((ThemeInfoEditBinding) binding).saveButton.setAlpha(
                ((ThemeInfoEditBinding) binding).saveButton.isEnabled() ? 1f : 0.55f);
        // The error clears once the name is non-blank, and stays while it is blank.
        if (!blankName) {
            ((ThemeInfoEditBinding) binding).nameInput.setError(null);
        }
    }

    /**
     * Slashes, backslashes and control characters become spaces, then the result is trimmed. For
     * example, "  My/Theme\t " becomes "My Theme". Null gives "".
     */
    public static String sanitizeName(String name) {
        String value;
        if (name == null) {
            value = "";
        } else {
            value = name.replace('/', ' ')
                    .replace('\\', ' ')
                    .replaceAll("[\\p{Cntrl}]", " ")
                    .trim();
        }
        // Longer names are cut to 80 chars and trimmed again. For an 85-char name with a space at
        // index 79, the cut ends in that space and 79 chars remain.
        if (value.length() > 80) {
            return value.substring(0, 80).trim();
        }
        return value;
    }
}
