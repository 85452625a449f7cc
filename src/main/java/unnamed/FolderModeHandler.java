package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

/** Holo home mode (launcher style 2): the ring page with its dock and search bar, and its settings page. */
public final class FolderModeHandler implements HomeScreenCallbacks {

    public static final FolderModeHandler INSTANCE = new FolderModeHandler();

    @Override
    public final int getPageCount() {
        return 2;
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.settings_mode_short_holo;
    }

    @Override
    public final LauncherFragment createPage(SlotStore2 host) {
        return new DockSearchLayout((BaseActivity) host);
    }

    @Override
    public final BaseConfigFragment createPageHolder(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        return new HoloSettingsPage(parent, inflater, container);
    }
}
