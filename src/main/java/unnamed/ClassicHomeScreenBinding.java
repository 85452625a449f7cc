package unnamed;

import binding.ViewBinding;
import android.view.View;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

public final class ClassicHomeScreenBinding implements ViewBinding {
    public final CollapsingHeaderLayout root;
    public final DnaSettingItemView classicAnimation;
    public final ClassicHomeScreenPreviewView classicPreview;
    public final DnaSettingItemView dock;
    public final DnaSettingItemView folderSettings;
    public final DnaSettingItemView gesture;
    public final DnaSettingItemView homePage;
    public final DnaSettingItemView indicatorStyle;

    public ClassicHomeScreenBinding(CollapsingHeaderLayout view, DnaSettingItemView classicAnimation, ClassicHomeScreenPreviewView classicPreview, DnaSettingItemView dock, DnaSettingItemView folderSettings, DnaSettingItemView gesture, DnaSettingItemView homePage, DnaSettingItemView indicatorStyleView) {
        this.root = view;
        this.classicAnimation = classicAnimation;
        this.classicPreview = classicPreview;
        this.dock = dock;
        this.folderSettings = folderSettings;
        this.gesture = gesture;
        this.homePage = homePage;
        this.indicatorStyle = indicatorStyleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
