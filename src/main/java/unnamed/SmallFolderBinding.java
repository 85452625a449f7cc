package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the small folder settings page.
 */
public final class SmallFolderBinding implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingSeekbar gridPadding;
    public final DnaSettingSeekbar gridSpacing;

    public SmallFolderBinding(DnaScrollView root, DnaSettingSeekbar gridPadding,
                              DnaSettingSeekbar gridSpacing) {
        this.root = root;
        this.gridPadding = gridPadding;
        this.gridSpacing = gridSpacing;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
