package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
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

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new CliConfigFragment(parent, inflater, container);
    }
}
