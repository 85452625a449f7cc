package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the backup and restore page.
 */
public final class BackupRestoreBinding implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingDescDetailView summary;
    public final DnaSettingItemView createBackup;
    public final DnaSettingItemView restoreFromFile;

    public BackupRestoreBinding(DnaScrollView root, DnaSettingDescDetailView summary,
                                DnaSettingItemView createBackup, DnaSettingItemView restoreFromFile) {
        this.root = root;
        this.summary = summary;
        this.createBackup = createBackup;
        this.restoreFromFile = restoreFromFile;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
