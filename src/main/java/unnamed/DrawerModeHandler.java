package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;

/** Command-line home mode (launcher style 3): the terminal page and its settings page. */
public final class DrawerModeHandler implements HomeScreenCallbacks {

    public static final DrawerModeHandler INSTANCE = new DrawerModeHandler();

    static {
        // The mode's preview in the settings (ModeHomeScreenController kind 0).
        ModeHomeScreenPreviewView.pluginRegistry.put(3, new ModePluginEntry(0));
    }

    @Override
    public final int getPageCount() {
        return 3;
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.settings_mode_short_cli;
    }

    @Override
    public final LauncherFragment createPage(SlotStore2 host) {
        return new TerminalFragment((BaseActivity) host);
    }

    /** Slot 3 holds the CLI config whose host, the hidden-apps gate, verifies hide and unhide. */
    @Override
    public final void onLauncherRestored(DnaLauncher launcher, Bundle savedInstanceState) {
        launcher.putSlot(3, new ProductConfig(new DeviceSecurityChecker(launcher)));
    }

    @Override
    public final void onLauncherPageChanged(DnaLauncher launcher, LauncherFragment page) {
        launcher.removeSlot(3, ProductConfig.class);
    }

    /** The terminal's RUN_COMMAND permission request (21592) is answered to its setup state. */
    @Override
    public final void onRequestPermissionsResult(LauncherFragment fragment, int requestCode, String[] args, int[] results) {
        CliController controller = CliController.instance;
        if (requestCode == 21592 && controller != null) {
            controller.localeStore.onPermissionResult(results.length > 0 && results[0] == 0);
        }
    }

    /** True for the prompt style layer of the CLI settings. */
    @Override
    public final boolean isPageEnabled(int titleRes) {
        return titleRes == R.string.cli_prompt_style;
    }

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new CliConfigFragment(parent, inflater, container);
    }
}
