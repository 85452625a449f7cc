package unnamed;

import android.widget.Toast;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * kind 20: loads the studio theme with the given id for ThemeInfoEditFragment. It runs first on a
 * background thread, reading the saved theme, then posts itself to the main thread to fill the
 * fields with the loaded name and description and end the loading state.
 * kind 23: on the main thread, the result of an InfoSaveTask (target; argument the updated row
 * count): a saved name and description become the page's theme and baseline and the page closes;
 * a failed save is told and Save is offered again.
 */
public final class DispatchedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public boolean loaded;
    public SettingsData result;

    public DispatchedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 23) {
            InfoSaveTask task = (InfoSaveTask) target;
            ThemeInfoEditFragment page = task.owner;
            page.saving = false;
            if ((Integer) argument > 0) {
                page.originalName = task.name;
                page.originalDescription = task.value;
                if (page.theme != null) {
                    page.theme.name = task.name;
                    page.theme.description = task.value;
                }
                if (page.getHostContext() instanceof LauncherSettings settings && settings.controller != null) {
                    settings.controller.popPage(true, null);
                    return;
                }
            } else if (page.binding != null) {
                Toast.makeText(page.getContext2(), R.string.launcher_studio_theme_info_save_failed, Toast.LENGTH_SHORT).show();
            }
            page.updateSaveButton();
            return;
        }
        if (!loaded) {
            result = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById((String) argument);
            loaded = true;
            ThreadUtils.runOnMain(this);
            return;
        }
        ThemeInfoEditFragment fragment = (ThemeInfoEditFragment) target;
        // A page left while the load ran keeps its fields as they are.
        if (fragment.paused || fragment.binding == null) {
            return;
        }
        SettingsData theme = result;
        fragment.loading = false;
        if (theme == null) {
            Toast.makeText(fragment.getContext2(), R.string.launcher_studio_theme_missing, Toast.LENGTH_SHORT).show();
            fragment.updateSaveButton();
            return;
        }
        fragment.theme = theme;
        fragment.originalName = ThemeInfoEditFragment.sanitizeName(theme.name);
        fragment.originalDescription = ThemeManager2.sanitizeDescription(theme.description);
        ThemeInfoEditBinding binding = (ThemeInfoEditBinding) fragment.binding;
        binding.nameEdit.setText(fragment.originalName);
        binding.descriptionEdit.setText(fragment.originalDescription);
        fragment.updateSaveButton();
    }
}
