package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the icon settings page.
 */
public final class IconConfigBinding implements ViewBinding {
    public final DnaDampedNestContainer container;
    public final DnaSettingItemView iconPack;
    public final DnaSettingItemView iconShape;

    public IconConfigBinding(DnaDampedNestContainer container, DnaSettingItemView iconPack,
                             DnaSettingItemView iconShape) {
        this.container = container;
        this.iconPack = iconPack;
        this.iconShape = iconShape;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return container;
    }
}
