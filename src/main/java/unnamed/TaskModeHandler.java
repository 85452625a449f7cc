package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;

/** Desktop home mode (launcher style 6): the desk page and its settings page. */
public final class TaskModeHandler implements HomeScreenCallbacks {

    public static final TaskModeHandler INSTANCE = new TaskModeHandler();

    static {
        // The mode's preview in the settings (ModeHomeScreenController kind 1).
        ModeHomeScreenPreviewView.pluginRegistry.put(6, new ModePluginEntry(1));
    }

    @Override
    public final int getPageCount() {
        return 6;
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.settings_mode_short_desktop;
    }

    @Override
    public final LauncherFragment createPage(SlotStore2 host) {
        LauncherLayout page = new LauncherLayout((BaseActivity) host);
        page.setHostServices(new TaskDispatcher2(29, host));
        return page;
    }

    /** How the desk settings and rows take part in backups. */
    @Override
    public final BackupTransformer getAnimationType() {
        return DesktopBackupHandler.instance;
    }

    /** True for the desk's accent, taskbar colour and start background layers. */
    @Override
    public final boolean isPageEnabled(int titleRes) {
        return titleRes == R.string.desk_settings_accent || titleRes == R.string.desk_settings_taskbar_color
                || titleRes == R.string.desk_settings_start_background;
    }

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new DeskSettingsFragment(parent, inflater, container);
    }
}
