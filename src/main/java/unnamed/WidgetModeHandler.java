package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;

/** Retro home mode (launcher style 5): the device-skin page with its keyboard, and its settings page. */
public final class WidgetModeHandler implements HomeScreenCallbacks {

    public static final WidgetModeHandler INSTANCE = new WidgetModeHandler();

    static {
        // The mode's preview in the settings (ModeHomeScreenController kind 4, the generic one).
        ModeHomeScreenPreviewView.pluginRegistry.put(5, new ModePluginEntry(4));
    }

    @Override
    public final int getPageCount() {
        return 5;
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.settings_mode_short_retro;
    }

    @Override
    public final LauncherFragment createPage(SlotStore2 host) {
        DeviceSkinSettingsPage page = new DeviceSkinSettingsPage((ComponentContext) host);
        // The screen's right soft key opens the launcher's settings.
        page.setSettingsRoute(() -> ((LauncherSettingsController) ((BaseLauncherActivity) host).getLauncherModel().settingsController).openSettings(null));
        return page;
    }

    /** How the retro settings and rows take part in backups. */
    @Override
    public final BackupTransformer getAnimationType() {
        return RetroSettingsParser.INSTANCE;
    }

    /** True for the retro skin layer. */
    @Override
    public final boolean isPageEnabled(int titleRes) {
        return titleRes == R.string.retro_shell_skin_title;
    }

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new RetroHomeScreenSettingsPage(parent, inflater, container);
    }
}
