package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeFolderHeroPreviewView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the folder settings page.
 */
public final class FolderConfigBinding implements ViewBinding {
    public final DnaScrollView root;
    public final ClassicHomeFolderHeroPreviewView heroPreview;
    public final DnaSettingItemView folderShapeEntry;
    public final DnaSettingItemView largeFolderEntry;
    public final DnaSettingItemView smallFolderEntry;

    public FolderConfigBinding(DnaScrollView root, ClassicHomeFolderHeroPreviewView heroPreview,
                               DnaSettingItemView folderShapeEntry, DnaSettingItemView largeFolderEntry,
                               DnaSettingItemView smallFolderEntry) {
        this.root = root;
        this.heroPreview = heroPreview;
        this.folderShapeEntry = folderShapeEntry;
        this.largeFolderEntry = largeFolderEntry;
        this.smallFolderEntry = smallFolderEntry;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
