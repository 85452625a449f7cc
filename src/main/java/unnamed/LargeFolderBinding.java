package unnamed;

import binding.ViewBinding;
import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeLargeFolderPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the large folder settings page.
 */
public final class LargeFolderBinding implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingItemSingleViewWithDesc openTargetStyle;
    public final View openTargetStyleDivider;
    public final ClassicHomeLargeFolderPreviewView preview;
    public final DnaSettingItemSingleViewWithDesc previewMode;
    public final DnaSettingSeekbar previewPadding;
    public final DnaSettingSeekbar previewSpacing;
    public final DnaSettingItemSingleViewWithDesc swipeDirection;

    public LargeFolderBinding(DnaScrollView root, DnaSettingItemSingleViewWithDesc openTargetStyle,
                              View openTargetStyleDivider, ClassicHomeLargeFolderPreviewView preview,
                              DnaSettingItemSingleViewWithDesc previewMode, DnaSettingSeekbar previewPadding,
                              DnaSettingSeekbar previewSpacing,
                              DnaSettingItemSingleViewWithDesc swipeDirection) {
        this.root = root;
        this.openTargetStyle = openTargetStyle;
        this.openTargetStyleDivider = openTargetStyleDivider;
        this.preview = preview;
        this.previewMode = previewMode;
        this.previewPadding = previewPadding;
        this.previewSpacing = previewSpacing;
        this.swipeDirection = swipeDirection;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
